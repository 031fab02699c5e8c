/*
 * Shows eight fixed GSM KPIs, looked up by names such as "BSC数", for a date and either a city or
 * "全区". Each KPI gets a value label and an hb label, and the same eight KPIs also appear in a
 * paged table. requestData and the two-argument searchData fetch over xUtils with DES3-encoded
 * query parameters and decode the reply, while the three-argument searchData parses a given
 * result. Each path calls bindData, which fills the labels and orderedList, and then
 * LoadViewPagerData, which builds the table from orderedList, so that order of calls is required.
 * A tab group and the table pager are kept on the same index through the listener callbacks.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
 * Acts as its own page-change and tab-select listener; initView registers both.
 */
@SuppressLint("ValidFragment")
public class GSMWLGMFragment extends BaseFragment implements ViewPager.OnPageChangeListener,EasyRadioGroup.OnTabSelectListener {

    private TableAdapter adapter;
    private CircleIndicator icdivcator;
    private TextView bsc_hb,bsc_size,jzs_hb,jzs_size,xqs_hb,xqs_size,zps_hb,zps_size,hjz_hb,hjz_size,sfjz_hb,sfjz_size,sfxq_hb,sfxq_size,hzxq_hb,hzxq_size;
    private EasyRadioGroup easy_radiogroup;
    private ViewPager table_viewpager;
    private DataModel model;
    private View tdWlgmFragment;
    /**
     * Holds the eight KPIInfo objects in the same order as kpi_Names in LoadViewPagerData, so
     * table position i opens orderedList.get(i). A new list is made on each bindData call.
     */
    private List<KPIInfo> orderedList;

    public GSMWLGMFragment(Context context){
        super(context);
        // Writes a static field in AppInfo as soon as the fragment is constructed; this class
        // never resets it.
        AppInfo.data_deliver = "gsm_wlgm";
    }

    @Override
    public void initData() {

    }


    @Override
    public View initView(LayoutInflater inflater) {
        tdWlgmFragment = inflater.inflate(R.layout.fragment_gsm_wlgm, null);
        bsc_hb = (TextView) tdWlgmFragment.findViewById(R.id.bsc_hb);
        bsc_size = (TextView) tdWlgmFragment.findViewById(R.id.bsc_size);
        jzs_hb = (TextView) tdWlgmFragment.findViewById(R.id.jzs_hb);
        jzs_size = (TextView) tdWlgmFragment.findViewById(R.id.jzs_size);
        xqs_hb = (TextView) tdWlgmFragment.findViewById(R.id.xqs_hb);
        xqs_size = (TextView) tdWlgmFragment.findViewById(R.id.xqs_size);
        zps_hb = (TextView) tdWlgmFragment.findViewById(R.id.zps_hb);
        zps_size = (TextView) tdWlgmFragment.findViewById(R.id.zps_size);
        hjz_hb = (TextView) tdWlgmFragment.findViewById(R.id.hjz_hb);
        hjz_size = (TextView) tdWlgmFragment.findViewById(R.id.hjz_size);
        sfjz_hb = (TextView) tdWlgmFragment.findViewById(R.id.sfjz_hb);
        sfjz_size = (TextView) tdWlgmFragment.findViewById(R.id.sfjz_size);
        sfxq_hb = (TextView) tdWlgmFragment.findViewById(R.id.sfxq_hb);
        sfxq_size = (TextView) tdWlgmFragment.findViewById(R.id.sfxq_size);
        hzxq_hb = (TextView) tdWlgmFragment.findViewById(R.id.hzxq_hb);
        hzxq_size = (TextView) tdWlgmFragment.findViewById(R.id.hzxq_size);

        icdivcator = (CircleIndicator) tdWlgmFragment.findViewById(R.id.icdivcator);
        easy_radiogroup = (EasyRadioGroup) tdWlgmFragment.findViewById(R.id.easy_radiogroup);
        table_viewpager = (ViewPager) tdWlgmFragment.findViewById(R.id.table_viewpager);
        // Both listeners point back to this fragment: swiping a page moves the tab, and tapping a
        // tab moves the page.
        table_viewpager.setOnPageChangeListener(this);
        easy_radiogroup.setOnTabSelectListener(this);

        return tdWlgmFragment;
    }

