/*
 * Shows seven fixed LTE traffic KPIs for a date and location in two ways: a row of header text
 * views, each holding one current value, and a paged table that can open a per-city detail screen.
 * requestData and the two-argument searchData fetch and decode the server response, while the
 * three-argument searchData parses JSON the caller already has. Each path stores a DataModel,
 * calls bindData to fill the headers and build orderedList, and only then calls LoadViewPagerData
 * to build the table from that list. The EasyRadioGroup tabs and the table pager are linked both
 * ways, so selecting a tab moves the pager and each page change moves the tab.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.EasyRadioGroup;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 4G-指标类型-业务量-fragment
 */
@SuppressLint("ValidFragment")
public class LTEYWLFragment extends BaseFragment implements ViewPager.OnPageChangeListener, EasyRadioGroup.OnTabSelectListener {
    private View lteYwlFragment;
    private ViewPager table_viewpager;//画表格的
    private CircleIndicator icdivcator;//作为viewpager的tip
    /**
     * These seven header views show one value each, in the same order as orderedList and the table
     * titles.
     */
    private TextView koywzzjs_size;//空口业务总字节数
    private TextView sxkkyw_size;
    private TextView xxkkyw_size;
    private TextView yyhwl_size;
    private TextView yyzll_size;
    private TextView sphwl_size;
    private TextView spzll_size;

    private EasyRadioGroup easy_radiogroup;
    /**
     * Chooses the TableAdapter mode in LoadViewPagerData; it starts as true.
     */
    private boolean position_select = true;

    private DataModel model;
    private TableAdapter adapter;

    /**
     * Full YWL list of the first result, set on each successful bind.
     */
    private List<KPIInfo> ywl;
    /**
     * The seven KPIs in header order, built by bindData and read by LoadViewPagerData and the
     * table click handler; a table position is an index into it.
     */
    private List<KPIInfo> orderedList;

    private String kpiName;
    private String kpiName1;
    private String flag = "空口业务";

    /**
     * Table page titles, rebuilt on each LoadViewPagerData call.
     */
    private String[] titles;

    /**
     * The context goes to BaseFragment; the inherited context is used later to build the adapter
     * and start the detail activity.
     */
    public LTEYWLFragment(Context context) {
        super(context);
    }

    @Override
    public void initData() {
    }


    /**
     * 加载布局并初始化控件
     */
    @Override
    public View initView(LayoutInflater inflater) {
        lteYwlFragment = inflater.inflate(R.layout.fragment_lte_ywl, null);
        //初始化fragment的控件
        koywzzjs_size = (TextView) lteYwlFragment.findViewById(R.id.koywzzjs_size);
        sxkkyw_size = (TextView) lteYwlFragment.findViewById(R.id.sxkkyw_size);
        xxkkyw_size = (TextView) lteYwlFragment.findViewById(R.id.xxkkyw_size);
        yyhwl_size = (TextView) lteYwlFragment.findViewById(R.id.yyhwl_size);
        yyzll_size = (TextView) lteYwlFragment.findViewById(R.id.yyzll_size);
        sphwl_size = (TextView) lteYwlFragment.findViewById(R.id.sphwl_size);
        spzll_size = (TextView) lteYwlFragment.findViewById(R.id.spzll_size);
        easy_radiogroup = (EasyRadioGroup) lteYwlFragment.findViewById(R.id.easy_radiogroup);
        table_viewpager = (ViewPager) lteYwlFragment.findViewById(R.id.table_viewpager);
        icdivcator = (CircleIndicator) lteYwlFragment.findViewById(R.id.icdivcator);
        // The fragment is registered as both listeners so the tab and the page stay on the same
        // index (see onSelect and onPageSelected).
        easy_radiogroup.setOnTabSelectListener(this);
        table_viewpager.setOnPageChangeListener(this);
        return lteYwlFragment;
    }


