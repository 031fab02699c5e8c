/*
 * Shows seven LTE network-scale counts for a date and a location, each as a count and an hb value
 * in fixed TextViews, plus a table pager kept in step with an EasyRadioGroup tab strip. Each
 * request sends clientId and tokenId headers and the date and city passed through
 * EncryptUtil.DES3Encode, decodes the reply with DecodeJson and parses it into model. Every path
 * calls bindData before LoadViewPagerData, because bindData rebuilds orderedList and
 * LoadViewPagerData builds the table and its click targets from it. Tab taps move the pager and
 * page swipes move the tab. The static AppInfo.data_deliver is set to "lte_wlgm" at construction
 * and set to "data_deliver" in onStop.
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

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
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
 * The fragment takes a Context in its constructor, which the lint check for fragments flags.
 */
@SuppressLint("ValidFragment")
public class LTEWLGMFragment extends BaseFragment implements ViewPager.OnPageChangeListener,EasyRadioGroup.OnTabSelectListener {

    private View lteWlgmFragment;
    /**
     * Each of the seven KPIs has an _hb label showing KPICity.getHb and a _count label showing
     * getKpi, and bindData fills both.
     */
    private TextView jz_hb;
    private TextView jz_count;
    private TextView xq_hb;
    private TextView xq_count;
    private TextView zp_hb;
    private TextView zp_count;
    private TextView hjz_hb;
    private TextView hjz_count;
    private TextView sfjz_hb;
    private TextView sfjz_count;
    private TextView sfxq_hb;
    private TextView sfxq_count;
    private TextView hzxq_hb;
    private TextView hzxq_count;
    private ViewPager table_viewpager;
    private TableAdapter adapter;
    private EasyRadioGroup easy_radiogroup;
    private CircleIndicator icdivcator;
    /**
     * Last parsed reply. It is replaced on every successful request or content search.
     */
    private DataModel model;
    /**
     * The seven KPIInfo objects, in the same order as the titles in LoadViewPagerData. bindData
     * writes this list, and the table click listener reads it by position.
     */
    private List<KPIInfo> orderedList;

    public LTEWLGMFragment(Context context) {
        super(context);
        // Set only at construction and reset in onStop, so the shared flag reads "lte_wlgm" from
        // creation until the fragment first stops.
        AppInfo.data_deliver = "lte_wlgm";
    }

    @Override
    public View initView(LayoutInflater inflater) {
        lteWlgmFragment = inflater.inflate(R.layout.fragment_lte_wlgm, null);
        jz_hb = (TextView) lteWlgmFragment.findViewById(R.id.jz_hb);
        jz_count = (TextView) lteWlgmFragment.findViewById(R.id.jz_count);
        xq_hb = (TextView) lteWlgmFragment.findViewById(R.id.xq_hb);
        xq_count = (TextView) lteWlgmFragment.findViewById(R.id.xq_count);
        zp_hb = (TextView) lteWlgmFragment.findViewById(R.id.zp_hb);
        zp_count = (TextView) lteWlgmFragment.findViewById(R.id.zp_count);
        hjz_hb = (TextView) lteWlgmFragment.findViewById(R.id.hjz_hb);
        hjz_count = (TextView) lteWlgmFragment.findViewById(R.id.hjz_count);
        sfjz_hb = (TextView) lteWlgmFragment.findViewById(R.id.sfjz_hb);
        sfjz_count = (TextView) lteWlgmFragment.findViewById(R.id.sfjz_count);
        sfxq_hb = (TextView) lteWlgmFragment.findViewById(R.id.sfxq_hb);
        sfxq_count = (TextView) lteWlgmFragment.findViewById(R.id.sfxq_count);
        hzxq_hb = (TextView) lteWlgmFragment.findViewById(R.id.hzxq_hb);
        hzxq_count = (TextView) lteWlgmFragment.findViewById(R.id.hzxq_count);
        table_viewpager = (ViewPager) lteWlgmFragment.findViewById(R.id.table_viewpager);
        easy_radiogroup = (EasyRadioGroup) lteWlgmFragment.findViewById(R.id.easy_radiogroup);
        icdivcator = (CircleIndicator) lteWlgmFragment.findViewById(R.id.icdivcator);
        // The tab group and the pager both report to this fragment, and each moves the other to
        // the same index.
        easy_radiogroup.setOnTabSelectListener(this);
        table_viewpager.setOnPageChangeListener(this);
        return lteWlgmFragment;
    }

