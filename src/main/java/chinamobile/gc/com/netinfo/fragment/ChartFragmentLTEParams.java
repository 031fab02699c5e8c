/*
 * Plots five count series across twelve fixed region labels, using the row list held by Results.
 * onCreateView reads that list once, shows the first row's scantime as a date, and installs the
 * LineData that getLineData(12) returns. getLineData turns each row into one series by calling the
 * matching per-region getter at each label index. It styles each series through setLineStyle and
 * pairs the series with the labels from getXAxisValues. The label arrays in getLineData and
 * getXAxisValues must keep the same order, because an entry's x index is its position in the first
 * array and picks the label at that position in the second.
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
import chinamobile.gc.com.netinfo.bean.ConfigParamsBean;
import chinamobile.gc.com.utils.Results;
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
 * The class declares no constructor, so it relies on the implicit no-argument one and pulls its
 * rows from Results in onCreateView instead of taking them as arguments.
 */
@SuppressLint("ValidFragment")
public class ChartFragmentLTEParams extends Fragment implements View.OnClickListener {
    private TextView tvTime;
    private LineChart line_chart;
    private LineCharts lineCharts;
    private Activity mContext;
    /**
     * Rows read from Results in onCreateView. onCreateView needs at least one row, and getLineData
     * needs either exactly five rows or at least four.
     */
    private List<ConfigParamsBean.ResultsBean> mResultsBeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the inflated root view gets no layout params from container, so the
        // layout_* attributes on the layout's root element are not applied at inflation.
        View view = inflater.inflate(R.layout.activity_linechart, null);

        // Captures the host activity so that onClick has something to finish.
        mContext = getActivity();
        // Fetched on every view creation, so a recreated view shows whatever Results holds at that
        // moment.
        mResultsBeen = Results.getResultsBeen();

        tvTime = (TextView) view.findViewById(R.id.tv_time);
        line_chart = (LineChart) view.findViewById(R.id.line_chart);

        // Reads row 0 with no size check, so an empty list throws IndexOutOfBoundsException here,
        // before the chart is built.
        tvTime.setText(formatTime(mResultsBeen.get(0).getScantime()));


