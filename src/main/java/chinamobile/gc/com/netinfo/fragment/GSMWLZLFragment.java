/*
 * Shows one GSM KPI group for a chosen date and location as a paged grid of KPI cells plus a paged
 * table, where each table entry opens a detail screen. Data comes either from a GET request
 * (requestData and the two-argument searchData) or from a JSON string passed in (the
 * three-argument searchData). Each path stores the parsed DataModel in model and then calls
 * bindData, which reads the WLZL list of the first result. Clicking a grid cell moves the table
 * pager to that KPI's page, so the grid and the table must be built from the same list in the same
 * order.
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

@SuppressLint("ValidFragment")
public class GSMWLZLFragment extends BaseFragment {
    public ViewPager table_viewpager;
    public ViewPager gsmwlzl_circleViewPager;
    public CircleIndicator icdivcator;
    /**
     * Most recently parsed response; each load overwrites it before bindData reads it.
     */
    public DataModel model;
    public TableAdapter adapter;

    public GSMWLZLFragment(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_gsm_wlzl, null);
        icdivcator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        gsmwlzl_circleViewPager = (ViewPager) view.findViewById(R.id.gsmwlzl_circleViewPager);
        return view;
    }

    /**
     * Always queries the getQueryLTE endpoint and binds the result under the "全区" location, so
     * city only affects the GsmCity parameter sent to the server.
     */
    public void requestData(final String date, final String city) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryLTE());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // Date and city go through EncryptUtil.DES3Encode before being attached as query
        // parameters, and the clientId and tokenId headers come from AppInfo.
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(city));

        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw body passes through DecodeJson before fastjson maps it to DataModel;
                // bindData catches its own exceptions, so dismissLoading still runs on bad data.
                result = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(result, DataModel.class);
                bindData("全区", date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures and cancellations only hide the loading view, and model and both pagers
                // keep their previous contents.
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

    @Override
    public void initData() {

    }

    @Override
    public void searchData(final String date, final String location) {
        showLoading();
        RequestParams params = new RequestParams(location.equals("全区") ? URL.getQueryLTE() : URL.getQuerySearch());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));

        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                result = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(result, DataModel.class);
                bindData(location, date);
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

    @Override
    public void searchData(String date, final String location, final String messagejson) {
        model = JSON.parseObject(messagejson, DataModel.class);
        bindData(location, date);
    }

    /**
     * Builds the grid pages and the table from model; any exception, such as missing results or a
     * location with no entry, is caught and logged and leaves the views as they were.
     */
    private void bindData(final String location, final String date) {
        try {
            List<CityPerformanceInfo> results = model.getResults();
            // Only the first CityPerformanceInfo is used, and an empty results list throws here
            // and skips all binding.
            final List<KPIInfo> WLZL = results.get(0).getWLZL();
            List<List<KPICity>> kpiPageData = new ArrayList<>();
            // kpiOrder[j] holds the name of WLZL[j], which gives the table adapter the same order
            // as the grid.
            String[] kpiOrder = new String[WLZL.size()];
            int size = WLZL.size();
            // split the KPIs into pages of eight
            for (int i = 0; i < (size + 7) / 8; i++) {
                // The outer loop runs (size + 7) / 8 times. For example, 19 KPIs give pages 0 to 2,
                // holding indices 0-7, 8-15 and 16-18.
                int k = i * 8;
                List<KPICity> kpicities = new ArrayList<>();
                try {
                    // The inner loop always tries eight indices; on a last, partial page WLZL.get
                    // throws IndexOutOfBoundsException, and the catch below then adds the short
                    // page. With 19 KPIs the third page stops at index 19 and keeps three entries,
                    // while a size that is a multiple of eight throws nothing.
                    for (int j = k; j < k + 8; j++) {
                        KPIInfo kpiInfo = WLZL.get(j);
                        kpiOrder[j] = kpiInfo.getKPIName();
                        KPICity kpiCity = null;
                        // "全区" looks the KPI up with getKPICity and any other location uses
                        // getKPICountry; a null result throws at setKpiName and aborts the whole
                        // bind through the outer catch.
                        if (location.equals("全区")) {
                            kpiCity = kpiInfo.getKPICity(location);
                        } else {
                            kpiCity = kpiInfo.getKPICountry(location);
                        }
                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        kpicities.add(kpiCity);
                    }
                    kpiPageData.add(kpicities);
                } catch (IndexOutOfBoundsException e) {
                    kpiPageData.add(kpicities);
                }
            }
            GridViewPagerAdapter viewPagerAdapter = new GridViewPagerAdapter(kpiPageData, context);
            viewPagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Moves the table to the clicked KPI's page; a position equal to WLZL.size()
                    // is ignored.
                    if (WLZL.size() != position) {
                        table_viewpager.setCurrentItem(position);
                    }
                }
            });
            gsmwlzl_circleViewPager.setAdapter(viewPagerAdapter);
            // Both TableAdapter variants use the "per" mode, and only the non-"全区" one also
            // receives the location.
            if (location.equals("全区")) {
                adapter = new TableAdapter("per", WLZL, kpiOrder, context, true);
            } else {
                adapter = new TableAdapter("per", WLZL, kpiOrder, context, location, true);
            }
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                public void onClick(int position) {
                    // Table positions index WLZL directly, matching kpiOrder.
                    KPIInfo kpi = WLZL.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    // Passes the KPI's per-area list plus its name, date, network label, "per"
                    // mode and location to CityDataDetailActivity.
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpi.getKPI());
                    bundle.putString("kpiName", kpi.getKPIName());
                    bundle.putString("date", date);
                    bundle.putString("network", "GSM网络");
                    bundle.putString("isnum", "per");
                    bundle.putString("city", location);
                    bundle.putString("gsm_wlgm", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            table_viewpager.setAdapter(adapter);
            // The indicator is attached after the adapter is set, so it reads the new page count.
            icdivcator.setViewPager(table_viewpager);
        } catch (Exception e) {
            Log.i("LTEWLZLFragment", "数据异常:" + e.toString());
        }
    }
}
