/*
 * Single-site search screen: the user picks a scan date (today by default), picks a city from a
 * fixed list, types a cell name and a problem type, then runs a query. The four values go out in a
 * GET request with clientId and tokenId headers, each value DES3-encoded. The reply is decoded,
 * parsed into a PlanListModel and shown through a new PlanListAdapter, which replaces any earlier
 * results. The date and city pickers are built on first use and reused after that. popView is only
 * used to switch which of its two labels is visible before either picker opens.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.PlanListAdapter;
import chinamobile.gc.com.danzhan.bean.PlanListModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DateUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.AlertAreaView;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.limxing.library.AlertView;
import com.limxing.library.OnConfirmeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 单站搜索
 */
public class PlanListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by ButterKnife.bind in initView and nulled again by the binder's
     * unbind.
     */
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tv_time)
    TextView tv_time;   //扫描时间
    @Bind(R.id.tv_city)
    TextView tv_city;    //所在地
    @Bind(R.id.edt_cell_name)
    EditText edt_cell_name;   //小区名称
    @Bind(R.id.edt_type)
    EditText edt_type;    //问题类型
    @Bind(R.id.btn_search)
    Button btn_search;    //搜索
    @Bind(R.id.ll_whole)
    LinearLayout ll_whole;
    /**
     * Replaced by a new instance on every successful search rather than updated in place.
     */
    PlanListAdapter adapter;
    /**
     * Created on the first date pick and kept, so the same picker and listener serve later picks.
     */
    private AlertView alertView;
    /**
     * Inflated once in init; the code here only toggles the visibility of two of its labels.
     */
    private View popView;
    private AlertAreaView areaView;
    /**
     * Fixed choices for the city picker. The first entry is sent as an empty CityName by
     * searchPlanData, so it must stay spelled exactly as compared there.
     */
    private List<String> cityList;


    /**
     * bind must run before init, because init calls methods on titleBar, mRecyclerView and
     * tv_time, which are null until bound.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        init();

    }

    public void init(){
        popView = View.inflate(this, R.layout.popwindow_like_ios, null);
        // Routes the title bar's left action into onClick, where the left_imageview branch hides
        // the keyboard and closes the screen.
        titleBar.setLeftOnclickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Both callbacks are empty because pull-to-refresh and load-more are switched off just
        // below; results arrive only through the search button.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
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
        // Pre-fills tv_time with today's date in yyyy-MM-dd form, so a search without opening the
        // picker sends today as ScanTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date1 = new Date(System.currentTimeMillis());
        tv_time.setText(df.format(date1));// 显示当前系统日期
    }

    //日期选择控件
    public void Date_picker() {
        // These two visibility toggles are the mirror image of the ones in LocationPicker; each
        // picker sets both labels so the state left by the other picker never leaks in.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);
        if (alertView == null) {
            // Built only once; its listener formats the chosen date and writes it into tv_time.
            alertView = new AlertView("请选择日期", this, 1949, 2050, new AlertViewOnConfirmeListener());
        }
        alertView.setCancelable(false);
        alertView.show();
    }

    //城市选择通用控件
    public void LocationPicker() {
        // The city picker shows tv_popup_chosedate and hides tv_popup_chose, the reverse of
        // Date_picker.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);
        // cityList is set in init, so this check passes once init has run.
        if (cityList != null) {
            if (areaView == null) {
                // result copies the chosen text into tv_city, and that text is what a later search
                // sends. The index callback is left empty, so only the text is kept.
                areaView = new AlertAreaView(PlanListActivity.this, cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String data) {
                        tv_city.setText(data);
                    }

                    @Override
                    public void index(int position) {

                    }
                });
            }
            // Shown as a popup anchored to the root layout, at the bottom with no offset.
            areaView.showAtLocation(ll_whole, Gravity.BOTTOM, 0, 0);
        }
    }

    //监听事件
    @Override
    @OnClick({R.id.left_imageview, R.id.tv_time, R.id.tv_city, R.id.btn_search})
    public void onClick(View view) {
        // Receives taps from both the binder's listeners and the title bar listener set in init,
        // and tells them apart by view id.
        switch (view.getId()) {
            case R.id.left_imageview:   //返回监聽事件
                // The keyboard is hidden before finishing, since the cell name or type field may
                // still have focus.
                HideKeyboard();
                finish();
                break;
            case R.id.tv_time:   //日期選擇監聽事件
                Date_picker();
                break;
            case R.id.tv_city:   //地点选择监听事件
                LocationPicker();
                break;
            case R.id.btn_search:    //查询按钮监听事件
                // The current text of all four inputs is passed as-is; empty fields are not
                // checked and are sent as encodings of empty strings.
                searchPlanData(tv_time.getText().toString(), tv_city.getText().toString(), edt_cell_name.getText().toString(), edt_type.getText().toString());
                break;
        }
    }

    /**
     * 时间选择器监听事件
     */
    private class AlertViewOnConfirmeListener implements OnConfirmeListener {

        @Override
        public void result(String date) {
            // tv_time holds whatever DateUtil.formatDatePicker returns, and that exact text is
            // later sent as ScanTime.
            String dat = DateUtil.formatDatePicker(date);
            tv_time.setText(dat);
        }
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_plan_list;
    }


    /**
     * The loading and lifecycle overrides from here on only delegate to BaseActivity.
     */
    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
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
     * xutils3  GET请求    问题扫描查询
     */
    private void searchPlanData(String time, String city, String cellName, String problemType) {
        // Builds a GET request to the plan report URL, with auth headers taken from AppInfo and
        // every query value DES3-encoded.
        String url = URL.getQueryPlanReport();
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        Log.e("", problemType);
        params.addQueryStringParameter("ScanTime", EncryptUtil.DES3Encode(time));
        // The whole-region entry maps to an empty string before encoding. For example, picking the
        // first list entry sends the encoding of "" as CityName, while any other city is sent by
        // its own name.
        params.addQueryStringParameter("CityName", EncryptUtil.DES3Encode(city.equals("全区") ? "" : city));
        params.addQueryStringParameter("CellName", EncryptUtil.DES3Encode(cellName));
        params.addQueryStringParameter("Qtype", EncryptUtil.DES3Encode(problemType));
        // The request runs asynchronously; this method returns at once and the results are shown
        // only when the callback fires.
        x.http().request(method, params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // The reply body is decoded by getDecodeJson before parsing, so the raw result is
                // not JSON that fastjson could read directly.
                String json = getDecodeJson(result);
                PlanListModel planListModel = JSON.parseObject(json, PlanListModel.class);
                // With zero results a toast is shown, but the empty list is still set below, which
                // clears any rows from an earlier search.
                if (planListModel.getResults().size() == 0) {
                    Toast.makeText(PlanListActivity.this, "未搜索到上报信息", Toast.LENGTH_SHORT).show();
                }
                // A fresh adapter holds this search's results and replaces whatever list was shown
                // before.
                adapter = new PlanListAdapter(PlanListActivity.this, planListModel.getResults());
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a log line and a toast appear; the previous results stay on
                // screen.
                Log.e("hhh", "" + ex);
                Toast.makeText(PlanListActivity.this, "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                // A cancelled request is only logged, and the user sees no message.
                Log.e("hhh", "" + cex);

            }

            @Override
            public void onFinished() {
            }
        });
    }

}
