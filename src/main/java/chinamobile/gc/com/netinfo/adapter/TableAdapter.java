/*
 * Builds one RectChartView page per KPIInfo, titled from a parallel array and filled through a
 * ChartTableAdapter over that KPI's data. For each page, the unit shown on the chart and the unit
 * string given to ChartTableAdapter are worked out from the constructor flags, the KPI name and
 * the isper mode. The notIncludeCity value decides which ChartTableAdapter constructor is used.
 * Page taps are reported by position through OnViewPagerIteamClickListner.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.view.chart.RectChartView;

import java.util.List;

/**
 * 每页一个指标图表的ViewPager的Adapter
 */
public class TableAdapter extends PagerAdapter {
    private List<KPIInfo> tableList;
    /**
     * Chart titles by page position. The array must be at least as long as tableList.
     */
    private String[] titles;
    private Context context;
    private boolean isPercent; // 是否是率值
    /**
     * Set only by constructors that take it. Here it leads to the same empty chart unit as the
     * plain case, and it is passed on to ChartTableAdapter.
     */
    private boolean isNum = false;
    private OnViewPagerIteamClickListner onItemClickListner;
    /**
     * Empty means nothing is excluded. Constructors that do not take this value leave it empty,
     * which selects the shorter ChartTableAdapter constructor.
     */
    private String notIncludeCity = "";
    private String flag;
    /**
     * Mode string. The values "per", "gsmYWL" and "per123" replace the unit passed to
     * ChartTableAdapter; null or any other value leaves that unit as it is.
     */
    private String isper;
    private String tag;

    public TableAdapter(List<KPIInfo> tableList, String[] titles, Context context) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
    }

    public TableAdapter(List<KPIInfo> tableList, String[] titles, Context context, String notIncludeCity) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.notIncludeCity = notIncludeCity;
    }

    /**
     * @param tableList
     * @param titles
     * @param context
     * @param isPercent 这是百分比图
     * @param isNum     这是图表里面没有百分号
     */
    public TableAdapter(List<KPIInfo> tableList, String[] titles, Context context, boolean isPercent, boolean isNum) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.isPercent = isPercent;
        this.isNum = isNum;
    }

    public TableAdapter(String isper, List<KPIInfo> tableList, String[] titles, Context context, boolean isPercent) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.isPercent = isPercent;
        this.isper = isper;
    }

    public TableAdapter(String isper, List<KPIInfo> tableList, String[] titles, Context context, String notIncludeCity, boolean isPercent) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.notIncludeCity = notIncludeCity;
        this.isPercent = isPercent;
        this.isper = isper;
    }

    public TableAdapter(List<KPIInfo> tableList, String[] titles, Context context, String notIncludeCity, boolean isPercent, boolean isNum) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.notIncludeCity = notIncludeCity;
        this.isPercent = isPercent;
        this.isNum = isNum;
    }

    public TableAdapter(List<KPIInfo> tableList, String[] titles, Context context, String notIncludeCity, boolean isPercent, boolean isNum, String tag) {
        this.tableList = tableList;
        this.titles = titles;
        this.context = context;
        this.notIncludeCity = notIncludeCity;
        this.isPercent = isPercent;
        this.isNum = isNum;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return tableList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.table_view_item, null);
        RectChartView chart = (RectChartView) view.findViewById(R.id.chart);
        // Converts 8 dp to pixels for the current screen; at density 2.0 this gives 16 px.
        chart.setHorizontalSpace(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
        chart.setTitle(titles[position]);
        chart.setTitleTextSize(15);
        // Sets the default chart unit from the flags: "%" when isPercent is set, otherwise empty.
        // The name checks below may replace it.
        if (isPercent) {
            chart.setUnit("%");
        } else if (isNum) {
            chart.setUnit("");
        } else {
            chart.setUnit("");
        }
        KPIInfo kpiInfo = tableList.get(position);
        // Unit string for ChartTableAdapter, kept apart from the chart's own unit. Byte-count
        // names set "TB" in both places, and volume names set "MB" in both. Traffic names set
        // "Erl" on the chart only and leave this string empty.
        String unit = "";
        // Exact name matches decide the unit. For example, a KPI named "流量" gets "MB" even when
        // isPercent set "%" above.
        if (kpiInfo.getKPIName().equals("空口业务总字节数") || kpiInfo.getKPIName().equals("小区用户面上行字节数") || kpiInfo.getKPIName().equals("小区用户面下行字节数")) {
            chart.setUnit("TB");
            unit = "TB";
        } else {
            if (kpiInfo.getKPIName().equals("VoLTE语音话务量") || kpiInfo.getKPIName().equals("话务量") || kpiInfo.getKPIName().equals("VoLTE视频话务量") || kpiInfo.getKPIName().equals("语音话务量") || kpiInfo.getKPIName().equals("视频话务量")) {
                chart.setUnit("Erl");
            } else {
                if (kpiInfo.getKPIName().equals("流量") || kpiInfo.getKPIName().equals("VoLTE语音总流量") || kpiInfo.getKPIName().equals("VoLTE视频总流量") || kpiInfo.getKPIName().equals("PS域总业务量") || kpiInfo.getKPIName().equals("上行业务量") || kpiInfo.getKPIName().equals("下行业务量")) {
                    chart.setUnit("MB");
                    unit = "MB";
                }
            }
        }
        // These checks run after the name checks, so a matching isper overrides a TB or MB unit
        // for ChartTableAdapter while the chart keeps its own unit. Only one of the three can
        // match.
        if (isper != null && isper.equals("per")) {
            unit = "per";
        }
        if (isper != null && isper.equals("gsmYWL")) {
            unit = "gsmYWL";
        }
        if (isper != null && isper.equals("per123")) {
            unit = "per123";
        }
        // notIncludeCity must not be null, since equals is called on it. An empty value uses the
        // four-argument ChartTableAdapter; any other value is passed on as the fifth argument.
        if (notIncludeCity.equals("")) {
            chart.setAdapter(new ChartTableAdapter(unit, kpiInfo.getKPI(), isPercent, isNum));
        } else {
            chart.setAdapter(new ChartTableAdapter(unit, kpiInfo.getKPI(), isPercent, isNum, notIncludeCity));
        }
        container.addView(view);
        // Requests a redraw of the chart once its adapter is set and the page is attached.
        chart.postInvalidate();
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read when a page is tapped, so setOnItemClickListner may be
                // called after pages already exist. With none set, taps do nothing.
                if (null != onItemClickListner) {
                    onItemClickListner.onClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    public void setOnItemClickListner(OnViewPagerIteamClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnViewPagerIteamClickListner {
        void onClick(int position);
    }
}
