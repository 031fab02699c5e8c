/*
 * Hosts a six-page single-site verification screen. initView reads the site's details from the
 * launching intent and builds one fragment per tab, choosing the macro-site or indoor-site set by
 * the Type extra, then shows them in a pager with a sliding tab strip. ParameterFragment reports
 * cell details back through the EnbInfoCallBack methods, which forward them to the other pages. A
 * PhoneStateListener writes LTE RSRP, SINR and RSRQ readings into shared Constance fields; it is
 * registered from initView and onResume and removed in onStop.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.fragment.BianLiFragment;
import chinamobile.gc.com.danzhan.fragment.CQTFragment;
import chinamobile.gc.com.danzhan.fragment.DTFragment;
import chinamobile.gc.com.danzhan.fragment.IssueFragment;
import chinamobile.gc.com.danzhan.fragment.NetworkFragment;
import chinamobile.gc.com.danzhan.fragment.ParameterFragment;
import chinamobile.gc.com.danzhan.fragment.RelateFragment;
import chinamobile.gc.com.view.NoScrollViewPager;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DanZhanActivity extends BaseActivity implements View.OnClickListener, ParameterFragment.EnbInfoCallBack {


    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    @Bind(R.id.vp)
    NoScrollViewPager viewPager;
    /**
     * Tab labels for the macro-site layout. Index i must name mFragments entry i, and the length
     * must match getCount, or getPageTitle runs past the end.
     */
    private final String[] mTitles = {"功能验证", "网络结构", "CQT验证", "DT验证", "遗留问题", "相关验证"};
    /**
     * Tab labels for every non-macro type, in the indoor page order built in initView.
     */
    private final String[] mTitles2 = {"功能验证", "CQT验证", "遍历测试", "外泄测试", "遗留问题", "相关验证"};
    private MyPagerAdapter mAdapter;
    /**
     * Pages in display order. initView fills this once, and MyPagerAdapter reads it, so it must be
     * complete before the adapter is set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ParameterFragment parameterFragment;
    private CQTFragment cqtFragment;
    private DTFragment dtFragment;
    private NetworkFragment networkFragment;
    private BianLiFragment bianLiFragment;
    private IssueFragment issueFragment;
    private RelateFragment relateFragment;

    private String enbId;
    private String enbName;
    private String Type;
    private String mCity;
    private String Long;
    private String Lat;
    private String cellId;
    private String pci;
    private String cellName;
    private String angle;
    private String enbNo;
    private String cellNo;
    private ArrayList<String> rotateList;
    public LTEBean serverCellInfo;
    TelephonyManager phoneManager;


    @Override
    public void initView() {
        // Must run first: the @Bind fields stay null until this call, and titleBar, tabLayout_2
        // and viewPager are used below.
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> mPermissionList = new ArrayList<>();
            if (checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(READ_PHONE_STATE);
            }
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(CAMERA);
            }
            if (checkSelfPermission(CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(CALL_PHONE);
            }
        }
        // Any missing string extra comes back null. Type in particular must be present, because
        // the Type.equals checks here, in getPageTitle and in getEnbIdInfo would throw on null.
        enbId = getIntent().getStringExtra("enbId");
        cellId = getIntent().getStringExtra("cellId");
        Long = getIntent().getStringExtra("Long");
        Lat = getIntent().getStringExtra("Lat");
        Type = getIntent().getStringExtra("Type");
        enbName = getIntent().getStringExtra("enbName");
        mCity = getIntent().getStringExtra("City");
        cellName = getIntent().getStringExtra("cellName");
        pci = getIntent().getStringExtra("pci");
        angle = getIntent().getStringExtra("angle");
        enbNo = getIntent().getStringExtra("enbNo");
        cellNo = getIntent().getStringExtra("cellNo");
        rotateList = getIntent().getStringArrayListExtra("RotateList");
        titleBar.setLeftOnclickListner(this);
        // The antenna flags belong to the site now opened; ParameterFragment clears them on a deviation.
        Constance.angleSuccess = true;
        Constance.xiaqingAngleSuccess = true;


        // The trailing number given to each fragment equals the position it takes in mFragments.
        // For example, CQTFragment gets 2 on a macro site and 1 otherwise, because the CQT page is
        // third or second respectively.
        parameterFragment = ParameterFragment.newInstance(enbId, enbName, pci, Type, mCity, Long, Lat, enbNo, cellNo, 0);
        networkFragment = NetworkFragment.newInstance(enbName, Type, mCity, Long, Lat, 1);
        // Set before the pager is attached so the callback target is in place once
        // ParameterFragment runs.
        parameterFragment.setEnbInfoLis(this);
        relateFragment = RelateFragment.newInstance(enbName, Type, mCity, enbNo, 5);
        // A macro site ("宏站单站") shows the network-structure page second. Any other type puts CQT
        // second and BianLiFragment third, so networkFragment is built but not paged there, and
        // bianLiFragment stays null on macro sites.
        if (Type.equals("宏站单站")) {
            titleBar.setTitle_content("宏站单站验证");
            cqtFragment = CQTFragment.newInstance(enbName, Type, pci, 2);
            dtFragment = DTFragment.newInstance(enbName, Type, pci, 3);
            issueFragment = IssueFragment.newInstance(enbName, Type, mCity, 4);
            mFragments.add(parameterFragment);
            mFragments.add(networkFragment);
            mFragments.add(cqtFragment);
            mFragments.add(dtFragment);
            mFragments.add(issueFragment);
            mFragments.add(relateFragment);
        } else {
            titleBar.setTitle_content("室分单站验证");
            cqtFragment = CQTFragment.newInstance(enbName, Type, pci, 1);
            dtFragment = DTFragment.newInstance(enbName, Type, pci, 3);
            issueFragment = IssueFragment.newInstance(enbName, Type, mCity, 4);
            bianLiFragment = BianLiFragment.newInstance(enbName, Type, mCity, 2);
            mFragments.add(parameterFragment);
            mFragments.add(cqtFragment);
            mFragments.add(bianLiFragment);
            mFragments.add(dtFragment);
            mFragments.add(issueFragment);
            mFragments.add(relateFragment);

        }


        View decorView = getWindow().getDecorView();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout_2.setViewPager(viewPager);
        // A limit of 6 exceeds the five other pages, so no page's view is destroyed when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(6);
        serverCellInfo = new LTEBean();

        phoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Starts signal updates at once. onResume calls this again after each return to the
        // foreground, pairing with the removal in onStop.
        startLteInfo();


    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image closes the screen; other clicks are ignored.
        if (v.getId() == R.id.left_imageview) {
            finish();
        }
    }


    /**
     * Serves pages straight from mFragments and labels from the title array that matches Type.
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
            // The label comes from the array matching the branch taken in initView, so position 1
            // reads "网络结构" on a macro site and "CQT验证" otherwise.
            if (Type.equals("宏站单站")) return mTitles[position];

            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Takes an index in mFragments order, and that order differs between the two site types.
     */
    public void swichTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void getEnbInfo(String enbId, String enbName, String cellNo, String cellId) {
        Log.e("vvv", enbNo + ",");
        relateFragment.setEnbInf(enbId, enbName, enbNo, cellId);
    }

    @Override
    public void getAntennaHigh(String antennaHigh) {
        // networkFragment is created for every site type, so this call has a target even when its
        // page is not shown.
        networkFragment.setAntennaHigh(antennaHigh);
    }

    /**
     * Fans one cell selection out to the other pages. Only the type-specific page differs: the
     * network page receives it on a macro site and BianLiFragment otherwise, matching which of the
     * two was built into the pager, so the null bianLiFragment is never touched on macro sites.
     */
    @Override
    public void getEnbIdInfo(String enbId, String enbName, String cellId, String cellName, String pci, String angle,
                             ArrayList<String> rotateList, String cellNo) {
        Log.e("xxx", enbId + "," + enbName + "," + cellId + "," + cellName + "," + pci + "," + angle);
        relateFragment.setEnbInfo(enbId, enbName, cellId);
        cqtFragment.setEnbInfo(enbId, enbName, cellId, cellName, pci, angle, rotateList);
        dtFragment.setEnbInfo(enbId, enbName, cellId, cellName, pci, angle, rotateList, cellNo);
        issueFragment.setEnbInfo(enbId, enbName, cellId);
        if (Type.equals("宏站单站")) {
            networkFragment.setEnbInfo(enbId, enbName, cellId, enbNo, cellName, pci);
        } else {
            bianLiFragment.setEnbInfo(enbId, enbName, cellId);
        }
    }

    private PhoneStateListener pStateListener = new PhoneStateListener() {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int Sinr = getSnr(signalStrength);
            // A reading equal to 214748364 is stored as -1 instead.
            if (214748364 == Sinr) {
                Sinr = -1;
            }
            // The readings go into static Constance fields that are overwritten on every change,
            // so readers see only the latest values.
            Constance.LTERsrp = getLteRsrp(signalStrength);
            Constance.LTESinr = Sinr;
            Constance.LTERsrq = getLteRsrq(signalStrength);
            Log.e("vv", Constance.LTERsrp + "," + Constance.LTESinr + "," + Constance.LTERsrq);
        }
    };

    private void startLteInfo() {
        // Only signal-strength changes are requested; onStop removes the listener again.
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is fetched again before re-registering, since onStop removed the listener.
        phoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        startLteInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // LISTEN_NONE stops the updates while the screen is not visible, so Constance keeps the
        // last values until onResume registers again.
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public int getMainLayout() {
        // This layout must contain titlebar1, tl_2 and vp, which the binder requires.
        return R.layout.activity_dan_zhan;
    }
}