        lineCharts = new LineCharts(line_chart);
        // Passing 12 covers every label. A larger count would index past the end of the label
        // array inside getLineData.
        LineData data_LineData = getLineData(12);
        line_chart.setData(data_LineData);         //显示
        return view;
    }

    @Override
    public void onClick(View view) {
        // Depends on mContext having been set in onCreateView; before that the field is null.
        mContext.finish();
    }

    /**
     * Parses with the Date(String) constructor, which throws IllegalArgumentException on text it
     * cannot parse. The parsed instant is then printed as year-month-day in the default time zone,
     * so the time of day is dropped.
     */
    private String formatTime(String time) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        Date date_aa = new Date(time);
        String newTime = formater.format(date_aa);
        return newTime;
    }

    /**
     * @param count 显示的城市数量
     */
    public LineData getLineData(int count) {
        // Each list becomes one series. Every loop pass appends exactly one entry to each of the
        // five lists, so all series end up with count entries at x indexes 0 to count-1.
        ArrayList<Entry> yValues0 = new ArrayList<>();
        ArrayList<Entry> yValues1 = new ArrayList<>();
        ArrayList<Entry> yValues2 = new ArrayList<>();
        ArrayList<Entry> yValues3 = new ArrayList<>();
        ArrayList<Entry> yValues4 = new ArrayList<>();
        ConfigParamsBean.ResultsBean remarkCellCount0 = null;
        ConfigParamsBean.ResultsBean remarkCellCount1 = null;
        ConfigParamsBean.ResultsBean remarkCellCount2 = null;
        ConfigParamsBean.ResultsBean remarkCellCount3 = null;
        ConfigParamsBean.ResultsBean remarkCellCount4 = null;
        // With exactly five rows, each slot takes the row at the same position. Any other size
        // takes rows 0 to 2, puts a newly constructed ResultsBean in slot 3 and moves row 3 to
        // slot 4. That branch therefore needs at least four rows, or get(3) throws, and slot 3
        // plots whatever a fresh bean's getters return.
        if (mResultsBeen.size() == 5) {
            remarkCellCount0 = mResultsBeen.get(0);
            remarkCellCount1 = mResultsBeen.get(1);
            remarkCellCount2 = mResultsBeen.get(2);
            remarkCellCount3 = mResultsBeen.get(3);
            remarkCellCount4 = mResultsBeen.get(4);
        } else {
            remarkCellCount0 = mResultsBeen.get(0);
            remarkCellCount1 = mResultsBeen.get(1);
            remarkCellCount2 = mResultsBeen.get(2);
            remarkCellCount3 = new ConfigParamsBean.ResultsBean();
            remarkCellCount4 = mResultsBeen.get(3);
        }
        // Holds the same twelve labels as getXAxisValues in the same order, so index i here and
        // label i there name the same region.
        String[] citys = {"阿盟", "巴彦淖尔", "包头", "赤峰", "鄂尔多斯", "呼伦贝尔", "呼和浩特", "通辽", "乌海", "乌兰察布", "锡盟", "兴安盟"};

        // A count above 12 throws ArrayIndexOutOfBoundsException at citys[i]. A count below 12
        // leaves the later labels without points.
        for (int i = 0; i < count; i++) {
            String city = citys[i];
            // Each label matches exactly one branch. Slot 0 always feeds yValues4 and slots 1 to 4
            // feed yValues0 to yValues3. Example: at i = 2 the branch for the third label stores
            // slot 0's getBaotou value as an entry at x 2 in yValues4 and slot 1's value at x 2 in
            // yValues0.
            if (city.equals("阿盟")) {
                int ameng0 = remarkCellCount0.getAmeng();
                yValues4.add(new Entry(ameng0, i));
                int ameng1 = remarkCellCount1.getAmeng();
                yValues0.add(new Entry(ameng1, i));
                int ameng2 = remarkCellCount2.getAmeng();
                yValues1.add(new Entry(ameng2, i));
                int ameng3 = remarkCellCount3.getAmeng();
                yValues2.add(new Entry(ameng3, i));
                int ameng4 = remarkCellCount4.getAmeng();
                yValues3.add(new Entry(ameng4, i));
            } else if (city.equals("巴彦淖尔")) {
                int bynz0 = remarkCellCount0.getBayannaoer();
                yValues4.add(new Entry(bynz0, i));
                int bynz1 = remarkCellCount1.getBayannaoer();
                yValues0.add(new Entry(bynz1, i));
                int bynz2 = remarkCellCount2.getBayannaoer();
                yValues1.add(new Entry(bynz2, i));
                int bynz3 = remarkCellCount3.getBayannaoer();
                yValues2.add(new Entry(bynz3, i));
                int bynz4 = remarkCellCount4.getBayannaoer();
                yValues3.add(new Entry(bynz4, i));
            } else if (city.equals("包头")) {
                int baotou0 = remarkCellCount0.getBaotou();
                yValues4.add(new Entry(baotou0, i));
                int baotou1 = remarkCellCount1.getBaotou();
                yValues0.add(new Entry(baotou1, i));
                int baotou2 = remarkCellCount2.getBaotou();
                yValues1.add(new Entry(baotou2, i));
                int baotou3 = remarkCellCount3.getBaotou();
                yValues2.add(new Entry(baotou3, i));
                int baotou4 = remarkCellCount4.getBaotou();
                yValues3.add(new Entry(baotou4, i));
            } else if (city.equals("赤峰")) {
                int chifeng0 = remarkCellCount0.getChifeng();
                yValues4.add(new Entry(chifeng0, i));
                int chifeng1 = remarkCellCount1.getChifeng();
                yValues0.add(new Entry(chifeng1, i));
                int chifeng2 = remarkCellCount2.getChifeng();
                yValues1.add(new Entry(chifeng2, i));
                int chifeng3 = remarkCellCount3.getChifeng();
                yValues2.add(new Entry(chifeng3, i));
                int chifeng4 = remarkCellCount4.getChifeng();
                yValues3.add(new Entry(chifeng4, i));
            } else if (city.equals("鄂尔多斯")) {
                int eerduosi0 = remarkCellCount0.getEerduosi();
                yValues4.add(new Entry(eerduosi0, i));
                int eerduosi1 = remarkCellCount1.getEerduosi();
                yValues0.add(new Entry(eerduosi1, i));
                int eerduosi2 = remarkCellCount2.getEerduosi();
                yValues1.add(new Entry(eerduosi2, i));
                int eerduosi3 = remarkCellCount3.getEerduosi();
                yValues2.add(new Entry(eerduosi3, i));
                int eerduosi4 = remarkCellCount4.getEerduosi();
                yValues3.add(new Entry(eerduosi4, i));
            } else if (city.equals("呼伦贝尔")) {
                int hulunbeier0 = remarkCellCount0.getHulunbeier();
                yValues4.add(new Entry(hulunbeier0, i));
                int hulunbeier1 = remarkCellCount1.getHulunbeier();
                yValues0.add(new Entry(hulunbeier1, i));
                int hulunbeier2 = remarkCellCount2.getHulunbeier();
                yValues1.add(new Entry(hulunbeier2, i));
                int hulunbeier3 = remarkCellCount3.getHulunbeier();
                yValues2.add(new Entry(hulunbeier3, i));
                int hulunbeier4 = remarkCellCount4.getHulunbeier();
                yValues3.add(new Entry(hulunbeier4, i));
            } else if (city.equals("呼和浩特")) {
                int huhehaote0 = remarkCellCount0.getHuhehaote();
                yValues4.add(new Entry(huhehaote0, i));
                int huhehaote1 = remarkCellCount1.getHuhehaote();
                yValues0.add(new Entry(huhehaote1, i));
                int huhehaote2 = remarkCellCount2.getHuhehaote();
                yValues1.add(new Entry(huhehaote2, i));
                int huhehaote3 = remarkCellCount3.getHuhehaote();
                yValues2.add(new Entry(huhehaote3, i));
                int huhehaote4 = remarkCellCount4.getHuhehaote();
                yValues3.add(new Entry(huhehaote4, i));
            } else if (city.equals("通辽")) {
                int tongliao0 = remarkCellCount0.getTongliao();
                yValues4.add(new Entry(tongliao0, i));
                int tongliao1 = remarkCellCount1.getTongliao();
                yValues0.add(new Entry(tongliao1, i));
                int tongliao2 = remarkCellCount2.getTongliao();
                yValues1.add(new Entry(tongliao2, i));
                int tongliao3 = remarkCellCount3.getTongliao();
                yValues2.add(new Entry(tongliao3, i));
                int tongliao4 = remarkCellCount4.getTongliao();
                yValues3.add(new Entry(tongliao4, i));
            } else if (city.equals("乌海")) {
                int wuhai0 = remarkCellCount0.getWuhai();
                yValues4.add(new Entry(wuhai0, i));
                int wuhai1 = remarkCellCount1.getWuhai();
                yValues0.add(new Entry(wuhai1, i));
                int wuhai2 = remarkCellCount2.getWuhai();
                yValues1.add(new Entry(wuhai2, i));
                int wuhai3 = remarkCellCount3.getWuhai();
                yValues2.add(new Entry(wuhai3, i));
                int wuhai4 = remarkCellCount4.getWuhai();
                yValues3.add(new Entry(wuhai4, i));
            } else if (city.equals("乌兰察布")) {
                int wulanchabu0 = remarkCellCount0.getWulanchabu();
                yValues4.add(new Entry(wulanchabu0, i));
                int wulanchabu1 = remarkCellCount1.getWulanchabu();
                yValues0.add(new Entry(wulanchabu1, i));
                int wulanchabu2 = remarkCellCount2.getWulanchabu();
                yValues1.add(new Entry(wulanchabu2, i));
                int wulanchabu3 = remarkCellCount3.getWulanchabu();
                yValues2.add(new Entry(wulanchabu3, i));
                int wulanchabu4 = remarkCellCount4.getWulanchabu();
                yValues3.add(new Entry(wulanchabu4, i));
            } else if (city.equals("锡盟")) {
                int ximeng0 = remarkCellCount0.getXimeng();
                yValues4.add(new Entry(ximeng0, i));
                int ximeng1 = remarkCellCount1.getXimeng();
                yValues0.add(new Entry(ximeng1, i));
                int ximeng2 = remarkCellCount2.getXimeng();
                yValues1.add(new Entry(ximeng2, i));
                int ximeng3 = remarkCellCount3.getXimeng();
                yValues2.add(new Entry(ximeng3, i));
                int ximeng4 = remarkCellCount4.getXimeng();
                yValues3.add(new Entry(ximeng4, i));
            } else if (city.equals("兴安盟")) {
                int xingan0 = remarkCellCount0.getXingan();
                yValues4.add(new Entry(xingan0, i));
                int xingan1 = remarkCellCount1.getXingan();
                yValues0.add(new Entry(xingan1, i));
                int xingan2 = remarkCellCount2.getXingan();
                yValues1.add(new Entry(xingan2, i));
                int xingan3 = remarkCellCount3.getXingan();
                yValues2.add(new Entry(xingan3, i));
                int xingan4 = remarkCellCount4.getXingan();
                yValues3.add(new Entry(xingan4, i));
            }

        }

        // y轴的数据集合
        LineDataSet lineDataSet4 = new LineDataSet(yValues4, "不规范数");
        LineDataSet lineDataSet0 = new LineDataSet(yValues0, "登记数");
        LineDataSet lineDataSet1 = new LineDataSet(yValues1, "冗余数");
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "缺失数");
        LineDataSet lineDataSet3 = new LineDataSet(yValues3, "话统数");
        // Each series gets its own line color here. setLineStyle then applies the width, circle
        // and red highlight settings that all series share.
        lineDataSet4.setColor(Color.parseColor("#F292F2"));
        lineDataSet0.setColor(Color.parseColor("#404FFC"));
        lineDataSet1.setColor(Color.parseColor("#80F252"));
        lineDataSet2.setColor(Color.parseColor("#E65EFF"));
        lineDataSet3.setColor(Color.parseColor("#F29C42"));
        setLineStyle(lineDataSet4);
        setLineStyle(lineDataSet0);
        setLineStyle(lineDataSet1);
        setLineStyle(lineDataSet2);
        setLineStyle(lineDataSet3);
        // The sets are added starting with lineDataSet4, so legend and drawing order follow row
        // slots 0 to 4 rather than the variable numbering.
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet4);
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
        // Changes the given set in place. It is called once per series, before the series is added
        // to LineData.
        lineDataSet.setLineWidth(2.0f);//线宽
        lineDataSet.setCircleSize(3f);//显示的圆形大小
        lineDataSet.setCircleColor(Color.RED);//折线上点显示的颜色
        lineDataSet.setDrawHighlightIndicators(true);//是否允许显示高亮值
        lineDataSet.setHighLightColor(Color.RED);
        lineDataSet.setValueTextSize(10f);//数值文字大小

        lineDataSet.setCircleColorHole(Color.RED);//圆中间的颜色
        // Drawn values are cast to int, which truncates toward zero: 12.7 shows as "12" and -3.9
        // as "-3". Entries built from int getters show unchanged.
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
        // Builds a new list on every call, with one label per array element. This gives twelve x
        // positions even when getLineData was called with a smaller count.
        ArrayList<String> xValues = new ArrayList<>();
        String[] citys = {"阿盟", "巴彦淖尔", "包头", "赤峰", "鄂尔多斯", "呼伦贝尔", "呼和浩特", "通辽", "乌海", "乌兰察布", "锡盟", "兴安盟"};
        for (int i = 0; i < citys.length; i++) {
            xValues.add(citys[i]);
        }
        return xValues;
    }


}
