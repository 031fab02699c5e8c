/*
 * Runs an outdoor LTE drive test on a Baidu map. A location listener tracks the device position
 * and walked distance, while a background RSSI test delivers signal readings that are stored in
 * lteList and drawn as coloured dots. The radio group picks RSRP, SINR or PCI mode. outsideStart
 * or outsideRetest arm recording by clearing the list and setting isStart, and each reading that
 * arrives while armed is appended and plotted for the active mode. On outsideStop, snapshot chains
 * the three maps: each is redrawn, a delayed handler message takes a map snapshot, a legend is
 * painted under it and a PNG is saved, and that save starts the next map.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.SharePrefUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnClickListener so the replay button and the map-type button share one onClick; all
 * views and clients are created in onViewCreated, not in the constructor.
 */
public class LteOutsideFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Returns a new fragment with no arguments; every field that the test depends on is set up
     * later, in onViewCreated and onResume.
     */
    public static final LteOutsideFragment newInstance() {
        LteOutsideFragment fragment = new LteOutsideFragment();
        return fragment;
    }

    private Context mContext;

    /**
     * Created in onViewCreated and started by initLocation and again by every onResume; stopped in
     * both onStop and onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered with mLocationClient in onViewCreated; with the scan span set in initLocation it
     * receives a fix roughly every 1000 ms.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private MapView mMapView = null;
    private RadioGroup radioGroup;
    private RadioButton RadioButtonRSRP;
    private RadioButton RadioButtonSINR;
    private RadioButton RadioButtonPCI;
    private TextView tvWarkDis;
    private TextView rsrp_textView1;
    private TextView rsrp_textView2;
    private TextView rsrp_textView3;
    private TextView sinr_textView1;
    private TextView sinr_textView2;
    private TextView sinr_textView3;

    /**
     * Latest position in the bd09ll coordinates requested by initLocation. Every reading is
     * stamped with it, so readings taken before the first fix carry 0.0, 0.0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Set back to true in onResume, so the first fix after each resume zooms the map to 17.4 again
     * instead of only recentring it.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /** 自己定位点 */
    private MyLocationData locData;
    /** 定位类型 */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private XRecyclerView mRecyclerView;
    private ImageButton iBtnRePlay;
    private UiSettings mUiSettings;
    private BaiduMap baiduMap;
    BitmapDescriptor mCurrentMarker;
    private ImageView btn_map_type;
    private DatabaseUtil db;
    /**
     * Prefix every saved picture name, giving names of the form enodebId_cellId_time.png.
     */
    private String enodebId = "", cellId = "";
    /**
     * Holds the last fix converted from bd09 to gcj02 and then to wgs84; index 0 is longitude and
     * index 1 is latitude, as passed to and returned by the converters.
     */
    private double[] latlon;
    /**
     * gpsLong and gpsLat are latlon formatted with six decimals, for example 116.404000.
     */
    private String gpsLong;
    private String gpsLat;
    private BitmapDescriptor baseBitmap;
    private BitmapDescriptor baseBitmap_s;
    private BitmapDescriptor baseBitmap_roomin;
    /**
     * Mode flags. After any radio change exactly one of isRSRP, isSINR and isPCI is true; RSRP is
     * the starting mode.
     */
    private boolean isRSRP = true;
    private boolean isSINR = false;
    private boolean isPCI = false;
    /**
     * Gates recording. Only while it is true are readings appended and plotted, and only then does
     * the live distance grow.
     */
    private boolean isStart = false;
    /**
     * Set by the radio listener. The next reading in the new mode redraws the whole list before
     * plotting itself, then clears this flag.
     */
    private boolean isChangeMapType = false;
    /**
     * Assigned from lteList in onReceive, which copies the reference only, so both names point at
     * one list.
     */
    private List<LTEBean> tempLteList;
    /**
     * The recorded readings, oldest first; averaging, distance, replay and all three map drawings
     * read this list. onViewCreated replaces it after the adapter is built, so the adapter keeps
     * the first list until outsideRetest passes it the current one.
     */
    private ArrayList<LTEBean> lteList;
    private LTEBean serverCellInfo;
    /**
     * exec runs on a thread started in onViewCreated and reports through rssiTestListener; stop is
     * called in onDestroy.
     */
    private RSSITest rssiTest;

    /**
     * PCI of the latest reading, taken from result.getCid() in onReceive and used to colour the
     * live PCI dot.
     */
    private int pci = -100;
    private int lastPci = 0;
    /**
     * 四种颜色的选择，出现次数排在第四及以后的pci无颜色显示
     */
    private int[] ranColor = {Color.GREEN, Color.YELLOW, Color.RED, Color.TRANSPARENT};
    /**
     * Index into ranColor for the dot being drawn. The handler, onReceive and drawPCIMap all
     * overwrite it, so it only holds meaning for the dot currently being drawn.
     */
    private int randomColorPosition = 0;

    /**
     * Band shares formatted as "0.00%" by drawRSRPMap and drawSINRMap and printed in the saved
     * legends.
     */
    private String rsrpRedP;
    private String rsrpYellowP;
    private String rsrpGreenP;
    private String sinrRedP;
    private String sinrYellowP;
    private String sinrGreenP;

    /**
     * Band labels such as "[-140,-105)" loaded in onResume. They are shown in the six text views,
     * printed in the legends and parsed into the numeric thresholds below.
     */
    private String rsrpRedAres;
    private String rsrpYellowAres;
    private String rsrpGreenAres;
    private String sinrRedAres;
    private String sinrYellowAres;
    private String sinrGreenAres;

    /**
     * Thresholds parsed from the labels. Red is [rsrp1,rsrp2), yellow is [rsrp2,rsrp3) and green
     * is [rsrp3,rsrp4]. With the defaults -140, -105, -95 and -40, a reading of -100 is yellow,
     * while -30 falls in no band, gets colour 0 and is counted nowhere. The same rule holds for
     * sinr1 to sinr4.
     */
    private int rsrp1;
    private int rsrp2;
    private int rsrp3;
    private int rsrp4;
    private int sinr1;
    private int sinr2;
    private int sinr3;
    private int sinr4;

    /**
     * Per-band dot counts. drawRSRPMap and drawSINRMap reset them, but only when the list is
     * non-empty.
     */
    private int rsrpGreen = 0;
    private int rsrpYellow = 0;
    private int rsrpRed = 0;
    private int sinrGreen = 0;
    private int sinrYellow = 0;
    private int sinrRed = 0;
    /**
     * Length of the recorded path, summed at snapshot time from the points in lteList, with each
     * segment truncated to an int.
     */
    private int walkedDistance = 0;

    /**
     * Name and directory of the last picture saved for each kind. The path getters join them, so
     * each is null until the matching save has run.
     */
    private String aroundFileName;
    private String rsrpFileName;
    private String sinrFileName;
    private String pciFileName;
    private String aroundFilePath;
    private String rsrpFilePath;
    private String sinrFilePath;
    private String pciFilePath;
    /**
     * Integer averages from getAvg, truncated toward zero; for example, a sum of -301 over 3
     * readings gives -100.
     */
    private int avgrsrp;
    private int avgsinr;
    private int avgrsrq;

    private int theadTempLastPci = 0;
    /**
     * PCIs seen in this test. Only outsideStart and outsideRetest create it, so it must exist
     * before any PCI drawing. Its iteration order is HashSet order, not the order of arrival.
     */
    private Set<Integer> pciSet;
    /**
     * Counts of the three most frequent PCIs and their shares among those three. drawPCIMap sets
     * the counts; pciAddInfoToMapAndSavePic sets the shares.
     */
    private int pci1Num = 0;
    private int pci2Num = 0;
    private int pci3Num = 0;
    private double pci1NumPer = 0;
    private double pci2NumPer = 0;
    private double pci3NumPer = 0;

    /**
     * PCI values ranked first to third by count. A value of 0 leaves that rank empty, and the
     * legend then skips rows two and three.
     */
    private int pci1 = 0;
    private int pci2 = 0;
    private int pci3 = 0;

    /**
     * Paths of the saved pictures relative to the ZSWY directory, for example "/DT_RSRP/" followed
     * by the file name.
     */
    private String aroundSceen = "";
    private String sinrSceen = "";
    private String rsrpSceen = "";
    private String pciSceen = "";
    /**
     * Image chosen through onActivityResult and saved by saveBitmap; recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * True until onReceive registers pStateListener. onDestroy unregisters the listener only when
     * this is false, then sets it back.
     */
    private boolean flag = true;
    /**
     * Live distance shown in tvWarkDis. It is reset by outsideStart and outsideRetest and grows
     * only while isStart is true.
     */
    private int walkDis = 0;
    /**
     * Previous fix. A latitude of 0 means no fix has arrived yet, and the next fix then only seeds
     * these values.
     */
    private double lastLat = 0.0;
    private double lastLon = 0.0;
    /**
     * False while the normal map is shown; the map-type button flips it each time it switches map
     * type.
     */
    private boolean state=false;

    Date curDate;
    /**
     * Formats the time stamp stored with each reading, for example 14:05:09.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    private LteListAdapter adapter;
    /**
     * Time of the last row added to the on-screen list. A new row is added only when more than
     * 3000 ms have passed since then.
     */
    private long BEG = 0;
    private String longtitude;
    private String latitude;
    private int rsrp;
    private int sinr;
    /**
     * Map from a PCI, kept as a string, to the number of readings for it; drawPCIMap rebuilds it.
     */
    HashMap<String, Integer> pciMap = new HashMap<String, Integer>();
    /**
     * pciMap entries sorted by count, highest first. PCI replay in the handler ranks colours by
     * it, so drawPCIMap must have run before a replay.
     */
    List<Map.Entry<String, Integer>> infoIds;
    private int position;
    private List<String> pciList;
    private String angle;
    private ArrayList<String> rotateList;
    private int distance;

    @Override
    protected int setContentView() {
        // Layout inflated by the base class for this fragment.
        return R.layout.fragment_lte_outside;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Initialises the Baidu map SDK with the activity before the map view is looked up and
        // queried.
        SDKInitializer.initialize(getActivity());
        //地图控件
        mMapView = (MapView) findViewById(R.id.bmapView);
        //适配器
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        iBtnRePlay = (ImageButton) findViewById(R.id.ibtn_replay);
        btn_map_type = (ImageView) findViewById(R.id.btn_map_type);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroupID);
        RadioButtonRSRP = (RadioButton) findViewById(R.id.radio_rsrp);
        RadioButtonSINR = (RadioButton) findViewById(R.id.radio_sinr);
        RadioButtonPCI = (RadioButton) findViewById(R.id.radio_pci);
        tvWarkDis = (TextView) findViewById(R.id.tv_wark_dis);
        rsrp_textView1 = (TextView) findViewById(R.id.rsrp_textView1);
        rsrp_textView2 = (TextView) findViewById(R.id.rsrp_textView2);
        rsrp_textView3 = (TextView) findViewById(R.id.rsrp_textView3);
        sinr_textView1 = (TextView) findViewById(R.id.sinr_textView1);
        sinr_textView2 = (TextView) findViewById(R.id.sinr_textView2);
        sinr_textView3 = (TextView) findViewById(R.id.sinr_textView3);
        // The radio group switches the drawing mode; the replay and map-type buttons both go to
        // onClick.
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener());
        iBtnRePlay.setOnClickListener(this);
        btn_map_type.setOnClickListener(this);
        db = new DatabaseUtil(getActivity());
        // Sets up the recycler view before an adapter is attached.
        initListView();
        lteList = new ArrayList<LTEBean>();
        adapter = new LteListAdapter(lteList);
        mRecyclerView.setAdapter(adapter);
        // 定位图标
        baseBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo);
        baseBitmap_s = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo_2);
        baseBitmap_roomin = BitmapDescriptorFactory
                .fromResource(R.mipmap.room_in);
        // 定位初始化
        mLocationClient = new LocationClient(getActivity());
        // The listener must be registered before initLocation starts the client, or early fixes
        // would go unheard.
        mLocationClient.registerLocationListener(myListener);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //定义百度地图

        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // The view at index 1 of the MapView is hidden only when it is an ImageView or
        // ZoomControls; any other view there stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mUiSettings = baiduMap.getUiSettings();

        // Starts location updates at once, so fixes can arrive before rssiTest and the reading
        // lists below exist.
        initLocation();
        //rssi初始化
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);

        // Replaces the list built above. From here on readings go into this list, while the
        // adapter still holds the earlier one.
        lteList = new ArrayList<LTEBean>();
        tempLteList = new ArrayList<LTEBean>();
        // Placeholder reading; onReceive replaces it with a fresh bean for every result.
        serverCellInfo = new LTEBean();

        // exec runs on its own thread so it does not block view setup; its results come back
        // through rssiTestListener.
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();
    }

    /**
     * A vertical list with pull-to-refresh and load-more both turned off, so rows change only
     * through adapter.add.
     */
    public void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);//垂直
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }


    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Options for the location client: high accuracy, bd09ll coordinates, one request every
        // 1000 ms, with GPS on and simulated GPS refused.
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        // 设置使用gps
        option.setOpenGps(true);
        // 设置当gps有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);
        // 设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true);
        // 设置stop时是否忽略杀死定位服务进程
        option.setIgnoreKillProcess(false);
        // Left false, so cache exceptions from the location service are not ignored.
        option.SetIgnoreCacheException(false);
        // 设置不允许模拟GPS结果
        option.setEnableSimulateGps(false);
        // setLocOption must come before start for the options to apply to this run.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before either button action.
        HideKeyboard();
        switch (v.getId()) {
            // Replay clears every overlay and starts one show thread for the active mode. Only one
            // mode flag is true at a time, so only one thread starts.
            case R.id.ibtn_replay:
                randomColorPosition = 0;
                baiduMap.clear();//之前要清除所有的Overlay，否则就重叠啦
                if (isRSRP) {
                    new Thread(new ThreadRSRPShow()).start();
                }
                if (isSINR) {
                    new Thread(new ThreadSINRShow()).start();
                }
                if (isPCI) {
                    new Thread(new ThreadPCIShow()).start();
                }
                break;
            // Toggles between normal and satellite map, reading state before flipping it.
            case R.id.btn_map_type:
                if (state) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
            default:
                break;
        }
    }

    /**
     * Sends one handler message per recorded index, one every 70 ms, so 100 readings replay in
     * about 7 seconds. The size is read on each pass, so readings added during replay are also
     * shown.
     */
    class ThreadRSRPShow implements Runnable {

        public void run() {
            for (int i = 0; i < lteList.size(); i++) {
                try {
                    // Checked before each sleep, so switching the mode ends this replay within one
                    // step.
                    if (!isRSRP) return;
                    Thread.sleep(70);
                    Message message = new Message();
                    message.what = 1;
                    // The index travels in arg2. The handler checks it against the current size,
                    // because outsideRetest may empty the list during a replay.
                    message.arg2 = i;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same pattern as the RSRP replay, with message 2 for SINR dots; it ends as soon as SINR mode
     * is left.
     */
    class ThreadSINRShow implements Runnable {

        public void run() {
            for (int i = 0; i < lteList.size(); i++) {
                try {
                    if (!isSINR) return;
                    Thread.sleep(70);
                    Message message = new Message();
                    message.what = 2;
                    message.arg2 = i;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same pattern again, with message 3 for PCI dots; it ends as soon as PCI mode is left.
     */
    class ThreadPCIShow implements Runnable {

        public void run() {
            for (int i = 0; i < lteList.size(); i++) {
                try {
                    if (!isPCI) return;
                    Thread.sleep(70);
                    Message message = new Message();
                    message.what = 3;
                    message.arg2 = i;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Waits 1500 ms after drawRSRPMap, which gives the map time to draw the new dots, then asks
     * the handler for snapshot 4.
     */
    class ThreadRSRPScreenshot implements Runnable {

        public void run() {
            try {
                Thread.sleep(1500);
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Started after the RSRP picture is saved; after the same 1500 ms wait it asks for snapshot 5.
     */
    class ThreadSINRScreenshot implements Runnable {

        public void run() {
            try {
                Thread.sleep(1500);
                Message message = new Message();
                message.what = 5;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Started after the SINR picture is saved; it asks for snapshot 6, the last step of the chain.
     */
    class ThreadPCIScreenshot implements Runnable {

        public void run() {
            try {
                Thread.sleep(1500);
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. Codes 1 to 3 replay one dot each and codes 4 to 6 take the snapshots.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                Log.e("ooo", "1/" + msg.arg2 + "/" + lteList.size());
                // Replay draws every index still in the list; counters are not reset, so each
                // replay adds to the totals left by drawRSRPMap.
                if (msg.arg2 < lteList.size()) {
                    // Same band rule as drawRSRPMap. A value outside every band gets colour 0 and
                    // no count.
                    int rsrp = lteList.get(msg.arg2).getRsrp();
                    int color = 0;
                    if (rsrp >= rsrp1 && rsrp < rsrp2) {
                        color = Color.RED;
                        rsrpRed++;
                    } else if (rsrp >= rsrp2 && rsrp < rsrp3) {
                        color = Color.YELLOW;
                        rsrpYellow++;
                    } else if (rsrp >= rsrp3 && rsrp <= rsrp4) {
                        color = Color.GREEN;
                        rsrpGreen++;
                    }
                    LatLng center = new LatLng(lteList.get(msg.arg2).getCurrentLat(), lteList.get(msg.arg2).getCurrentLon());
                    DotOptions dotOption = new DotOptions().center(center).radius(10)
                            .color(color);
                    baiduMap.addOverlay(dotOption);
                }
            } else if (msg.what == 2) {
                Log.e("ooo", "2/" + msg.arg2 + "/" + lteList.size());
                if (msg.arg2 < lteList.size()) {
                    // Same band rule for SINR; with the defaults, 10 falls in [6,15) and is drawn
                    // yellow.
                    int sinr = lteList.get(msg.arg2).getSinr();
                    int color = 0;
                    if (sinr >= sinr1 && sinr < sinr2) {
                        color = Color.RED;
                        sinrRed++;
                    } else if (sinr >= sinr2 && sinr < sinr3) {
                        color = Color.YELLOW;
                        sinrYellow++;
                    } else if (sinr >= sinr3 && sinr <= sinr4) {
                        color = Color.GREEN;
                        sinrGreen++;
                    }
                    LatLng center = new LatLng(lteList.get(msg.arg2).getCurrentLat(), lteList.get(msg.arg2).getCurrentLon());
                    DotOptions dotOption = new DotOptions().center(center).radius(10)
                            .color(color);
                    baiduMap.addOverlay(dotOption);
                }
            } else if (msg.what == 3) {
                Log.e("ooo", "3/" + msg.arg2 + "/" + lteList.size());
                if (msg.arg2 < lteList.size()) {
                    int pci = lteList.get(msg.arg2).getPci();
                    // The colour is the PCI's index in infoIds, clamped to 3, which is
                    // transparent; a PCI missing from infoIds stays at 0, green. With counts 10,
                    // 4, 2 and 1, the PCI seen once has index 3 and is drawn transparent.
                    randomColorPosition = 0;
                    pciSet.add(pci);
                    for (int i = 0; i < infoIds.size(); i++) {
                        if (infoIds.get(i).getKey().equals(lteList.get(msg.arg2).getPci() + "")) {
                            randomColorPosition = i;
                            if (randomColorPosition == 0 || randomColorPosition == 1 || randomColorPosition == 2) {
                            } else {
                                randomColorPosition = 3;
                            }
                        }
                    }
                    LatLng center = new LatLng(lteList.get(msg.arg2).getCurrentLat(), lteList.get(msg.arg2).getCurrentLon());
                    DotOptions dotOption = new DotOptions().center(center).radius(10)
                            .color(ranColor[randomColorPosition]).zIndex(100);
                    baiduMap.addOverlay(dotOption);
                }
            } else if (msg.what == 4) {
                Log.e("ooo", "rsrp延迟");
                // The snapshot bitmap goes to rsrpAddInfoToMapAndSavePic, which saves it and then
                // starts the SINR step.
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    public void onSnapshotReady(Bitmap bitmap) {
                        rsrpAddInfoToMapAndSavePic(bitmap);
                    }
                });
            } else if (msg.what == 5) {
                Log.e("ooo", "sinr延迟");
                // Continues the chain with the SINR picture, which in turn starts the PCI step.
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    public void onSnapshotReady(Bitmap bitmap) {
                        sinrAddInfoToMapAndSavePic(bitmap);
                    }
                });
            } else if (msg.what == 6) {
                Log.e("ooo", "pci延迟");
                // Last snapshot; pciAddInfoToMapAndSavePic saves it and dismisses the loading
                // view.
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    public void onSnapshotReady(Bitmap bitmap) {
                        pciAddInfoToMapAndSavePic(bitmap);
                    }
                });
            }
        }

        ;
    };

    /**
     * 实现实时位置回调监听
     *
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // Converts bd09 to gcj02 and then to wgs84. The map itself keeps using the bd09 values
            // stored just above.
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            DecimalFormat format = new DecimalFormat("#.000000");
            gpsLong = format.format(latlon[0]);
            gpsLat = format.format(latlon[1]);
            // Direction is fixed at 0, so the location marker does not rotate.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix after a resume sets zoom 17.4; later fixes move the centre and
            // keep whatever zoom the user has chosen.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.4f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            } else {
                //更新地图中心点
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
            // Each segment is measured from the previous fix, and lastLat and lastLon are updated
            // even while not recording. The first segment counted after start therefore begins at
            // the last fix taken before start.
            if (lastLat == 0) {
                lastLat = mCurrentLat;
                lastLon = mCurrentLon;
            } else {
                if (isStart) {
                    // Each segment is truncated to an int, so a fix that moved 0.8 from the last
                    // one adds 0, and 1.9 adds 1.
                    walkDis += getWalkedDistance(lastLat, lastLon, mCurrentLat, mCurrentLon);
                }
                lastLat = mCurrentLat;
                lastLon = mCurrentLon;
            }
            // The text view is refreshed on every fix, whether or not a test is running.
            tvWarkDis.setText(walkDis + "");
        }

    }

    /**
     * Resets the live distance, the PCI set and the reading list, then arms recording; map
     * overlays and the adapter rows are left as they are.
     */
    public void outsideStart() {
        walkDis = 0;
        pciSet = new HashSet<Integer>();
        randomColorPosition = 0;
        lteList.clear();
        isStart = true;
    }

    /**
     * Disarms recording, shows the replay button and starts the snapshot chain.
     */
    public void outsideStop() {
        isStart = false;
        iBtnRePlay.setVisibility(View.VISIBLE);
        snapshot();
    }

    /**
     * Like outsideStart, but also binds a new adapter to the current list, which clears the rows
     * and hides the replay button.
     */
    public void outsideRetest() {
        walkDis = 0;
        pciSet = new HashSet<Integer>();
        randomColorPosition = 0;
        lteList.clear();
        adapter = new LteListAdapter(lteList);
        mRecyclerView.setAdapter(adapter);
        isStart = true;
        iBtnRePlay.setVisibility(View.GONE);
    }

    public void snapshot() {
        // getAvg is false for an empty list, so with no readings nothing is drawn, no loading view
        // appears and no picture is saved.
        if (getAvg()) {
            walkedDistance = getWalkedDistance();
            Log.e("xxx", "walkedDistance" + walkedDistance);
            showLoading();
            // Chain order: drawRSRPMap, a 1.5 s wait, snapshot 4, save, drawSINRMap, wait,
            // snapshot 5, save, drawPCIMap, wait, snapshot 6, save, and then dismissLoading.
            drawRSRPMap(true);
            new Thread(new ThreadRSRPScreenshot()).start();
        }
    }

    /**
     * Builds a bitmap 150 px taller than the snapshot. The map goes at the top; below it come
     * three legend rows of swatch and text at offsets 10, 50 and 90, each 30 px high, with green
     * first.
     */
    public void rsrpAddInfoToMapAndSavePic(Bitmap temp) {
        Bitmap bf = Bitmap.createBitmap(temp.getWidth(),
                temp.getHeight() + 150, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bf);
        canvas.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(20);
        p.setStrokeWidth(2);
        p.setColor(Color.BLACK);
        canvas.drawBitmap(temp, 0, 0, null);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String date = sdf.format(new Date(System.currentTimeMillis()));
        p.setColor(Color.GREEN);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 10, 50,
                temp.getHeight() + 40, p);
        p.setColor(Color.BLACK);
        // Each row reads as the band label, then the count and the percentage, for example
        // "[-95,-40] (12,60.00%)".
        canvas.drawText(rsrpGreenAres + " (" + rsrpGreen + "," + rsrpGreenP + ")",
                60, 30 + temp.getHeight(), p);
        p.setColor(Color.YELLOW);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 50, 50,
                temp.getHeight() + 80, p);
        p.setColor(Color.BLACK);
        canvas.drawText(rsrpYellowAres + " (" + rsrpYellow + "," + rsrpYellowP + ")",
                60, 70 + temp.getHeight(), p);
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 90, 50,
                temp.getHeight() + 120, p);
        p.setColor(Color.BLACK);
        canvas.drawText(rsrpRedAres + " (" + rsrpRed + "," + rsrpRedP + ")",
                60, 110 + temp.getHeight(), p);
        {
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/ZSWY");

            if (!f.exists()) {
                f.mkdirs();
            }
            try {
                File f1 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_RSRP/");
                if (!f1.exists()) {
                    f1.mkdirs();
                }
                // A new name is built for each save, and an existing file of that name is deleted
                // before writing.
                rsrpFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_RSRP/" + rsrpFileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                if (bf.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
                out.close();
                // The relative and absolute paths are set only after the stream closes. A failed
                // write leaves the previous values in place, and the chain still goes on below.
                rsrpSceen = "/DT_RSRP/" + rsrpFileName;
                rsrpFilePath = Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_RSRP/";
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Starts the SINR step whether or not the RSRP save succeeded.
        drawSINRMap(true);
        new Thread(new ThreadSINRScreenshot()).start();
    }

    /**
     * Same layout as the RSRP picture, using the SINR labels, counts and shares.
     */
    public void sinrAddInfoToMapAndSavePic(Bitmap temp) {
        Bitmap bf = Bitmap.createBitmap(temp.getWidth(),
                temp.getHeight() + 150, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bf);
        canvas.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(20);
        p.setStrokeWidth(2);
        p.setColor(Color.BLACK);
        canvas.drawBitmap(temp, 0, 0, null);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String date = sdf.format(new Date(System.currentTimeMillis()));
        p.setColor(Color.GREEN);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 10, 50,
                temp.getHeight() + 40, p);
        p.setColor(Color.BLACK);
        canvas.drawText(sinrGreenAres + " (" + sinrGreen + "," + sinrGreenP + ")",
                60, 30 + temp.getHeight(), p);
        p.setColor(Color.YELLOW);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 50, 50,
                temp.getHeight() + 80, p);
        p.setColor(Color.BLACK);
        canvas.drawText(sinrYellowAres + " (" + sinrYellow + "," + sinrYellowP + ")",
                60, 70 + temp.getHeight(), p);
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 90, 50,
                temp.getHeight() + 120, p);
        p.setColor(Color.BLACK);
        canvas.drawText(sinrRedAres + " (" + sinrRed + "," + sinrRedP + ")",
                60, 110 + temp.getHeight(), p);
        {
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/ZSWY");

            if (!f.exists()) {
                f.mkdirs();
            }
            try {
                File f1 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_SINR/");
                if (!f1.exists()) {
                    f1.mkdirs();
                }
                // Named like the RSRP picture, but saved under DT_SINR.
                sinrFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_SINR/" + sinrFileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                if (bf.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
                out.close();
                sinrSceen = "/DT_SINR/" + sinrFileName;
                sinrFilePath = Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_SINR/";
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Starts the PCI step whether or not the SINR save succeeded.
        drawPCIMap(true);
        new Thread(new ThreadPCIScreenshot()).start();
    }

    /**
     * Same layout again, but the rows show the top three PCIs. Rows two and three appear only when
     * that rank exists.
     */
    public void pciAddInfoToMapAndSavePic(Bitmap temp) {
        Bitmap bf = Bitmap.createBitmap(temp.getWidth(),
                temp.getHeight() + 150, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bf);
        canvas.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(20);
        p.setStrokeWidth(2);
        p.setColor(Color.BLACK);
        canvas.drawBitmap(temp, 0, 0, null);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String date = sdf.format(new Date(System.currentTimeMillis()));
        // The total covers the top three counts only, so the shares are among those three rather
        // than all readings. Counts 10, 4, 2 give 62.50%, 25.00% and 12.50%, even if other PCIs
        // were also seen.
        int pciTotal = pci1Num + pci2Num + pci3Num;
        pci1NumPer = ((double) pci1Num / pciTotal) * 100;
        pci2NumPer = ((double) pci2Num / pciTotal) * 100;
        pci3NumPer = ((double) pci3Num / pciTotal) * 100;
        DecimalFormat df = new DecimalFormat("0.00");
        Log.e("bbb", "" + pci1Num);
        Log.e("bbb", "" + pci2Num);
        Log.e("bbb", "" + pci3Num);
        Log.e("bbb", "" + pci1NumPer);
        Log.e("bbb", "" + pci2NumPer);
        Log.e("bbb", "" + pci3NumPer);
        p.setColor(Color.GREEN);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, temp.getHeight() + 10, 50,
                temp.getHeight() + 40, p);
        p.setColor(Color.BLACK);
        canvas.drawText(pci1 + " (" + pci1Num + "," + df.format(pci1NumPer) + "%)",
                60, 30 + temp.getHeight(), p);
        // A rank is empty when its value is still 0 from the reset in drawPCIMap.
        if (pci2 != 0) {
            p.setColor(Color.YELLOW);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRect(20, temp.getHeight() + 50, 50,
                    temp.getHeight() + 80, p);
            p.setColor(Color.BLACK);
            canvas.drawText(pci2 + " (" + pci2Num + "," + df.format(pci2NumPer) + "%)",
                    60, 70 + temp.getHeight(), p);
        }
        if (pci3 != 0) {
            p.setColor(Color.RED);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRect(20, temp.getHeight() + 90, 50,
                    temp.getHeight() + 120, p);
            p.setColor(Color.BLACK);
            canvas.drawText(pci3 + " (" + pci3Num + "," + df.format(pci3NumPer) + "%)",
                    60, 110 + temp.getHeight(), p);
        }

        {
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/ZSWY");
            if (!f.exists()) {
                f.mkdirs();
            }
            try {
                File f1 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_PCI/");
                if (!f1.exists()) {
                    f1.mkdirs();
                }
                pciFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_PCI/" + pciFileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                if (bf.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
                out.close();
                pciSceen = "/DT_PCI/" + pciFileName;
                pciFilePath = Environment.getExternalStorageDirectory()
                        + "/ZSWY/DT_PCI/";
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Ends the loading view shown by snapshot; this is the last step of the chain.
        dismissLoading();
    }

    /**
     * 以下是地图生命周期
     */

    @Override
    public void onDestroyView() {
        // Recycles the three map icons once the view is gone.
        super.onDestroyView();
        if (baseBitmap_s != null) {
            baseBitmap_s.recycle();
        }
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        if (baseBitmap_roomin != null) {
            baseBitmap_roomin.recycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed and location stopped before mMapView is cleared, and clearing it
        // makes the location listener ignore any later fix.
        mMapView.onDestroy();
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Unregisters the phone-state listener only if onReceive registered it and an activity is
        // still attached.
        if (!flag && getActivity() != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(pStateListener, PhoneStateListener.LISTEN_NONE);
            flag = true;
        }
        // Stops the RSSI test that onViewCreated started on its own thread.
        rssiTest.stop();
    }

    @Override
    public void onResume() {
        // Resumes the map, re-arms the first-fix zoom, restarts location and reloads the band
        // labels from preferences.
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        isFirstLoc = true;
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();

        // Keys prefixed "out" hold the outdoor bands; the defaults shown are used until they are
        // set.
        rsrpRedAres = SharePrefUtil.getString(getActivity(), "outrsrpR", "[-140,-105)");
        rsrpYellowAres = SharePrefUtil.getString(getActivity(), "outrsrpY", "[-105,-95)");
        rsrpGreenAres = SharePrefUtil.getString(getActivity(), "outrsrpG", "[-95,-40]");

        sinrRedAres = SharePrefUtil.getString(getActivity(), "outsinrR", "[-20,6)");
        sinrYellowAres = SharePrefUtil.getString(getActivity(), "outsinrY", "[6,15)");
        sinrGreenAres = SharePrefUtil.getString(getActivity(), "outsinrG", "[15,50]");

        rsrp_textView1.setText(rsrpRedAres);
        rsrp_textView2.setText(rsrpYellowAres);
        rsrp_textView3.setText(rsrpGreenAres);
        sinr_textView1.setText(sinrRedAres);
        sinr_textView2.setText(sinrYellowAres);
        sinr_textView3.setText(sinrGreenAres);

        // Parsing example: "[-105,-95)" is split on the comma into "[-105", and removing "["
        // leaves -105. The upper bound is taken from the green label only: "-40]" with "]" removed
        // gives -40. A label that does not use these brackets makes parseInt throw
        // NumberFormatException.
        rsrp1 = Integer.parseInt(rsrpRedAres.split(",")[0].replace("[", ""));
        rsrp2 = Integer.parseInt(rsrpYellowAres.split(",")[0].replace("[", ""));
        rsrp3 = Integer.parseInt(rsrpGreenAres.split(",")[0].replace("[", ""));
        rsrp4 = Integer.parseInt(rsrpGreenAres.split(",")[1].replace("]", ""));

        sinr1 = Integer.parseInt(sinrRedAres.split(",")[0].replace("[", ""));
        sinr2 = Integer.parseInt(sinrYellowAres.split(",")[0].replace("[", ""));
        sinr3 = Integer.parseInt(sinrGreenAres.split(",")[0].replace("[", ""));
        sinr4 = Integer.parseInt(sinrGreenAres.split(",")[1].replace("]", ""));
        Log.e("XX", rsrp1 + "," + rsrp2 + "," + rsrp3 + "," + rsrp4);
    }

    @Override
    public void onPause() {
        // Pauses the map along with the fragment.
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        // Location stops on onStop and restarts in onResume.
        super.onStop();
        //停止前，停止定位
        mLocationClient.stop();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 233 with RESULT_OK. The first selected path is loaded and, if
        // it decodes, saved as a JPEG under DT_AROUND.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                bitmap = getLoacalBitmap(photos.get(0));
                if (bitmap != null) {
                    saveBitmap(bitmap);
                }
            }
        }
    }

    //监听函数
    private RSSITestListener rssiTestListener = new RSSITestListener() {
        // Start of the RSSI test needs no action here.
        @Override
        public void onStart() {

        }

        @Override
        public void onReceive(RSSITestResult result) {
            if (result == null) {
                return;
            }

            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();

            sinr = Constance.LTESinr;
            // A SINR equal to this value is stored and plotted as -1.
            if (214748364 == sinr) {
                sinr = -1;
            }
            int eNodeB = 0;
            int ci = 0;
            int cId = 0;
            // Cell details, the list row and RSRP and SINR plotting all need an attached activity;
            // the PCI branch below runs outside this check.
            if (getActivity() != null) {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                ci = getCI(tm);
                eNodeB = getENodeB(ci);
                cId = getCellId(ci);
                // When ci is -1 the fallback reads the cid from GsmCellLocation instead. Any
                // exception there, including a failed cast, is swallowed, and the values from the
                // first attempt are kept.
                if (ci == -1) {
                    try {
                        // The phone-state listener is registered at most once, and flag records
                        // that it was.
                        if (flag) {
                            //监听信号强度变化
                            tm.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                            flag = false;
                        }
                        //获取当前基站信息
                        GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                        ci = location.getCid();
                        eNodeB = getENodeB(ci);
                        cId = getCellId(ci);
                    } catch (Exception e) {
                    }
                }

                 curDate = new Date( System.currentTimeMillis() );
                String str = formatter.format( curDate );
                // A new bean for each result, so every entry in the list is its own object.
                serverCellInfo = new LTEBean();
                serverCellInfo.setSinr( sinr );
                serverCellInfo.setPci( result.getCid() );
                serverCellInfo.setRsrp( Constance.LTERsrp );
                serverCellInfo.setRsrq( Constance.LTERsrq );
                serverCellInfo.setEnodbid( eNodeB );
                serverCellInfo.setCId( cId );
                serverCellInfo.setCurrentLat( mCurrentLat );
                serverCellInfo.setCurrentLon( mCurrentLon );
                serverCellInfo.setTac( result.getLac() ); //lac
                serverCellInfo.setCi( ci );
                serverCellInfo.setTime( str );
                pci = result.getCid();
                // Dots are added for every reading, but rows are rate-limited. Since BEG starts at
                // 0, the first reading always adds a row; with readings at 0, 1, 2 and 3.5 s after
                // that, the next row comes at 3.5 s. New rows go to the top.
                if (isStart && System.currentTimeMillis() - BEG > 3000) {
                    BEG = System.currentTimeMillis();
                    adapter.add( serverCellInfo, 0 );
                    mRecyclerView.smoothScrollToPosition( 0 );
                }
                if (isStart && isRSRP) {
                    // When the mode has just changed, every stored reading is drawn again before
                    // the new one is added.
                    if (isChangeMapType) {
                        isChangeMapType = false;
                        // tempLteList now aliases lteList, so the loop walks the live list itself.
                        tempLteList = lteList;
                        if (tempLteList.size() > 0) {//如果点数大于0
                            String ss = "";
                            for (int i = 0; i < tempLteList.size(); i++) {
                                int rsrp2chang = tempLteList.get( i ).getRsrp();
                                ss += "/" + rsrp2chang;
                                int color = 0;
                                if (rsrp2chang >= rsrp1 && rsrp2chang < rsrp2) {
                                    color = Color.RED;
                                } else if (rsrp2chang >= rsrp2 && rsrp2chang < rsrp3) {
                                    color = Color.YELLOW;
                                } else if (rsrp2chang >= rsrp3 && rsrp2chang <= rsrp4) {
                                    color = Color.GREEN;
                                }
                                LatLng center = new LatLng( tempLteList.get( i ).getCurrentLat(), tempLteList.get( i ).getCurrentLon() );
                                DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                                        .color( color );
                                baiduMap.addOverlay( dotOption );
                            }
                        }
                    }
                    // Appended only in the branch for the active mode, so each reading is stored
                    // once.
                    lteList.add(serverCellInfo);
                    rsrp = serverCellInfo.getRsrp();
                    int color = 0;
                    if (rsrp >= rsrp1 && rsrp < rsrp2) {
                        color = Color.RED;
                    } else if (rsrp >= rsrp2 && rsrp < rsrp3) {
                        color = Color.YELLOW;
                    } else if (rsrp >= rsrp3 && rsrp <= rsrp4) {
                        color = Color.GREEN;
                    }
                    // The live dot uses the current position and zIndex 100, while the re-plotted
                    // dots above use the stored positions.
                    LatLng center = new LatLng(mCurrentLat, mCurrentLon);
                    DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                            .color( color ).zIndex(100);
                    baiduMap.addOverlay( dotOption );
                }
                if (isStart && isSINR) {
                    // Same catch-up redraw as in RSRP mode, coloured by the SINR bands.
                    if (isChangeMapType) {
                        isChangeMapType = false;
                        tempLteList = lteList;
                        if (tempLteList.size() > 0) {//如果点数大于0
                            String ss = "";
                            for (int i = 0; i < tempLteList.size(); i++) {
                                int sinr = tempLteList.get( i ).getSinr();
                                ss += "/" + sinr;
                                int color = 0;
                                if (sinr >= sinr1 && sinr < sinr2) {
                                    color = Color.RED;
                                } else if (sinr >= sinr2 && sinr < sinr3) {
                                    color = Color.YELLOW;
                                } else if (sinr >= sinr3 && sinr <= sinr4) {
                                    color = Color.GREEN;
                                }
                                LatLng center = new LatLng( tempLteList.get( i ).getCurrentLat(), tempLteList.get( i ).getCurrentLon() );
                                DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                                        .color( color );
                                baiduMap.addOverlay( dotOption );
                            }
                        }
                    }

                    // Appended and plotted only while SINR is the active mode.
                    lteList.add(serverCellInfo);
                    sinr = serverCellInfo.getSinr();
                    int color = 0;
                    if (sinr >= sinr1 && sinr < sinr2) {
                        color = Color.RED;
                    } else if (sinr >= sinr2 && sinr < sinr3) {
                        color = Color.YELLOW;
                    } else if (sinr >= sinr3 && sinr <= sinr4) {
                        color = Color.GREEN;
                    }
                    LatLng center = new LatLng(mCurrentLat, mCurrentLon);
                    DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                            .color( color ).zIndex(100);
                    baiduMap.addOverlay( dotOption );
                }
            }
            // Runs even with no attached activity, in which case serverCellInfo still holds the
            // bean from the last reading.
            if (isStart && isPCI) {
                if (isChangeMapType) {
                    isChangeMapType = false;
                    tempLteList = lteList;
                    if (tempLteList.size() > 0) {//如果点数大于0
                        String ss = "";
                        for (int i = 0; i < tempLteList.size(); i++) {
                            int pci2change = tempLteList.get( i ).getPci();
                            ss += "/" + pci2change;
                            pciSet.add( pci2change );
                            randomColorPosition = 0;
                            // Live PCI colour is the PCI's position in pciSet's iteration,
                            // wrapping through 0, 1 and 2, so live dots are never transparent.
                            // With an iteration order of 101, 205, 310, 420, the PCI 420 reaches
                            // 3, wraps to 0 and is drawn green.
                            for (int pciInt : pciSet) {
                                if (pciInt == pci2change) {
                                    break;
                                }
                                randomColorPosition++;
                                if (randomColorPosition == 3) {
                                    randomColorPosition = 0;
                                }
                            }
                            LatLng center = new LatLng( tempLteList.get( i ).getCurrentLat(), tempLteList.get( i ).getCurrentLon() );
                            DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                                    .color( ranColor[randomColorPosition] ).zIndex(100);
                            baiduMap.addOverlay( dotOption );
                        }
                    }
                }
                // The reading is stored before its PCI is added to the set, and the colour is then
                // chosen from the updated set.
                lteList.add(serverCellInfo);
                pciSet.add( pci );
                randomColorPosition = 0;
                for (int pciInt : pciSet) {
                    if (pciInt == pci) {
                        break;
                    }
                    randomColorPosition++;
                    if (randomColorPosition == 3) {
                        randomColorPosition = 0;
                    }
                }
                // Plotted at the current position with zIndex 100, like the RSRP and SINR live
                // dots.
                LatLng center = new LatLng( mCurrentLat, mCurrentLon );
                DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                        .color( ranColor[randomColorPosition] ).zIndex(100);
                baiduMap.addOverlay( dotOption );
            }
        }

        @Override
        public void onFinish(List<RSSITestResult> list) {

        }

    };

    /**
     * 计算平均值
     */
    public boolean getAvg() {
        // Sums RSRP, SINR and RSRQ over the list and stores their integer averages. It returns
        // true only for a non-empty list, which is the condition snapshot uses to start the chain.
        Log.e("bbb", Constance.testPci + "");
        if (lteList.size() > 0) {
            int gpssumrsrp = 0;
            int gpssumsinr = 0;
            int gpssumrsrq = 0;
            for (int i = 0; i < lteList.size(); i++) {
                gpssumrsrp = gpssumrsrp + lteList.get(i).getRsrp();
                gpssumsinr = gpssumsinr + lteList.get(i).getSinr();
                gpssumrsrq = gpssumrsrq + lteList.get(i).getRsrq();
                if (lteList.get(i).getPci() == Constance.testPci) {
                    lteList.get(i).getRsrp();
                    lteList.get(i).getSinr();
                }
            }
            // Integer division truncates toward zero; SINR values 5, 6 and 8 give a sum of 19, and
            // 19 / 3 is 6.
            avgrsrp = gpssumrsrp/lteList.size();
            avgsinr = gpssumsinr/lteList.size();
            avgrsrq = gpssumrsrq/lteList.size();
            return true;
        }
        return false;
    }

    /**
     * 单站测试地图
     */
    public void drawRSRPMap(boolean isScreenshot) {
        // Clears every overlay, redraws the whole list in RSRP colours and recomputes the counts
        // and shares. With an empty list the map is left blank and the counts keep their old
        // values.
        baiduMap.clear();//之前要清除所有的Overlay，否则就重叠啦
        if (lteList.size() > 0) {
            rsrpRed = 0;
            rsrpYellow = 0;
            rsrpGreen = 0;
            for (int i = 0; i < lteList.size(); i++) {
                int rsrp = lteList.get(i).getRsrp();
                int color = 0;
                if (rsrp >= rsrp1 && rsrp < rsrp2) {
                    color = Color.RED;
                    rsrpRed++;
                } else if (rsrp >= rsrp2 && rsrp < rsrp3) {
                    color = Color.YELLOW;
                    rsrpYellow++;
                } else if (rsrp >= rsrp3 && rsrp <= rsrp4) {
                    color = Color.GREEN;
                    rsrpGreen++;
                }
                LatLng center = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                DotOptions dotOption = new DotOptions().center(center).radius(10)
                        .color(color);
                baiduMap.addOverlay(dotOption);
            }
            // Readings outside every band still count in the denominator, so the shares can sum to
            // less than 100. For example, 3 red, 5 yellow and 12 green out of 20 readings give
            // 15.00%, 25.00% and 60.00%.
            double p2 = ((double) rsrpRed / lteList.size()) * 100;
            double p3 = ((double) rsrpYellow / lteList.size()) * 100;
            double p4 = ((double) rsrpGreen / lteList.size()) * 100;

            DecimalFormat df = new DecimalFormat("0.00");
            rsrpRedP = df.format(p2) + "%";
            rsrpYellowP = df.format(p3) + "%";
            rsrpGreenP = df.format(p4) + "%";
            Log.e("xxx", "rsrp" + rsrpGreenP + rsrpYellowP + rsrpRedP);
        }
    }

    public void drawSINRMap(boolean isScreenshot) {
        // Same as drawRSRPMap, but with the SINR thresholds and counters.
        baiduMap.clear();//之前要清除所有的Overlay，否则就重叠啦
        if (lteList.size() > 0) {
            sinrRed = 0;
            sinrYellow = 0;
            sinrGreen = 0;
            for (int i = 0; i < lteList.size(); i++) {
                int sinr = lteList.get(i).getSinr();
                int color = 0;
                if (sinr >= sinr1 && sinr < sinr2) {
                    color = Color.RED;
                    sinrRed++;
                } else if (sinr >= sinr2 && sinr < sinr3) {
                    color = Color.YELLOW;
                    sinrYellow++;
                } else if (sinr >= sinr3 && sinr <= sinr4) {
                    color = Color.GREEN;
                    sinrGreen++;
                }
                LatLng center = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                DotOptions dotOption = new DotOptions().center(center).radius(10)
                        .color(color);
                baiduMap.addOverlay(dotOption);
            }
            double p2 = ((double) sinrRed / lteList.size()) * 100;
            double p3 = ((double) sinrYellow / lteList.size()) * 100;
            double p4 = ((double) sinrGreen / lteList.size()) * 100;

            DecimalFormat df = new DecimalFormat("0.00");
            sinrRedP = df.format(p2) + "%";
            sinrYellowP = df.format(p3) + "%";
            sinrGreenP = df.format(p4) + "%";
            Log.e("xxx", "sinr" + sinrGreenP + sinrYellowP + sinrRedP);
        }
    }

    public void drawPCIMap(boolean isScreenshot) {
        // Clears the map and the previous ranking, counts readings per PCI, sorts the PCIs by
        // count (highest first) and colours each dot by its rank. Ranks 0 to 2 are green, yellow
        // and red, and every lower rank is transparent.
        baiduMap.clear();//之前要清除所有的Overlay，否则就重叠啦
        randomColorPosition = 0;
        pci1Num = 0;
        pci2Num = 0;
        pci3Num = 0;
        pci1 = 0;
        pci2 = 0;
        pci3 = 0;

        if (lteList.size() > 0) {
            pciMap = new HashMap<String, Integer>();
            for (int i = 0; i < lteList.size(); i++) {
                // PCIs are keyed as strings, so each reading's PCI is turned into text before
                // lookup.
                if (pciMap.containsKey(lteList.get( i ).getPci() + "")) {
                    int count = pciMap.get( lteList.get( i ).getPci() + "" );
                    pciMap.put( lteList.get( i ).getPci() + "", count + 1 );
                } else {
                    pciMap.put( lteList.get( i ).getPci() + "", 1 );
                }
            }

            infoIds = new ArrayList<Map.Entry<String, Integer>>( pciMap.entrySet() );
            // The comparator subtracts the counts, so the largest count sorts first. PCIs with
            // equal counts keep the order of pciMap's entry set.
            Collections.sort( infoIds, new Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                    return (o2.getValue() - o1.getValue()); //降序

                }
            } );

            for (int i = 0; i < lteList.size(); i++) { //地图上画所有的点
                int pci2change = lteList.get( i ).getPci();
                randomColorPosition = 0;
                pciSet.add( pci2change );
                // The dot's rank is the index of its PCI in the sorted list. When a PCI ranks in
                // the top three, its value and count are also stored for the legend.
                for (int j = 0; j < infoIds.size(); j++) {
                    if (infoIds.get( j ).getKey().equals( lteList.get( i ).getPci() + "" )) {
                        randomColorPosition = j;
                        if (randomColorPosition == 0) { //pci1
                            pci1 = lteList.get( i ).getPci();
                            pci1Num = infoIds.get( j ).getValue(); //取到当前元素的value
                        } else if (randomColorPosition == 1) { //pci2
                            pci2 = lteList.get( i ).getPci();
                            pci2Num = infoIds.get( j ).getValue(); //取到当前元素的value
                        } else if (randomColorPosition == 2) { //pci3
                            pci3 = lteList.get( i ).getPci();
                            pci3Num = infoIds.get( j ).getValue(); //取到当前元素的value
                        } else { //其他的
                            randomColorPosition = 3;
                        }
                    }
                }
                LatLng center = new LatLng( lteList.get( i ).getCurrentLat(), lteList.get( i ).getCurrentLon() );
                DotOptions dotOption = new DotOptions().center( center ).radius( 10 )
                        .color( ranColor[randomColorPosition] ).zIndex(100);
                baiduMap.addOverlay( dotOption );
            }
        }
    }

    /**
     * Registered in onReceive's fallback path and removed in onDestroy; its callback only passes
     * the strengths on to the base class.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    // 里程距离计算
    public int getWalkedDistance() {
        // Sums the distances between consecutive stored readings, truncating each to an int. Fewer
        // than two readings give 0; points A, B, C with segments 12.7 and 8.9 give 12 + 8 = 20.
        int walkedDistance = 0;
        if (lteList.size() > 1) {
            for (int i = 0; i < lteList.size() - 1; i++) {
                LatLng lastLatLng = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                LatLng newLatLng = new LatLng(lteList.get(i + 1).getCurrentLat(), lteList.get(i + 1).getCurrentLon());
                int intDistance = (int) DistanceUtil.getDistance(lastLatLng, newLatLng);
                walkedDistance = walkedDistance + intDistance;
            }
        }
        return walkedDistance;
    }

    // 实时里程距离计算
    public int getWalkedDistance(double lastLat, double lastLon, double mCurrentLat, double mCurrentLon) {
        // Distance between two points as returned by DistanceUtil, truncated to an int.
        int walkedDistance = 0;
        LatLng lastLatLng = new LatLng(lastLat, lastLon);
        LatLng newLatLng = new LatLng(mCurrentLat, mCurrentLon);
        int intDistance = (int) DistanceUtil.getDistance(lastLatLng, newLatLng);
        walkedDistance = walkedDistance + intDistance;
        return walkedDistance;
    }

    //切换RSRP/SINR/PCI的地图显示
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Sets the mode flags, marks a mode change for the next reading and redraws the stored
            // list at once in the new mode.
            if (checkedId == RadioButtonRSRP.getId()) {
                isRSRP = true;
                isSINR = false;
                isPCI = false;
                isChangeMapType = true;
                drawRSRPMap( false );
            } else if (checkedId == RadioButtonSINR.getId()) {
                isRSRP = false;
                isSINR = true;
                isPCI = false;
                isChangeMapType = true;
                drawSINRMap( false );
            } else if (checkedId == RadioButtonPCI.getId()) {
                // The colour position is reset before drawPCIMap, which also resets it itself.
                randomColorPosition = 0;
                isRSRP = false;
                isSINR = false;
                isPCI = true;
                isChangeMapType = true;
                drawPCIMap( false );
            }
        }
    }

    /**
     * 保存图片到DT_AROUND目录
     *
     * @param image      图片
     */
    public void saveBitmap(Bitmap image) {
        // Writes the image as JPEG at quality 100 into DT_AROUND, under the same name pattern used
        // for the test maps, and then records its paths.
        File f = new File( Environment.getExternalStorageDirectory()
                + "/ZSWY" );

        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            File f1 = new File( Environment.getExternalStorageDirectory()
                    + "/ZSWY/DT_AROUND/" );
            if (!f1.exists()) {
                f1.mkdirs();
            }
            aroundFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
            File file = new File( Environment.getExternalStorageDirectory()
                    + "/ZSWY/DT_AROUND/" + aroundFileName );
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream( file );
            if (image.compress( Bitmap.CompressFormat.JPEG, 100, out )) {
                out.flush();
            }
            out.close();
            aroundSceen = "/DT_AROUND/" + aroundFileName;
            aroundFilePath = Environment.getExternalStorageDirectory()
                    + "/ZSWY/DT_AROUND/";
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns the decoded image, or null when the file cannot be opened. BitmapFactory also
        // returns null for data it cannot decode. The stream is closed in the finally block on
        // every path.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream( url );
            return BitmapFactory.decodeStream( fis ); // /把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the directory and file name from the last RSRP save. Before any save, both are null
     * and the result is "nullnull".
     */
    public String getRsrpPicPath() {
        return rsrpFilePath + rsrpFileName;
    }

    /**
     * Same as getRsrpPicPath, for the SINR picture.
     */
    public String getSinrPicPath() {
        return sinrFilePath + sinrFileName;
    }

    /**
     * Same as getRsrpPicPath, for the PCI picture.
     */
    public String getPciPicPath() {
        return pciFilePath + pciFileName;
    }

}
