/*
 * Shows the phone's current cell and signal readings beside its position, and keeps a scrolling
 * history of samples. A background rssiTest run, started after the views are bound, hands each
 * result to rssiTestListener. That listener derives cell ids through getCI, getENodeB and
 * getCellId, adds a history row at most once every three seconds, and posts the text updates to
 * the UI thread. A Baidu LocationClient separately feeds MyLocationListener, which passes each fix
 * through bd09togcj02 and then gcj02towgs84 and displays it. The lifecycle methods start and stop
 * location updates, and onDestroy also stops the test and unregisters the phone-state listener.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.view.TitleBar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LteInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.tv_tac)
    TextView tvTac;
    @Bind(R.id.tv_pci)
    TextView tvPci;
    @Bind(R.id.tv_enbId)
    TextView tvEnbId;
    @Bind(R.id.tv_cellId)
    TextView tvCellId;
    @Bind(R.id.tv_rsrp)
    TextView tvRsrp;
    @Bind(R.id.tv_rsrq)
    TextView tvRsrq;
    @Bind(R.id.tv_sinr)
    TextView tvSinr;
    @Bind(R.id.tv_longtitude)
    TextView tvLongtitude;
    @Bind(R.id.tv_latitude)
    TextView tvLatitude;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_system)
    TextView tv_system;
    @Bind(R.id.tv_imsi)
    TextView tv_imsi;
    @Bind(R.id.tv_imei)
    TextView tv_imei;
    @Bind(R.id.tv_lac)
    TextView tv_lac;
    @Bind(R.id.tv_cid)
    TextView tv_cid;
    @Bind(R.id.tv_sign)
    TextView tv_sign;

    //百度地图
    public LocationClient mLocationClient = null;
    /**
     * Created when the field is initialised, so it already exists when init registers it with the
     * location client.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Holds the last converted pair with longitude at index 0, because both conversion calls take
     * longitude first and index 0 is formatted as gpsLong.
     */
    private double[] latlon;
    /**
     * Time in milliseconds of the last history row. Starting at 0 means the first result always
     * passes the three-second check.
     */
    private long BEG = 0;
    /**
     * Formats each row's timestamp as 24-hour time, for example 14:05:09.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    Date curDate;

    private RSSITest rssiTest;
    private LTEBean serverCellInfo;
    private ArrayList<LTEBean> lteList;
    private LteListAdapter adapter;
    private String gpsLong = null;
    private String gpsLat = null;

    TelephonyManager phoneManager;


    @Override
    public int getMainLayout() {
        return R.layout.acticity_lte_info;
    }

    /**
     * Runs from initView after binding, since it dereferences titleBar, mRecyclerView and the tv_
     * fields. It also creates rssiTest and sets its listener, which initListView depends on before
     * it starts the test thread.
     */
    public void init() {
        //百度地图
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        titleBar.setLeftOnclickListner(this);
        initLocation();
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);
        lteList = new ArrayList<>();
        adapter = new LteListAdapter(lteList);
        mRecyclerView.setAdapter(adapter);
        phoneManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation cellLocation = phoneManager.getCellLocation();
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            int cid = gsmCellLocation.getCid();
            // The cell id is shown only when its decimal text has exactly five characters. So
            // 23456 and even -1234 are shown, while 1234 or 123456 show a dash. When the location
            // is not a GsmCellLocation, tv_cid keeps its layout text.
            if (String.valueOf(cid).length() == 5) {
                tv_cid.setText(cid + "");
            } else {
                tv_cid.setText("-");
            }
        }

        tv_phone.setText(Build.MODEL);
        tv_system.setText(Build.VERSION.RELEASE);
        tv_imsi.setText(phoneManager.getSubscriberId());
        tv_imei.setText(phoneManager.getDeviceId());


    }

    /**
     * Sets up the history as a plain vertical list with pull-to-refresh and load-more turned off.
     * It then calls rssiTest.exec on a new thread so that exec does not block the main thread.
     */
    public void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        new Thread() {
            public void run() {
                rssiTest.exec();
            }
        }.start();
    }

    @Override
    public void initView() {
        // Binding must come first, because init and initListView read the bound fields, which stay
        // null until bind runs.
        ButterKnife.bind(this);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        init();
        initListView();
    }


    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onReceive(final RSSITestResult result) {
            // A null result is ignored, so neither the text fields nor the history change.
            if (result == null)
                return;
            TelephoneHelper helper = TelephoneHelper.getInstance();
            helper.getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            int sinr = result.getSnr();
            // A getSnr value of 214748364 is stored and shown as -1 instead.
            if (214748364 == sinr) {
                sinr = -1;
            }
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getENodeB and getCellId split this value into the node id and the cell id. When
            // getCI gives -1, the block below retries with the GSM cell location.
            int ci = getCI(manager);
            int nodeBId = getENodeB(ci);
            int cellId = getCellId(ci);
            if (ci == -1) {
                try {
                    // flag makes the signal-strength listener register only on the first fallback.
                    // onDestroy unregisters it with LISTEN_NONE.
                    if (flag) {
                        manager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        flag = false;
                    }
                    // If the location is not a GsmCellLocation or any call here throws, the
                    // exception is swallowed and ci stays -1, keeping the node and cell ids from
                    // the first attempt.
                    GsmCellLocation localObject = (GsmCellLocation) manager.getCellLocation();
                    ci = localObject.getCid();
                    try {
                        nodeBId = getENodeB(ci);
                        cellId = getCellId(ci);
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }
            }
            curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            // Throttles the history so a row is added only when more than 3000 ms have passed. For
            // example, after a row at 10.0 s, results at 12.0 s and 13.0 s add nothing (13.0 s is
            // exactly 3000), and one at 13.5 s adds the next row.
            if (System.currentTimeMillis() - BEG > 3000) {
                BEG = System.currentTimeMillis();
                serverCellInfo = new LTEBean();
                serverCellInfo.setSinr(sinr);
                serverCellInfo.setPci(result.getCid());
                serverCellInfo.setRsrp(result.getRsrp());
                serverCellInfo.setRsrq(result.getRsrq());
                serverCellInfo.setEnodbid(nodeBId);
                serverCellInfo.setCId(cellId);
                serverCellInfo.setCurrentLat(mCurrentLat);
                serverCellInfo.setCurrentLon(mCurrentLon);
                serverCellInfo.setTac(result.getLac());
                serverCellInfo.setCi(ci);
                serverCellInfo.setTime(str);
                // The row is added with index 0 and the list scrolls to position 0, so the newest
                // sample is brought into view at the top.
                adapter.add(serverCellInfo, 0);
                mRecyclerView.smoothScrollToPosition(0);
            }
            // Final copies let the UI runnable read values that the fallback may have reassigned,
            // since the originals cannot be captured.
            final int fcellid = cellId;
            final int feNB = nodeBId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The -1 swap is repeated here because the outer sinr is reassigned and cannot
                    // be captured by the runnable.
                    int sinr = result.getSnr();
                    if (214748364 == sinr) {
                        sinr = -1;
                    }
                    tvPci.setText(result.getCid() + "");
                    tvCellId.setText(fcellid + "");
                    tvEnbId.setText(feNB + "");
                    tvRsrp.setText(result.getRsrp() + " dBm");
                    tvRsrq.setText(result.getRsrq() + " dB");
                    tvSinr.setText(sinr + " dB");
                    // The same getLac value fills both the tracking-area field and the lac field.
                    tvTac.setText(result.getLac()+""); // 跟踪区域码
                    tv_lac.setText(result.getLac()+""); //lac
                    tv_sign.setText(""+ TelephoneHelper.getInstance().getSign());
                }
            });
            Log.e("xxx", "" + result.getRsrp());
        }

        @Override
        public void onFinish(List<RSSITestResult> infos) {
        }
    };
    private boolean flag = true;
    /**
     * Registered only for signal-strength events; its override just defers to the base class.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    @Override
    @OnClick({R.id.left_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                this.finish();
                break;
        }
    }

    /**
     * Handles the periodic fixes requested in initLocation and writes each coordinate as a
     * six-decimal string. For example, 116.4 becomes "116.400000" and 0.5 becomes ".500000",
     * because the # integer digit is optional.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            //高德
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            //84
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);

            tvLongtitude.setText(gpsLong );
            tvLatitude.setText(gpsLat );
            if (location == null) {
                return;
            }
        }
    }

    /**
     * Asks for updates every 1000 ms in bd09ll coordinates, which match the bd09 input of the
     * listener's first conversion, then starts the client. onResume calls start again each time
     * the screen returns.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//返回的定位结果包含位置描述
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoi()中获取
        option.setIgnoreKillProcess(false);//用于设置定位SDK是否在onDestroy()时杀死,false为不杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void showLoading(String text) {
        super.showLoading(text);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        rssiTest.stop();
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        //页面关闭
    }

    @Override
    protected void onResume() {
        // Restarts location updates, pairing with the stop in onStop. Permission handling is
        // delegated to hasPermission, doYourNeedDo and requestPermission.
        super.onResume();
        mLocationClient.start();
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();//权限已获取
        } else {
            //请求权限
            requestPermission(11111, PERMISSIONS);
        }
        //页面获取焦点

    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面失去焦点

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates pause while the screen is not visible and resume through onResume.
        mLocationClient.stop();
        //页面不可见
    }
}
