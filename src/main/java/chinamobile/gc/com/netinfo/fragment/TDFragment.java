/*
 * Hosts four TD child fragments in a vertical pager and lets the user pick a date and a city for
 * those children to show. initView builds the pager and registers a receiver for
 * "refulsh_type_02"; initData stamps the current time, saves date and city to preferences and
 * fetches names for the area picker. Each picker opens an iOS-style popup whose refresh item saves
 * the choices and broadcasts "initTime". The first "refulsh_type_02" broadcast carrying "data"
 * instead pushes date and city to every child through its handler. The receiver is unregistered
 * again in onDestroyView.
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

/**
 * 功能：TD网络指标
 */
@SuppressLint("ValidFragment")
public class TDFragment extends BaseFragment implements View.OnClickListener {

    private View tdFragmentView;
    private VerticalViewPager vertical_viewpager;
    private LinearLayout date_picker;
    private LinearLayout area_select;
    private Boolean isFirst = true;
    /**
     * Sent as the "num" extra of the "initTime" broadcast; nothing in this class changes it.
     */
    private int index = 2;

    //模拟Ios pop
    private TextView date;
    private TextView city;
    private PopWindowUtil popWindowUtil;
    /**
     * Inflated during field initialisation, which runs after super(context) returns, so the
     * inherited context is already available; the two pickers toggle its tv_popup_chosedate and
     * tv_popup_chose items.
     */
    private View popView = View.inflate(context, R.layout.popwindow_like_ios, null);
    /**
     * Only the receiver sets this to true, and nothing here resets it. After the first
     * "refulsh_type_02" broadcast with data has refreshed the children, every later broadcast is
     * ignored.
     */
    public Boolean isRequest = false;

    private List<Fragment> fragmentList;
    private VerPageAdapter verPageAdapter;
    /**
     * The same list object is cleared and refilled by each successful requestData, and it is
     * handed to the area picker, which is created only once.
     */
    private List<String> cityList;
    private AlertAreaView areaView;
    private AlertView alertView;

    public TDFragment(Context context) {
        super(context);
    }

