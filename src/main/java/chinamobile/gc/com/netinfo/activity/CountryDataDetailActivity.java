/*
 * Shows one KPI's values for one county and network as a date list and a bar chart on two
 * ViewPager pages. initView reads the query from the intent extras, builds both pages and then
 * calls requestData. requestData sends the query with DES3-encoded parameters, and its success
 * callback picks the list and chart adapters from kpiName and isNum. The tab icons and page swipes
 * keep each other's selection in step. Tapping a list row opens CellDataDetailActivity for that
 * row's date, except for a fixed set of KPI names.
 */
package chinamobile.gc.com.netinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.adapter.ChartTableAdapter;
import chinamobile.gc.com.netinfo.adapter.CityDetailViewPagerAdapter;
import chinamobile.gc.com.netinfo.adapter.DataListAdapter;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;
import chinamobile.gc.com.view.chart.RectChartView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 区县网络数据指标详情界面
 */
public class CountryDataDetailActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private String network;//2G/3G/4G网络类型
    private String date;//查询的日期
    private String kpiName;//需要查询的指标
    private String county;//需要查询的区县
    private String lte_wlgm;//无线规模
    private String gsm_wlgm;//gsm网络规模
    private String td_wlgm;//td 网络规模
    private String isNum;//显示方式(per/num/per123)
    private ListView listView;
    private RectChartView chartView;
    private ImageView data_list, table_list;
    private ViewPager view_pager;
    /**
     * Stays null until the first successful response. The same list backs the DataListAdapter, so
     * a row's position indexes straight into it when the row is clicked.
     */
    private List<KPICity> kpiCityList;

    @Override
    public void initView() {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        data_list = (ImageView) findViewById(R.id.data_list);
        table_list = (ImageView) findViewById(R.id.table_list);
        // Every query parameter comes from the launching intent. kpiName is compared with equals
        // below without a null check, so the caller must supply it.
        Bundle bundle = getIntent().getExtras();
        date = bundle.getString("date");
        network = bundle.getString("network");
        kpiName = bundle.getString("kpiName");
        county = bundle.getString("county");
        lte_wlgm = bundle.getString("lte_wlgm");
        gsm_wlgm = bundle.getString("gsm_wlgm");
        td_wlgm = bundle.getString("td_wlgm");
        isNum = bundle.getString("isnum");
        //获取view添加到ViewPager中的数据集合中
        View dataList = View.inflate(this, R.layout.data_list, null);//数据列表
        View tableList = View.inflate(this, R.layout.table_view_item, null);//报表
        //初始化控件
        TextView tvTitle = (TextView) dataList.findViewById(R.id.title_02);//日期
        TextView tvUnit = (TextView) dataList.findViewById(R.id.title_03);//指标名称及单位
        TextView tvNetwork = (TextView) dataList.findViewById(R.id.title_01);
        tvTitle.setText("日期");
        // The header suffix depends on kpiName: byte totals get TB, traffic volumes get Erl, and
        // flow or traffic totals get MB. For example, "流量" becomes "流量(MB)", and any other name is
        // shown bare.
        if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")) {
            tvUnit.setText(kpiName + "(TB)");
        }else if(kpiName.equals("话务量") || kpiName.equals("VoLTE语音话务量")|| kpiName.equals("VoLTE视频话务量")
                || kpiName.equals("语音话务量")|| kpiName.equals("视频话务量")){
            tvUnit.setText(kpiName + "(Erl)");
        }else if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量")
                || kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")) {
            tvUnit.setText(kpiName + "(MB)");
        }else {
            tvUnit.setText(kpiName);
        }
        listView = (ListView) dataList.findViewById(R.id.list_view);
        chartView = (RectChartView) tableList.findViewById(R.id.chart);
        // Converts 8dp to pixels for the current screen density. At density 3.0 this gives 24px of
        // spacing between bars.
        chartView.setHorizontalSpace(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        chartView.setTitle(kpiName);
        chartView.setTitleTextSize(15);
        // Starts empty; onSuccess fills in the real unit once the response arrives.
        chartView.setUnit("");


        // Page order matters: index 0 is the data list and index 1 is the chart. Both
        // onPageSelected and onClick rely on these indexes.
        List<View> viewList = new ArrayList<>();
        viewList.add(dataList);
        viewList.add(tableList);
        view_pager.setAdapter(new CityDetailViewPagerAdapter(viewList));
        //将标题和内容设置到布局中
        titleBar.setTitle_content(kpiName);
        titleBar.setLeftOnclickListner(this);
        data_list.setOnClickListener(this);
        table_list.setOnClickListener(this);
        // Highlights the list icon to match the pager's starting page, which is index 0.
        data_list.setSelected(true);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the tab icons so that exactly one icon is selected, the same
                // way onClick does it.
                if (position == 0) {
                    data_list.setSelected(true);
                    table_list.setSelected(false);
                } else {
                    table_list.setSelected(true);
                    data_list.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("date", kpiCityList.get(position).getDate());
                bundle.putString("dateTitle",kpiCityList.get(position).getDate());
                bundle.putString("network", network);
                bundle.putString("kpiName", kpiName);
                // isnum is forwarded only when it was supplied, so the next screen sees it missing
                // rather than set to null.
                if (isNum != null) {
                    bundle.putString("isnum", isNum);
                }
                bundle.putString("county", county);
                // For these count and ratio KPIs a row tap does nothing. For every other KPI, the
                // row's date is passed as both date and dateTitle, together with the current
                // network, KPI, county and display mode.
                if (kpiName.equals("宏站基站数") || kpiName.equals("室分基站数") || kpiName.equals("室分小区数") || kpiName.equals("宏站小区数") || kpiName.equals("宏站小区数") || kpiName.equals("0流量小区占比") || kpiName.equals("高负荷小区占比") || kpiName.equals("宏基站数")) {
                } else {
                    Intent intent = new Intent(CountryDataDetailActivity.this, CellDataDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Called last, after listView and chartView are assigned, because the response callback
        // writes to both.
        requestData();
    }

    /**
     * Shows a loading indicator, then sends an asynchronous GET with the client id and token as
     * headers. Each query value is DES3-encoded by EncryptUtil. onSuccess, onError and onCancelled
     * each dismiss the loading indicator; onFinished does nothing.
     */
    public void requestData() {
        showLoading("网络请求中...");
        String url = URL.getQueryCountydown();
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("network", EncryptUtil.DES3Encode(network));
        params.addQueryStringParameter("date", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("county", EncryptUtil.DES3Encode(county));
        params.addQueryStringParameter("KPI", EncryptUtil.DES3Encode(kpiName));
        // Logs the plain, unencoded parameter values and the endpoint.
        System.out.println("network：" + network);
        System.out.println("date：" + date);
        System.out.println("CityDataDetail：" + county);
        System.out.println("CityDataDetail：" + kpiName);
        System.out.println("URL：" + url);
        System.out.println("ACTIVITY：CountryDataDetail");
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is decoded by getDecodeJson before fastjson maps it onto
                // KPIModel, whose results become the rows for both the list and the chart.
                String json = getDecodeJson(result);
                // Only the TB and MB branches below fill this local unit. Erl KPIs set the chart
                // unit but leave this empty, so with isNum "per" the list for "话务量" gets the type
                // "per".
                String unit = "";
                KPIModel kpiModel = JSON.parseObject(json, KPIModel.class);
                kpiCityList = kpiModel.getResults();
                //设置单位

                if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")) {
                    chartView.setUnit("TB");
                    unit = "TB";
                }else if (kpiName.equals("话务量") || kpiName.equals("VoLTE语音话务量")|| kpiName.equals("VoLTE视频话务量") || kpiName.equals("语音话务量")|| kpiName.equals("视频话务量")) {
                    chartView.setUnit("Erl");
                }else if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量")
                        || kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")) {
                    chartView.setUnit("MB");
                    unit = "MB";
                }
                // The list's type string combines the unit and the display mode. Byte KPIs get
                // unit+"per", unit+"data" or the unit alone, for example "TBper". Other KPIs get
                // "num", unit+"per", "per123" or the unit alone; for example, "流量" with isNum
                // "per" gives "MBper". The last argument tells the adapter which of the two groups
                // the KPI belongs to.
                if (kpiName.equals("小区用户面下行字节数") || kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数")) {
                    if (isNum != null && isNum.equals("per")) {
                        listView.setAdapter(new DataListAdapter(unit + "per", kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"空口业务_1"));
                    } else if (isNum != null && isNum.equals("num")) {
                        listView.setAdapter(new DataListAdapter(unit + "data", kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"空口业务_1"));

                    } else {
                        listView.setAdapter(new DataListAdapter(unit, kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"空口业务_1"));
                    }
                } else {
                    if (isNum != null && isNum.equals("num")) {
                        listView.setAdapter(new DataListAdapter("num", kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"非空口业务_1"));
                    } else if (isNum != null && isNum.equals("per")) {
                        listView.setAdapter(new DataListAdapter(unit + "per", kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"非空口业务_1"));
                    } else if (isNum != null && isNum.equals("per123")) {
                        listView.setAdapter(new DataListAdapter("per123", kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"非空口业务_1"));
                    }else {
                        listView.setAdapter(new DataListAdapter(unit, kpiCityList, CountryDataDetailActivity.this, R.layout.list_view_item,"非空口业务_1"));
                    }
                }
                //设置图表
                if (kpiName.equals("小区用户面下行字节数") || kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数")) {
                    if (isNum != null && isNum.equals("num")) {
                        chartView.setAdapter(new ChartTableAdapter("TB-data", kpiCityList, false, true));

                    } else if (isNum != null && isNum.equals("per")){
                        // Percentage mode replaces whatever unit the branches above set with "%".
                        chartView.setUnit("%");
                        chartView.setAdapter(new ChartTableAdapter("perdata", kpiCityList, false, false));
                    }else {
                        chartView.setAdapter(new ChartTableAdapter("TB-data", kpiCityList, false, false));

                    }
                } else {
                        // For non-byte KPIs the chart type is "data", "perdata" or "per123". Both
                        // percentage modes switch the chart unit to "%".
                        if (isNum != null && isNum.equals("num")) {
                            chartView.setAdapter(new ChartTableAdapter("data", kpiCityList, false, true));

                        } else if (isNum != null && isNum.equals("per")) {
                            chartView.setUnit("%");
                            chartView.setAdapter(new ChartTableAdapter("perdata", kpiCityList, false, false));

                        }else if (isNum != null && isNum.equals("per123")) {
                            chartView.setUnit("%");
                            chartView.setAdapter(new ChartTableAdapter("per123", kpiCityList, false, false));

                        } else {
                            chartView.setAdapter(new ChartTableAdapter("data", kpiCityList, false, false));

                        }
                }
                // The loading indicator is dismissed only after both adapters are in place.
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure kpiCityList keeps its previous value, and the user sees a short
                // toast.
                Log.e("CountryDataDetail", "request failed", ex);
                Toast.makeText(CountryDataDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request only logs and dismisses the loading indicator; no message is
                // shown.
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });


    }

    @Override
    public int getMainLayout() {
        // Supplies the layout that holds the title bar, the pager and the two tab icons that
        // initView looks up.
        return R.layout.data_detail;
    }

    @Override
    public void onClick(View v) {

        // The title bar's left button closes the screen. The two tab icons switch the pager page
        // and set the highlight themselves, because setCurrentItem alone may not trigger
        // onPageSelected when that page is already showing.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.data_list:
                view_pager.setCurrentItem(0);
                data_list.setSelected(true);
                table_list.setSelected(false);
                break;
            case R.id.table_list:
                view_pager.setCurrentItem(1);
                table_list.setSelected(true);
                data_list.setSelected(false);
                break;
            default:
                break;
        }
    }
}
