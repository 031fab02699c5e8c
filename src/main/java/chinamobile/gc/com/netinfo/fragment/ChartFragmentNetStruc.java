/*
 * Plots five cell-count series from a list of rows, with one x position per row, labelled by that
 * row's city. Rows come from the two-argument constructor. The no-argument constructor leaves an
 * empty list, and then onCreateView returns the layout with neither date text nor chart data.
 * getLineData reads each row once per series, styles each set through setLineStyle and combines
 * them with the per-row city labels from getXAxisValues, so x index i always refers to row i.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.NetStruc;
import chinamobile.gc.com.view.chart.LineCharts;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Suppresses Android lint's ValidFragment check, which flags fragments that declare non-default
 * constructors.
 */
@SuppressLint("ValidFragment")
public class ChartFragmentNetStruc extends Fragment implements View.OnClickListener {
    private TextView tvTime;
    private LineChart line_chart;
    private LineCharts lineCharts;
    private Activity mContext;
    private List<NetStruc.ResultsBean> mResults;

    /**
     * The framework calls this on recreation. It gives an empty list, so onCreateView takes the
     * early return.
     */
    public ChartFragmentNetStruc() {
        this.mResults = new ArrayList<NetStruc.ResultsBean>();
    }

    /**
     * Stores the caller's list without copying it, so the rows are whatever the list holds when
     * the view is created.
     */
    public ChartFragmentNetStruc(Activity mContext, List<NetStruc.ResultsBean> results) {
        this.mContext = mContext;
        this.mResults = results;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_linechart, null);

        // Replaces any activity given to the constructor with the current host, which onClick
        // later finishes.
        mContext = getActivity();

        tvTime = (TextView) view.findViewById(R.id.tv_time);
        // Returns before line_chart is looked up, so on an empty list both line_chart and
        // lineCharts stay null.
        if (mResults.isEmpty()) {
            return view;
        }
        // The first row's scantime dates the whole chart.
        tvTime.setText(formatTime(mResults.get(0).getScantime()));
        line_chart = (LineChart) view.findViewById(R.id.line_chart);


        lineCharts = new LineCharts(line_chart);
        // Series length comes from the number of rows, one entry per row.
        LineData data_LineData = getLineData(5);
        line_chart.setData(data_LineData);         //显示
        return view;
    }


    @Override
    public void onClick(View view) {
        mContext.finish();
    }

    private String formatTime(String time) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        Date date_aa = new Date(time);
        String newTime = formater.format(date_aa);
        return newTime;
    }

    public LineData getLineData(int count) {
        ArrayList<Entry> yValues0 = new ArrayList<>();
        ArrayList<Entry> yValues1 = new ArrayList<>();
        ArrayList<Entry> yValues2 = new ArrayList<>();
        ArrayList<Entry> yValues3 = new ArrayList<>();
        ArrayList<Entry> yValues4 = new ArrayList<>();

        // Example: with four rows, each of the five loops adds entries at x 0 to 3, so every
        // series has four points aligned with the four city labels.
        for (int i = 0; i < mResults.size(); i++) {
            int checkCellCount = mResults.get(i).getCheckCellCount();
            yValues0.add(new Entry(checkCellCount, i));
        }
        for (int i = 0; i < mResults.size(); i++) {
            int trafficCellCount = mResults.get(i).getTrafficCellCount();
            yValues1.add(new Entry(trafficCellCount, i));
        }
        for (int i = 0; i < mResults.size(); i++) {
            int redundanceCellCount = mResults.get(i).getRedundanceCellCount();
            yValues2.add(new Entry(redundanceCellCount, i));
        }
        for (int i = 0; i < mResults.size(); i++) {
            int lackCellCount = mResults.get(i).getLackCellCount();
            yValues3.add(new Entry(lackCellCount, i));
        }
        for (int i = 0; i < mResults.size(); i++) {
            int unStandardCellCount = mResults.get(i).getUnStandardCellCount();
            yValues4.add(new Entry(unStandardCellCount, i));
        }

        // y轴的数据集合
        LineDataSet lineDataSet0 = new LineDataSet(yValues0, "超高数");
        LineDataSet lineDataSet1 = new LineDataSet(yValues1, "超远数");
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "超近数");
        LineDataSet lineDataSet3 = new LineDataSet(yValues3, "重叠覆盖数");
        LineDataSet lineDataSet4 = new LineDataSet(yValues4, "过覆盖小区数");
        // Each series gets a distinct color before setLineStyle applies the settings all five
        // share.
        lineDataSet0.setColor(Color.parseColor("#404FFC"));
        lineDataSet1.setColor(Color.parseColor("#80F252"));
        lineDataSet2.setColor(Color.parseColor("#F29C42"));
        lineDataSet3.setColor(Color.parseColor("#E65EFF"));
        lineDataSet4.setColor(Color.parseColor("#2B4F91"));
        setLineStyle(lineDataSet0);
        setLineStyle(lineDataSet1);
        setLineStyle(lineDataSet2);
        setLineStyle(lineDataSet3);
        setLineStyle(lineDataSet4);
        // Legend and drawing order follow these add calls, from lineDataSet0 to lineDataSet4.
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet0);
        sets.add(lineDataSet1);
        sets.add(lineDataSet2);
        sets.add(lineDataSet3);
        sets.add(lineDataSet4);
        // 添加到线的数据集合
        LineData lineData = new LineData(getXAxisValues(), sets);
        return lineData;


    }

    /**
     * 线的样式设定
     *
     * @param lineDataSet 需要设定的数据集
     */
    public void setLineStyle(LineDataSet lineDataSet) {
        lineDataSet.setLineWidth(2.0f);//线宽
        lineDataSet.setCircleSize(3f);//显示的圆形大小
        lineDataSet.setCircleColor(Color.RED);//折线上点显示的颜色
        lineDataSet.setDrawHighlightIndicators(true);//是否允许显示高亮值
        lineDataSet.setHighLightColor(Color.RED);
        lineDataSet.setValueTextSize(10f);//数值文字大小

        lineDataSet.setCircleColorHole(Color.RED);//圆中间的颜色
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                int n = (int) v;
                return n + "";
            }
        });

    }

    /**
     * 设定x轴的值
     */
    public ArrayList<String> getXAxisValues() {
        // One label is built per row, so every x index carries that row's city.
        ArrayList<String> xValues = new ArrayList<>();
        // Reads the list in the same order as getLineData, so labels and entries stay paired as
        // long as the list does not change between the two calls.
        for (int i = 0; i < mResults.size(); i++) {
            xValues.add(mResults.get(i).getCity());
        }
        return xValues;
    }

}
