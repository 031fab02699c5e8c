/*
 * Shows two GSM volume KPIs, "话务量" and "流量", for a date and location: their values go into two
 * text views and their details into a table pager linked to a radio group. As in the WLZL
 * fragment, data comes from a GET request or from a JSON string and is stored in model. Each load
 * first calls bindData, which fills orderedList, and then LoadViewPagerData, which builds the
 * table from that list, so these two calls must stay in this order. The pager and the radio group
 * keep each other in step through onPageSelected and onSelect.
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

@SuppressLint("ValidFragment")
public class GSMYWLFragment extends BaseFragment implements ViewPager.OnPageChangeListener, EasyRadioGroup.OnTabSelectListener {
    private TextView hua_wu_size;
    private TextView liu_liang_size;
    private ViewPager table_viewpager;
    private CircleIndicator circleIndicator;
    private DataModel model;
    private TableAdapter adapter;
    /**
     * Holds the two KPIInfo objects in the order of kpiOrder in LoadViewPagerData; it is rebuilt
     * on every bind and read by the table click handler.
     */
    private List<KPIInfo> orderedList;
    private EasyRadioGroup easy_radiogroup;

    public GSMYWLFragment(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_gsm_ywl, null);
        circleIndicator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        hua_wu_size = (TextView) view.findViewById(R.id.hua_wu_size);
        liu_liang_size = (TextView) view.findViewById(R.id.liu_liang_size);
        easy_radiogroup = (EasyRadioGroup) view.findViewById(R.id.easy_radiogroup);
        // The fragment listens to both widgets so that the pager page and the selected tab stay
        // equal.
        table_viewpager.setOnPageChangeListener(this);
        easy_radiogroup.setOnTabSelectListener(this);
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * Always uses getQueryLTE, binds under "全区" and passes an empty location to the table; city is
     * only sent as GsmCity.
     */
    public void requestData(final String date, final String city) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryLTE());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(city));

        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The decoded body is parsed into model, and bindData runs before
                // LoadViewPagerData because the table is built from the orderedList that bindData
                // fills.
                result = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(result, DataModel.class);
                bindData("全区");
                LoadViewPagerData("", date);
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
                bindData(location);
                // The table gets an empty location for "全区" and the location itself otherwise,
                // matching the requestData path.
                LoadViewPagerData(location.equals("全区") ? "" : location, date);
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
        bindData(location);
        LoadViewPagerData(location.equals("全区") ? "" : location, date);
    }



    /**
     * Resets the tab and both text views before parsing, so stale numbers are not shown if the
     * data is bad.
     */
    private void bindData(String location) {
        easy_radiogroup.setPosition(0);
        orderedList = new ArrayList<>();
        hua_wu_size.setText("");
        liu_liang_size.setText("");
        // An exception anywhere leaves orderedList with whatever was added so far, which is empty
        // if "话务量" fails and one entry if only "流量" fails; the table is still built from it
        // afterwards.
        try {
            List<CityPerformanceInfo> results = model.getResults();
            CityPerformanceInfo cityPerformanceInfo = results.get(0);

            KPIInfo kpiInfo = cityPerformanceInfo.getYWLKPIInfo("话务量");
            String kpi = "";
            // "全区" is read with getKPICity and other locations with getKPICountry; the raw kpi
            // string is formatted by CommonUtil.NumberFormatTranferTwo before display.
            if (location.equals("全区")) {
                KPICity kpiCity = kpiInfo.getKPICity(location);
                kpi = kpiCity.getKpi();
            } else {
                KPICity kpiCity = kpiInfo.getKPICountry(location);
                kpi = kpiCity.getKpi();
            }
            hua_wu_size.setText(CommonUtil.NumberFormatTranferTwo(kpi));
            // Each entry is added after its text is set, so orderedList index 0 is "话务量" and index
            // 1 is "流量", as kpiOrder expects.
            orderedList.add(kpiInfo);
            KPIInfo yikpiInfo = cityPerformanceInfo.getYWLKPIInfo("流量");
            String yikpi = "";
            if (location.equals("全区")) {
                KPICity kpiCity = yikpiInfo.getKPICity(location);
                yikpi = kpiCity.getKpi();
            } else {
                KPICity kpiCity = yikpiInfo.getKPICountry(location);
                yikpi = kpiCity.getKpi();
            }
            liu_liang_size.setText(CommonUtil.NumberFormatTranferTwo(yikpi));
            orderedList.add(yikpiInfo);
        } catch (Exception e) {
            Log.i("GSMYWLFragment", "数据异常：" + e.toString());
        }
    }

    private void LoadViewPagerData(final String location, final String date) {
        String[] kpiOrder = {"话务量", "流量"};
        // Replaces the adapter on every load; the click handler looks up orderedList by position,
        // so table page i must match list entry i.
        adapter = new TableAdapter(orderedList, kpiOrder, context, location, true, false);
        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            public void onClick(int position) {
                KPIInfo kpi = orderedList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CityDataDetailActivity.class);
                // Sends the KPI's per-area list with its name, date, network label and location to
                // CityDataDetailActivity; unlike the WLZL table, no "isnum" extra is added.
                bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpi.getKPI());
                bundle.putString("kpiName", kpi.getKPIName());
                bundle.putString("date", date);
                bundle.putString("network", "GSM网络");
                bundle.putString("city", location);
                bundle.putString("gsm_wlgm", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        table_viewpager.setAdapter(adapter);
        circleIndicator.setViewPager(table_viewpager);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        easy_radiogroup.setPosition(arg0);
    }

    @Override
    public void onSelect(View view, int position) {
        table_viewpager.setCurrentItem(position);
    }
}