    //请求数据
    public void requestData(final String date, final String location) {//网络请求
        showLoading();

        RequestParams params = new RequestParams(URL.getQueryLTE());//定义请求类型
        HttpMethod method = HttpMethod.GET;//定义请求方式
        params.addHeader("clientId", AppInfo.getClientId());//定义请求头
        params.addHeader("tokenId", AppInfo.getToken());//定义请求头
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {//发送网络请求，获取解码数据
            @Override
            public void onSuccess(String result) {
                String json_String = DecodeJson.getDecodeJson(result);//接收返回的值
                model = JSON.parseObject(json_String, DataModel.class);

                // bindData must run first because LoadViewPagerData reads the orderedList it
                // builds.
                bindData("全区");//绑定数据,生成代表值
                LoadViewPagerData("", date);//加载数据到viewpager中
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Binds already-decoded JSON for the chosen location without a request.
     */
    public void searchData(String date, String location, String decodeJson) {//用已有的JSON数据绑定
        model = JSON.parseObject(decodeJson, DataModel.class);

        bindData(location);//绑定数据,生成代表值
        // For "全区" the table gets an empty district name, the same as requestData passes.
        LoadViewPagerData(location.equals("全区") ? "" : location, date);
    }

    //搜索数据
    public void searchData(String date, String location) {//网络请求
        showLoading();

        RequestParams params = null;
        if (location.equals("全区")) {
            params = new RequestParams(URL.getQueryLTE());//定义请求类型
        } else {
            params = new RequestParams(URL.getQuerySearch());//定义请求类型
        }

        HttpMethod method = HttpMethod.GET;//定义请求方式
        params.addHeader("clientId", AppInfo.getClientId());//定义请求头
        params.addHeader("tokenId", AppInfo.getToken());//定义请求头
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {//发送网络请求，获取解码数据
            @Override
            public void onSuccess(String result) {
                String json_String = DecodeJson.getDecodeJson(result);//接收返回的值

                model = JSON.parseObject(json_String, DataModel.class);

                bindData(location);//绑定数据,生成代表值
                if (location.equals("全区")) {
                    LoadViewPagerData("", date);//全区数据加载代表值
                } else {
                    LoadViewPagerData(location, date);//按所选区加载
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**网络返回的数据，重组代表值信息在fragment界面上显示，就是表头的文字
     * 字节数指标去掉kpi为空的城市数据后再放入orderedList
     * @param city
     */
    private void bindData(String city) {//绑定数据
        // Resets the tabs to the first position before the table is rebuilt.
        easy_radiogroup.setPosition(0);//表头的左右滑动标志
        // A fresh list on each call. If a lookup fails, the list is left empty.
        orderedList = new ArrayList<>();

        try{
            // On any exception the list and all header text views are cleared.
            CityPerformanceInfo info = model.getResults().get(0);
            ywl = info.getYWL();//返回的全部业务量数据

            String value;
            Log.e("", "");

            // Each KPI is looked up by its exact name. If getYWLKPIInfo or the city lookup returns
            // null, the next call throws and control goes to the catch.
            KPIInfo ywlkpiInfo = info.getYWLKPIInfo("空口业务总字节数");
            // For "全区" the city-level entry comes from getKPICity, otherwise the district's entry
            // comes from getKPICountry.
            String kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if(kpi != null && !kpi.equals("")){
                // The three byte-count values are divided by 1E06 before formatting. For example,
                // "2500000" becomes "2.5", which NumberFormatTranferTwo then formats; a
                // non-numeric kpi throws NumberFormatException into the catch.
                double d = Double.parseDouble(kpi);
                value = String.valueOf(d / 1E06);
                koywzzjs_size.setText(CommonUtil.NumberFormatTranferTwo(value));
            }else{
                koywzzjs_size.setText("");
            }

            // Entries with a null or empty kpi are dropped. setKPI then replaces the list inside
            // the model's own KPIInfo, so the detail screen gets only the filtered cities, and a
            // later bind of the same model sees the filtered list too.
            List<KPICity> KPI = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo.getKPI()) {
                if(kpicity.getKpi() != null && !kpicity.getKpi().equals("")){
                    KPI.add(kpicity);
                }
            }

            ywlkpiInfo.setKPI(KPI);
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("小区用户面上行字节数");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();

            if(kpi != null && !kpi.equals("")){
                double d = Double.parseDouble(kpi);
                value = String.valueOf(d / 1E06);
                sxkkyw_size.setText(CommonUtil.NumberFormatTranferTwo(value));
            }else{
                sxkkyw_size.setText("");
            }
            KPI = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo.getKPI()) {
                if(kpicity.getKpi() != null && !kpicity.getKpi().equals("")){
                    KPI.add(kpicity);
                }
            }
            ywlkpiInfo.setKPI(KPI);
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("小区用户面下行字节数");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if (kpi != null && !kpi.equals("")){
                double d = Double.parseDouble(kpi);
                value = String.valueOf(d / 1E06);
                xxkkyw_size.setText(CommonUtil.NumberFormatTranferTwo(value));
            }else{
                xxkkyw_size.setText("");
            }

            KPI = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo.getKPI()) {
                if(kpicity.getKpi() != null && !kpicity.getKpi().equals("")){
                    KPI.add(kpicity);
                }
            }
            ywlkpiInfo.setKPI(KPI);
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("VoLTE语音话务量");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if(kpi != null && !kpi.equals("")){
                // The four VoLTE values are formatted as sent, without the 1E06 scaling, and keep
                // all their per-city entries.
                yyhwl_size.setText(CommonUtil.NumberFormatTranferTwo(kpi));
            }else{
                yyhwl_size.setText("");
            }
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("VoLTE语音总流量");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if(kpi != null && !kpi.equals("")){
                yyzll_size.setText(CommonUtil.NumberFormatTranferTwo(kpi));
            }else{
                yyzll_size.setText("");
            }
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("VoLTE视频话务量");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if(kpi != null && !kpi.equals("")){
                sphwl_size.setText(CommonUtil.NumberFormatTranferTwo(kpi));
            }else{
                sphwl_size.setText("");
            }
            orderedList.add(ywlkpiInfo);

            ywlkpiInfo = info.getYWLKPIInfo("VoLTE视频总流量");
            kpi = city.equals("全区") ? ywlkpiInfo.getKPICity(city).getKpi() : ywlkpiInfo.getKPICountry(city).getKpi();
            if(kpi != null && !kpi.equals("")){
                spzll_size.setText(CommonUtil.NumberFormatTranferTwo(kpi));
            }else{
                spzll_size.setText("");
            }
            // With no exception, orderedList now has seven entries, in the same order as the
            // titles array in LoadViewPagerData.
            orderedList.add(ywlkpiInfo);

        }catch (Exception e){
            e.printStackTrace();
            Log.i("LTEYWLFragment","数据异常");
            // A failure partway leaves some headers already set, so everything is blanked here and
            // the table gets an empty list instead of a partial one.
            orderedList = new ArrayList<>();
            koywzzjs_size.setText("");
            sxkkyw_size.setText("");
            xxkkyw_size.setText("");
            yyhwl_size.setText("");
            yyzll_size.setText("");
            sphwl_size.setText("");
            spzll_size.setText("");
        }
        //orderedList 为排列好的KPIInfo数据,用于viewpager的绑定数据
    }


    /**
     * 把orderedList加载到表格viewpager中
     * @param dy 区名，全区时为空
     * @param date 日期
     */
    public void LoadViewPagerData(final String dy, final String date) {
        // Title i labels orderedList entry i, so this order must match the order of the additions
        // in bindData.
        titles = new String[]{"空口业务总字节数","小区用户面上行字节数","小区用户面下行字节数","VoLTE语音话务量","VoLTE语音总流量","VoLTE视频话务量","VoLTE视频总流量"};
        // position_select sets the fifth TableAdapter flag: false with flag "空口业务", true with flag
        // "非空口业务".
        if (position_select) {
            flag = "空口业务";
            adapter = new TableAdapter(orderedList, titles, context, dy, false, false);
        } else {
            flag = "非空口业务";
            adapter = new TableAdapter(orderedList, titles, context, dy, true, false);
        }

        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            @Override
            public void onClick(int position) {
                // position indexes orderedList. Unlike the WLZL table, no isnum entry is added to
                // the bundle.
                KPIInfo kpiInfo = orderedList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CityDataDetailActivity.class);
                bundle.putParcelableArrayList("kpiCityList", (ArrayList) kpiInfo.getKPI());
                bundle.putString("kpiName", kpiInfo.getKPIName());
                bundle.putString("date", date);
                bundle.putString("network", "LTE网络");
                // city is the district name, or empty for "全区".
                bundle.putString("city", dy);
                bundle.putString("lte_wlgm","");

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        table_viewpager.setAdapter(adapter);
        // Attached after setAdapter so the indicator reads the page count of the new adapter.
        icdivcator.setViewPager(table_viewpager);
    }


    /**
     * 实现ViewPager滑动监听事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Moves the tabs to match the table page that was swiped to.
        easy_radiogroup.setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelect(View view, int position) {
        // The tab position is used directly as the table page index.
        table_viewpager.setCurrentItem(position);
    }
}
