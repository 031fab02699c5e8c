/*
 * Shows eight network-scale KPIs for the TD network, each as a pair of text views and as a page in
 * a swipeable table. A request is sent with DES3-encoded date and city parameters, and the
 * response is decoded and parsed into `model`. `bindData` then fills the text views and builds
 * `orderedList` in a fixed order. `LoadViewPagerData` wraps that list in a `TableAdapter` and
 * opens `CityDataDetailActivity` when a row is clicked. `LoadViewPagerData` must run after
 * `bindData`, because it reads the `orderedList` that `bindData` just rebuilt. The `ViewPager` and
 * the `EasyRadioGroup` keep each other in step through the listener callbacks this class
 * implements.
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

@SuppressLint("ValidFragment")
public class TDWLGMFragment extends BaseFragment implements ViewPager.OnPageChangeListener, EasyRadioGroup.OnTabSelectListener {
    /**
     * Parsed response from the latest successful request. It is replaced in each `onSuccess`
     * callback and read only by `bindData`.
     */
    private DataModel model;
    private TextView hjz_hb;
    private TextView hjz_size;
    private TextView hzxq_hb;
    private TextView hzxq_size;
    private EasyRadioGroup easy_radiogroup;
    private ViewPager table_viewpager;
    private CircleIndicator icdivcator;
    private TableAdapter adapter;
    /**
     * KPIs in the same order as the label array in `LoadViewPagerData`. Position `i` of the table
     * refers to `orderedList.get(i)`.
     */
    private List<KPIInfo> orderedList;
    private TextView rnc_hb;
    private TextView rnc_size;
    private TextView jzs_hb;
    private TextView jzs_size;
    private TextView xqs_hb;
    private TextView xqs_size;
    private TextView zps_hb;
    private TextView zps_size;
    private TextView sfjz_hb;
    private TextView sfjz_size;
    private TextView sfxq_hb;
    private TextView sfxq_size;
    private View tdWlgmFragment;

    /**
     * Writes the static `AppInfo.data_deliver` as soon as the fragment is constructed, before any
     * view exists.
     */
    public TDWLGMFragment(Context activity) {
        super(activity);
        AppInfo.data_deliver = "td_wlgm";
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container here.
        tdWlgmFragment = inflater.inflate(R.layout.fragment_td_wlgm, null);
        rnc_hb = (TextView) tdWlgmFragment.findViewById(R.id.rnc_hb);
        rnc_size = (TextView) tdWlgmFragment.findViewById(R.id.rnc_size);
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
        // Both widgets report to this fragment, which forwards each change to the other so the tab
        // and the page stay aligned.
        table_viewpager.setOnPageChangeListener(this);
        easy_radiogroup.setOnTabSelectListener(this);
        return tdWlgmFragment;
    }

    @Override
    public void initData() {
    }

    /**
     * Always queries the `getQueryLTE` endpoint and binds the result as "全区", whatever `city` is
     * passed. The `city` value only goes into the encrypted `TdCity` parameter.
     */
    public void requestData(final String date, final String city) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        // The `clientId` and `tokenId` headers are read from `AppInfo` at call time, so they carry
        // whatever credentials are current when the request is built.
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(city));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData("全区");
                // An empty location is passed to the table for the whole-region view. `searchData`
                // does the same mapping for "全区".
                LoadViewPagerData("", date);
                // Loading is dismissed separately in success, error and cancel, because
                // `onFinished` is left empty.
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures here only hide the loading indicator. No message is shown, unlike in
                // `searchData`.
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
                bindData(location);
                // Example: a location of "全区" gives the table an empty location, while a specific
                // location passes through unchanged.
                LoadViewPagerData(location.equals("全区") ? "" : location, date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TDWLGMFragment", "" + ex);
                // Only this search path tells the user about a failed request. The toast text
                // means "data load failed".
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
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
     * Resets the tab to the first page and rebuilds `orderedList` from the first result. For each
     * of eight KPI names it looks up one entry, writes its `hb` and `kpi` strings into a pair of
     * text views, and appends the `KPIInfo`. If any step throws, the rest is skipped. Text views
     * not yet reached keep their earlier text, and `orderedList` holds only the KPIs appended
     * before the failure.
     */
    public void bindData(String location) {
        easy_radiogroup.setPosition(0);
        orderedList = new ArrayList<>();
        try {
            List<CityPerformanceInfo> results = model.getResults();
            // Only the first element of the results is used. An empty list throws here and is
            // caught below, leaving `orderedList` empty.
            CityPerformanceInfo LTEKPIInfo = results.get(0);

            KPIInfo WLFQ = LTEKPIInfo.getWLGMKPIInfo("RNC数");
            KPICity wlfqKpiCity;
            // "全区" selects the region-wide entry through `getKPICity`; any other location selects
            // a sub-area entry through `getKPICountry`. The same choice is repeated for every KPI
            // below.
            if (location.equals("全区")) {
                wlfqKpiCity = WLFQ.getKPICity(location);
            } else {
                wlfqKpiCity = WLFQ.getKPICountry(location);
            }
            String wlfq_hb = wlfqKpiCity.getHb();
            String wlfq_size = wlfqKpiCity.getKpi();
            rnc_hb.setText(wlfq_hb);
            rnc_size.setText(wlfq_size);
            // Index 0 here must line up with `ss[0]` ("RNC数") in `LoadViewPagerData`. Each later
            // append takes the next index in the same order.
            orderedList.add(WLFQ);

            KPIInfo WLFW = LTEKPIInfo.getWLGMKPIInfo("基站数");
            KPICity wlfwKpiCity;
            if (location.equals("全区")) {
                wlfwKpiCity = WLFW.getKPICity(location);
            } else {
                wlfwKpiCity = WLFW.getKPICountry(location);
            }
            String wlfw_hb = wlfwKpiCity.getHb();
            String wlfw_size = wlfwKpiCity.getKpi();
            jzs_hb.setText(wlfw_hb);
            jzs_size.setText(wlfw_size);
            orderedList.add(WLFW);

            KPIInfo WLFZ = LTEKPIInfo.getWLGMKPIInfo("小区数");
            KPICity wlfzKpiCity;
            if (location.equals("全区")) {
                wlfzKpiCity = WLFZ.getKPICity(location);
            } else {
                wlfzKpiCity = WLFZ.getKPICountry(location);
            }
            String wlfz_hb = wlfzKpiCity.getHb();
            String wlfz_size = wlfzKpiCity.getKpi();
            xqs_hb.setText(wlfz_hb);
            xqs_size.setText(wlfz_size);
            orderedList.add(WLFZ);

            KPIInfo WLFF = LTEKPIInfo.getWLGMKPIInfo("载频数");
            KPICity wlffKpiCity;
            if (location.equals("全区")) {
                wlffKpiCity = WLFF.getKPICity(location);
            } else {
                wlffKpiCity = WLFF.getKPICountry(location);
            }
            String wlff_hb = wlffKpiCity.getHb();
            String wlff_size = wlffKpiCity.getKpi();
            zps_hb.setText(wlff_hb);
            zps_size.setText(wlff_size);
            orderedList.add(WLFF);

            KPIInfo WLQTFB = LTEKPIInfo.getWLGMKPIInfo("宏基站数");
            KPICity wlqtfwKpiCity;
            if (location.equals("全区")) {
                wlqtfwKpiCity = WLQTFB.getKPICity(location);
            } else {
                wlqtfwKpiCity = WLQTFB.getKPICountry(location);
            }
            String wlqtfb_hb = wlqtfwKpiCity.getHb();
            String wlqtfb_size = wlqtfwKpiCity.getKpi();
            hjz_hb.setText(wlqtfb_hb);
            hjz_size.setText(wlqtfb_size);
            orderedList.add(WLQTFB);

            KPIInfo ZZDGD = LTEKPIInfo.getWLGMKPIInfo("室分基站数");
            KPICity zzdgdKpiCity;
            if (location.equals("全区")) {
                zzdgdKpiCity = ZZDGD.getKPICity(location);
            } else {
                zzdgdKpiCity = ZZDGD.getKPICountry(location);
            }
            String zzdgd_hb = zzdgdKpiCity.getHb();
            String zzdgd_size = zzdgdKpiCity.getKpi();
            sfjz_hb.setText(zzdgd_hb);
            sfjz_size.setText(zzdgd_size);
            orderedList.add(ZZDGD);

            KPIInfo YWCSD = LTEKPIInfo.getWLGMKPIInfo("室分小区数");
            KPICity ywcsd;
            if (location.equals("全区")) {
                ywcsd = YWCSD.getKPICity(location);
            } else {
                ywcsd = YWCSD.getKPICountry(location);
            }
            String ywcsd_hb = ywcsd.getHb();
            String ywcsd_size = ywcsd.getKpi();
            sfxq_hb.setText(ywcsd_hb);
            sfxq_size.setText(ywcsd_size);
            orderedList.add(YWCSD);

            KPIInfo rjhfb = LTEKPIInfo.getWLGMKPIInfo("宏站小区数");
            KPICity rjhfbKpiCity;
            if (location.equals("全区")) {
                rjhfbKpiCity = rjhfb.getKPICity(location);
            } else {
                rjhfbKpiCity = rjhfb.getKPICountry(location);
            }
            String rjhfb_hb = rjhfbKpiCity.getHb();
            String rjhfb_size = rjhfbKpiCity.getKpi();
            hzxq_hb.setText(rjhfb_hb);
            hzxq_size.setText(rjhfb_size);
            orderedList.add(rjhfb);

        } catch (Exception e) {
            // Exceptions are logged at info level and not rethrown, so the request callback still
            // reaches `dismissLoading`.
            Log.i("TDWLGMFragment", "数据异常:" + e.toString());
        }
    }

    /**
     * Builds a new adapter on each call from the current `orderedList` and a fixed label array
     * whose order matches the appends in `bindData`. `location` is stored in the adapter and also
     * passed to the detail screen.
     */
    public void LoadViewPagerData(final String location, final String date) {
        String[] ss = {"RNC数", "基站数", "小区数", "载频数", "宏基站数", "室分基站数", "室分小区数", "宏站小区数"};
        adapter = new TableAdapter(orderedList, ss, context, location, false, true);
        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            @Override
            public void onClick(int position) {
                // The click position indexes `orderedList` directly, so it depends on the adapter
                // reporting positions within that list.
                KPIInfo clickedInfo = orderedList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CityDataDetailActivity.class);
                // The cast needs `getKPI()` to return an `ArrayList` whose elements are
                // `Parcelable`; otherwise it fails with a `ClassCastException`.
                bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) clickedInfo.getKPI());
                bundle.putString("kpiName", clickedInfo.getKPIName());
                bundle.putString("date", date);
                bundle.putString("network", "TD网络");
                // "num" and the `td_wlgm` marker tell the detail screen which screen opened it.
                // `TDWLZLFragment` sends "per" and an empty marker instead.
                bundle.putString("isnum", "num");
                // For the whole region this is an empty string, as mapped by the callers.
                bundle.putString("city", location);
                bundle.putString("td_wlgm", "td_wlgm");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        table_viewpager.setAdapter(adapter);
        // The indicator is re-bound after each new adapter so its dots match the new page count.
        icdivcator.setViewPager(table_viewpager);
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping moves the tab to the same index. This relies on the tabs and the pages having
        // the same order and count.
        easy_radiogroup.setPosition(position);
    }

    @Override
    public void onSelect(View view, int position) {
        // Selecting a tab shows the page at the same index.
        table_viewpager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The three-argument search is a no-op for this screen.
     */
    @Override
    public void searchData(String date, String location, String extra) {
    }
}
