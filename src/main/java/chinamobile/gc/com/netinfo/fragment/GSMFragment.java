/*
 * Hosts the GSM page: a vertical pager of four child fragments, plus a date selector and an area
 * selector whose choices drive network queries. initView builds the pager and registers a
 * broadcast receiver. initData stamps the current time, saves time and city to shared preferences
 * and sends the first request, which fills the area list used by the area picker. Picking a date
 * or an area opens a popup that offers the other choice or a refresh, and a "refulsh_type_03"
 * broadcast with a data extra runs searchData, which passes the decoded response to every child
 * fragment's handler.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.adapter.VerPageAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.DateUtil;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.PopWindowUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.AlertAreaView;

import com.alibaba.fastjson.JSON;
import com.limxing.library.AlertView;
import com.limxing.library.OnConfirmeListener;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class GSMFragment extends BaseFragment implements View.OnClickListener {

    private AlertAreaView areaView;
    private LinearLayout date_picker;
    private LinearLayout area_select;
    private View popView = View.inflate(context, R.layout.popwindow_like_ios, null);
    private View gsmFragmentView;
    private VerticalViewPager vertical_viewpager;
    private List<Fragment> fragmentList;
    private List<String> cityList;
    private VerPageAdapter verPageAdapter;
    private PopWindowUtil popWindowUtil;
    private AlertView alertView;
    /**
     * Set after the first broadcast-driven refresh; while it is true, the receiver ignores further
     * refresh broadcasts.
     */
    public Boolean isRequest = false;
    private TextView date;
    private TextView city;
    private Boolean isFirst = true;
    private int index = 2;

    public GSMFragment(Context context) {
        super(context);

    }


    /**
     * Must stay paired with the unregister in onDestroyView; each initView call registers
     * mBroadcastReceiver again.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refulsh_type_03");
        getContext().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        gsmFragmentView = inflater.inflate(R.layout.fragment_gsm, null);
        vertical_viewpager = (VerticalViewPager) gsmFragmentView.findViewById(R.id.gsmvertical_viewpager);
        date_picker = (LinearLayout) gsmFragmentView.findViewById(R.id.date_picker);
        area_select = (LinearLayout) gsmFragmentView.findViewById(R.id.area_select);
        date = (TextView) gsmFragmentView.findViewById(R.id.date);
        city = (TextView) gsmFragmentView.findViewById(R.id.city);

        date_picker.setOnClickListener(this);
        area_select.setOnClickListener(this);
        popWindowUtil = PopWindowUtil.getInstance();
        cityList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        GSMYWLFragment ywlFragment = new GSMYWLFragment(context);
        GSMWLGMFragment wlgmFragment = new GSMWLGMFragment(context);
        GSMWLZLFragment wlzlFragment = new GSMWLZLFragment(context);
        GSMLHZBFragment lhzbFragment = new GSMLHZBFragment(context);
        fragmentList.add(ywlFragment);
        fragmentList.add(wlgmFragment);
        fragmentList.add(wlzlFragment);
        fragmentList.add(lhzbFragment);
        // The cast requires the context to be a MainActivity, whose fragment manager then owns the
        // four pages.
        verPageAdapter = new VerPageAdapter(((MainActivity) context).getSupportFragmentManager(), fragmentList);
        // A limit of 4 keeps all four pages retained instead of recreating them as the user
        // swipes.
        vertical_viewpager.setOffscreenPageLimit(4);

        vertical_viewpager.setAdapter(verPageAdapter);
        registerBoradcastReceiver();

        return gsmFragmentView;
    }

    @Override
    public void initData() {

        // The city is whatever the city view shows at this point, while the date view is
        // overwritten with the current time before both are saved, so preferences hold the values
        // used for the first request.
        String city1s = city.getText().toString();
        String time = CommonUtil.getTime();
        date.setText(time);
        String date1 = date.getText().toString();
        SharePrefUtil.saveString(getActivity(), "time", date1);
        SharePrefUtil.saveString(getActivity(), "city", city1s);
        requestData(date1, city1s);

    }

    /**
     * Shows the loading indicator first; the success, cancel and error callbacks each dismiss it.
     */
    public void requestData(final String time, String city) {
        showLoading();

        RequestParams params = new RequestParams(URL.getQueryLTE());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // Date and city are sent as DES3-encoded query parameters, with client id and token as
        // headers.
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(time));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(city));
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);

                DataModel dataModel = JSON.parseObject(decodeJson, DataModel.class);

                // Assumes the response holds at least one result and at least one YWL entry; an
                // empty list would throw here.
                CityPerformanceInfo cityPerformanceInfo = dataModel.getResults().get(0);
                final KPIInfo info = cityPerformanceInfo.getYWL().get(0);
                final List<KPICity> kpi = info.getKPI();

                // The area list is refilled with the same thirteen fixed names, starting with 全区,
                // whatever the response holds; clearing first keeps repeated requests from
                // duplicating names.
                cityList.clear();
                cityList.add("全区");
                cityList.add("阿盟");
                cityList.add("巴彦淖尔");
                cityList.add("包头");
                cityList.add("赤峰");
                cityList.add("鄂尔多斯");
                cityList.add("呼和浩特");
                cityList.add("呼伦贝尔");
                cityList.add("通辽");
                cityList.add("乌海");
                cityList.add("乌兰察布");
                cityList.add("锡盟");
                cityList.add("兴安盟");

                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException c) {
                dismissLoading();
                Log.e("hhh", "" + c);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Log.e("hhh", "" + ex);
                // Errors also tell the user with a toast, while a cancel only logs.
                Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_picker:
                Date_picker();
                break;
            case R.id.area_select:
                LocationPicker();
                break;
        }
    }

    /**
     * Once a date is confirmed it is shown in the date view, and the popup opens so the user can
     * go on to pick an area or refresh; both pickers are closed if they are open.
     */
    private class AlertViewOnConfirmeListener implements OnConfirmeListener {
        @Override
        public void result(final String str) {

            final String s = DateUtil.formatDatePicker(str);
            date.setText(s);


            // The popup listener is installed once, lazily, and shared by both picker flows.
            if (popWindowUtil.getListener() == null) {
                popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
            }
            popWindowUtil.showPop(context, popView, gsmFragmentView);
            if (alertView != null) {
                alertView.dismiss();
            }
            if (areaView != null) {
                areaView.dismiss();
            }

        }
    }

    public void Date_picker() {
        // Before the date picker opens, the popup is set to offer the area choice next, because
        // the popup appears after a date is confirmed.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);
        if (alertView == null) {
            // Created once and reused; later calls show the same picker.
            alertView = new AlertView("请选择日期", getActivity(), 1949, 2060, new AlertViewOnConfirmeListener());
        }
        alertView.setCancelable(false);
        alertView.show();
    }

    public void LocationPicker() {
        // Mirror of Date_picker: after an area is chosen, the popup offers the date choice
        // instead.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);
        if (cityList != null) {
            if (areaView == null) {
                // Created once around cityList; only the chosen name is used, and the index
                // callback does nothing.
                areaView = new AlertAreaView(getActivity(), cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String str) {

                        city.setText(str);
                        if (popWindowUtil.getListener() == null) {
                            popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
                        }
                        popWindowUtil.showPop(context, popView, gsmFragmentView);
                    }

                    @Override
                    public void index(int index) {

                    }
                });
            }
            areaView.showAtLocation(gsmFragmentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void searchData(String time, String location) {
        showLoading();
        String URL_PATH = "";
        // 全区 uses the same LTE query URL as requestData; any other area uses the search URL.
        if (location.equals("全区"))
            URL_PATH = URL.getQueryLTE();
        else
            URL_PATH = URL.getQuerySearch();

        RequestParams params = new RequestParams(URL_PATH);
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(time));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));

        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                for (int i = 0; i < fragmentList.size(); i++) {
                    Message message = new Message();
                    // Each child gets its own Message, since one Message instance cannot be queued
                    // twice. obj packs time, location and JSON separated by pipes, for example
                    // time T and area 包头 give "T|包头|{...}", so a pipe inside time or location
                    // would shift the fields.
                    message.obj = time + "|" + location + "|" + decodeJson;
                    ((BaseFragment) fragmentList.get(i)).getHandler().sendMessage(message);

                }
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException c) {
                dismissLoading();
                Log.e("hhh", "" + c);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Log.e("hhh", "" + ex);
                Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

        });
    }

    @Override
    public void searchData(String time, String location, String extra) {

    }

    /**
     * Re-runs the search with whatever the date and city views currently display.
     */
    public void ReFreshData() {
        String time = date.getText().toString();
        String location = city.getText().toString();
        searchData(time, location);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the first broadcast carrying a data extra refreshes. It sets the date from the
            // extra, restores the saved city (defaulting to 全区), searches, then sets isRequest so
            // later broadcasts return early.
            if (intent.getAction().equals("refulsh_type_03")) {
                if (isRequest) {
                    return;
                }
                if (intent.getStringExtra("data") != null) {
                    date.setText(intent.getStringExtra("data"));
                    city.setText(SharePrefUtil.getString(getActivity(), "city", "全区"));
                    ReFreshData();
                    isRequest = true;
                }

            }

        }
    };

    /**
     * Handles the popup choices; every branch ends with the popup hidden.
     */
    private class PopOnitemClickListner implements PopWindowUtil.OnItemClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popup_chosedate:

                    Log.i("TEST", "选择日期");
                    Date_picker();

                    break;
                case R.id.tv_popup_chose:
                    Log.i("TEST", "选择城市");
                    LocationPicker();
                    break;
                case R.id.tv_popup_refresh:
                    Log.i("TEST", "刷新数据");
                    // Refresh sends no query itself; it saves the current date and city, then
                    // broadcasts "initTime" with num 3.
                    isFirst = false;
                    SharePrefUtil.saveString(getActivity(), "time", date.getText().toString());
                    SharePrefUtil.saveString(getActivity(), "city", city.getText().toString());
                    Intent intent = new Intent("initTime");
                    intent.putExtra("num", 3);
                    getContext().sendBroadcast(intent);
                    popWindowUtil.hidePop();
                    break;

            }
            popWindowUtil.hidePop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver added in initView; Android throws if it was not registered, so
        // registrations and unregistrations must match one to one.
        getContext().unregisterReceiver(mBroadcastReceiver);
    }
}
