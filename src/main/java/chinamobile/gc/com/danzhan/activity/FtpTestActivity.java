/*
 * Runs an FTP upload or download throughput test, chosen by the intent extra "type", while
 * sampling LTE serving-cell readings and plotting them on a Baidu map. A location client refreshes
 * the map position every second. An RSSITest running on its own thread delivers readings to
 * rssiTestListener; after the first confirm click, each reading is appended to lteList and drawn
 * as a dot colored by RSRP, SINR or PCI. Upload speeds arrive through ftpTestListener and download
 * speeds through the Aria-annotated methods, and both collect in speedList. When a test ends,
 * setTestResult reduces both lists to one result, stores it in the database and adds rows to the
 * two lists.
 */
package chinamobile.gc.com.danzhan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.adapter.FtpBaseAdapter;
import chinamobile.gc.com.danzhan.adapter.FtpTestAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.bean.VolteBaseBean;
import chinamobile.gc.com.danzhan.bean.VolteInfoBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.AppConfig;
import chinamobile.gc.com.danzhan.ftp.DateUtils;
import chinamobile.gc.com.danzhan.ftp.DownloadFTPTestListener;
import chinamobile.gc.com.danzhan.ftp.DownloadFtpTest;
import chinamobile.gc.com.danzhan.ftp.FTPTest;
import chinamobile.gc.com.danzhan.ftp.FTPTestListener;
import chinamobile.gc.com.danzhan.ftp.FTPTestResult;
import chinamobile.gc.com.danzhan.ftp.RoundUtils;
import chinamobile.gc.com.danzhan.ftp.TestUtils;
import chinamobile.gc.com.danzhan.ftp.UtilsFTP;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.view.TitleBar;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that the title bar's left button, registered in init, and the
 * bound clicks all land in onClick, which dispatches by view id.
 */
