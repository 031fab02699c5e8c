/*
 * Shows TD quality KPIs in two linked pagers: a grid pager of pages holding up to eight KPIs each,
 * and a table pager with one page per KPI. Requests and parsing follow the same steps as
 * `TDWLGMFragment`, and each successful response is stored in `model` and passed to `bindData`.
 * Tapping a grid cell moves the table to that KPI, and tapping a table row opens
 * `CityDataDetailActivity`. On any binding error both pagers are emptied.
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
public class TDWLZLFragment extends  BaseFragment{


    /**
     * Parsed response from the latest successful request. It is public and is replaced on each
     * `onSuccess` callback.
     */
    public DataModel model;
    public CircleIndicator icdivcator;
    public TableAdapter adapter;
    public ViewPager table_viewpager;
    public  ViewPager tdwlzl_circleViewPager;
    /**
     * Unlike `TDWLGMFragment`, construction writes nothing to `AppInfo`.
     */
    public TDWLZLFragment(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_td_wlzl,null);
        icdivcator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        // `tdwlzl_circleViewPager` holds the grid pages, and `table_viewpager` holds the per-KPI
        // table that `icdivcator` tracks.
        tdwlzl_circleViewPager=(ViewPager)view.findViewById(R.id.tdwlzl_circleViewPager);
        return view;
    }

    @Override
    public void initData() {

    }


    /**
     * Always uses the `getQueryLTE` endpoint and binds as "全区". The `city` argument only reaches
     * the encrypted `TdCity` parameter.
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
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                // `date` is passed through to `bindData` so that clicks on the table can forward
                // it to the detail screen.
                bindData("全区",date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }



    /**
     * "全区" selects `getQueryLTE` and any other location selects `getQuerySearch`. The location is
     * then passed to `bindData` as given.
     */
    @Override
    public void searchData(final String date, final String location) {
        showLoading();
        String searchApi;
        if (location.equals("全区")) {
            searchApi = URL.getQueryLTE();
        } else {
            searchApi = URL.getQuerySearch();
        }
        RequestParams params = new RequestParams(searchApi);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(location));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData(location,date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No toast is shown on failure here. Only the loading indicator is hidden.
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Splits the KPI list into grid pages of eight and builds the table. Any exception logs,
     * clears both pagers and shows a short notice.
     */
    private void bindData(final String location, final String date) {
        try
        {
            List<CityPerformanceInfo> results=model.getResults();
            CityPerformanceInfo ittm=results.get(0);
            final List<KPIInfo> VolteWLGM =ittm.getWLZL();
            List<List<KPICity>> lists = new ArrayList<List<KPICity>>();
            // Sized to the whole KPI list and filled by absolute index `j`, so `ss[j]` always
            // labels KPI `j` in the table.
            String[] ss = new String[VolteWLGM.size()];
            // The page count is size/8 rounded up. 17 KPIs give 3 pages holding 8, 8 and 1. 16 KPIs
            // give 2 full pages. 0 KPIs give no page.
            int n = (VolteWLGM.size() + 7) / 8;
            for (int i = 0; i < n; i++) {
                List<KPICity> list = new ArrayList<KPICity>();
                try {
                    // On the last page, `get(j)` throws once `j` reaches the list size. Entries
                    // added before that stay in `list`. With 17 KPIs, the third page adds index 16
                    // and then stops at index 17.
                    for (int j = i * 8; j < i * 8 + 8; j++) {
                        KPIInfo kpiInfo = VolteWLGM.get(j);
                        ss[j] = kpiInfo.getKPIName();

                        KPICity kpiCity;
                        if (location.equals("全区")) {
                            kpiCity = kpiInfo.getKPICity(location);
                        } else {
                            kpiCity = kpiInfo.getKPICountry(location);
                        }
                        // Each cell carries its KPI name so that the grid can label it.
                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        list.add(kpiCity);
                    }
                } catch (IndexOutOfBoundsException e) {
                    // the last page holds fewer than eight entries
                }
                lists.add(list);


            }
            GridViewPagerAdapter pagerAdapter = new GridViewPagerAdapter(lists, context);
            pagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A click position equal to the list size is ignored. Any other position moves
                    // the table to the page with that index.
                    if (VolteWLGM.size() != position) {
                        table_viewpager.setCurrentItem(position);
                    }
                }
            });
            tdwlzl_circleViewPager.setAdapter(pagerAdapter);

            // "全区" builds the table without a location. Other locations use the constructor that
            // also takes `location`.
            if (location.equals("全区")) {
                adapter = new TableAdapter("per", VolteWLGM, ss, context, true);
            } else {
                adapter = new TableAdapter("per", VolteWLGM, ss, context, location, true);
            }
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int position) {
                    // The table position indexes `VolteWLGM`, which is the same list the table was
                    // built from.
                    KPIInfo clickedInfo = VolteWLGM.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) clickedInfo.getKPI());
                    bundle.putString("kpiName", clickedInfo.getKPIName());
                    bundle.putString("date",date);
                    bundle.putString("isnum","per");
                    bundle.putString("network", "TD网络");
                    // Unlike `TDWLGMFragment`, the city is sent unchanged, so the whole region is
                    // sent as "全区" rather than as an empty string.
                    bundle.putString("city",location);
                    // An empty `td_wlgm` marker, together with "per" above, separates this screen
                    // from `TDWLGMFragment`, which sends "num" and "td_wlgm".
                    bundle.putString("td_wlgm","");
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });

            table_viewpager.setAdapter(adapter);
            // The indicator is bound after the adapter is set so that it reads the current page
            // count.
            icdivcator.setViewPager(table_viewpager);
        }
        catch (Exception e)
        {
            Log.i("LTEWLZLFragment","数据异常:"+e.toString());
            // Clearing both adapters and the indicator dots removes pages left over from an
            // earlier successful bind, so stale data is not shown after an error.
            tdwlzl_circleViewPager.setAdapter(null);
            table_viewpager.setAdapter(null);
            icdivcator.removeAllViews();
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The three-argument search does nothing for this screen.
     */
    @Override
    public void searchData(String date, String location, String extra) {
    }
}
