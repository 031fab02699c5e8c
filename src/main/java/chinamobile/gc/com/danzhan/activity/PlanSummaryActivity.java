/*
 * Loads report rows for a date range and lists what DatabaseUtil.planSummaryByCity returns after
 * storing them. init sets today as both start and end and loads that range. Picking a start or end
 * date in the lazily built date dialogs rechecks the range with compare_date and reloads through
 * summaryPlanData. summaryPlanData sends a GET request with client and token headers, converts
 * each result's string counts to integers, stages the rows in the database and shows the read-back
 * rows in the XRecyclerView. startDate and endDate are the shared state that every reload reads.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.PlanSummaryListAdapter;
import chinamobile.gc.com.danzhan.bean.PlanSummaryDetailBean;
import chinamobile.gc.com.danzhan.bean.PlanSummaryDetailBean2;
import chinamobile.gc.com.danzhan.bean.PlanSummaryModel;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DateUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.AlertAreaView;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.limxing.library.AlertView;
import com.limxing.library.AlertViewTwo;
import com.limxing.library.OnConfirmeListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PlanSummaryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;

    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.ll_whole)
    RelativeLayout ll_whole;
    private View popView;
    private PlanSummaryListAdapter adapter;
    /**
     * Holds the rows of the last parsed response; onSuccess replaces the list object rather than
     * refilling it.
     */
    private ArrayList<PlanSummaryDetailBean> summaryList = new ArrayList<>();
    /**
     * Both date dialogs are built on first use and then reused, so each of their listeners is
     * created only once.
     */
    private AlertViewTwo alertEndView;
    /**
     * startDate and endDate hold text set by init or by a confirmed pick, and compare_date parses
     * that text with the yyyy-MM-dd pattern.
     */
    private String endDate = "";
    private String startDate;
    private String today = "";
    private AlertView alertView;
    /**
     * Fixed list of 13 names, filled in init, that LocationPicker hands to AlertAreaView.
     */
    private List<String> cityList;
    private AlertAreaView areaView;
    /**
     * Written only by the confirm callback in LocationPicker.
     */
    private String location = "";
    /**
     * Created in init before the first request is sent; onSuccess relies on it to stage each
     * response.
     */
    DatabaseUtil db;

    @Override
    public void initView() {
        // Binding must come before init, which uses titleBar, mRecyclerView and both date labels.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        titleBar.setLeftOnclickListner(this);
        db = new DatabaseUtil(this);
        popView = View.inflate(this, R.layout.popwindow_like_ios, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The refresh and load-more callbacks are empty and both gestures are disabled below, so
        // only summaryPlanData changes the list.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            public void onLoadMore() {
            }
        });
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);


        cityList = new ArrayList<>();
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
        // Uses the same yyyy-MM-dd pattern as compare_date, so today can be compared with picked
        // dates.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        today = df.format(new Date(System.currentTimeMillis()));


        // startDate and endDate are assigned after the request starts. This works because
        // summaryPlanData takes the dates as arguments and its response arrives asynchronously.
        summaryPlanData(today, today);
        tv_start_time.setText(today);
        tv_end_time.setText(today);
        endDate = today;
        startDate = today;


    }

    @Override
    @OnClick({R.id.left_imageview, R.id.tv_end_time, R.id.tv_start_time})
    public void onClick(View v) {
        // The end label opens the end-date dialog, the start label opens the start-date dialog,
        // and the left image closes the screen.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.tv_end_time:
                Date_picker_end();
                break;
            case R.id.tv_start_time:
                Date_picker();

                break;

        }
    }

    @Override
    public void showLoading(String str) {
        super.showLoading(str);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_plan_summary;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the loading dialog, then issues an asynchronous xUtils GET to the plan report URL. The
     * request carries clientId and tokenId headers and sends both dates as query parameters
     * encoded by EncryptUtil.DES3Encode. The showLoading here is paired with the dismissLoading in
     * onFinished, which xUtils calls after success, error or cancellation.
     */
    private void summaryPlanData(String startTime, String endTime) {

        showLoading("数据请求中...");
        RequestParams params = new RequestParams(URL.getQueryPlanReport());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("StartTime", EncryptUtil.DES3Encode(startTime));
        params.addQueryStringParameter("EndTime", EncryptUtil.DES3Encode(endTime));

        Log.e("cccc", startTime + "," + endTime);
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // getDecodeJson turns the raw body into the JSON text that fastjson then maps onto
                // PlanSummaryModel.
                PlanSummaryModel sumModel = JSON.parseObject(getDecodeJson(result), PlanSummaryModel.class);
                summaryList.clear();
                summaryList = sumModel.getResults();

                ArrayList<PlanSummaryDetailBean2> sendlist = new ArrayList<>();


                // Each row's numeric fields arrive as strings. A null becomes 0 and any other
                // value goes through Integer.parseInt, so "12" gives 12, while a non-numeric
                // string throws NumberFormatException.
                for (int i = 0; i < summaryList.size(); i++) {
                    PlanSummaryDetailBean2 dd = new PlanSummaryDetailBean2();
                    dd.setCity(summaryList.get(i).getCity());



                    if (summaryList.get(i).getIssueType() != null) {
                        dd.setIssueType(Integer.parseInt(summaryList.get(i).getIssueType()));
                    } else {
                        dd.setIssueType(0);
                    }

                    if (summaryList.get(i).getQuescount() != null) {
                        dd.setQuescount(Integer.parseInt(summaryList.get(i).getQuescount()));
                    } else {
                        dd.setQuescount(0);
                    }

                    if (summaryList.get(i).getChengshi() != null) {
                        dd.setChengshi(Integer.parseInt(summaryList.get(i).getChengshi()));
                    } else {
                        dd.setChengshi(0);
                    }

                    if (summaryList.get(i).getXiancheng() != null) {
                        dd.setXiancheng(Integer.parseInt(summaryList.get(i).getXiancheng()));
                    } else {
                        dd.setXiancheng(0);
                    }


                    if (summaryList.get(i).getNongcun() != null) {
                        dd.setNongcun(Integer.parseInt(summaryList.get(i).getNongcun()));
                    } else {
                        dd.setNongcun(0);
                    }


                    sendlist.add(dd);

                }
                // The order is insert, then read back through planSummaryByCity, then
                // planSummaryDelete. The adapter is built from the read-back list, not from
                // sendlist.
                db.planSummaryInsert(sendlist);
                ArrayList<PlanSummaryDetailBean> summaryLists = new ArrayList<>();

                summaryLists = db.planSummaryByCity();
                // Every successful load replaces the adapter with a new one instead of updating
                // the old one.
                adapter = new PlanSummaryListAdapter(PlanSummaryActivity.this, summaryLists);
                mRecyclerView.setAdapter(adapter);

                db.planSummaryDelete();
            }

            // On error a toast is shown and the list is emptied, so no earlier response stays on screen.
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                showToast("数据请求失败");
                adapter = new PlanSummaryListAdapter(PlanSummaryActivity.this, new ArrayList<PlanSummaryDetailBean>());
                mRecyclerView.setAdapter(adapter);
            }

            // A cancellation is only logged; onFinished still dismisses the loading dialog.
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh",""+cex);
            }

            public void onFinished() {
                dismissLoading();

            }


        });

    }

    /**
     * Shows the area popup anchored on ll_whole, building it from cityList the first time.
     * Confirming a choice writes it into location and tv_end_time, then reloads with the stored
     * startDate and endDate. Nothing happens while cityList is null, which holds until init has
     * run.
     */
    public void LocationPicker() {

        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);

        if (cityList != null) {
            if (areaView == null) {
                areaView = new AlertAreaView(this, cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String res) {
                        tv_end_time.setText(res);
                        location = res;
                        summaryPlanData(startDate, endDate);

                    }

                    @Override
                    public void index(int position) {

                    }
                });
            }
            areaView.showAtLocation(ll_whole, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Start-date dialog: built once with a startTimeAlertViewOnConfirmeListener and set
     * non-cancelable before every show.
     */
    public void Date_picker() {

        // Toggles the two title views inside popView; LocationPicker sets the opposite
        // visibilities.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);
        if (alertView == null) {
            alertView = new AlertView("请选择开始日期", this, 1949, 2050, new startTimeAlertViewOnConfirmeListener());
        }
        alertView.setCancelable(false);
        alertView.show();
    }

    /**
     * End-date counterpart, built with AlertViewTwo and an endTimeAlertViewOnConfirmeListener.
     */
    public void Date_picker_end() {
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);

        if (alertEndView == null) {
            Log.e("cccc", ",,,");
            alertEndView = new AlertViewTwo("请选择结束日期", this, 1949, 2050, new endTimeAlertViewOnConfirmeListener());
        }
        alertEndView.setCancelable(false);
        alertEndView.show();
    }

    private class startTimeAlertViewOnConfirmeListener implements OnConfirmeListener {
        public void result(String str) {
            String date = DateUtil.formatDatePicker(str);
            Log.e("cccc", date + ",");
            // compare_date returns 1 only when the picked start is later than endDate, and then
            // only the toast appears. Equal dates give 0 and are accepted, so a one-day range is
            // valid. For example, a start one day after the end gives 1 and is rejected, while a
            // start equal to the end gives 0 and reloads.
            if (compare_date(date, endDate) == 1) {
                showToast("结束时间不能小于开始时间");
            } else {
                startDate = date;
                // The reload runs before the label update and already uses the new startDate.
                summaryPlanData(startDate, endDate);
                tv_start_time.setText(startDate);

            }

        }

    }

    /**
     * Applies the same check as the start listener; endDate takes the picked value only when it passes.
     */
    private class endTimeAlertViewOnConfirmeListener implements OnConfirmeListener {

        /**
         * Here the picked date is the second argument, so a result of 1 means startDate falls
         * after the picked end.
         */
        public void result(String str) {

            String date = DateUtil.formatDatePicker(str);
            if (compare_date(startDate, date) == 1) {
                showToast("结束时间不能小于开始时间");
            } else {
                endDate = date;
                summaryPlanData(startDate, endDate);
                tv_end_time.setText(endDate);

            }

        }

    }

    /**
     * Orders two yyyy-MM-dd strings by their parsed millisecond values: 1 when DATE1 is later, -1
     * when it is earlier and 0 when they are equal. SimpleDateFormat is lenient by default, so
     * out-of-range fields such as month 13 roll over instead of failing. If either string is null
     * or fails to parse, the exception is caught and 0 is returned, which both listeners treat as
     * an accepted range.
     */
    public int compare_date(String DATE1, String DATE2) {


        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
}
