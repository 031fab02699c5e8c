/*
 * Extends chart data with groups, each with a title and its number of consecutive child bars.
 */
package chinamobile.gc.com.view.chart;

public interface GroupChartAdapter extends ChartAdapter {

    int getGroupCount();

    String getGroupTitle(int index);

    int getChildCount(int groupIndex);
}