    /**
     * Loads the whole area whatever location was sent: the labels bind with "全区" and the table
     * gets "" as its location. An error only hides the loading view.
     */
    public void requestData(final String date, final String location) {
        showLoading();

        RequestParams params1 = new RequestParams(URL.getQueryLTE());
        final HttpMethod method1 = HttpMethod.GET;
        params1.addHeader("clientId", AppInfo.getClientId());
        params1.addHeader("tokenId", AppInfo.getToken());
        params1.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params1.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));
        x.http().request(method1, params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String decode = DecodeJson.getDecodeJson(s);
                model = JSON.parseObject(decode, DataModel.class);
                bindData("全区",date);
                // Runs after bindData because it reads the orderedList that bindData has just
                // rebuilt.
                LoadViewPagerData("",date);
                dismissLoading();
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissLoading();
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh",e+"");
                dismissLoading();
            }
            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * result is parsed without DecodeJson, so it must already be plain JSON.
     */
    @Override
    public void searchData(final String date, String location, String result) {
        // Runs without a loading view. The table gets "" when location is "全区" and the city name
        // otherwise.
        model = JSON.parseObject(result, DataModel.class);
        bindData(location,date);
        LoadViewPagerData(location.equals("全区")?"":location,date);

    }

    /**
     * "全区" uses the LTE query URL and any other location uses the search URL. location must be
     * non-null for equals.
     */
    @Override
    public void searchData(final String date, final String location) {

        showLoading();
        String url = "";
        if(location.equals("全区"))
            url = URL.getQueryLTE();
        else
            url = URL.getQuerySearch();

        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decode = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decode, DataModel.class);
                bindData(location,date);
                // "全区" maps to an empty table location. Any other city name passes through
                // unchanged and is later sent as the city extra.
                LoadViewPagerData(location.equals("全区")?"":location,date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                // Only this path shows a failure toast; requestData's onError does not.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh",cex+"");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 数据渲染到界面
     */
    public void bindData(String location,String date) {
        // The tab resets to the first item before rebuilding. A failure part-way clears the
        // labels and the list, so neither keeps figures of the last date or city.
        easy_radiogroup.setPosition(0);
        orderedList = new ArrayList<>();
        try{
            List<CityPerformanceInfo> cityPerformanceInfos = model.getResults();
            CityPerformanceInfo cityPerformanceInfo = cityPerformanceInfos.get(0);

            // Each of the eight blocks looks up its KPI by name in the first result, picks the
            // whole-area or named-location entry, sets the hb and value labels, and then appends
            // the KPI to orderedList. A null lookup or a bad number throws, control jumps to the
            // catch, and the blocks after it do not run.
            KPIInfo VolteWLGM_BSC = cityPerformanceInfo.getWLGMKPIInfo("BSC数");
            KPICity kpiCity;
            if (location.equals("全区")){
                kpiCity = VolteWLGM_BSC.getKPICity(location);
            }else {
                kpiCity = VolteWLGM_BSC.getKPICountry(location);
            }
            String bscHB = kpiCity.getHb();
            String bscValue = kpiCity.getKpi();
            // "-0.00%" is shown as "0.00%" so a zero change carries no minus sign; any other hb,
            // such as "-1.25%", is shown as it comes.
            if (bscHB.equals("-0.00%")){
                bsc_hb.setText("0.00%");
            }else {
                bsc_hb.setText(bscHB);
            }
            // The kpi string must parse as a float; a null or non-numeric value throws and sends
            // control to the catch below.
            bsc_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(bscValue)));
            orderedList.add(VolteWLGM_BSC);


            KPIInfo VolteWLGM_JZS = cityPerformanceInfo.getWLGMKPIInfo("基站数");
            KPICity kpiCity1;
            if (location.equals("全区")){
                kpiCity1 = VolteWLGM_JZS.getKPICity(location);
            }else {
                kpiCity1 = VolteWLGM_JZS.getKPICountry(location);
            }
            String jzsHB = kpiCity1.getHb();
            String jzsValue = kpiCity1.getKpi();
            if (jzsHB.equals("-0.00%")){
                jzs_hb.setText("0.00%");
            }else {
                jzs_hb.setText(jzsHB);
            }
            jzs_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(jzsValue)));
            orderedList.add(VolteWLGM_JZS);


            KPIInfo VolteWLGM_XQS = cityPerformanceInfo.getWLGMKPIInfo("小区数");
            KPICity kpiCity2;
            if (location.equals("全区")){
                kpiCity2 = VolteWLGM_XQS.getKPICity(location);
            }else {
                kpiCity2 = VolteWLGM_XQS.getKPICountry(location);
            }
            String xqsHB = kpiCity2.getHb();
            String xqsValue = kpiCity2.getKpi();
            if (xqsHB.equals("-0.00%")){
                xqs_hb.setText("0.00%");
            }else {
                xqs_hb.setText(xqsHB);
            }
            xqs_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(xqsValue)));
            orderedList.add(VolteWLGM_XQS);


            KPIInfo VolteWLGM_ZPS = cityPerformanceInfo.getWLGMKPIInfo("载频数");
            KPICity kpiCity3;
            if (location.equals("全区")){
                kpiCity3 = VolteWLGM_ZPS.getKPICity(location);
            }else {
                kpiCity3 = VolteWLGM_ZPS.getKPICountry(location);
            }
            String zpsHB = kpiCity3.getHb();
            String zpsValue = kpiCity3.getKpi();
            if (zpsHB.equals("-0.00%")){
                zps_hb.setText("0.00%");
            }else {
                zps_hb.setText(zpsHB);
            }
            zps_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(zpsValue)));
            orderedList.add(VolteWLGM_ZPS);

            KPIInfo VolteWLGM_HJZ = cityPerformanceInfo.getWLGMKPIInfo("宏基站数");
            KPICity kpiCity4;
            if (location.equals("全区")){
                kpiCity4 = VolteWLGM_HJZ.getKPICity(location);
            }else {
                kpiCity4 = VolteWLGM_HJZ.getKPICountry(location);
            }
            String hjzHB = kpiCity4.getHb();
            String hjzValue = kpiCity4.getKpi();
            if (hjzHB.equals("-0.00%")){
                hjz_hb.setText("0.00%");
            }else {
                hjz_hb.setText(hjzHB);
            }
            hjz_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(hjzValue)));
            orderedList.add(VolteWLGM_HJZ);


            KPIInfo VolteWLGM_SFJZ = cityPerformanceInfo.getWLGMKPIInfo("室分基站数");
            KPICity kpiCity5;
            if (location.equals("全区")){
                kpiCity5 = VolteWLGM_SFJZ.getKPICity(location);
            }else {
                kpiCity5 = VolteWLGM_SFJZ.getKPICountry(location);
            }
            String sfjzHB = kpiCity5.getHb();
            String sfjzValue = kpiCity5.getKpi();
            if (sfjzHB.equals("-0.00%")){
                sfjz_hb.setText("0.00%");
            }else {
                sfjz_hb.setText(sfjzHB);
            }
            sfjz_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(sfjzValue)));
            orderedList.add(VolteWLGM_SFJZ);


            KPIInfo VolteWLGM_SFXQ = cityPerformanceInfo.getWLGMKPIInfo("室分小区数");
            KPICity kpiCity6;
            if (location.equals("全区")){
                kpiCity6 = VolteWLGM_SFXQ.getKPICity(location);
            }else {
                kpiCity6 = VolteWLGM_SFXQ.getKPICountry(location);
            }
            String sfxqHB = kpiCity6.getHb();
            String sfxqValue = kpiCity6.getKpi();
            if (sfxqHB.equals("-0.00%")){
                sfxq_hb.setText("0.00%");
            }else {
                sfxq_hb.setText(sfxqHB);
            }
            sfxq_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(sfxqValue)));
            orderedList.add(VolteWLGM_SFXQ);

            KPIInfo VolteWLGM_HZXQ = cityPerformanceInfo.getWLGMKPIInfo("宏站小区数");
            KPICity kpiCity7;
            if (location.equals("全区")){
                kpiCity7 = VolteWLGM_HZXQ.getKPICity(location);
            }else {
                kpiCity7 = VolteWLGM_HZXQ.getKPICountry(location);
            }
            String hzxqHB = kpiCity7.getHb();
            String hzxqValue = kpiCity7.getKpi();
            if (hzxqHB.equals("-0.00%")){
                hzxq_hb.setText("0.00%");
            }else {
                hzxq_hb.setText(hzxqHB);
            }
            hzxq_size.setText(CommonUtil.getFormatValue5(Float.parseFloat(hzxqValue)));
            orderedList.add(VolteWLGM_HZXQ);

        }catch (Exception err){
            Log.i("GSMWLGMFragment","数据异常:"+err.toString());
            orderedList = new ArrayList<>();
            // Lists all sixteen labels, so a new KPI block needs its two labels added here as
            // well.
            for (TextView label : new TextView[]{bsc_hb, bsc_size, jzs_hb, jzs_size, xqs_hb, xqs_size, zps_hb, zps_size,
                    hjz_hb, hjz_size, sfjz_hb, sfjz_size, sfxq_hb, sfxq_size, hzxq_hb, hzxq_size}) {
                label.setText("");
            }
        }
    }

    /**
     * 加载viewpager
     */
    public void LoadViewPagerData(final String location,final String date) {
        // Must keep the order of the blocks in bindData, since table position i pairs this name
        // with orderedList.get(i).
        String[] kpi_Names = new String[]{"BSC数", "基站数", "小区数", "载频数", "宏基站数", "室分基站数", "室分小区数", "宏站小区数"};
        // A new adapter is built on each load, and location is "" for the whole area. If bindData
        // failed, orderedList is empty while all eight names are still passed.
        adapter = new TableAdapter(orderedList,kpi_Names,context,location,false,true);
        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            @Override
            public void onClick(int po) {

                // po indexes orderedList, the list this adapter was built from.
                KPIInfo kpiInfo = orderedList.get(po);
                Bundle args0 = new Bundle();
                Intent intent0 = new Intent(context,CityDataDetailActivity.class);
                // getKPI() must return an ArrayList at runtime, or this cast throws
                // ClassCastException.
                args0.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                args0.putString("kpiName", kpiInfo.getKPIName());
                args0.putString("date",date);
                args0.putString("network","GSM网络");
                // These values differ from GSMLHZBFragment, which sends "per123" as isnum and an
                // empty gsm_wlgm.
                args0.putString("isnum","num");
                // city is "" when the whole area was loaded, not "全区".
                args0.putString("city",location);
                args0.putString("gsm_wlgm","gsm_wlgm");
                intent0.putExtras(args0);
                context.startActivity(intent0);
            }
        });

        table_viewpager.setAdapter(adapter);
        // Attached after setAdapter, so the indicator is set up against the new adapter.
        icdivcator.setViewPager(table_viewpager);
    }


    /**
     * page页簽功能实现
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Swiping the table to page i selects tab i, keeping both on one index.
        easy_radiogroup.setPosition(position);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSelect(View view, int postion) {
        // Tapping tab i shows table page i; postion is used directly as the page index.
        table_viewpager.setCurrentItem(postion);
    }


}
