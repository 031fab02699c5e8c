/*
 * Runs the LTE single-site test screen: a three-tab pager of home, inside and outside fragments
 * under a title bar, with start, stop, retest and confirm buttons. onClick fans each button press
 * out to all three fragments. While the activity is resumed, a phone-state listener writes LTE
 * RSRP, SINR, RSRQ and a converted GSM level into static fields of Constance, and onStop removes
 * that listener. Confirm exports the home fragment's collected rows, together with the six chart
 * image paths and the home top info, to an Excel file.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.fragment.LteHomeFragment;
import chinamobile.gc.com.danzhan.fragment.LteInsideFragment;
import chinamobile.gc.com.danzhan.fragment.LteOutsideFragment;
import chinamobile.gc.com.danzhan.util.ExcelUtil;
import chinamobile.gc.com.view.NoScrollViewPager;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description : 单站验证LTE界面
 */

public class LTEActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    NoScrollViewPager viewPager;
    @Bind(R.id.ll_finish)
    LinearLayout ll_finish;
    @Bind(R.id.btn_retest)
    Button btn_retest;
    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.btn_stop)
    Button btn_stop;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * The popup menu's rows; both lists are cleared and refilled each time the dialog opens, so
     * rows never pile up across opens.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    private IndicatorDialog dialog;
    private LteHomeFragment homeFragment;
    private LteInsideFragment insideFragment;
    private LteOutsideFragment outsideFragment;
    /**
     * Titles are indexed by pager position, so their order and count must match mFragments: 0
     * home, 1 inside, 2 outside.
     */
    private final String[] mTitles = {
            "首页", "室内", "室外"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;  //ViewPager的适配器


    @Override
    public void initView() {
        // Binding fills the view fields used below and makes this activity the click handler for
        // the six ids.
        ButterKnife.bind(this);
        titleBar.setLeftOnclickListner(this);
        homeFragment = LteHomeFragment.newInstance();
        insideFragment = LteInsideFragment.newInstance();
        outsideFragment = LteOutsideFragment.newInstance();
        // After a recreation the pager shows the fragments the manager restored, so the fields
        // point at those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof LteHomeFragment) homeFragment = (LteHomeFragment) restored;
            if (restored instanceof LteInsideFragment) insideFragment = (LteInsideFragment) restored;
            if (restored instanceof LteOutsideFragment) outsideFragment = (LteOutsideFragment) restored;
        }
        // The order of these adds fixes each fragment's page index, which mTitles and swichTab
        // both rely on.
        mFragments.add(homeFragment);
        mFragments.add(insideFragment);
        mFragments.add(outsideFragment);

        /**
         * 初始化
         */
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        //需要先设置ViewPager的适配器，然后再与tabLayout绑定
        viewPager.setAdapter(mAdapter);
        //绑定
        tabLayout_2.setViewPager(viewPager);
        // With three pages, a limit of 3 keeps all three fragments alive whichever tab is shown,
        // so the start, stop and retest calls in onClick reach live fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.btn_retest, R.id.btn_confirm, R.id.btn_start, R.id.btn_stop, R.id.left_imageview, R.id.right_imageview})
    @Override
    public void onClick(View v) {
        // Button visibility forms a cycle. Start hides itself and shows stop; stop hides itself
        // and shows the finish panel; retest hides that panel and shows stop again. A retest
        // therefore goes straight to the running state without the start button. Each case calls
        // home, then outside, then inside.
        switch (v.getId()) {
            case R.id.btn_retest:
                btn_stop.setVisibility(View.VISIBLE);
                ll_finish.setVisibility(View.GONE);
                homeFragment.setRestart();
                outsideFragment.outsideRetest();
                insideFragment.insideRetest();
                break;
            case R.id.btn_confirm:
                //导出excel
                ArrayList testInfoList = homeFragment.getTestLteInfo();
                if (testInfoList.size() > 0) {
                    String fileName;
                    // The name is the current local time with year, month, day, hour, minute and
                    // second markers, followed by the suffix, so two exports within the same
                    // second get the same name.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                    String time = sdf.format(new Date(System.currentTimeMillis()));
                    fileName = time + "测试信号";
                    try {
                        ExcelUtil.writeExcel(LTEActivity.this, testInfoList, fileName,
                                outsideFragment.getRsrpPicPath(), outsideFragment.getSinrPicPath(),
                                outsideFragment.getPciPicPath(), insideFragment.getRsrpPicPath(),
                                insideFragment.getSinrPicPath(), insideFragment.getPciPicPath(),
                                homeFragment.getLteHomeTopInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_start:
                btn_start.setVisibility(View.GONE);
                btn_stop.setVisibility(View.VISIBLE);
                homeFragment.setStart();
                outsideFragment.outsideStart();
                insideFragment.insideStart();
                break;
            case R.id.btn_stop:
                btn_stop.setVisibility(View.GONE);
                ll_finish.setVisibility(View.VISIBLE);
                homeFragment.setStop();
                outsideFragment.outsideStop();
                insideFragment.insideStop();
                break;
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                showTopDialog(v, .9f, 689);
                break;
        }

    }

    /**
     * Position indexes mFragments, so 0 shows home, 1 inside and 2 outside.
     */
    public void swichTab(int position) {
        viewPager.setCurrentItem(position);
    }

    private void showTopDialog(View v, float rect, int gravity) {
        mLists.clear();
        mICons.clear();
        mLists.add("设置门限");
        mICons.add(R.mipmap.uncheck);
        int sdk = getResources().getDisplayMetrics().heightPixels;
        dialog = new IndicatorBuilder(this).width(300).height(sdk).
                height(-1).ArrowDirection(12).
                bgColor(Color.WHITE).gravity(gravity)
                .dimEnabled(true) //是否有背景
                .ArrowRectage(rect).radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)).
                        adapter(new BaseAdapter() {
                            @Override
                            public int getLayoutID(int position) {
                                return R.layout.item;
                            }

                            @Override
                            public void onBindView(BaseViewHolder holder, int position) {
                                TextView textView = (TextView) holder.getView(R.id.item_add);
                                textView.setText(mLists.get(position));
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                // Only the last row hides its divider; with the single row added
                                // above, the divider is always hidden.
                                if (position == mLists.size() - 1) {
                                    holder.setVisibility(R.id.item_line, View.GONE);
                                } else {
                                    holder.setVisibility(R.id.item_line, View.VISIBLE);
                                }
                            }

                            @Override
                            public void onItemClick(View v, int position) {
                                // Only row 0 has an action, opening LteSettingActivity; any row
                                // click then dismisses the dialog through the field assigned when
                                // it was built.
                                if (position == 0) {
                                    //设置门限
                                    startActivity(new Intent(LTEActivity.this, LteSettingActivity.class));
                                }

                                dialog.dismiss();
                            }

                            @Override
                            public int getItemCount() {
                                return mLists.size();
                            }

                            @Override
                            public boolean clickable() {
                                return true;
                            }
                        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(v);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
     * position, so after a recreation the pager keeps its restored fragments rather than those in
     * mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This throws if mFragments ever grows past the three titles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * Relies on phoneManager having been set in onResume just before this call.
     */
    private void startLteInfo() {
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private PhoneStateListener pStateListener = new PhoneStateListener() {
        public void onSignalStrengthsChanged(SignalStrength signal) {
            super.onSignalStrengthsChanged(signal);
            // A SINR equal to 214748364 is stored as -1. The readings go into static Constance
            // fields, where any code can read the latest value without a reference to this
            // activity.
            int sinr = getSnr(signal);
            sinr = (sinr == 214748364) ? -1 : sinr;
            Constance.LTERsrp = getLteRsrp(signal);
            Constance.LTESinr = sinr;
            Constance.LTERsrq = getLteRsrq(signal);
            if (signal.getGsmSignalStrength()>0){
                // This is the GSM ASU-to-dBm rule, dBm = 2 × ASU − 113; for example, ASU 20 gives
                // −73 dBm. The unknown ASU 99 gives -99, and a value of 0 or below is stored unchanged.
                Constance.astSignal = signal.getGsmSignalStrength() == 99 ? -99 : signal.getGsmSignalStrength()*2 -113;
            }else {
                Constance.astSignal = signal.getGsmSignalStrength();
            }
            // Logs the stored RSRP, SINR and RSRQ with the raw GSM value, not the converted one.
            Log.e("vv",Constance.LTERsrp+","+Constance.LTESinr+","+Constance.LTERsrq+","+signal.getGsmSignalStrength());
        }
    };

    TelephonyManager phoneManager;

    @Override
    protected void onResume() {
        super.onResume();
        // The service is fetched again and the listener registered on every resume.
        phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        startLteInfo();
    }


    @Override
    protected void onStop() {
        // Listening stops at onStop rather than onPause, so values keep updating while the
        // activity is only partly hidden; LISTEN_NONE unregisters the listener.
        super.onStop();
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_lte;
    }
}