    @Override
    public void initData() {

    }

    /**
     * The reply is bound under 全区, and the table gets an empty networktype. searchData uses the
     * same mapping when the city is 全区.
     */
    public void requestData(final String date, String location) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                // Must run before LoadViewPagerData, which reads the orderedList that bindData
                // just rebuilt.
                bindData("全区");
                LoadViewPagerData("",date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void searchData(final String date, final String city) {
        showLoading();
        // 全区 reuses the query URL from requestData, and any other city goes to getQuerySearch.
        RequestParams params = new RequestParams(city.equals("全区") ? URL.getQueryLTE() : URL.getQuerySearch());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(city));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData(city);
                // 全区 becomes an empty networktype for the table and for the city extra sent to the
                // detail screen. Other cities pass through unchanged.
                LoadViewPagerData(city.equals("全区")?"":city,date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void searchData(String date, String location,String content) {
        // content is parsed as plain JSON without DecodeJson, synchronously and with no loading
        // indicator.
        model = JSON.parseObject(content, DataModel.class);
        bindData(location);
        LoadViewPagerData(location.equals("全区")?"":location,date);
    }

    /**
     * Resets the tab to the first position and rebuilds orderedList from scratch. The seven KPIs
     * are added in a fixed order, which must match the titles in LoadViewPagerData and the tab
     * positions. If a lookup fails, every label is cleared and orderedList is emptied, so
     * LoadViewPagerData builds an empty table.
     */
    public void bindData(final String networktype) {
        // The new table from LoadViewPagerData starts on its first page, so the tab has to start
        // there too.
        easy_radiogroup.setPosition(0);
        orderedList = new ArrayList<>();
        try {
            CityPerformanceInfo cityPerformanceInfo = model.getResults().get(0);
            KPIInfo wlgmkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("基站数");
            // 全区 reads the value through getKPICity, and any other label reads it through
            // getKPICountry.
            KPICity kpiCity = networktype.equals("全区") ? wlgmkpiInfo.getKPICity(networktype) : wlgmkpiInfo.getKPICountry(networktype);
            String kpi = kpiCity.getKpi();
            String hb = kpiCity.getHb();
            // Only the exact string "-0.00%" is rewritten, to "0.00%". A value such as "-1.20%" is
            // shown unchanged.
            if (hb.equals("-0.00%")) {
                jz_hb.setText("0.00%");
            } else {
                jz_hb.setText(hb);
            }

            jz_count.setText(kpi);
            // Each KPI is appended only after its labels are set. If a later lookup throws, the
            // catch still clears these labels and replaces the list.
            orderedList.add(wlgmkpiInfo);


            KPIInfo xqkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("小区数");
            KPICity xqkpiCity = networktype.equals("全区") ? xqkpiInfo.getKPICity(networktype) : xqkpiInfo.getKPICountry(networktype);
            String xqkpi = xqkpiCity.getKpi();
            String xqhb = xqkpiCity.getHb();
            if (xqhb.equals("-0.00%")) {
                xq_hb.setText("0.00%");
            } else {
                xq_hb.setText(xqhb);
            }
            xq_count.setText(xqkpi);
            orderedList.add(xqkpiInfo);


            KPIInfo zpkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("载频数");
            KPICity zpkpiCity = networktype.equals("全区") ? zpkpiInfo.getKPICity(networktype) : zpkpiInfo.getKPICountry(networktype);
            String zpkpi = zpkpiCity.getKpi();
            String zphb = zpkpiCity.getHb();
            if (zphb.equals("-0.00%")) {
                zp_hb.setText("0.00%");
            } else {
                zp_hb.setText(zphb);
            }
            zp_count.setText(zpkpi);
            orderedList.add(zpkpiInfo);


            KPIInfo hjzkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("宏站基站数");
            KPICity hjzkpiCity = networktype.equals("全区") ? hjzkpiInfo.getKPICity(networktype) : hjzkpiInfo.getKPICountry(networktype);
            String hjzkpi = hjzkpiCity.getKpi();
            String hjzhb = hjzkpiCity.getHb();
            if (hjzhb.equals("-0.00%")) {
                hjz_hb.setText("0.00%");
            } else {
                hjz_hb.setText(hjzhb);
            }
            hjz_count.setText(hjzkpi);
            orderedList.add(hjzkpiInfo);


            KPIInfo sfjzkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("室分基站数");
            KPICity sfjzkpiCity = networktype.equals("全区") ? sfjzkpiInfo.getKPICity(networktype) : sfjzkpiInfo.getKPICountry(networktype);
            String sfjzkpi = sfjzkpiCity.getKpi();
            String sfjzhb = sfjzkpiCity.getHb();
            if (sfjzhb.equals("-0.00%")) {
                sfjz_hb.setText("0.00%");
            } else {
                sfjz_hb.setText(sfjzhb);
            }
            sfjz_count.setText(sfjzkpi);
            orderedList.add(sfjzkpiInfo);


            KPIInfo sfxqkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("室分小区数");
            KPICity sfxqkpiCity = networktype.equals("全区") ? sfxqkpiInfo.getKPICity(networktype) : sfxqkpiInfo.getKPICountry(networktype);
            String sfxqkpi = sfxqkpiCity.getKpi();
            String sfxqhb = sfxqkpiCity.getHb();
            if (sfxqhb.equals("-0.00%")) {
                sfxq_hb.setText("0.00%");
            } else {
                sfxq_hb.setText(sfxqhb);
            }
            sfxq_count.setText(sfxqkpi);
            orderedList.add(sfxqkpiInfo);


            KPIInfo hzxqkpiInfo = cityPerformanceInfo.getWLGMKPIInfo("宏站小区数");
            KPICity hzxqkpiCity = networktype.equals("全区") ? hzxqkpiInfo.getKPICity(networktype) : hzxqkpiInfo.getKPICountry(networktype);
            String hzxqkpi = hzxqkpiCity.getKpi();
            String hzxqhb = hzxqkpiCity.getHb();
            if (hzxqhb.equals("-0.00%")) {
                hzxq_hb.setText("0.00%");
            } else {
                hzxq_hb.setText(hzxqhb);
            }
            hzxq_count.setText(hzxqkpi);
            orderedList.add(hzxqkpiInfo);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LTEWLGMFragment", "数据异常");
            orderedList = new ArrayList<>();
            for (TextView label : new TextView[]{jz_hb, jz_count, xq_hb, xq_count, zp_hb, zp_count, hjz_hb, hjz_count,
                    sfjz_hb, sfjz_count, sfxq_hb, sfxq_count, hzxq_hb, hzxq_count}) {
                label.setText("");
            }
        }
    }

    public void LoadViewPagerData(final String networktype, final String date) {
        // The titles are index-aligned with orderedList. For example, index 3 shows 宏基站数 over the
        // KPI looked up as 宏站基站数.
        String[] title = {"基站数", "小区数", "载频数", "宏基站数", "室分基站数", "室分小区数", "宏站小区数"};
        adapter = new TableAdapter(orderedList, title, context, networktype, false,true);
        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            @Override
            public void onClick(int position) {
                // position indexes orderedList, so a click maps to the KPI at that title and tab
                // position.
                KPIInfo kpiInfo = orderedList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CityDataDetailActivity.class);
                bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                bundle.putString("kpiName", kpiInfo.getKPIName());
                // Sends "lte_wlgm" and "num", where LTEVOLTEFragment sends an empty "lte_wlgm" and
                // "per".
                bundle.putString("lte_wlgm", "lte_wlgm");
                bundle.putString("date", date);
                bundle.putString("isnum","num");
                bundle.putString("network", "LTE网络");
                // Empty for 全区, because searchData and requestData map that label to "".
                bundle.putString("city", networktype);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        table_viewpager.setAdapter(adapter);
        // The indicator is bound after the new adapter is set, so its dot count matches the
        // rebuilt table.
        icdivcator.setViewPager(table_viewpager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the table moves the tab to the page that was just selected.
        easy_radiogroup.setPosition(position);
    }

    @Override
    public void onSelect(View view, int position) {
        // Tapping a tab shows the table page with the same index.
        table_viewpager.setCurrentItem(position);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Sets the shared flag to "data_deliver" when this fragment stops.
        AppInfo.data_deliver = "data_deliver";
    }
}
