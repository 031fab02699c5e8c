/*
 * Sets a white background on the given chart when constructed; the object keeps no state.
 */
package chinamobile.gc.com.view.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 专题报表折线图的统一样式，图表界面创建时设置一次
 */
public class LineCharts {

    public LineCharts(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);
    }
}
