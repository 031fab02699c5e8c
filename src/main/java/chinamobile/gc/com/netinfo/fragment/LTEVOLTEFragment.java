/*
 * Fetches LTE KPI data for a date and a location over HTTP, or takes it as a JSON string, and
 * parses it into a DataModel. It then shows the VolteWLGM KPI list from the first result in two
 * linked pagers: a grid that holds eight KPI values per page, and a table pager with a circle
 * indicator. requestData and the two-argument searchData both send clientId and tokenId headers
 * plus the date and location passed through EncryptUtil.DES3Encode. Each decodes the reply with
 * DecodeJson, stores it in model and calls bindData. Tapping a grid cell moves the table pager to
 * the same index, and tapping a table item opens CityDataDetailActivity for that KPI.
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

/**
 * The fragment takes a Context in its constructor instead of only a default one, which the lint
 * check flags. The Context is handed to BaseFragment.
 */
@SuppressLint("ValidFragment")
public class LTEVOLTEFragment extends BaseFragment {

    /**
     * Grid pager of KPI cells, eight per page. bindData gives it a fresh adapter on every bind.
     */
    public ViewPager ltelhzb_circleViewPager;
    public CircleIndicator icdivcator;
    public ViewPager table_viewpager;
    public TableAdapter adapter;
    /**
     * Holds the last parsed reply. Each successful request or content search replaces it before
     * bindData reads it.
     */
    public DataModel model;

    public LTEVOLTEFragment(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View volteFragment = inflater.inflate(R.layout.fragment_lte_volte, null);
        icdivcator = (CircleIndicator) volteFragment.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) volteFragment.findViewById(R.id.table_viewpager);
        ltelhzb_circleViewPager = (ViewPager) volteFragment.findViewById(R.id.ltelhzb_circleViewPager);
        return volteFragment;
    }

    /**
     * Nothing loads here. Data arrives only through requestData or searchData.
     */
    @Override
    public void initData() {

    }

    /**
     * The location is sent to the server, but the reply is always bound under the label 全区, so the
     * values come from getKPICity.
     */
    public void requestData(final String date, String location) {
        // Every callback except onFinished calls dismissLoading. bindData catches its own
        // exceptions, so the dismissLoading after it still runs on success.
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
                bindData("全区", date);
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
    public void searchData(final String date, final String location) {
        showLoading();
        // 全区 uses the same query URL as requestData. Any other location goes to getQuerySearch.
        RequestParams params = new RequestParams(location.equals("全区") ? URL.getQueryLTE() : URL.getQuerySearch());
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
                // Passing the location lets bindData pick getKPICountry for anything other than
                // 全区.
                bindData(location, date);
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
        bindData(location,date);
    }

    /**
     * networktype is a location label. "全区" selects getKPICity, anything else getKPICountry. Any
     * exception here (null model, empty results, missing KPI) is logged, the pagers are cleared and
     * the user is told the data could not be shown.
     */
    private void bindData(final String networktype, final String date) {

        try {
            // A null model or an empty results list throws here, and the outer catch handles it.
            List<CityPerformanceInfo> results = model.getResults();

            /**
             * 第一个页面
             */
            CityPerformanceInfo cityPerformanceInfo = results.get(0);
            final List<KPIInfo> VolteWLGM = cityPerformanceInfo.getVolteWLGM();
            ArrayList<List<KPICity>> list = new ArrayList<>();
            // Sized to the full KPI count and filled by absolute index i across all pages, so slot
            // n holds the name of KPI n for the table.
            String[] head_title = new String[VolteWLGM.size()];
            // Page count for the 8-per-page grid, rounded up. For example, 10 KPIs give 2 pages
            // holding 8 and 2.
            int k = (VolteWLGM.size() + 7) / 8;
            for (int j = 0; j < k; j++) {
                List<KPICity> kpiCities = new ArrayList<>();
                // First KPI index of page j. For example, page 1 covers indices 8 to 15.
                int position = j * 8;
                for (int i = position; i < position + 8; i++) {
                    // get(i) past the end throws IndexOutOfBoundsException, which ends the last,
                    // partly filled page. With 10 KPIs, page 1 stops at i = 10 holding 2 cells.
                    // Any other exception, such as a null kpiCity, escapes to the outer catch.
                    try {
                        KPIInfo kpiInfo = VolteWLGM.get(i);
                        head_title[i] = kpiInfo.getKPIName();
                        KPICity kpiCity = networktype.equals("全区") ? kpiInfo.getKPICity(networktype) : kpiInfo.getKPICountry(networktype);
                        // Copies the KPI name onto the KPICity so the grid cell has its own label.
                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        kpiCities.add(kpiCity);
                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                }
                list.add(kpiCities);
            }

            GridViewPagerAdapter gridViewPagerAdapter = new GridViewPagerAdapter(list, context);
            gridViewPagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A click whose position equals the KPI count leaves the table alone. Other
                    // positions select the table page of the same index, so grid cell order must
                    // match table page order.
                    if (VolteWLGM.size() != position)
                        table_viewpager.setCurrentItem(position);
                }
            });

            ltelhzb_circleViewPager.setAdapter(gridViewPagerAdapter);

            //指标信息
            adapter = networktype.equals("全区") ? new TableAdapter("per", VolteWLGM, head_title, context, true) : new TableAdapter("per", VolteWLGM, head_title, context, networktype, true);
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int position) {
                    // This runs later, on a click, outside bindData's try. position indexes
                    // VolteWLGM directly, because table pages follow list order.
                    KPIInfo kpiInfo = VolteWLGM.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                    bundle.putString("kpiName", kpiInfo.getKPIName());
                    bundle.putString("date", date);
                    bundle.putString("network", "LTE网络");
                    bundle.putString("city", networktype);
                    // "per" and an empty "lte_wlgm" are what this screen sends. LTEWLGMFragment
                    // sends "num" and "lte_wlgm" instead.
                    bundle.putString("isnum", "per");
                    bundle.putString("lte_wlgm", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });
            table_viewpager.setAdapter(adapter);
            // The indicator is bound after the adapter is set, so its dot count follows the new
            // page count.
            icdivcator.setViewPager(table_viewpager);

        } catch (Exception e) {
            Log.i("LTEWLZLFragment", "数据异常:"+e.toString());
            // The guard skips clearing when a failure happens before initView has found the
            // pagers.
            if (ltelhzb_circleViewPager != null && table_viewpager != null) {
                ltelhzb_circleViewPager.setAdapter(null);
                table_viewpager.setAdapter(null);
                icdivcator.removeAllViews();
                Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