public class FtpTestActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.tv_pci)
    TextView tvPci;
    @Bind(R.id.tv_enbId)
    TextView tvEnbId;
    @Bind(R.id.tv_cellId)
    TextView tvCellId;
    @Bind(R.id.tv_longtitude)
    TextView tvLongtitude;
    @Bind(R.id.tv_latitude)
    TextView tvLatitude;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.btn_map_type)
    ImageView btn_map_type;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.bmapView)
    TextureMapView mMapView;

    private BaiduMap baiduMap;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private UiSettings mUiSettings;
    /**
     * Last received location in Baidu's BD09 coordinates, 0.0 until the first fix. Each sample
     * copies it, so samples taken before any fix are placed at 0,0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    @Bind(R.id.radioGroupID)
    RadioGroup radioGroup;

    @Bind(R.id.radio_rsrp)
    RadioButton RadioButtonRSRP;
    @Bind(R.id.radio_sinr)
    RadioButton RadioButtonSINR;
    @Bind(R.id.radio_pci)
    RadioButton RadioButtonPCI;

    /**
     * Displayed position converted to WGS84 and formatted to six decimals. Only the text views use
     * it; the map keeps BD09.
     */
    private String gpsLong, gpsLat;
    private double[] latlon;
    /**
     * eNB and cell id of the latest sample, shown in the header and copied into the per-test row.
     */
    private int feNB;
    private int fcellid;

    private RSSITest rssiTest;
    private DownloadFtpTest downloadFtpTest;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recyclerview2)
    XRecyclerView mRecyclerView2;
    /**
     * Number of FTP passes for an upload test, chosen from the current test network type on each
     * confirm click.
     */
    private int testCount;
    private FTPTest ftpTest;
    /**
     * Average speed in Mbps of the latest test. Several listeners write it, and setTestResult
     * replaces it with the mean of speedList.
     */
    private float speed;
    private FtpTestAdapter adapter;
    private IndicatorDialog dialog;
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    Date curDate;
    DatabaseUtil db;
    private SharedPreferences nmSharedPrefrences;
    private LTEBean serverCellInfo;
    /**
     * True until the first location fix zooms the map to 18. onResume sets it again, so the map
     * recenters after the screen returns.
     */
    boolean isFirstLoc = true;
    /**
     * Exactly one of these three flags is true at a time. RSRP is the starting choice, and the
     * radio listener sets one and clears the other two, which picks both the redraw and the
     * per-sample coloring.
     */
    private boolean isRSRP = true;
    private boolean isSINR = false;
    private boolean isPCI = false;
    /**
     * Set by a confirm click and never cleared in this class. Samples therefore keep being
     * collected and drawn between tests until the next click clears lteList.
     */
    private boolean isStart = false;
    /**
     * When true, the next sample first redraws all of lteList in the current metric. Every radio
     * change sets it false, and the radio listener redraws by itself.
     */
    private boolean isChangeMapType = false;
    private List<LTEBean> tempLteList;
    /**
     * Palette for PCI coloring. The index advances by one each time the PCI changes, so
     * neighbouring cells differ in color, but every third change reuses a color.
     */
    private int[] ranColor = {Color.GREEN, Color.YELLOW, Color.RED};
    private int randomColorPosition = 0;
    /**
     * Previous PCI for the live PCI coloring in onReceive; drawPCIMap uses its own local copy
     * starting at 0.
     */
    private int lastPci = 0;
    private int rsrp;
    private int sinr;
    /**
     * Samples collected since the last confirm click, each with its BD09 position. It is the
     * source for map redraws and for the RSRP and SINR statistics.
     */
    private ArrayList<LTEBean> lteList;
    private ArrayList<VolteInfoBean> ftpList;
    private String unitSpeed;
    /**
     * Speed samples in Mbps for the current test, cleared on each confirm click.
     */
    private List<Float> speedList;
    private String type;
    /**
     * Number of consecutive tests on the same eNB, cell and PCI. It is shown in tv_count and
     * written into a summary row when the cell changes.
     */
    private int testNum = 0;
    private ArrayList<VolteBaseBean> volteBaseList = new ArrayList<>();
    /**
     * Cell identity at the previous setTestResult call. A lastPci2 of 0 marks that no test has
     * been counted yet.
     */
    private int lastEnbid = 0;
    private int lastCellid = 0;
    private int lastPci2 = 0;
    /**
     * Cell identity of the latest sample, refreshed by every onReceive and compared against the
     * last* fields in setTestResult.
     */
    private int currentEnbid = 0;
    private int currentCellid = 0;
    private int currentPci = 0;
    private VolteBaseBean lastVolteBaseBean = new VolteBaseBean();
    private FtpBaseAdapter baseAdapter;
    /**
     * FTP address of the download test file, built from the configured host and port. Every Aria
     * call in this class uses this one address.
     */
    private final String URL = "ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT + "/500M.doc";
    /**
     * Holds the activity for code inside the anonymous Thread in startUploadTest, where this
     * refers to the thread.
     */
    Activity self;

    @Override
    public int getMainLayout() {
        return R.layout.acticity_ftp_test;
    }

    /**
     * ButterKnife.bind must run first, because init and initListView use the bound views.
     * Registering with Aria lets the annotated download methods below receive task events. init
     * runs whether or not the permissions are already granted.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        SDKInitializer.initialize(getApplicationContext());
        Aria.download(this).register();
        self = this;
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }
        init();
        initListView();
    }

    public void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView2.setLayoutManager(linearLayoutManager2);
        mRecyclerView2.setLoadingMoreEnabled(false);
        mRecyclerView2.setPullRefreshEnabled(false);
    }

    /**
     * Expects the intent extra "type" to be "update" or "download". Without the extra, type.equals
     * throws. Any other value keeps the default title, and neither test branch in onClick runs.
     */
    public void init() {
        db = new DatabaseUtil(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("update")) {
            titleBar.setTitle_content("FTP上传测试");
        } else if (type.equals("download")) {
            titleBar.setTitle_content("FTP下载测试");
        }
        tempLteList = new ArrayList<>();
        speedList = new ArrayList<>();
        ftpList = new ArrayList<>();
        //初始化定位
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //定位模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mMapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 隐藏地图上的图标或缩放控件
        View child = mMapView.getChildAt(1);
        // Child 1 of the map view is hidden only when it is an ImageView or ZoomControls; any
        // other child at that index is left visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mUiSettings = baiduMap.getUiSettings();
        // With every gesture off, the map moves only through the location listener's
        // animateMapStatus calls.
        mUiSettings.setAllGesturesEnabled(false);
        titleBar.setLeftOnclickListner(this);
        //定位初始化
        initLocation();
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);
        lteList = new ArrayList<>();
        // exec runs on its own thread, and onReceive updates the text views through runOnUiThread.
        new Thread() {
            public void run() {
                rssiTest.exec();
            }
        }.start();
        // Each adapter is given the list it displays: ftpList for per-test rows and volteBaseList
        // for per-cell summary rows.
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener());
        adapter = new FtpTestAdapter(ftpList);
        baseAdapter = new FtpBaseAdapter(volteBaseList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView2.setAdapter(baseAdapter);
    }

    @Download.onPre
    protected void onPre(DownloadTask downloadTask) {
        Log.e("ggg", "ftp pre");
    }

    @Download.onTaskPre
    protected void onTaskPre(DownloadTask downloadTask) {
        Log.e("ggg", "ftp task pre");
    }

    /**
     * Re-enables the button that onClick disabled, so confirm stays usable during a download. A
     * new click stops and cancels the running task before starting again.
     */
    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        Log.e("ggg", "ftp task start");
        btn_confirm.setText("测 试 中");
        btn_confirm.setClickable(true);
    }

    /**
     * Converts Aria's speed text to Mbps: a "mb/s" value is multiplied by 8, and a "kb/s" value is
     * divided by 1024 and multiplied by 8. For example, "1.5mb/s" adds 12.0 and "512kb/s" adds
     * 4.0. Text with any other unit adds nothing, and a remainder that is not a number makes
     * parseFloat throw.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        Log.e("task.getConvertSpeed(", "" + task.getConvertSpeed());
        if (task.getConvertSpeed() != null) {
            String speedConvert = task.getConvertSpeed();
            if (task.getConvertSpeed().contains("mb/s")) {
                speedConvert = speedConvert.replace("mb/s", "");
                speedList.add(Float.parseFloat(speedConvert) * 8);
            } else if (task.getConvertSpeed().contains("kb/s")) {
                speedConvert = speedConvert.replace("kb/s", "");
                speedList.add(Float.parseFloat(speedConvert) / 1024 * 8);
            }
        }
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        Log.e("ggg", "ftp task resume");
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        Log.e("ggg", "ftp task stop");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
    }

    /**
     * A failed download only re-enables the button. No result is stored, and speedList keeps its
     * samples until the next click.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Log.e("ggg", "ftp task fail");
        btn_confirm.setClickable(true);
    }

    /**
     * Aggregates this download's speed samples and the radio samples since the click, then
     * re-enables the button.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.e("ggg", "ftp task finish");
        setTestResult();
        btn_confirm.setText("测 试 完 毕");
        btn_confirm.setClickable(true);
    }

    /**
     * Also receives the title bar's left click registered in init; each branch is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.left_imageview, R.id.right_imageview, R.id.btn_confirm, R.id.btn_map_type})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                // Before leaving, a download test is stopped and then cancelled in Aria. An upload
                // test is left to onDestroy, which stops ftpTest.
                if (type.equals("download")) {
                    Aria.download(this)
                            .loadFtp(URL)           // 设置文件地址
                            .stop();
                    Aria.download(this)
                            .loadFtp(URL)           // 设置文件地址
                            .cancel();
                }
                finish();
                break;
            case R.id.right_imageview:
                // Opens the one-item menu anchored to the tapped icon.
                showTopDialog(v, 0.9f, 689);
                break;
            case R.id.btn_confirm:
                // Each click starts a fresh measurement: radio samples, the PCI color index and
                // speed samples are reset, and isStart turns on sample collection. lastPci is
                // kept, so the first PCI after a click advances the color only if it differs from
                // the last one seen.
                lteList.clear();
                randomColorPosition = 0;
                isStart = true;
                speedList.clear();
                if (type.equals("update")) {
                    unitSpeed = "Mbps";
                    testCount = TestUtils.getFtpTestCountByTestNetworkType(ConnectivityHelper.getInstance().getTestNetworkType());
                    ftpTest = new FTPTest(testCount, true);
                    ftpTest.setListener(ftpTestListener);
                    // 上传进度（已传MB数）显示在按钮上
                    ftpTest.setFtpInfoLis(new FTPTest.FtpCallBack() {
                        @Override
                        public void getFtpInfo(final String totalTransferredM) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    btn_confirm.setText("测 试 中 " + totalTransferredM + "MB");
                                }
                            });
                        }
                    });
                    // The test starts 200 ms later on the Timer's thread, not the UI thread.
                    // Cancelling the timer inside its only task lets that thread end once start
                    // returns.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            ftpTest.start();
                        }
                    }, 200);
                } else if (type.equals("download")) {

                    // Any earlier task for the same address is stopped and cancelled before the
                    // new one starts, so each click begins a new download.
                    Aria.download(this)
                            .loadFtp(URL)           // 设置文件地址
                            .stop();
                    Aria.download(this)
                            .loadFtp(URL)           // 设置文件地址
                            .cancel();
                    // The file is fetched with the gbk charset and the configured login into
                    // /ZSWY/ on external storage. Progress and the end of the transfer arrive
                    // through the annotated methods above.
                    Aria.download(this)
                            .loadFtp(URL)           //设置文件地址
                            .charSet("gbk")
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                            .start();
                }
                // Disabled for both test types until a start, failure, connection-failure or
                // completion callback re-enables it.
                btn_confirm.setClickable(false);
                break;
            case R.id.btn_map_type:
                // A state of false means the normal map is showing, so the first click switches to
                // satellite.
                if (state) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
        }
    }

    private boolean state = false;
    /**
     * Lets onReceive register pStateListener only once: the first time the cell id lookup returns
     * -1.
     */
    private boolean flag = true;

    /**
     * Uploads the asset 2M.doc through UtilsFTP on a new thread and derives a speed from the
     * elapsed time. The upload is attempted in the finally block, so it runs even when connect
     * threw, and the disconnect and result step runs even when the upload failed. Times and file
     * size pass through static Constance fields.
     */
    public void startUploadTest() {
        new Thread() {
            public void run() {
                ftp = new UtilsFTP(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, false);
                try {
                    ftp.connect();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            btn_confirm.setText("连 接 成 功");
                        }
                    });
                } catch (Exception e) {
                    Log.e("xxx", "1" + e);
                    e.printStackTrace();
                } finally {
                    Log.e("xxx", DateUtils.getCurrentTimeMillis() + "-1");
                    try {
                        InputStream input = self.getResources().getAssets().open("2M.doc");
                        // The start time is taken after the asset is opened and after connecting,
                        // so the connection time is not counted.
                        Constance.STARTFTPTIME = DateUtils.getCurrentTimeMillis();
                        UtilsFTP.IProgressListener listener = new UtilsFTP.IProgressListener() {
                            long BEG = 0;

                            @Override
                            public void onProgress(long cur, long max) {
                                // max is the total byte count. The check below lets one update
                                // through at most every 200 ms, plus the final one when cur
                                // reaches max.
                                Constance.FILESIZE = max;
                                if (System.currentTimeMillis() - BEG > 200 || cur == max) {
                                    BEG = System.currentTimeMillis();
                                    String.format("%.2f", 100 * (double) cur / (double) max);
                                }
                            }

                        };
                        // The remote file name is the current time in milliseconds, so each upload
                        // creates a new file.
                        ftp.uploadWithProgress("" + DateUtils.getCurrentTimeMillis(), input, listener);
                    } catch (Exception e) {
                        Log.e("xxx", "2" + e);
                    } finally {
                        try {
                            Constance.ENDFTPTIME = DateUtils.getCurrentTimeMillis();
                            ftp.disconnect();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Log.e("xxx", DateUtils.getCurrentTimeMillis() + "-0");
                                    btn_confirm.setText("测 试 完 毕");
                                    btn_confirm.setClickable(true);
                                    // Bytes per millisecond, divided by 1000 and scaled by
                                    // 1024*8/1000. For example, 2,097,152 bytes in 2000 ms gives
                                    // 1048.576 / 1000 * 1024 * 8 / 1000, about 8.59 after rounding
                                    // to two places.
                                    float f = Constance.FILESIZE / (Constance.ENDFTPTIME - Constance.STARTFTPTIME) / 1000f * 1024 * 8 / 1000;
                                    Log.e("xxx", f + "");
                                    float a1 = RoundUtils.round(f, 2, BigDecimal.ROUND_HALF_UP);
                                    speed = a1;
                                    // The speed set here is replaced by setTestResult, which
                                    // averages speedList instead.
                                    setTestResult();
                                }
                            });
                        } catch (Exception e) {
                            Log.e("xxx", "3" + e);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Created anew by each startUploadTest run and used by that run's finally blocks.
     */
    UtilsFTP ftp = null;

    /**
     * Rebuilds the one-entry menu on each open; mLists and mICons are cleared first so repeated
     * opens do not duplicate the entry. Choosing the entry opens TestRecodeActivity with the same
     * type, and any item tap dismisses the dialog.
     */
    private void showTopDialog(View view, float mArrowRect, int gravity) {
        mLists.clear();
        mICons.clear();
        mLists.add("测试记录");
        mICons.add(R.mipmap.play1pressed);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.heightPixels;
        // Half the screen height in pixels.
        int height = (int) (density * 0.5);
        dialog = new IndicatorBuilder(this)
                .width(220)
                .height(height)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .ArrowDirection(12)
                .bgColor(Color.WHITE)
                .gravity(gravity)
                .dimEnabled(true)
                .ArrowRectage(mArrowRect)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new BaseAdapter() {
                    @Override
                    public int getLayoutID(int type) {
                        return R.layout.item;
                    }

                    @Override
                    public int getItemCount() {
                        return mLists.size();
                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }

                    @Override
                    public void onBindView(BaseViewHolder baseViewHolder, int position) {
                        TextView mTv = (TextView) baseViewHolder.getView(R.id.item_add);
                        mTv.setText(mLists.get(position));
                        mTv.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // The divider under the last item is hidden.
                        if (position == mLists.size() - 1) {
                            baseViewHolder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            baseViewHolder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View v, int position) {
                        if (position == 0) {
                            Intent intent = new Intent(FtpTestActivity.this, TestRecodeActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(view);
    }

    /**
     * Locations arrive once per second in BD09 longitude/latitude, with GPS allowed. The listener
     * converts them for display and uses them unchanged on the map.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回百度经纬度坐标系
        option.setScanSpan(1000);//每1000ms发起一次定位请求
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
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
     * mMapView is set to null after its own onDestroy, so any location delivered later is dropped
     * by the listener's null check. The telephony listener is detached with LISTEN_NONE, and the
     * FTP testers are stopped and released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mLocationClient.stop();
        //关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        rssiTest.stop();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        if (ftpTest != null) {
            ftpTest.stop();
            ftpTest = null;
        }
        if (downloadFtpTest != null) {
            downloadFtpTest.stop();
            downloadFtpTest = null;
        }
    }

    /**
     * Restarts the location client that onStop stopped and turns the location layer back on.
     * Permissions are checked again because they can change while the screen is away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
        isFirstLoc = true;
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Location updates stop whenever the screen is hidden and resume in onResume; the map itself
     * is paused in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mLocationClient.stop();
        if(null != downloadFtpTest)
        {
            downloadFtpTest.stop();
        }
    }

    /**
     * Updates the coordinate texts, the location marker and the map center for each fix.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // BD09 is converted to GCJ-02 and then to WGS84 only for the displayed text. Array
            // index 0 is longitude and index 1 is latitude.
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            // The pattern keeps exactly six decimals and drops a leading zero: 116.4 becomes
            // "116.400000" and 0.5 becomes ".500000".
            DecimalFormat df = new DecimalFormat("#.000000");//设置保留位数
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);
            tvLongtitude.setText(gpsLong);
            tvLatitude.setText(gpsLat);
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向固定为0
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            baiduMap.setMyLocationData(locData);
            // 测试点画在与定位图标相同的坐标上
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            //第一次定位时，将地图位置移动到当前位置
            if (isFirstLoc) {
                // The first fix after onResume zooms to 18; later fixes only pan, keeping the
                // current zoom.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
            if (location == null) {
                return;
            }
        }
    }

    /**
     * Switching metric clears every overlay and redraws all of lteList in the new coloring.
     * drawPCIMap resets and then advances randomColorPosition, so live PCI dots continue from
     * where the redraw ended.
     */
    class RadioGroupListener implements android.widget.RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == RadioButtonRSRP.getId()) {
                isRSRP = true;
                isSINR = false;
                isPCI = false;
                isChangeMapType = false;
                baiduMap.clear();
                drawRSRPMap();
            } else if (checkedId == RadioButtonSINR.getId()) {
                isRSRP = false;
                isSINR = true;
                isPCI = false;
                isChangeMapType = false;
                baiduMap.clear();
                drawSINRMap();
            } else if (checkedId == RadioButtonPCI.getId()) {
                randomColorPosition = 0;
                isRSRP = false;
                isSINR = false;
                isPCI = true;
                isChangeMapType = false;
                baiduMap.clear();
                drawPCIMap();
            }
        }
    }

    private RSSITestListener rssiTestListener = new RSSITestListener() {

        @Override
        public void onStart() {

        }

        // Runs for every radio reading. It builds an LTEBean with the reading, cell identity, time
        // and current BD09 position, and updates the header texts. While a test is started, it
        // also adds the sample to lteList and plots it.
        @Override
        public void onReceive(final RSSITestResult result) {
            if (result == null) {
                return;
            }

            TelephoneHelper.getInstance().getNetworkName();

            ConnectivityHelper.getInstance().getTestNetworkType();

            int snr = result.getSnr();
            // A reading equal to 214748364 is stored as -1. That value falls in the red SINR band
            // and counts as -1 in the SINR statistics.
            if (214748364 == snr) {
                snr = -1;
            }

            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int cellId = getCI(tm);
            int enodebId = getENodeB(cellId);
            int ci = getCellId(cellId);
            curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            // When getCI returns -1, the cell id is read from GsmCellLocation instead. Any
            // exception there, such as a cell location that is not a GsmCellLocation, is
            // swallowed, and whatever was set before it is kept.
            if (cellId == -1) {
                try {
                    if (flag) {
                        //监听信号强度
                        tm.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        flag = false;
                    }
                    GsmCellLocation gc = (GsmCellLocation) tm.getCellLocation();
                    cellId = gc.getCid();
                    try {
                        enodebId = getENodeB(cellId);
                        try {
                            ci = getCellId(cellId);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    ;
                }
            }
            // These fields carry the identity to setTestResult, which compares currentEnbid,
            // currentCellid and currentPci with the last tested cell.
            feNB = enodebId;
            fcellid = ci;
            currentEnbid = enodebId;
            currentCellid = ci;
            // The PCI is taken from the result's cid value.
            currentPci = result.getCid();

            serverCellInfo = new LTEBean();
            serverCellInfo.setSinr(snr);
            serverCellInfo.setPci(result.getCid());
            serverCellInfo.setRsrp(result.getRsrp());
            serverCellInfo.setRsrq(result.getRsrq());
            serverCellInfo.setEnodbid(enodebId);
            serverCellInfo.setCId(ci);
            serverCellInfo.setCurrentLat(mCurrentLat);
            serverCellInfo.setCurrentLon(mCurrentLon);
            serverCellInfo.setTac(result.getLac());
            serverCellInfo.setCi(cellId);
            serverCellInfo.setTime(str);
            FtpTestActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int sinr = result.getSnr();
                    int pci = result.getCid();
                    tvPci.setText(pci + "");
                    tvCellId.setText(fcellid + "");
                    tvEnbId.setText(feNB + "");
                }
            });

            // The flags are exclusive, so only one of the three blocks below runs per sample, and
            // each sample is added to lteList once.
            if (isStart && isRSRP) {
                if (isChangeMapType) {
                    isChangeMapType = false;
                    tempLteList = lteList;
                    if (tempLteList.size() > 0) {
                        String logString = "";
                        for (int i = 0; i < tempLteList.size(); i++) {
                            int rsrp = tempLteList.get(i).getRsrp();
                            logString += "/" + rsrp;
                            int color = 0;
                            // RSRP bands are [-140,-105) red, [-105,-95) yellow and [-95,-40]
                            // green; anything outside stays 0, a fully transparent color. For
                            // example, -100 gives yellow and -30 gives 0.
                            if (rsrp >= -140 && rsrp < -105) {
                                color = Color.RED;
                            } else if (rsrp >= -105 && rsrp < -95) {
                                color = Color.YELLOW;
                            } else if (rsrp >= -95 && rsrp <= -40) {
                                color = Color.GREEN;
                            }
                            LatLng point = new LatLng(tempLteList.get(i).getCurrentLat(), tempLteList.get(i).getCurrentLon());
                            OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                            baiduMap.addOverlay(dot);
                        }
                    }
                }
                // The new sample is stored before it is colored, so a later metric switch redraws
                // it too.
                lteList.add(serverCellInfo);
                rsrp = serverCellInfo.getRsrp();
                int color = 0;
                if (rsrp >= -140 && rsrp < -105) {
                    color = Color.RED;
                } else if (rsrp >= -105 && rsrp < -95) {
                    color = Color.YELLOW;
                } else if (rsrp >= -95 && rsrp <= -40) {
                    color = Color.GREEN;
                }
                LatLng point = new LatLng(mCurrentLat, mCurrentLon);
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                baiduMap.addOverlay(dot);
            }

            if (isStart && isSINR) {
                if (isChangeMapType) {
                    isChangeMapType = false;
                    tempLteList = lteList;
                    if (tempLteList.size() > 0) {
                        String logString = "";
                        for (int i = 0; i < tempLteList.size(); i++) {
                            int sinr = tempLteList.get(i).getSinr();
                            logString += "/" + sinr;
                            int color = 0;
                            // SINR bands are [-20,6) red, [6,15) yellow and [15,50] green,
                            // otherwise 0. For example, 10 gives yellow.
                            if (sinr >= -20 && sinr < 6) {
                                color = Color.RED;
                            } else if (sinr >= 6 && sinr < 15) {
                                color = Color.YELLOW;
                            } else if (sinr >= 15 && sinr <= 50) {
                                color = Color.GREEN;
                            }
                            LatLng point = new LatLng(tempLteList.get(i).getCurrentLat(), tempLteList.get(i).getCurrentLon());
                            OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                            baiduMap.addOverlay(dot);
                        }
                    }
                }
                lteList.add(serverCellInfo);
                int sinr = serverCellInfo.getSinr();
                int color = 0;
                if (sinr >= -20 && sinr < 6) {
                    color = Color.RED;
                } else if (sinr >= 6 && sinr < 15) {
                    color = Color.YELLOW;
                } else if (sinr >= 15 && sinr <= 50) {
                    color = Color.GREEN;
                }
                LatLng point = new LatLng(mCurrentLat, mCurrentLon);
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                baiduMap.addOverlay(dot);
            }

            if (isStart && isPCI) {
                if (isChangeMapType) {
                    isChangeMapType = false;
                    tempLteList = lteList;
                    if (tempLteList.size() > 0) {
                        String logString = "";
                        for (int i = 0; i < tempLteList.size(); i++) {
                            int pci = tempLteList.get(i).getPci();
                            logString += "/" + pci;
                            // The palette advances only when the PCI differs from the previous
                            // one, wrapping from index 2 back to 0.
                            if (lastPci != pci) {
                                lastPci = pci;
                                randomColorPosition++;
                                if (randomColorPosition == 3) {
                                    randomColorPosition = 0;
                                }
                            }
                            LatLng point = new LatLng(tempLteList.get(i).getCurrentLat(), tempLteList.get(i).getCurrentLon());
                            OverlayOptions dot = new DotOptions().center(point).radius(10).color(ranColor[randomColorPosition]);
                            baiduMap.addOverlay(dot);
                        }
                    }
                }
                lteList.add(serverCellInfo);
                // With lastPci 100 and index 1, readings 100, 200, 300 and 400 give index 1, 2, 0,
                // 1: yellow, red, green, yellow.
                if (lastPci != currentPci) {
                    lastPci = currentPci;
                    randomColorPosition++;
                    if (randomColorPosition == 3) {
                        randomColorPosition = 0;
                    }
                }
                LatLng point = new LatLng(mCurrentLat, mCurrentLon);
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(ranColor[randomColorPosition]);
                baiduMap.addOverlay(dot);
            }
        }

        @Override
        public void onFinish(List<RSSITestResult> results) {

        }
    };

    /**
     * Receives the upload test's events. The counters number the passes in the log and live as
     * long as the activity, so they keep counting across tests.
     */
    private FTPTestListener ftpTestListener = new FTPTestListener() {
        private int uploadCounter = 0;
        private int downloadCounter = 0;

        @Override
        public void onConnect() {

        }

        @Override
        public void onConnectSuccess() {
            btn_confirm.setText("连 接 成 功");
            Log.e("ttt", "连 接 成 功");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            // A failed connection makes the button clickable again without storing any result.
            btn_confirm.setText("连 接 失 败");
            btn_confirm.setClickable(true);
            Log.e("ttt", "连 接 失 败");
        }

        @Override
        public void onStart() {
            btn_confirm.setText("测 试 中");
            Log.e("ttt", "测 试 中");
        }

        @Override
        public void onTransferCompleted(FTPTestResult result) {
            if (result == null) {
                return;
            }
            int type = result.getType();
            // Result code 1 is logged as a timeout and contributes no speed. For other results,
            // only uploads add their speed to speedList.
            if (result.getResult() == 1) {
                if (type == FTPTest.TRANSFER_TYPE_UPLOAD) {
                    Log.e("ttt", "\n\r第" + ++uploadCounter + "次 上传超时");
                }
                if (type == FTPTest.TRANSFER_TYPE_DOWNLOAD) {
                    Log.e("ttt", "\n\r第" + ++downloadCounter + "次 下载超时");
                }
            } else {
                if (type == FTPTest.TRANSFER_TYPE_UPLOAD) {
                    String logString = "\n\r第" + ++uploadCounter + "次 上传速度:" + result.getSpeed() + unitSpeed;
                    speedList.add(result.getSpeed());
                    Log.e("ttt", logString);
                }
                if (type == FTPTest.TRANSFER_TYPE_DOWNLOAD) {
                    Log.e("ttt", "\n\r第" + ++downloadCounter + "次 下载速度:" + result.getSpeed() + unitSpeed);
                }
            }
        }

        @Override
        public void onFinish(List<FTPTestResult> results) {
            // Aggregates the finished upload test and re-enables the button with the start label.
            setTestResult();
            btn_confirm.setText("开 始 测 试");
            btn_confirm.setClickable(true);
            Log.e("ttt", "测试结束");
        }

        @Override
        public void onUploadFinish(List<FTPTestResult> results) {
            if (results != null && results.size() != 0) {
                float totalSpeed = 0;
                for (FTPTestResult result : results) {
                    totalSpeed += result.getSpeed();
                }
                // Mean of the pass speeds, rounded to two places; setTestResult overwrites speed
                // with the mean of speedList whenever it runs.
                speed = RoundUtils.round(totalSpeed / results.size(), 2, BigDecimal.ROUND_HALF_UP);
            }
        }

        @Override
        public void onDownloadFinish(List<FTPTestResult> results) {
            if (results != null && results.size() != 0) {
                float totalSpeed = 0;
                for (FTPTestResult result : results) {
                    totalSpeed += result.getSpeed();
                }
                String logString = "<br/><font color=\"#00FFFF\">下载平均速度:"
                        + RoundUtils.round(totalSpeed / results.size(), 2, BigDecimal.ROUND_HALF_UP) + unitSpeed + "</font>";
            }
        }
    };

    /**
     * Listener for a DownloadFtpTest run: per-transfer current speeds go to speedList, and the
     * completion callback aggregates the test.
     */
    private DownloadFTPTestListener downloadFTPTestListener = new DownloadFTPTestListener() {

        @Override
        public void onConnect() {

        }

        @Override
        public void onConnectSuccess() {
            btn_confirm.setText("连 接 成 功");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            btn_confirm.setText("连 接 失 败");
            btn_confirm.setClickable(true);
        }

        @Override
        public void onStart() {
            btn_confirm.setText("测 试 中");
        }

        @Override
        public void onTransferStarted() {

        }

        // Each report adds the current speed as a sample and keeps the running average in speed.
        @Override
        public void onTransferred(int index, float avgSpeed, float curSpeed, float maxSpeed) {
            String logString = "\n\r实时下载速度:" + curSpeed + "Mbps";
            speedList.add(curSpeed);
            speed = avgSpeed;
        }

        @Override
        public void onTransferFailed() {
            btn_confirm.setText("下 载 失 败");
            btn_confirm.setClickable(true);
        }

        @Override
        public void onTransferCompleted() {
            setTestResult();
            btn_confirm.setText("测 试 完 毕");
            btn_confirm.setClickable(true);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Attached for signal-strength changes by onReceive and detached in onDestroy; it only passes
     * the change on to the superclass.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    /**
     * Redraws every stored sample at its stored position, using the same RSRP bands as onReceive;
     * an empty list draws nothing.
     */
    public void drawRSRPMap() {
        if (lteList.size() > 0) {
            for (int i = 0; i < lteList.size(); i++) {
                int rsrp = lteList.get(i).getRsrp();
                int color = 0;
                if (rsrp >= -140 && rsrp < -105) {
                    color = Color.RED;
                } else if (rsrp >= -105 && rsrp < -95) {
                    color = Color.YELLOW;
                } else if (rsrp >= -95 && rsrp <= -40) {
                    color = Color.GREEN;
                }
                LatLng point = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                baiduMap.addOverlay(dot);
            }
        }
    }

    /**
     * Redraws every stored sample with the same SINR bands as onReceive; an empty list draws
     * nothing.
     */
    public void drawSINRMap() {
        if (lteList.size() > 0) {
            for (int i = 0; i < lteList.size(); i++) {
                int sinr = lteList.get(i).getSinr();
                int color = 0;
                if (sinr >= -20 && sinr < 6) {
                    color = Color.RED;
                } else if (sinr >= 6 && sinr < 15) {
                    color = Color.YELLOW;
                } else if (sinr >= 15 && sinr <= 50) {
                    color = Color.GREEN;
                }
                LatLng point = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(color);
                baiduMap.addOverlay(dot);
            }
        }
    }

    /**
     * Recolors from the start: the index and the local lastPci both begin at 0, so the first
     * sample moves to index 1 (yellow) unless its PCI is 0. For example, PCIs 7, 7, 9, 12 give
     * yellow, yellow, red, green.
     */
    public void drawPCIMap() {
        randomColorPosition = 0;
        if (lteList.size() > 0) {
            int lastPci = 0;
            for (int i = 0; i < lteList.size(); i++) {
                int pci = lteList.get(i).getPci();
                if (lastPci != pci) {
                    randomColorPosition++;
                    if (randomColorPosition == 3) {
                        randomColorPosition = 0;
                    }
                    lastPci = pci;
                }
                LatLng point = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                OverlayOptions dot = new DotOptions().center(point).radius(10).color(ranColor[randomColorPosition]);
                baiduMap.addOverlay(dot);
            }
        }
    }

    /**
     * Counts consecutive tests on the same eNB, cell and PCI. When any of the three changes, it
     * adds a summary row to the second list and restarts the count. It then stores this test's
     * RSRP, SINR and speed statistics.
     */
    private void setTestResult() {
        // The first call only adopts the current cell and writes no summary row. Because 0 marks
        // this state, a current PCI of 0 keeps the method in this branch on every call.
        if (lastPci2 == 0) {
            lastEnbid = currentEnbid;
            lastCellid = currentCellid;
            lastPci2 = currentPci;
        } else {
            if (lastEnbid != currentEnbid
                    || lastCellid != currentCellid
                    || lastPci2 != currentPci) {
                // For tests on cells A, A, B, testNum goes 1, 2. The B test then writes the row
                // "A, 2" and restarts the count at 1.
                if (testNum != 0) {
                    // 每个小区一行，取上一个小区的标识（界面已显示新小区）
                    lastVolteBaseBean = new VolteBaseBean();
                    lastVolteBaseBean.setEnbId(lastEnbid + "");
                    lastVolteBaseBean.setCellId(lastCellid + "");
                    lastVolteBaseBean.setPci(lastPci2 + "");
                    lastVolteBaseBean.setCallCount("" + testNum);
                    lastVolteBaseBean.setLatitude(tvLatitude.getText().toString());
                    lastVolteBaseBean.setLongtitude(tvLongtitude.getText().toString());
                    // Appended at volteBaseList's current size, and the second list is made
                    // visible once it has a row.
                    baseAdapter.add(lastVolteBaseBean, volteBaseList.size());
                    mRecyclerView2.setVisibility(View.VISIBLE);
                }
                lastEnbid = currentEnbid;
                lastCellid = currentCellid;
                lastPci2 = currentPci;
                testNum = 0;
            }
        }
        testNum++;
        int max_rsrp = 0;
        int min_rsrp = 0;
        int max_sinr = 0;
        int min_sinr = 0;
        int totle_rsrp = 0;
        int totle_sinr = 0;
        // Statistics cover every sample since the confirm click; with no samples, all of them stay
        // 0.
        for (int i = 0; i < lteList.size(); i++) {
            if (i == 0) {
                max_rsrp = lteList.get(i).getRsrp();
                min_rsrp = lteList.get(i).getRsrp();
                max_sinr = lteList.get(i).getSinr();
                min_sinr = lteList.get(i).getSinr();
            } else {
                if (lteList.get(i).getRsrp() > max_rsrp) {
                    max_rsrp = lteList.get(i).getRsrp();
                }
                if (lteList.get(i).getRsrp() < min_rsrp) {
                    min_rsrp = lteList.get(i).getRsrp();
                }
                if (lteList.get(i).getSinr() > max_sinr) {
                    max_sinr = lteList.get(i).getSinr();
                }
                if (lteList.get(i).getSinr() < min_sinr) {
                    min_sinr = lteList.get(i).getSinr();
                }
            }
            totle_rsrp += lteList.get(i).getRsrp();
            totle_sinr += lteList.get(i).getSinr();
        }
        float max_speed = 0;
        float min_speed = 0;
        float totle_speed = 0;
        for (int i = 0; i < speedList.size(); i++) {
            totle_speed += speedList.get(i);
            if (i == 0) {
                max_speed = speedList.get(i);
                min_speed = speedList.get(i);
            } else {
                if (speedList.get(i) > max_speed) {
                    max_speed = speedList.get(i);
                }
                if (speedList.get(i) < min_speed) {
                    min_speed = speedList.get(i);
                }
            }
        }
        // Math.max guards the empty case, so no speed samples gives 0. For example, samples 8, 12,
        // 10 give a total of 30, an average of 10.0, a max of 12 and a min of 8.
        speed = totle_speed / Math.max(speedList.size(), 1);
        speed = RoundUtils.round(speed, 2, BigDecimal.ROUND_HALF_UP);
        // Only min_speed and the average are rounded; max_speed is stored as collected.
        min_speed = RoundUtils.round(min_speed, 2, BigDecimal.ROUND_HALF_UP);
        VolteInfoBean sb = new VolteInfoBean();
        // Integer division truncates toward zero: an RSRP total of -301 over 3 samples gives -100,
        // not -101.
        sb.setAvgRsrp((totle_rsrp / Math.max(lteList.size(), 1)));
        sb.setAvgSinr((totle_sinr / Math.max(lteList.size(), 1)));
        sb.setMaxRsrp(max_rsrp);
        sb.setMaxSinr(max_sinr);
        sb.setMinRsrp(min_rsrp);
        sb.setMinSinr(min_sinr);
        // The list row takes its identity from feNB and fcellid, while the TestBean below copies
        // the header text views.
        sb.setEnbId(feNB + "");
        sb.setCellId(fcellid + "");
        sb.setMaxSpeed(max_speed + "");
        sb.setMinSpeed(min_speed + "");
        sb.setAvgSpeed(speed + "");

        TestBean testBean = new TestBean();
        Date dateNow = new Date(System.currentTimeMillis());
        // The stored time includes the date and seconds, unlike the HH:mm:ss time on each sample.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = dateFormat.format(dateNow);
        testBean.setEnodebId(tvEnbId.getText().toString());
        testBean.setCellId(tvCellId.getText().toString());
        testBean.setPci(tvPci.getText().toString());
        testBean.setLat(tvLatitude.getText().toString());
        testBean.setLon(tvLongtitude.getText().toString());
        testBean.setTime(time);
        testBean.setType(type);
        testBean.setAvgRsrp((totle_rsrp / Math.max(lteList.size(), 1)) + "");
        testBean.setAvgSinr((totle_sinr / Math.max(lteList.size(), 1)) + "");
        testBean.setMaxRsrp(max_rsrp + "");
        testBean.setMaxSinr(max_sinr + "");
        testBean.setMinRsrp(min_rsrp + "");
        testBean.setMinSinr(min_sinr + "");
        testBean.setMaxSpeed(max_speed + "");
        testBean.setMinSpeed(min_speed + "");
        testBean.setAvgSpeed(speed + "");
        db.testInsert(testBean);
        tv_count.setText("" + testNum);
        // The newest test goes to the top of the first list, which scrolls back to show it.
        adapter.add(sb, 0);
        mRecyclerView.smoothScrollToPosition(0);
    }

}