    /**
     * Called from initView; onDestroyView unregisters the same receiver, so there is one
     * registration and one unregistration for each view created.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refulsh_type_02");

        //注册广播
        getContext().registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    @Override
    public View initView(LayoutInflater inflater) {
        tdFragmentView = inflater.inflate(R.layout.fragment_td, null);
        vertical_viewpager = (VerticalViewPager) tdFragmentView.findViewById(R.id.vertical_viewpager1);
        date_picker = (LinearLayout) tdFragmentView.findViewById(R.id.date_picker);
        area_select = (LinearLayout) tdFragmentView.findViewById(R.id.area_select);

        //日期 地市
        date = (TextView) tdFragmentView.findViewById(R.id.date);
        city = (TextView) tdFragmentView.findViewById(R.id.city);

        date_picker.setOnClickListener(this);
        area_select.setOnClickListener(this);

        popWindowUtil = PopWindowUtil.getInstance();

        //子Fragment
        fragmentList = new ArrayList<>();
        TDYWLFragment ywlFragment1 = new TDYWLFragment(getActivity());
        TDWLGMFragment ywlFragment2 = new TDWLGMFragment(getActivity());
        TDWLZLFragment ywlFragment3 = new TDWLZLFragment(getActivity());
        TDLHZBFragment ywlFragment4 = new TDLHZBFragment(getActivity());
        fragmentList.add(ywlFragment1);
        fragmentList.add(ywlFragment2);
        fragmentList.add(ywlFragment3);
        fragmentList.add(ywlFragment4);
        //初始化adapter
        verPageAdapter = new VerPageAdapter(((MainActivity) context).getSupportFragmentManager(), fragmentList);

        // A limit of 4 covers the three other pages, so paging destroys no child and each one
        // keeps its views and handler for ReFreshData.
        vertical_viewpager.setOffscreenPageLimit(4);
        vertical_viewpager.setAdapter(verPageAdapter);

        //地市数据
        cityList = new ArrayList<>();
        //注册广播
        registerBoradcastReceiver();

        return tdFragmentView;
    }

    @Override
    public void initData() {
        // date is set first, so this request and the "time" preference both use CommonUtil.getTime().
        date.setText(CommonUtil.getTime());
        String time = date.getText().toString();
        String sCity = city.getText().toString();

        //存入时间 地市
        SharePrefUtil.saveString(getActivity(), "time", date.getText().toString());
        // The city text is whatever the layout shows at this point; the receiver later reads
        // "city" back, defaulting to 全区.
        SharePrefUtil.saveString(getActivity(), "city", city.getText().toString());

        requestData(time, sCity);
    }

    // 获取地市列表
    public void requestData(String time, String sCity) {

        showLoading();

        // Both values are DES3-encoded by EncryptUtil before they go on the query string, and the
        // client id and token travel as headers.
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(time));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(sCity));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            //请求成功的回调函数， 在这里解析数据
            @Override
            public void onSuccess(String result) {
                String str = DecodeJson.getDecodeJson(result);
                // Only the first result and its first YWL entry are used; the names for the picker
                // come from that entry's KPI list.
                CityPerformanceInfo perInfo = JSON.parseObject(str, DataModel.class).getResults().get(0);
                KPIInfo kpiInfo = perInfo.getYWL().get(0);

                cityList.clear();

                // A fixed set of thirteen names, starting with 全区, is added first, so the picker
                // lists them ahead of names from the response.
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

                for (KPICity city : kpiInfo.getKPI()) {
                    // contains("") is true for any string, so every name except 兴安盟 loses its last
                    // character before it is appended: a name of n characters keeps its first n-1.
                    if (city.getCity().contains("") && !city.getCity().equals("兴安盟")) {
                        String str1 = city.getCity().substring(0, city.getCity().length() - 1);
                        cityList.add(str1);
                    } else {
                        cityList.add(city.getCity());
                    }
                }
                dismissLoading();
            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", ex + "");
                dismissLoading();
            }

            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            // Left empty because onSuccess, onError and onCancelled each call dismissLoading
            // themselves.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // PopWindow 选择日期
            case R.id.date_picker:
                Date_picker();
                break;
            // 选择地市
            case R.id.area_select:
                LocationPicker();
                break;
        }
    }

    //选择时间
    public void Date_picker() {
        // Hiding tv_popup_chosedate and showing tv_popup_chose means the popup that follows a date
        // choice offers choosing a city next; LocationPicker sets the reverse.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);

        if (alertView == null) {
            // Built once and reused, so later opens keep the same confirm listener and range
            // arguments.
            alertView = new AlertView("请选择日期", getActivity(), 1949, 2060, new AlertViewOnConfirmeListener());
        }
        alertView.setCancelable(false);
        alertView.show();
    }

    //选择地市
    public void LocationPicker() {
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);
        // cityList is set in initView and never nulled, so the picker opens even before
        // requestData succeeds, with an empty list at that point.
        if (cityList != null) {
            if (areaView == null) {
                // Created once with the cityList object itself; later requestData calls refill
                // that object rather than replacing it.
                areaView = new AlertAreaView(getActivity(), cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String title) {
                        // The chosen title becomes the city text at once, but the children only
                        // see it after refresh in the popup or after a broadcast.
                        city.setText(title);
                        // The popup listener is attached on first use by either picker and is
                        // shared afterwards.
                        if (popWindowUtil.getListener() == null) {
                            popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
                        }
                        popWindowUtil.showPop(context, popView, tdFragmentView);
                    }

                    @Override
                    public void index(int indx) {

                    }
                });
            }
            areaView.showAtLocation(tdFragmentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private class AlertViewOnConfirmeListener implements OnConfirmeListener {
        @Override
        public void result(String date_str) {
            // DateUtil reformats the picker's string before it is shown; refresh later saves it as
            // "time".
            String time = DateUtil.formatDatePicker(date_str);
            date.setText(time);

            if (popWindowUtil.getListener() == null) {
                popWindowUtil.setOnItemClickListener(new PopOnitemClickListner());
            }

            popWindowUtil.showPop(context, popView, tdFragmentView);

            if (alertView != null){
                alertView.dismiss();
            }

            // Once the popup is up, the date picker and any area picker are closed.
            if (areaView !=null){
                areaView.dismiss();
            }
        }
    }

    /**
     * popwindow 点击的监听事件
     */
    private class PopOnitemClickListner implements PopWindowUtil.OnItemClickListener {
        @Override
        public void onClick(View v) {
            // Choosing date or city from the popup reopens that picker, and the picker shows this
            // popup again after its choice.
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
                    isFirst = false;
                    //日期城市存入数据
                    SharePrefUtil.saveString(getActivity(), "time", date.getText().toString());
                    SharePrefUtil.saveString(getActivity(), "city", city.getText().toString());
                    //发送广播
                    Intent intent = new Intent("initTime");
                    intent.putExtra("num", index);
                    getContext().sendBroadcast(intent);
                    popWindowUtil.hidePop();
                    break;
            }
            // Runs after every item, so the popup also closes when a picker is reopened from it.
            popWindowUtil.hidePop();
        }
    }

    /**
     * Both searchData overrides do nothing; this fragment reaches its children through ReFreshData
     * instead.
     */
    @Override
    public void searchData(String sTime, String sCity) {

    }

    @Override
    public void searchData(String clickWho, String sTime, String sCity) {

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //已请求过则忽略
            if (isRequest) {
                return;
            }

            if (action.equals("refulsh_type_02")) {
                // A broadcast without a "data" extra leaves isRequest false, so a later broadcast
                // can still trigger the refresh.
                if (intent.getStringExtra("data") != null) {
                    date.setText(intent.getStringExtra("data"));

                    // The date comes from the broadcast, while the city comes from the saved
                    // preference, falling back to 全区 if none was saved.
                    city.setText(SharePrefUtil.getString(getActivity(), "city", "全区"));

                    ReFreshData();

                    isRequest = true;
                }
            }
        }
    };

    /**
     * 刷新数据  通知各子Fragment
     */
    public void ReFreshData() {
        String time = date.getText().toString();
        String sCity = city.getText().toString();
        for (int i = 0; i < fragmentList.size(); i++) {
            // Each child needs its own Message because Android refuses to send a Message object
            // that is already queued. obj carries "time,city": for example, date text D and city
            // 包头 give "D,包头".
            Message message = new Message();
            message.obj = time + "," + sCity;

            ((BaseFragment) fragmentList.get(i)).getHandler().sendMessage(message);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册广播
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

}
