/*
 * Runs the home screen shown after login. It has a four-column grid of menu entries built from
 * lists passed in the launching intent, and a pager of four LTE summary fragments fed by one
 * network query. initView sets up the grid and starts searchData, whose success callback either
 * retries with an earlier date or fills mFragments, attaches MyPagerAdapter and starts a thread
 * that advances the pager every ten seconds. Grid taps arrive in onGridClick and button taps in
 * onClick; most record an action label through updateLog and open a screen, some only through the
 * permission dispatcher. Only clearing isLooper in onDestroy ends the paging thread.
 */
package chinamobile.gc.com;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.activity.JiZhanMapActivity;
import chinamobile.gc.com.danzhan.activity.KaoqinActivity;
import chinamobile.gc.com.danzhan.activity.LTEActivity;
import chinamobile.gc.com.danzhan.activity.SelectLTEActivity;
import chinamobile.gc.com.danzhan.activity.SelectPlanActivity;
import chinamobile.gc.com.danzhan.activity.SelectTestActivity;
import chinamobile.gc.com.danzhan.activity.UserActivity;
import chinamobile.gc.com.danzhan.adapter.HomeGridAdapter;
import chinamobile.gc.com.danzhan.fragment.HomeLTEVOLTEFragment;
import chinamobile.gc.com.danzhan.fragment.HomeLTEWLGMFragment;
import chinamobile.gc.com.danzhan.fragment.HomeLTEWLZLFragment;
import chinamobile.gc.com.danzhan.fragment.HomeLTEYWLFragment;
import chinamobile.gc.com.datasearch.activity.DataSearche2Activity;
import chinamobile.gc.com.datasearch.activity.ProblemFeedBackActivity;
import chinamobile.gc.com.datasearch.activity.SystemManageActivtiy;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeGridAdapter.HomeGridCallback {

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Dot indicator that is attached to viewPager only once searchData has built the pages.
     */
    public CircleIndicator icdivcator;

    /**
     * Filled only in searchData's success branch; MyPagerAdapter reads this list directly, so the
     * page count is 0 until data arrives and 4 afterwards.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> menuList;
    private ArrayList<String> menuIdList;

    /**
     * Together with index, this must be true for searchData to retry with an earlier date.
     */
    private Boolean isFirst = true;
    /**
     * Number of days before today used by the next retry; it starts at 1 and is incremented before
     * each retry, so retries ask for 2, 3, 4, 5 and then 6 days back.
     */
    private int index = 1;
    private HomeGridAdapter mAdapter;
    /**
     * Set on the UI thread and read by the paging thread; volatile makes the false written in
     * onDestroy visible to that loop.
     */
    private volatile boolean isLooper;
    /**
     * Not used by the grid; it is passed on to SelectTestActivity and SelectPlanActivity.
     */
    private ArrayList<String> secondMenuList;
    private ArrayList<String> menuListData;

    @Bind(R.id.ibtn_person)
    ImageButton ibtn_person;
    @Bind(R.id.ibtn_problem)
    ImageButton ibtn_problem;
    @Bind(R.id.ibtn_about)
    ImageButton ibtn_about;
    /**
     * Hidden for one role in initView, but still filled by searchData.
     */
    private ViewPager viewPager;

    @Override
    public int getMainLayout() {
        return R.layout.activity_home;
    }


    /**
     * Builds the grid without pull-to-refresh or load-more, gives HomeGridAdapter the id and name
     * lists with this activity as its click callback, then starts the data query and records the
     * login.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        //绑定ViewPager控件
        viewPager = (ViewPager) findViewById(R.id.pager);
        //绑定ViewPager指示器控件
        icdivcator = (CircleIndicator) findViewById(R.id.icdivcator);

        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // If the launching intent lacks these extras, getStringArrayListExtra returns null and the
        // adapter receives null lists.
        menuList = getIntent().getStringArrayListExtra("menuList");
        menuIdList = getIntent().getStringArrayListExtra("menuIdList");
        secondMenuList = getIntent().getStringArrayListExtra("secondMenuList");

        mAdapter = new HomeGridAdapter(this, menuIdList, menuList, this);
        mRecyclerView.setAdapter(mAdapter);
        // The first query uses the value from CommonUtil.getTime; any retry sends a date formatted
        // as yyyy-MM-dd.
        searchData(CommonUtil.getTime());
        updateLog("登录");
        // When the stored roleName equals the label also recorded for the DZYZ entry, the summary
        // pager is hidden; a missing role reads as "" and keeps it visible.
        if ("单站验证".equals(SharePrefUtil.getString(this, "roleName", ""))) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens LTEActivity; reached from the JZXH grid entry through the dispatcher, so it runs only
     * after these permissions are held.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CAMERA})
    void showPermissionAndLte() {
        Intent intent = new Intent();
        intent.setClass(this, LTEActivity.class);
        startActivity(intent);
    }

    /**
     * Opens JiZhanMapActivity for the DZYZ entry; it also needs the two call-log permissions,
     * which the other three targets do not.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG})
    void showPermissionAndGoDanyan() {
        Intent intent = new Intent();
        intent.setClass(this, JiZhanMapActivity.class);
        startActivity(intent);
    }


    /**
     * Opens DataSearche2Activity for the SJCX entry after the location, network, phone-state and
     * camera permissions are held.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE
            , Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CAMERA})
    void showPermissionAndGoSearch() {
        Intent intent = new Intent();
        intent.setClass(this, DataSearche2Activity.class);
        startActivity(intent);
    }

    /**
     * Opens KaoqinActivity for the KQ entry with the same permission set as the data search.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE
            , Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.CAMERA})
    void showPermissionAndGoKaoqin() {
        Intent intent = new Intent();
        intent.setClass(this, KaoqinActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading(String message) {
        super.showLoading(message);

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Handles the three image buttons bound by ButterKnife. Only the about button uses the intent
     * created first, and it starts with request code 100 so onActivityResult can send the user
     * back to login.
     */
    @Override
    @OnClick(value = {R.id.ibtn_person, R.id.ibtn_problem, R.id.ibtn_about})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ibtn_person:

                updateLog("个人中心");
                startActivity(new Intent(getApplicationContext(), UserActivity.class));
                break;
            case R.id.ibtn_problem:
                updateLog("问题反馈");
                startActivity(new Intent(getApplicationContext(), ProblemFeedBackActivity.class));
                break;
            case R.id.ibtn_about:
                updateLog("系统管理");
                intent.setClass(HomeActivity.this, SystemManageActivtiy.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Serves pages straight from mFragments and returns an empty title for every page.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //通过索引获取到对应Fragment
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        //通过索引位置获取到对应Tab标签的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Sends a GET to URL.getQueryLTE with client id and token headers, and with the date and the
     * city, both encoded with EncryptUtil.DES3Encode, as query parameters. The loading dialog
     * shown first is dismissed by onSuccess, onError or onCancelled. A retry calls this method
     * again, so each attempt shows and dismisses its own dialog.
     */
    public void searchData(String dataSearche) {

        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;

        //添加包头
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(dataSearche));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode("全区"));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body is passed through getDecodeJson before fastjson maps it onto DataModel.
                s = getDecodeJson(s);
                Log.e("LteScanDate:", s);
                DataModel dataModel = (DataModel) JSON.parseObject(s, DataModel.class);

                Log.e("DataModel:", "" + dataModel.getResults().size());
                //根据有无业务量判断界面是否显示，每天数据不同，这里往前多找几天，做个判断
                if (dataModel.getResults().get(0).getYWL().get(0).getKPI().size() == 0) {

                    index++;
                    if (isFirst && index < 7) {

                        Date date = new Date();// 取时间
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(date);
                        // Moves the calendar back index days from now, so index 3 yields the date
                        // three days before today.
                        calendar.add(calendar.DATE, -index);// 把日期往前推 index 天
                        date = calendar.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        // tempdata keeps the retried date for the two fragments that take it; it
                        // stays null when the first query already had data.
                        tempdata = formatter.format(date);

                        searchData(tempdata);
                    }

                } else {
                    // All four fragments receive the same decoded JSON; the last two also get the
                    // date actually queried.
                    mFragments.add(HomeLTEYWLFragment.newInstance(s));
                    mFragments.add(HomeLTEWLGMFragment.newInstance(s));
                    mFragments.add(HomeLTEWLZLFragment.newInstance(s, tempdata));
                    mFragments.add(HomeLTEVOLTEFragment.newInstance(s, tempdata));
                    viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                    icdivcator.setViewPager(viewPager);
                    // The flag must be true before the thread starts, or its while loop would exit
                    // at once.
                    isLooper = true;
                    new Thread(new Runnable() {
                        // 每十秒自动滚动
                        @Override
                        public void run() {
                            while (isLooper) {
                                try {
                                    // Waits ten seconds between page moves; an interrupt is only
                                    // printed and the loop carries on.
                                    Thread.sleep(10000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Checked again after the sleep so that no page change is posted
                                // once onDestroy has cleared the flag during the wait.
                                if (!isLooper) {
                                    break;
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Wraps after the fourth page: from item 3 the next would
                                        // be 4, so it jumps to 0, giving the cycle 0→1→2→3→0.
                                        if (viewPager.getCurrentItem() + 1 == 4) {// 模拟无限轮播
                                            viewPager.setCurrentItem(0);
                                        } else {
                                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }

                // Runs on both branches, including after a retry has already been started.
                dismissLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request only hides the dialog; no retry or message follows.
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh", "" + e);
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    String tempdata = null;

    /**
     * The back key goes to CommonUtil.exitBy2Click; false is returned for every key, including
     * back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtil.exitBy2Click(this);
        }
        return false;
    }

    //点击监听事件
    @Override
    public void onGridClick(String code) {
        // Codes come from HomeGridAdapter and are trimmed before comparison. JTZT only shows a
        // toast, XTGL records no label, and a code matching no branch does nothing.
        Intent intent = new Intent();
        if (code.trim().equals("WLGK")) {

            updateLog("网络概况");

            intent.setClass(HomeActivity.this, MainActivity.class);
            startActivity(intent);

        } else if (code.trim().equals("SJCX")) {
            // 数据查询模块
            updateLog("数据查询");
            // The dispatcher either calls showPermissionAndGoSearch at once or asks for the
            // permissions, with the answer returning through onRequestPermissionsResult.
            HomeActivityPermissionsDispatcher.showPermissionAndGoSearchWithPermissionCheck(this);
        } else if (code.trim().equals("BBCX")) {

            updateLog("专题报表");
            intent.setClass(HomeActivity.this, SelectLTEActivity.class);
            startActivity(intent);
        } else if (code.trim().equals("DZYZ")) {

            updateLog("单站验证");
            HomeActivityPermissionsDispatcher.showPermissionAndGoDanyanWithPermissionCheck(this);
        } else if (code.trim().equals("JZXH")) {
            updateLog("基站信号");
            HomeActivityPermissionsDispatcher.showPermissionAndLteWithPermissionCheck(this);
        } else if (code.trim().equals("TSXS")) {
            updateLog("投诉测试");
            intent.setClass(HomeActivity.this, SelectTestActivity.class);
            // The selection screens for TSXS and GHSB receive the second-level menu list from the
            // login intent.
            intent.putStringArrayListExtra("secondMenuList", secondMenuList);
            startActivity(intent);

        } else if (code.trim().equals("JTZT")) {
            Toast.makeText(HomeActivity.this, "功能开发中", Toast.LENGTH_SHORT).show();
        } else if (code.trim().equals("GHSB")) {
            updateLog("规划上报");
            intent.setClass(HomeActivity.this, SelectPlanActivity.class);
            intent.putStringArrayListExtra("secondMenuList", secondMenuList);
            startActivity(intent);
        } else if (code.trim().equals("XTGL")) {
            // Same target and request code as the about button, so both paths share the logout
            // handling in onActivityResult.
            intent.setClass(HomeActivity.this, SystemManageActivtiy.class);
            startActivityForResult(intent, 100);
        }else if (code.trim().equals("KQ")) {
            updateLog("考勤");
            HomeActivityPermissionsDispatcher.showPermissionAndGoKaoqinWithPermissionCheck(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a result of 100 from any screen started for a result
        // returns to LoginActivity and finishes this one, leaving it off the back stack.
        if (resultCode == 100) {
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the paging thread stops; it may still sleep for up to ten
        // seconds but posts no further page change.
        isLooper = false;
        super.onDestroy();
    }

}
