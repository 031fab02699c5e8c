/*
 * Shows LTE KPIs for one area as two linked pagers: a grid of KPI names, eight per page, and a
 * table pager with one page per KPI. Data reaches bindData by three paths, and each one replaces
 * the shared model field first. requestData and searchData fetch from the LTE service, while the
 * three-argument searchData parses JSON text it is given. Tapping a grid cell moves the table
 * pager to that KPI. Tapping a table item opens CityDataDetailActivity with that KPI's rows, date
 * and city.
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

@SuppressLint("ValidFragment")
public class LTELHZBFragment extends BaseFragment {

    public ViewPager ltelhzb_circleViewPager;

    public ViewPager table_viewpager;
    public CircleIndicator icdivcator;
    /**
     * Holds the last parsed response; each load overwrites it just before bindData reads it.
     */
    public DataModel model;
    public TableAdapter adapter;

    public LTELHZBFragment(Context context) {
        super(context);
    }

    /**
     * Loads nothing by itself; data arrives through requestData or the searchData methods.
     */
    @Override
    public void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_lte_lhzb, null);
        icdivcator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        ltelhzb_circleViewPager = (ViewPager) view.findViewById(R.id.ltelhzb_circleViewPager);
        return view;
    }


    /**
     * Always binds as the region-wide 全区 view with the date argument, whatever value was sent as
     * LteCity.
     */
    public void requestData(final String data, String datatime) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(data));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(datatime));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData("全区", data);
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
    public void searchData(String date, String city) {
        showLoading();
        String url;
        // The literal 全区 selects the region-wide LTE query; any other city uses the search URL.
        if (city.equals("全区")) {
            url = URL.getQueryLTE();
        } else {
            url = URL.getQuerySearch();
        }
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(city));

        // Final copies let the anonymous callback bind with the date and city of this request.
        final String finalCity = city;
        final String finalDate = date;
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData(finalCity, finalDate);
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
    public void searchData(String date, String city, String kpi) {
        // kpi carries JSON text, not a KPI name; it is parsed into model with no network call and
        // bound for the given city and date.
        model = JSON.parseObject(kpi, DataModel.class);
        bindData(city, date);
    }


    /**
     * Builds 8-item grid pages of KPI names plus a table page per KPI. Any exception, such as no
     * results or a null KPICity, is logged and abandons the bind; the previous pages are cleared
     * and an error is shown.
     */
    private void bindData(final String city, final String date) {
        try {
            // Only the first result's LHXQ list is used; an empty results list throws and ends in
            // the outer catch.
            List<CityPerformanceInfo> results = model.getResults();
            final List LHXQ = results.get(0).getLHXQ();
            //每页 8 个
            List<List<KPICity>> list = new ArrayList<>();
            // Sized to the full KPI count and filled inside the paging loop, so each index matches
            // its KPI.
            String[] nameArray = new String[LHXQ.size()];

            // The full pages, rounded up: 13 items give 2 pages (8 + 5), while 8 items give one
            // full page.
            int pageCount = (LHXQ.size() + 7) / 8;

            for (int j = 0; j < pageCount; j++) {
                List<KPICity> kpiCityList = new ArrayList<>();  //一页里面最多存 8个KPICity
                int k = j * 8;
                // The inner loop always tries 8 indexes and relies on IndexOutOfBoundsException to
                // end the last partial page: with 13 KPIs, page 1 covers indexes 8 to 15 and stops
                // when get(13) throws, leaving 5 entries.
                for (int i = k; i < 8 + k; i++) {
                    try {
                        KPIInfo kpiInfo = (KPIInfo) LHXQ.get(i);
                        nameArray[i] = kpiInfo.getKPIName();
                        KPICity kpiCity;
                        // For 全区 the row is looked up by that name with getKPICity; any other city
                        // goes through getKPICountry.
                        if (city.equals("全区")) {
                            kpiCity = kpiInfo.getKPICity(city);
                        } else {
                            kpiCity = kpiInfo.getKPICountry(city);
                        }
                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        kpiCityList.add(kpiCity);
                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                }
                list.add(kpiCityList);
            }

            GridViewPagerAdapter pagerAdapter = new GridViewPagerAdapter(list, context, 1);

            pagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(final int position) {
                    // A position equal to the KPI count is ignored, so only real KPI indexes move
                    // the table, whose pages line up one to one with LHXQ.
                    if(LHXQ.size() ==position){
                        return;
                    }
                    table_viewpager.setCurrentItem(position);
                }
            });
            ltelhzb_circleViewPager.setAdapter(pagerAdapter);


            if (city.equals("全区")) {
                // The per123 tag given here is also sent as isnum to the detail screen; for any
                // area other than 全区 the city-aware constructor is used.
                adapter = new TableAdapter("per123", LHXQ, nameArray, context, true);
            } else {
                adapter = new TableAdapter("per123", LHXQ, nameArray, context, city, true);
            }
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int position) {
                    // Runs later on a tap, outside this method's try block; getKPI must return an
                    // ArrayList of Parcelable items for the cast below to succeed.
                    KPIInfo kpiInfo = (KPIInfo) LHXQ.get(position);
                    //跳转到详情页
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                    bundle.putString("kpiName", kpiInfo.getKPIName());
                    bundle.putString("date", date);
                    bundle.putString("isnum", "per123");
                    bundle.putString("network", "LTE网络");
                    bundle.putString("city", city);
                    bundle.putString("lte_wlgm", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            table_viewpager.setAdapter(adapter);
            // The indicator is attached only after the table adapter is set, so its dots match the
            // new page count.
            icdivcator.setViewPager(table_viewpager);
        } catch (Exception e) {
            Log.i("LTEWLZLFragment", "数据异常:" + e.toString());
            // Clearing both adapters and the indicator removes the pages of any earlier bind, so
            // no stale data stays on screen.
            ltelhzb_circleViewPager.setAdapter(null);
            table_viewpager.setAdapter(null);
            icdivcator.removeAllViews();
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }

    }

}
