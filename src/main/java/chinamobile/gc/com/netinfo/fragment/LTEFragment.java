/*
 * Shows the LTE section as a vertical pager of five child fragments and feeds them data for one
 * date and city. At start it shows the value of CommonUtil.getTime() and queries the LTE service.
 * If that day has no KPI rows, it steps back one day at a time. Every successful query then runs
 * searchData, which posts the decoded JSON to each child's Handler. Date and city are chosen
 * through AlertView and AlertAreaView, then a shared popup offers the other picker or a refresh
 * that saves both values and broadcasts initTime. A receiver for refulsh_type_01 can also set the
 * date and rerun the search, guarded by isRequest.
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

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.adapter.VerPageAdapter;
import chinamobile.gc.com.netinfo.bean.DataModel;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The constructor takes a Context, which Android lint flags for fragments because the framework
 * recreates them through a no-argument constructor; the annotation silences that check.
 */
@SuppressLint("ValidFragment")
public class LTEFragment extends BaseFragment implements View.OnClickListener {


    private VerticalViewPager vertical_viewpager;
    private LinearLayout date_picker;
    private LinearLayout area_select;
    private VerPageAdapter verPageAdapter;
    private List<Fragment> fragmentList;
    private TextView date;
    private TextView city;
    private View lteFragmentView;
    private AlertView alertView;
    private AlertAreaView areaView;
    private List<String> cityList;
    private PopWindowUtil popWindowUtil;
    /**
     * Field initializers run after super(context), so this uses the context the base constructor
     * received; the one view is reused by every popup, and the two pickers toggle which of its
     * choice rows is visible.
     */
    private View popView = View.inflate(context, R.layout.popwindow_like_ios, null);

    /**
     * Stops the date broadcast from being handled once a query has started; this class sets it to
     * true after initData and after the first handled broadcast, and never back to false.
     */
    public Boolean isRequest = false;

    public LTEFragment(Context context) {
        super(context);
    }


    /**
     * Only while this is true does an empty response trigger the step-back retries; the popup's
     * refresh option clears it.
     */
    private Boolean isFirst = true; //判断是否第一次刷新时间

