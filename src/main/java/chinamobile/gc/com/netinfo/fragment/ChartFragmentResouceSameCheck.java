/*
 * Builds a line chart of per-city resource check counts from the shared ResourcesSameBean results,
 * and shows the first result's scan date above it. onCreateView loads the list from Results and
 * formats the date. getLineData then turns each result into chart entries indexed by list
 * position, and getXAxisValues supplies city names at the same positions, so entry i lines up with
 * label i. setLineStyle gives every data set the same look.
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
import chinamobile.gc.com.netinfo.bean.ResourcesSameBean;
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

@SuppressLint("ValidFragment")
public class ChartFragmentResouceSameCheck extends Fragment implements View.OnClickListener{

    private Activity mContext = getActivity();
    private  List<ResourcesSameBean.ResultsBean> mResultBean;
    private TextView tvTime;
    private LineCharts lineCharts;
    private LineChart line_chart;

    public ChartFragmentResouceSameCheck(){}
    @SuppressLint("ValidFragment")
    public ChartFragmentResouceSameCheck(Activity mContext, List<ResourcesSameBean.ResultsBean> mResultBean) {
        // Values passed here are replaced in onCreateView, which reloads both the activity and the
        // result list, so the chart reflects Results rather than these arguments.
        this.mContext=mContext;
        this.mResultBean = mResultBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_linechart, null);
        mContext= getActivity();
        mResultBean= Results.getResourcesSameBean();
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        line_chart = view.findViewById(R.id.line_chart);

        // Requires a non-empty result list: the date shown comes from the first entry only, and an
        // empty list would throw here.
        tvTime.setText(formatTime(mResultBean.get(0).getScantime()));

        lineCharts=new LineCharts(line_chart);
        LineData lineData =getLineData(12);
        line_chart.setData(lineData);
        return view;
    }
    /**
     * 设置首页点击事件
     */
    @Override
    public void onClick(View v) {
        mContext.finish();
    }
    /**
     * Parses the scan time with the Date(String) constructor and keeps only year, month and day,
     * so any time of day is dropped.
     */
    private String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    /**
     * 设置线性图标数据
     */
    public LineData getLineData(int count) {


        ArrayList<Entry> citycount = new ArrayList<>();//小区个数
        ArrayList<Entry> Errorcityycount = new ArrayList<>();//异常小区个数
        ArrayList<Entry> Samecountcount = new ArrayList<>();//重复PCI个数
        ArrayList<Entry> ErrorSamecountcount = new ArrayList<>();//重复PCI中异常个数
        ArrayList<Entry> Mischeckcountcount = new ArrayList<>();//小区配错个数

        // Each Entry pairs a count with the result's list index, which is its x position; with
        // three results, the cell counts become points at x = 0, 1 and 2.
        for(int i=0;i<mResultBean.size();i++){
            int  strq =mResultBean.get(i).getCellcount();
            citycount.add(new Entry(strq,i));
        }
        for(int i=0;i<mResultBean.size();i++){
            int  strq =mResultBean.get(i).getErrorcount();
            Errorcityycount.add(new Entry(strq,i));
        }
        for(int i=0;i<mResultBean.size();i++){

        }
        for(int i=0;i<mResultBean.size();i++){

        }

        for(int i=0;i<mResultBean.size();i++){

        }

        //Y轴的数据
        LineDataSet set1, set2;
        // Only the cell-count and abnormal-cell-count series are drawn; these labels appear in the
        // legend.
        set1 = new LineDataSet(citycount, "小区数");

        set2 = new LineDataSet(Errorcityycount, "异常小区数");


        set1.setColor(Color.parseColor("#404FFC"));
        set2.setColor(Color.parseColor("#80F252"));


        setLineStyle(set1);
        setLineStyle(set2);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        // The x labels must hold one name per result, in the same order as the entries, or points
        // would sit under the wrong city.
        LineData data = new LineData(getXAxisValues(), dataSets);
        return data;
    }

    /**
     * 设置折线样式
     */
    public void setLineStyle(LineDataSet set){

        set.setLineWidth(2f);
        set.setCircleSize(3f);
        set.setCircleColor(Color.RED);
        set.setDrawHighlightIndicators(true);
        set.setHighLightColor(Color.RED);//点击出现的横竖线的颜色
        set.setValueTextSize(10f);
        set.setCircleColorHole(Color.RED);//设置拐点中间颜色
        // The formatter truncates each value to an integer for the label above its point, so 12.0
        // shows as 12.
        set.setValueFormatter(new ValueFormatter() {// 设置value
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {

                return (int)v+"";
            }
        });

    }
    /**
     * //x坐标轴的方式
     */
    public ArrayList<String> getXAxisValues() {
        // One label per result, in list order, matching the x index used for each Entry.
        ArrayList<String> m = new ArrayList<>();

        for(int i=0;i<mResultBean.size();i++){
            String str = mResultBean.get(i).getCityname();
            m.add(str);
        }

        return m;
    }
}
