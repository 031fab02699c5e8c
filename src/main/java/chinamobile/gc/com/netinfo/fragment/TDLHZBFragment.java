/*
 * Loads TD indicator data for a date and either the whole area or one city, and shows its LHXQ
 * group in two linked views: a grid pager of KPI cells, eight per page, and a table pager with a
 * dot indicator. requestData always uses the area endpoint and binds for 全区, while searchData
 * chooses the endpoint from the city. Both store the parsed response in model and then call
 * bindData, which reads it. initData does nothing, so content appears only after one of these
 * requests completes. Tapping a grid cell moves the table to that KPI, and tapping a table item
 * opens CityDataDetailActivity with that KPI's per-city list.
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
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.adapter.GridViewAdapter;
import chinamobile.gc.com.netinfo.adapter.GridViewPagerAdapter;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * TD LHXQ 指标
 */
@SuppressLint("ValidFragment")
public class TDLHZBFragment extends BaseFragment {

    public ViewPager tdlhzb_circleViewPager;
    public ViewPager table_viewpager;
    public CircleIndicator icdivcator;
    /**
     * Holds the latest parsed response; each successful request overwrites it before bindData
     * reads it, so when requests overlap the last response to arrive is the one shown.
     */
    public DataModel model;
    /**
     * Rebuilt on every bind; the city-specific constructor is used only when the city is not 全区.
     */
    public TableAdapter adapter;

    public TDLHZBFragment(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_td_lhzb, null);

        icdivcator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        tdlhzb_circleViewPager = (ViewPager) view.findViewById(R.id.tdlhzb_circleViewPager);

        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * 全区数据请求
     */
    public void requestData(final String date, final String city) {
        showLoading();

        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(city));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            //请求成功
            @Override
            public void onSuccess(String result) {
                String s = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(s, DataModel.class);

                // Bound as 全区 whatever city was passed in, so bindData takes the getKPICity
                // lookup.
                bindData("全区", date);

                dismissLoading();
            }

            //请求异常
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            //主动调用取消请求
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

    /**
     * 搜索地市数据
     */
    @Override
    public void searchData(final String date, final String city) {
        showLoading();

        // For 全区 this uses the same endpoint as requestData, and for any other city, such as 包头,
        // the search endpoint; city must not be null, since equals is called on it.
        RequestParams params = new RequestParams(city.equals("全区") ? URL.getQueryLTE() : URL.getQuerySearch());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(city));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            //请求成功
            @Override
            public void onSuccess(String result) {
                String s = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(s, DataModel.class);

                // Bound with the requested city, so any city other than 全区 takes the getKPICountry
                // path in bindData.
                bindData(city, date);

                dismissLoading();
            }

            //请求异常
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error only clears the loading state; the pagers keep whatever the previous
                // bind left in them.
                dismissLoading();
            }

            //主动调用取消请求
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
    public void searchData(String mobior, String sTime, String city) {

    }

    /**
     * Reads model, so it must run after a successful parse; an empty results list or a missing
     * city entry ends in the catch at the bottom.
     */
    private void bindData(final String city, final String date){

        try {
            List<CityPerformanceInfo> cityPerformanceInfo = model.getResults();
            CityPerformanceInfo performaneInfo = cityPerformanceInfo.get(0);
            final List<KPIInfo> VolteWLGM = performaneInfo.getLHXQ();

            //计算表头数据
            String tableName[] = new String[VolteWLGM.size()];

            //数据表格  分页
            List<List<KPICity>> circleList = new ArrayList<List<KPICity>>();
            List<KPICity> dataList = null;
            // KPIs are paged 8 at a time, giving (size + 7)/8 pages. With 10 KPIs that is 2 pages (8
            // and 2 items); with 16 it is 2, both full.
            int circle_size = (VolteWLGM.size() + 7) / 8;
            for (int k = 0; k < circle_size; k++) {
                dataList = new ArrayList<KPICity>();
                int m = k * 8;
                // The inner loop always runs up to m + 8. On a short last page VolteWLGM.get
                // throws IndexOutOfBoundsException, and catching it here lets the page keep the
                // items gathered so far.
                try {
                    for (int i = m; i < m + 8; i++) {
                        KPICity city_data;
                        KPIInfo info = VolteWLGM.get(i);
                        tableName[i] = info.getKPIName();
                        // 全区 is looked up with getKPICity; any other city uses getKPICountry.
                        if (city.equals("全区")){
                            city_data = info.getKPICity(city);
                        }else {
                            city_data = info.getKPICountry(city);
                        }
                        // A null from getKPICity or getKPICountry throws here. The outer catch
                        // then abandons the whole bind, clearing both pagers.
                        city_data.setKpiName(info.getKPIName());
                        dataList.add(city_data);
                    }
                } catch (IndexOutOfBoundsException e) {
                }
                // Added after the catch, so a short last page is still kept; with zero KPIs
                // circle_size is 0 and no pages are built.
                circleList.add(dataList);
            }

            final GridViewPagerAdapter pagerAdapter = new GridViewPagerAdapter(circleList, context);
            pagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A position equal to the KPI count is ignored; any other tapped position
                    // moves the table pager to that page.
                    if (VolteWLGM.size() != position) {
                        table_viewpager.setCurrentItem(position);
                    }
                }
            });

            //设置Adapter
            tdlhzb_circleViewPager.setAdapter(pagerAdapter);

            //底部  表格数据

            if (city.equals("全区")){
                adapter = new TableAdapter("per", VolteWLGM, tableName, context, true);
            }else {
                adapter = new TableAdapter("per", VolteWLGM, tableName, context, city, true);
            }
            //初始化表格点击事件  lhzb
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int position) {
                    KPIInfo kpiInfo = VolteWLGM.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    // The cast requires getKPI() to return an ArrayList at runtime; the detail
                    // screen also receives the KPI name, date, city and the fixed network, "per"
                    // and td_wlgm values.
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList) kpiInfo.getKPI());

                    bundle.putString("kpiName", kpiInfo.getKPIName());
                    bundle.putString("date", date);
                    bundle.putString("network", "TD网络");

                    bundle.putString("city", city);
                    bundle.putString("isnum", "per");
                    bundle.putString("td_wlgm", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            table_viewpager.setAdapter(adapter);
            // The indicator is attached after the new adapter is set, so its dots follow the pages
            // of this bind.
            icdivcator.setViewPager(table_viewpager);
        } catch (Exception e) {
            // A failure while binding clears the previous pages and is shown. dismissLoading in the
            // callers still runs because the exception stays inside bindData.
            Log.i("LTEWLZLFragment", "数据异常:" + e.toString());
            tdlhzb_circleViewPager.setAdapter(null);
            table_viewpager.setAdapter(null);
            icdivcator.removeAllViews();
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }

    }

}
