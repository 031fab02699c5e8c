/*
 * Plots four series from a list of balance rows, with one x position per row, labelled by that
 * row's city. The rows come from the two-argument constructor. The no-argument constructor leaves
 * an empty list, and then onCreateView returns the bare layout with no date and no chart.
 * getLineData walks the list once per series, styles each set through setLineStyle and pairs them
 * with getXAxisValues, which builds its labels from the same list in the same order.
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
import chinamobile.gc.com.netinfo.bean.NetBalanceBean;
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
 * constructors like the one below.
 */
@SuppressLint("ValidFragment")
public class ChartFragmentNetBalance extends Fragment implements View.OnClickListener {
    private TextView tvTime;
    private LineChart line_chart;
    private LineCharts lineCharts;
    private Activity mContext;
    private List<NetBalanceBean.ResultsBean> mResultsBeen;

    /**
     * The framework uses this constructor when it recreates the fragment. An instance made this
     * way has no rows, so onCreateView stops at the empty check.
     */
    public ChartFragmentNetBalance() {
        this.mResultsBeen = new ArrayList<NetBalanceBean.ResultsBean>();
    }

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show up when
     * the view is built. The activity stored here is replaced in onCreateView.
     */
    public ChartFragmentNetBalance(Activity mContext, List<NetBalanceBean.ResultsBean> results) {
        this.mContext = mContext;
        this.mResultsBeen = results;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_linechart, null);

        // Overwrites any activity passed to the constructor with the current host; onClick
        // finishes this one.
        mContext = getActivity();

        tvTime = (TextView) view.findViewById(R.id.tv_time);
        line_chart = (LineChart) view.findViewById(R.id.line_chart);
        // Guards the get(0) below. Returning here leaves the time text and the chart as inflated.
        if (mResultsBeen.isEmpty()) {
            return view;
        }
        tvTime.setText(formatTime(mResultsBeen.get(0).getScantime()));


        lineCharts = new LineCharts(line_chart);
        LineData data_LineData = getLineData(4);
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

        // Example: with three rows, each of the four loops adds entries at x 0, 1 and 2, one per
        // row, so every series lines up with the three city labels.
        for (int i = 0; i < mResultsBeen.size(); i++) {
            int dbl = mResultsBeen.get(i).getDBL();
            yValues0.add(new Entry(dbl, i));
        }
        for (int i = 0; i < mResultsBeen.size(); i++) {
            int jsl = mResultsBeen.get(i).getJSL();
            yValues1.add(new Entry(jsl, i));
        }
        for (int i = 0; i < mResultsBeen.size(); i++) {
            int gdwcl = mResultsBeen.get(i).getGDWCL();
            yValues2.add(new Entry(gdwcl, i));
        }
        for (int i = 0; i < mResultsBeen.size(); i++) {
            int zbs = mResultsBeen.get(i).getZBS();
            yValues3.add(new Entry(zbs, i));
        }


        // y轴的数据集合
        LineDataSet lineDataSet0 = new LineDataSet(yValues0, "达标率");
        LineDataSet lineDataSet1 = new LineDataSet(yValues1, "及时率");
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "工单完成率");
        LineDataSet lineDataSet3 = new LineDataSet(yValues3, "指标数");
        // Each series gets its own color; setLineStyle then applies the settings shared by all
        // four.
        lineDataSet0.setColor(Color.parseColor("#404FFC"));
        lineDataSet1.setColor(Color.parseColor("#80F252"));
        lineDataSet2.setColor(Color.parseColor("#F29C42"));
        lineDataSet3.setColor(Color.parseColor("#E65EFF"));
        setLineStyle(lineDataSet0);
        setLineStyle(lineDataSet1);
        setLineStyle(lineDataSet2);
        setLineStyle(lineDataSet3);
        // Legend and drawing order follow the order of these add calls.
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet0);
        sets.add(lineDataSet1);
        sets.add(lineDataSet2);
        sets.add(lineDataSet3);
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
                // Truncates the drawn value toward zero, so 87.6 shows as "87".
                int n = (int) v;
                return n + "";
            }
        });

    }

    /**
     * 设定x轴的值
     */
    public ArrayList<String> getXAxisValues() {
        // Labels are the city of each row, one per x index.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < mResultsBeen.size(); i++) {
            xValues.add(mResultsBeen.get(i).getCity());
        }
        return xValues;
    }


}
