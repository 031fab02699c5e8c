/*
 * Shows two swipeable pages, LTE first and GSM second, under a tab strip, and keeps them refreshed
 * through broadcasts. Selecting a page sends a usage record to the server through updateLog, then
 * broadcasts a refresh intent that carries the stored scan time. An "initTime" broadcast resets
 * both pages' isRequest flags and sends the same kind of refresh, with the target page picked by
 * its "num" extra. The receiver is registered in onCreate after initFragment has built the pages,
 * because its handler touches both of them. It is unregistered in onDestroy.
 */
package chinamobile.gc.com.netinfo.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.adapter.HorPageAdapter;
import chinamobile.gc.com.netinfo.fragment.GSMFragment;
import chinamobile.gc.com.netinfo.fragment.LTEFragment;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own click listener, but only for the title bar's left button.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private TabLayout tab_layout;
    private ViewPager hor_viewpager;
    private TitleBar titlebar;


    /**
     * Order matters here: the layout must be set before the findViewById calls, and initFragment
     * needs the pager and tab views that those calls return.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages take a Context and have no no-argument constructor, so the system cannot make
        // them again; they are not restored, and initFragment builds them fresh, as at the first start.
        super.onCreate(null);

        setContentView(R.layout.activity_main);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        hor_viewpager = (ViewPager) findViewById(R.id.hor_viewpager);
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        // Clicks from the title bar's left side arrive in onClick, which finishes the activity
        // only when the view id is left_imageview.
        titlebar.setLeftOnclickListner(this);
        initFragment();


        //兼容高版本手机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23 (M), so older devices skip this check.
            // The request is made only while coarse location is not yet granted, using request
            // code 111.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
            }
        }

        // Registered after initFragment, so lteFragment and gsmFragment are already non-null when
        // the receiver's initrequest call runs.
        registerBoradcastReceiver();

    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // This action string must match the one tested in mBroadcastReceiver.onReceive.
        myIntentFilter.addAction("initTime");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Both pages are kept in fields as well as in the list, so that initrequest can reach their
     * isRequest flags directly.
     */
    private LTEFragment lteFragment;
    private GSMFragment gsmFragment;
    private List<Fragment> fragmentList;

    private void initFragment() {
        //初始化fragment
        lteFragment = new LTEFragment(MainActivity.this);
        gsmFragment = new GSMFragment(MainActivity.this);

        // The list order fixes the page positions: 0 is the LTE page and 1 is the GSM page, which
        // onPageSelected relies on.
        fragmentList = new ArrayList<>();
        fragmentList.add(lteFragment);
        fragmentList.add(gsmFragment);

        // The titles are matched to fragmentList by index, so reordering one means reordering the
        // other.
        String[] titles = new String[]{"LTE网络", "GSM网络"};
        //水平滑动适配器
        hor_viewpager.setOffscreenPageLimit(2);
        HorPageAdapter horPageAdapter = new HorPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        hor_viewpager.setAdapter(horPageAdapter);

        // Fires only when the selected page changes, not on the first display.
        hor_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reports an LTE entry and broadcasts refulsh_type_01; position 1
                // reports a GSM entry and broadcasts refulsh_type_03. Both put the stored "time"
                // preference into the "data" extra.
                if (position == 0) {
                    Log.e("", "ssssss");
                    updateLog("网络概况LTE网络");
                    Intent intent = new Intent("refulsh_type_01");
                    intent.putExtra("data",SharePrefUtil.getString(MainActivity.this,"time",""));
                    sendBroadcast(intent);
                } else if (position == 1) {
                    Log.e("", "wwwwwww");
                    updateLog("网络概况GSM网络");
                    Intent intent = new Intent("refulsh_type_03");
                    intent.putExtra("data",SharePrefUtil.getString(MainActivity.this,"time",""));
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after setAdapter, so the tab layout can build its tabs from an adapter that
        // already exists.
        tab_layout.setupWithViewPager(hor_viewpager);
    }

    /**
     * Clears isRequest on both pages before the refresh broadcast goes out. It requires
     * initFragment to have run first.
     */
    private void initrequest() {
        lteFragment.isRequest = false;
        gsmFragment.isRequest = false;
    }


    private LinearLayout laytou_data_Intenet;

    private LinearLayout ll_net_stru;

    private LinearLayout ll_net_balance;

    private LinearLayout ll_res_data;

    private LinearLayout ll_lte;


    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.left_imageview) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The field is initialized when the activity is constructed, so it already exists when
     * onCreate registers it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("initTime")) {
                //初始化页面内容
                initrequest();
                //发广播 更新 界面数据
                Intent inten;

                // A missing extra defaults to 0. Only num == 1 selects the LTE refresh
                // (refulsh_type_01); any other value selects the GSM one. For example, num = 2 or
                // no extra gives refulsh_type_03.
                int num = intent.getIntExtra("num", 0);
                if (num == 1) {
                    inten = new Intent("refulsh_type_01");
                } else {
                    inten = new Intent("refulsh_type_03");
                }
                //扫描时间
                inten.putExtra("data",SharePrefUtil.getString(MainActivity.this,"time",""));
                sendBroadcast(inten);
            }
        }
    };

    /**
     * Builds a GET request to the upload-report URL, with clientId and tokenId headers and seven
     * query parameters. Each parameter is DES3-encoded by EncryptUtil. Five values come from
     * shared preferences, one is the current time and one is content. The call is asynchronous
     * through xUtils, so updateLog returns before the server answers.
     */
    public void updateLog(String content) {
        //当前系统时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses a 24-hour clock with whole seconds; this is the time of the call, not the stored
        // "time" preference.
        String currentTime = format.format(new Date(System.currentTimeMillis()));

        String rpcUrl = URL.getUploadReport();
        RequestParams params = new RequestParams(rpcUrl);
        //关联xutils 网络获取的内容
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("UserName", EncryptUtil.DES3Encode(SharePrefUtil.getString(MainActivity.this, "username", "")));
        params.addQueryStringParameter("UserPhone", EncryptUtil.DES3Encode(SharePrefUtil.getString(MainActivity.this, "phone", "")));
        params.addQueryStringParameter("UserRole", EncryptUtil.DES3Encode(SharePrefUtil.getString(MainActivity.this, "roleName", "")));
        params.addQueryStringParameter("UserDescription", EncryptUtil.DES3Encode(SharePrefUtil.getString(MainActivity.this, "organizationName", "")));
        params.addQueryStringParameter("Scantime", EncryptUtil.DES3Encode(currentTime));
        params.addQueryStringParameter("Address", EncryptUtil.DES3Encode(SharePrefUtil.getString(MainActivity.this, "address", "")));
        // content is the label of the page just selected, as passed in by onPageSelected.
        params.addQueryStringParameter("Content", EncryptUtil.DES3Encode(content));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DecodeJson.getDecodeJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged; the record is not retried and the user is not told.
                Log.e("hhh", "" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }


}