    //注册广播用于接收日期数据
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refulsh_type_01");
        //注册广播
        getContext().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Days to step back on the next retry; each empty response increments it before use, so the
     * first retry asks for today minus 2, and a non-empty response resets it to 1.
     */
    private int index = 1;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //发送广播后执行相关操作:
            String action = intent.getAction();
            if (isRequest) {
                return;
            }
            // Other actions and intents without a data extra are ignored; the received string is
            // shown as the date unchanged.
            if (action.equals("refulsh_type_01") && intent.getStringExtra("data") != null) {
                date.setText(intent.getStringExtra("data"));
                //城市如果没有默认是全区
                city.setText(SharePrefUtil.getString(getActivity(), "city", "全区"));
                // The search runs before isRequest is set, so the guard only blocks later
                // broadcasts.
                ReFreshData();
                isRequest = true;
            }

        }
    };

    @Override
    public View initView(LayoutInflater inflater) {
        lteFragmentView = inflater.inflate(R.layout.fragment_lte, null);
        vertical_viewpager = (VerticalViewPager) lteFragmentView.findViewById(R.id.vertical_viewpager);
        date_picker = (LinearLayout) lteFragmentView.findViewById(R.id.date_picker);
        area_select = (LinearLayout) lteFragmentView.findViewById(R.id.area_select);
        date = (TextView) lteFragmentView.findViewById(R.id.date);
        city = (TextView) lteFragmentView.findViewById(R.id.city);
        popWindowUtil = PopWindowUtil.getInstance();
        date_picker.setOnClickListener(this);
        area_select.setOnClickListener(this);
        // Must follow the findViewById calls because it sets the adapter on vertical_viewpager; it
        // also registers the broadcast receiver, which onDestroyView unregisters.
        initFragment();
        // Starts empty and is filled only in requestData's success callback.
        cityList = new ArrayList<>();
        return lteFragmentView;
    }


    public void initFragment() {
        fragmentList = new ArrayList<>();
        LTEYWLFragment ywlFragment = new LTEYWLFragment(context);  //业务量
        LTEWLGMFragment wlgmFragment = new LTEWLGMFragment(context);
        LTEWLZLFragment wlzlFragment = new LTEWLZLFragment(context);
        LTEVOLTEFragment volteFragment = new LTEVOLTEFragment(context);
        LTELHZBFragment lhzbFragment = new LTELHZBFragment(context);

        fragmentList.add(ywlFragment);
        fragmentList.add(wlgmFragment);
        fragmentList.add(wlzlFragment);
        fragmentList.add(volteFragment);
        fragmentList.add(lhzbFragment);
        // The cast requires the Context given to the constructor to be MainActivity; that
        // activity's FragmentManager owns the child pages.
        verPageAdapter = new VerPageAdapter(((MainActivity) context).getSupportFragmentManager(), fragmentList);
        // With five pages, a limit of 4 on each side keeps every child page retained instead of
        // destroyed when off screen.
        vertical_viewpager.setOffscreenPageLimit(4);
        vertical_viewpager.setAdapter(verPageAdapter);
        registerBoradcastReceiver();
    }

    @Override
    public void initData() {
        String city_name = city.getText().toString();
        String date_name = CommonUtil.getTime();
        date.setText(date_name);
        //存下数据
        SharePrefUtil.saveString(getActivity(), "time", date.getText().toString());
        SharePrefUtil.saveString(getActivity(), "city", city.getText().toString());
        requestData(date_name, city_name);
        isRequest = true;
    }


    /**
     * Date of the last step-back retry in yyyy-MM-dd form; stays null until a retry happens, and
     * replaces the shown date once a non-empty response arrives.
     */
    String tempdata = null;

    /**
     * Sends the first argument as LteScanDate and the second as LteCity, both through
     * EncryptUtil.DES3Encode, with client id and token headers. Unlike searchData, it always uses
     * the LTE query URL, and on success it decides whether to step back a day before refreshing
     * the children.
     */
    public void requestData(String data, String datatime) {

        SharePrefUtil.saveString(getActivity(), "time", data);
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
                Log.e("LTEFragment:", decodeJson);
                // Assumes a non-empty results list whose first entry has at least one YWL item;
                // otherwise get(0) or the cast throws inside the callback.
                DataModel model = JSON.parseObject(decodeJson, DataModel.class);
                Log.e("DataModel:", model.getResults().size() + "");

                KPIInfo kpiInfo = (KPIInfo) model.getResults().get(0).getYWL().get(0);
                // The city picker list is rebuilt with the same fixed names on every successful
                // response, with the region-wide entry first.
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

                Log.e("kpiInfo:", kpiInfo.getKPI().size() + "");
                // Example: the first empty response raises index to 2 and requests today minus 2.
                // Further empty ones go to minus 3 up to minus 6. Once index reaches 7 no request
                // is sent and index is not reset.
                if (kpiInfo.getKPI().size() == 0) {
                    //当天无数据时向前回退一天重新请求
                    index++;
                    if (isFirst) {
                        if (index < 7) {
                            Date date = new Date();
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, -index);
                            Date time1 = calendar.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            tempdata = sdf.format(time1);
                            // Retries keep the city currently shown.
                            String temp = city.getText().toString();
                            requestData(tempdata, temp);
                        }
                    }

                } else {
                    index = 1;
                    if (tempdata != null) {
                        date.setText(tempdata);
                    }
                }
                // Runs for every response, empty or not, even one that has just started a retry,
                // so the children are refreshed with whatever date is shown at that moment.
                ReFreshData();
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


    public void Date_picker() {
        // Hiding the choose-date row and showing the choose-city row makes the popup shown after a
        // date is confirmed offer the city next; LocationPicker does the reverse.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);
        if (alertView == null) {
            // Built on first use and reused afterwards, so the arguments of this first call stay
            // in effect.
            alertView = new AlertView("请选择日期", getActivity(), 1949, 2050, new AlertViewOnConfirmeListener());
        }
        alertView.setCancelable(false);
        alertView.show();
    }

    private class AlertViewOnConfirmeListener implements OnConfirmeListener {
        @Override
        public void result(String data) {
            String source_date = data;
            // The picker's string is reformatted by DateUtil.formatDatePicker before display; no
            // query is sent here, only the popup's refresh option triggers one.
            String date1 = DateUtil.formatDatePicker(source_date);
            date.setText(date1);
            // The popup listener is attached once and shared by both pickers.
            if (popWindowUtil.getListener() == null) {
                popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
            }
            popWindowUtil.showPop(context, popView, lteFragmentView);
            if (alertView != null) {
                alertView.dismiss();
            }
            if (areaView != null) {
                areaView.dismiss();
            }
        }
    }


    public void LocationPicker() {
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);
        if (cityList != null) {
            // Created once around cityList, whose names are filled only by requestData's success
            // callback, so before the first response the list is empty.
            if (areaView == null) {
                areaView = new AlertAreaView(getActivity(), cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String data) {
                        // Only the displayed city changes; nothing is queried until the popup's
                        // refresh option.
                        city.setText(data);
                        if (popWindowUtil.getListener() == null) {
                            popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
                        }
                        popWindowUtil.showPop(context, popView, lteFragmentView);
                    }

                    @Override
                    public void index(int index) {
                    }
                });
            }
            areaView.showAtLocation(lteFragmentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private class PopOnitemClickListner implements PopWindowUtil.OnItemClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popup_chose:
                    //选择城市
                    Log.i("TEST", "选择城市");
                    LocationPicker();
                    break;
                case R.id.tv_popup_chosedate:
                    //选择日期
                    Log.i("TEST", "选择日期");
                    Date_picker();
                    break;
                case R.id.tv_popup_refresh:
                    //刷新数据
                    isFirst = false;
                    Log.i("TEST", "刷新数据");
                    //存下数据
                    SharePrefUtil.saveString(getActivity(), "time", date.getText().toString());
                    SharePrefUtil.saveString(getActivity(), "city", city.getText().toString());
                    // Refresh is requested by broadcasting initTime with num 1 instead of querying
                    // directly; this class does not handle that action itself.
                    Intent intent = new Intent("initTime");
                    intent.putExtra("num", 1);
                    getContext().sendBroadcast(intent);
                    popWindowUtil.hidePop();
                    break;
            }
            popWindowUtil.hidePop();
        }
    }


    //按日期 刷新页面的数据  点击的时候，按城市，按日期搜索
    public void ReFreshData() {
        // Reads whatever date and city are displayed at the time of the call.
        String date1 = date.getText().toString();
        String city1 = this.city.getText().toString();
        searchData(date1, city1);
    }

    @Override
    public void searchData(String date, String city) {
        showLoading();
        String url;
        // The literal 全区 selects the region-wide LTE query; any other city goes to the search URL
        // with the same headers and parameters.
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

        // Final copies let the anonymous callback tag its messages with the date and city of this
        // request.
        final String finalCity = city;
        final String finalDate = date;
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decodeJson = DecodeJson.getDecodeJson(result);
                // Each child gets a new Message because one Message cannot be queued twice; obj
                // joins the date, the city and the decoded JSON with a | separator.
                for (int i = 0; i < fragmentList.size(); i++) {
                    Message message = new Message();
                    message.obj = finalDate + "|" + finalCity + "|" + decodeJson;
                    ((BaseFragment) fragmentList.get(i)).getHandler().sendMessage(message);
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only the loading indicator is hidden; the children keep what they last
                // showed.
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

    /**
     * The three-argument form does nothing in this fragment.
     */
    @Override
    public void searchData(String date, String city, String kpi) {

    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initFragment registered, keeping each registration paired
        // with one unregister.
        super.onDestroyView();
        //注销广播
        getContext().unregisterReceiver(mBroadcastReceiver);
    }
}
