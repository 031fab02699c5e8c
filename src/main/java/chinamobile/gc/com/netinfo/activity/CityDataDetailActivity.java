/*
 * Shows one KPI's figures either for every city in the region or for the counties of one city, as
 * a list page and a chart page inside a ViewPager. initView reads the query (date, network, KPI
 * name, mode, city, and optionally rows) from the Intent extras. It builds both pages and then
 * calls requestDate. requestDate renders the rows passed in, or fetches them from the server when
 * none were passed. Both paths feed the same row list to a DataListAdapter and a
 * ChartTableAdapter. Tapping a row opens this screen again for that city, or
 * CountryDataDetailActivity for a county.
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
 * 图表数据详情页(城市)
 */
public class CityDataDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager with two pages, the list at index 0 and the chart at index 1; data_list and table_list
     * are the matching tab icons, whose selected state is kept in step with the current page.
     */
    private ViewPager view_pager;
    private TitleBar titleBar;
    private ImageView data_list;
    private ImageView table_list;

    // KPI名称
    private String kpiName;
    /**
     * Query values read from the extras in initView and copied unchanged into the extras of the
     * screen opened by a row tap.
     */
    private String date;
    private String network;
    private String lte_wlgm;
    private String gsm_wlgm;
    private String td_wlgm;
    /**
     * Display mode, compared against "num", "per" and "per123"; any other value, including null,
     * selects the plain unit-only rendering.
     */
    private String isNum;
    /**
     * Either "全区" (whole region) or a city name; it decides the first column header, the row
     * filtering, which adapter constructor is used and which screen a row tap opens.
     */
    private String city;
    // 数据列表
    private List<KPICity> kpiCityList;

    private ListView listView;
    private RectChartView chartView;
    /**
     * Assigned only in requestDate; the row click listener reads its list to map a tapped position
     * back to a row.
     */
    DataListAdapter adapter;

    @Override
    public int getMainLayout() {
        return R.layout.data_detail;
    }

    @Override
    public void initView() {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        data_list = (ImageView) findViewById(R.id.data_list);
        table_list = (ImageView) findViewById(R.id.table_list);

        Bundle bundle = getIntent().getExtras();
        date = bundle.getString("date");
        network = bundle.getString("network");
        kpiName = bundle.getString("kpiName");
        lte_wlgm = bundle.getString("lte_wlgm");
        gsm_wlgm = bundle.getString("gsm_wlgm");
        td_wlgm = bundle.getString("td_wlgm");
        isNum = bundle.getString("isnum");
        // An empty "city" extra means the whole region, stored as "全区".
        city = !bundle.getString("city").equals("") ? bundle.getString("city") : "全区";
        System.out.println("CityDataDetail："+city);
        // This local shadows the field. For "全区" the passed list is kept as is, even if null.
        // Otherwise rows whose county equals the city are dropped into a new list. A null list
        // with a specific city leaves the field null, so requestDate will fetch.
        List<KPICity> kpiCityList = bundle.getParcelableArrayList("kpiCityList");
        if (city.equals("全区")) {
            this.kpiCityList = kpiCityList;
        } else if (kpiCityList != null) {
            this.kpiCityList = new ArrayList<>();
            for (KPICity kpiCity : kpiCityList) {
                if (!kpiCity.getCounty().equals(city)) {
                    this.kpiCityList.add(kpiCity);
                }
            }
        }
        // Both pages are inflated without a parent: dataView holds the header row and ListView,
        // and itemView holds the chart.
        View dataView = View.inflate(this, R.layout.data_list, null);
        View itemView = View.inflate(this, R.layout.table_view_item, null);
        TextView title_02 = (TextView) dataView.findViewById(R.id.title_02);
        TextView title_03 = (TextView) dataView.findViewById(R.id.title_03);
        TextView title_01 = (TextView) dataView.findViewById(R.id.title_01);
        if (city.equals("全区")){
            title_01.setText("城市");
        }else {
            title_01.setText("区县");
        }
        // Header unit suffix is chosen from the KPI name, using the same three name groups as
        // requestDate; for example "话务量" becomes "话务量(Erl)", and a name outside every group is
        // shown bare.
        if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")) {
            title_02.setText(kpiName + "(TB)");
        } else if (kpiName.equals("话务量") || kpiName.equals("VoLTE语音话务量") || kpiName.equals("VoLTE视频话务量") || kpiName.equals("语音话务量") || kpiName.equals("视频话务量")) {
            title_02.setText(kpiName + "(Erl)");
        } else if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量") || kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")) {
            title_02.setText(kpiName + "(MB)");
        } else {
            title_02.setText(kpiName);
        }
        title_03.setText("环比%");
        listView = (ListView) dataView.findViewById(R.id.list_view);
        chartView = (RectChartView) itemView.findViewById(R.id.chart);

        // 设置表格间距
        float i = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        chartView.setHorizontalSpace(i);
        // 设置表格标题
        chartView.setTitle(kpiName);
        chartView.setTitleTextSize(15);
        // Cleared here; requestDate sets the real unit.
        chartView.setUnit("");

        // 准备 viewPager的数据源
        List<View> viewList = new ArrayList<>();
        viewList.add(dataView);
        viewList.add(itemView);
        // Adding the pages in this order fixes index 0 as the list and index 1 as the chart, which
        // onPageSelected and onClick both depend on.
        view_pager.setAdapter(new CityDetailViewPagerAdapter(viewList));
        // 标题名称
        titleBar.setTitle_content(kpiName);
        // 返回监听
        titleBar.setLeftOnclickListner(this);
        // tab点击
        data_list.setOnClickListener(this);
        table_list.setOnClickListener(this);

        // Sets the starting tab state by hand, because the page-change listener only fires when
        // the page changes.
        data_list.setSelected(true);
        // 滑动事件：页面发生改变时，tab的“未选中-被选中”状态跟着改变
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab icons in step when the user swipes instead of tapping a tab.
                if (i == 0) {
                    data_list.setSelected(true);
                    table_list.setSelected(false);
                } else {
                    table_list.setSelected(true);
                    data_list.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // ListView的监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Carries the current filters forward; "isnum" is put only when it was present, so
                // the next screen sees null in the same case.
                Bundle bundle = new Bundle();
                bundle.putString("date", date);
                bundle.putString("network", network);
                bundle.putString("kpiName", kpiName);
                bundle.putString("lte_wlgm", lte_wlgm);
                bundle.putString("gsm_wlgm", gsm_wlgm);
                bundle.putString("td_wlgm", td_wlgm);
                if (isNum != null) {
                    bundle.putString("isnum", isNum);
                }
                // In whole-region mode the tapped row's city becomes the next screen's city, so
                // this activity reopens at city level; otherwise the row's county is passed on.
                // Position i indexes the list the adapter was built with, which is the filtered
                // list.
                if (city.equals("全区")) {
                    bundle.putString("city", adapter.getKpiCityList().get(i).getCity());
                } else {
                    bundle.putString("county", adapter.getKpiCityList().get(i).getCounty());
                }
                Intent intent;
                if (city.equals("全区")) {
                    intent = new Intent(CityDataDetailActivity.this, CityDataDetailActivity.class);
                } else {
                    intent = new Intent(CityDataDetailActivity.this, CountryDataDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Called last, because requestDate writes to chartView and listView, which are assigned
        // above.
        requestDate();
    }

    /**
     * 请求城市数据
     */
    public void requestDate() {
        // url1 collects the unit prefix that is later joined with the mode; it stays "" for the
        // Erl group and for unmatched names, which get no chart unit either.
        String url1 = "";
        if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")) {
            chartView.setUnit("TB");
            url1 = "TB";
        } else if (kpiName.equals("话务量") || kpiName.equals("VoLTE语音话务量") || kpiName.equals("VoLTE视频话务量") || kpiName.equals("语音话务量") || kpiName.equals("视频话务量")) {
            chartView.setUnit("Erl");
        } else if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量") || kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")) {
            chartView.setUnit("MB");
            url1 = "MB";
        }
        // With no rows to show, the rows are fetched from the server; otherwise the list given
        // through the extras is rendered directly.
        if (kpiCityList == null) {
            showLoading("网络请求中...");
            // The request carries client and token headers from AppInfo, and each query parameter
            // is encoded with EncryptUtil.DES3Encode.
            RequestParams params = new RequestParams(URL.getQueryCitydown());
            HttpMethod method = HttpMethod.GET;
            //添加到请求参数
            params.addHeader("clientId", AppInfo.getClientId());
            params.addHeader("tokenId", AppInfo.getToken());
            params.addQueryStringParameter("network", EncryptUtil.DES3Encode(network));
            params.addQueryStringParameter("date", EncryptUtil.DES3Encode(date));
            params.addQueryStringParameter("city", EncryptUtil.DES3Encode(city));
            params.addQueryStringParameter("KPI", EncryptUtil.DES3Encode(kpiName));
            System.out.println("network："+network);
            System.out.println("date："+date);
            System.out.println("CityDataDetail："+city);
            System.out.println("CityDataDetail："+kpiName);
            System.out.println("URL："+URL.getQueryCitydown());
            System.out.println("ACTIVITY：CityDataDetail");
            x.http().request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The body is decoded through getDecodeJson and then parsed by fastjson into
                    // KPIModel, whose results are the rows.
                    String result = getDecodeJson(s);
                    System.out.println("CityDataDetail："+result);
                    KPIModel kpiModel = JSON.parseObject(result,KPIModel.class);
                    // 数据列表
                    List<KPICity> kpiCityList = kpiModel.getResults();
                    //数据空返回
                    if (kpiCityList == null) {
                        dismissLoading();
                        return;
                    }
                    String url = "";
                    // Replaces the field with a filtered copy that drops rows whose county equals
                    // the city, the same rule used in initView.
                    CityDataDetailActivity.this.kpiCityList = new ArrayList<>();
                    for (KPICity kpiCity : kpiCityList) {
                        if (!kpiCity.getCounty().equals(city)) {
                            CityDataDetailActivity.this.kpiCityList.add(kpiCity);
                        }
                    }
                    // Unit selection repeated with the local url, because this callback runs later
                    // and builds its own prefix.
                    if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")) {
                        chartView.setUnit("TB");
                        url = "TB";
                    } else if (kpiName.equals("话务量") || kpiName.equals("VoLTE语音话务量") || kpiName.equals("VoLTE视频话务量") || kpiName.equals("语音话务量") || kpiName.equals("视频话务量")) {
                        chartView.setUnit("Erl");
                    } else if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量") || kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")) {
                        chartView.setUnit("MB");
                        url = "MB";
                    }
                    // Adapter key is the unit prefix joined with the mode; for example TB with
                    // "num" gives "TBnum", and Erl with "per" gives just "per". The per modes
                    // override the chart unit with "%". For "全区" the four-argument
                    // ChartTableAdapter is used; otherwise the city is passed as a fifth argument.
                    if (isNum != null && isNum.equals("num")) {
                        adapter = new DataListAdapter(url + "num",CityDataDetailActivity.this.kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                        listView.setAdapter(adapter);
                        chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url + "num", CityDataDetailActivity.this.kpiCityList, true, true) : new ChartTableAdapter(url + "num", CityDataDetailActivity.this.kpiCityList, true, true,city));
                    } else if (isNum != null && isNum.equals("per")) {
                        chartView.setUnit("%");
                        adapter = new DataListAdapter(url + "per",CityDataDetailActivity.this.kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                        listView.setAdapter(adapter);
                        chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url + "per", CityDataDetailActivity.this.kpiCityList, true, false) : new ChartTableAdapter(url + "per", CityDataDetailActivity.this.kpiCityList, true, false,city));
                    } else if (isNum != null && isNum.equals("per123")) {
                        chartView.setUnit("%");
                        adapter = new DataListAdapter(url + "per123",CityDataDetailActivity.this.kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                        listView.setAdapter(adapter);
                        chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url + "per123", CityDataDetailActivity.this.kpiCityList, true, false) : new ChartTableAdapter(url + "per123", CityDataDetailActivity.this.kpiCityList, true, false,city));
                    } else {
                        chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url, CityDataDetailActivity.this.kpiCityList, true, false) : new ChartTableAdapter(url, CityDataDetailActivity.this.kpiCityList, true, false,city));
                        adapter = new DataListAdapter(url,CityDataDetailActivity.this.kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                        listView.setAdapter(adapter);
                    }
                    // Loading is dismissed only after both adapters are set.
                    dismissLoading();
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed request closes the loading dialog and shows a short toast; the list
                    // and chart stay empty.
                    dismissLoading();
                    Toast.makeText(CityDataDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                    // A cancelled request is logged and closes the loading dialog, with no toast.
                    Log.e("hhh", ""+e);
                    dismissLoading();
                }
                @Override
                public void onFinished() {
                }
            });
        } else {
            //传下来的数值
            if (isNum != null && isNum.equals("num")) {
                adapter = new DataListAdapter(url1 + "num", kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                listView.setAdapter(adapter);
                chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url1 + "num", kpiCityList, true, true) : new ChartTableAdapter(url1 + "num", kpiCityList, true, true, city));
            } else if (isNum != null && isNum.equals("per")) {
                chartView.setUnit("%");
                adapter = new DataListAdapter(url1 + "per",CityDataDetailActivity.this.kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                listView.setAdapter(adapter);
                chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url1 + "per", kpiCityList, true, false) : new ChartTableAdapter(url1 + "per", kpiCityList, true, false,city));
            } else if (isNum != null && isNum.equals("per123")) {
                chartView.setUnit("%");
                adapter = new DataListAdapter(url1 + "per123", kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                listView.setAdapter(adapter);
                chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url1 + "per123", kpiCityList, true, false) : new ChartTableAdapter(url1 + "per123", kpiCityList, true, false,city));
            } else {
                adapter = new DataListAdapter(url1, kpiCityList, CityDataDetailActivity.this, R.layout.list_view_item, city, "城市");
                chartView.setAdapter(city.equals("全区") ? new ChartTableAdapter(url1, kpiCityList, true, false) : new ChartTableAdapter(url1, kpiCityList, true, false,city));
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // One handler serves the title bar's back icon and both tabs. A tab tap moves the pager
        // and sets both icons directly, and the page-change listener then applies the same state
        // again.
        switch (view.getId()) {
            case R.id.left_imageview:
                //返回
                finish();
                break;
            case R.id.data_list:
                //表格
                view_pager.setCurrentItem(0);
                data_list.setSelected(true);
                table_list.setSelected(false);
                break;
            case R.id.table_list:
                //图表
                view_pager.setCurrentItem(1);
                table_list.setSelected(true);
                data_list.setSelected(false);
                break;
        }
    }
}
