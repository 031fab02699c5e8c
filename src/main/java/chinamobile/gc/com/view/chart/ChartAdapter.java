/*
 * Supplies a bar chart with per-position values, value texts, labels, a count and the scale
 * maximum.
 */
package chinamobile.gc.com.view.chart;

public interface ChartAdapter {

    double getValue(int position);



    int getCount();

    /**
     * 自定义的值文本，例如显示在柱状图顶部
     */
    String getYValueText(int position);

    double getMaxValue();

    String getText(int position);
}
