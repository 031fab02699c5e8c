/*
 * Runs an LTE drive test for one cell on a Baidu map: samples from a background RSSITest are
 * stamped with the latest location fix and, while isStart holds, kept in lteList and drawn as dots
 * colored by the metric the radio group selects. Start, Retest and Stop reset or end a run; for
 * macro sites ("宏站单站") they also drive an Aria FTP download. Confirm runs a chain: getAvg, then
 * for RSRP, SINR and PCI in turn a redraw, a delayed snapshot via the Handler, and a saved
 * annotated PNG that triggers the next step. The last step uploads the pictures, judges the leak
 * criteria for non-macro sites and saves a DTResultBean.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.ftp.AppConfig;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.bean.DTResultBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.FileTool;
import chinamobile.gc.com.danzhan.ftp.RoundUtils;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.SharePrefUtil;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.iwf.photopicker.PhotoPicker;

/**
 * Fragment whose fields are shared by four kinds of callers: the RSSITest thread through
 * onReceive, the location listener, the replay and screenshot worker threads, and the UI thread
 * through clicks and the Handler. Most of the run state (lteList, the metric flags, the counters
 * and the result strings) lives in plain fields with no locking, so a change to one path can
 * affect the others.
 */
public class DTFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Holds the "enodebName" argument, which newInstance fills from its enodeb parameter.
     */
    private String enodebName;
    private Button btnConfirm;
    private ImageButton iBtnPhone;
    private Context mContext;
    private TextView tvEnbId; //基站id
    private TextView tvCellId; // 小区id
    private TextView tvLongtitude;//经度
    private TextView tvLatitude;//纬度
    private TextView tvPci;
    private TextView tvRsrp;
    private TextView tvRsrq;
    private TextView tvSinr;
    private TextView tv_phone_flag;
    private Button btnRetest, btnStart, btnStop;
    private ImageButton iBtnRePlay;
    private LinearLayout ll_9, llFinish;
    private ImageView btn_map_type;

    //百度地图
    public LocationClient mLocationClient = null;
    /**
     * Receives periodic fixes once initLocation starts the client; it updates the current
     * position, the displayed WGS84 text and walkDis.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private MapView mMapView = null;
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private UiSettings mUiSettings;
    private static final int accuracyCircleFillColor = 0xFFFF88;
    private static final int accuracyCircleStrokeColor = 0xFFFF88;
    /**
     * Latest position in Baidu bd09ll coordinates from MyLocationListener. Each new sample is
     * stamped with these, so samples taken before the first fix carry 0.0, 0.0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * True makes the next fix zoom to level 17.4 as well as recenter; onResume sets it again so
     * returning to the screen re-zooms.
     */
    boolean isFirstLoc = true;
    private MyLocationData locData;
    /**
     * The newest sample; onReceive replaces it with a fresh LTEBean for each result, so beans
     * already stored in lteList are not changed afterwards.
     */
    private LTEBean serverCellInfo;
    private DatabaseUtil db;

    /**
     * Station data set by setEnbInfo. latitude and longtitude are GPS strings that initMapInfo and
     * addLineToMap convert to Baidu coordinates; angle and rotateList entries are antenna bearings
     * in degrees.
     */
    private String enodebId, cellId, cellName, longtitude, latitude, angle, sPci;
    /**
     * The "type" argument. The value "宏站单站" hides ll_9, runs the FTP download during a test,
     * requires more than 100 m of walking in getAvg and skips the leak judgement in
     * pciAddInfoToMapAndSavePic.
     */
    private String type;
    private ArrayList<String> rotateList;
    private int position;
    /**
     * 底图标记
     */
    private BitmapDescriptor baseBitmap;
    /**
     * Marker icons for the station: baseBitmap per rotateList bearing, baseBitmap_s for the cell's
     * own angle, baseBitmap_roomin when a bearing is missing or for non-macro sites.
     */
    private BitmapDescriptor baseBitmap_s;
    private BitmapDescriptor baseBitmap_roomin;

    /**
     * Metric selection. The radio listener sets exactly one of isRSRP, isSINR and isPCI to true,
     * and RSRP is the starting choice, so onReceive adds each sample to lteList once while isStart
     * holds. isChangeMapType is raised by a radio change and cleared by the next live sample after
     * it repaints the stored samples.
     */
    private boolean isRSRP = true;
    private boolean isSINR = false;
    private boolean isPCI = false;
    private boolean isStart = false;
    private boolean isChangeMapType = false;
    /**
     * PCI of the newest sample, taken from RSSITestResult.getCid. It starts at -100 and is printed
     * on the pictures, where 0 is shown as "---".
     */
    private int pci = -100;
    private int lastPci = 0;

    /**
     * Colors indexed by randomColorPosition for the PCI map: green, yellow, red, and in the last
     * slot a value with zero alpha, which drawPCIMap and replay use for the fourth and later
     * distinct PCIs.
     */
    private int[] ranColor = new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0x00000000};
    private int randomColorPosition = 0;
    /**
     * Samples of the current run in arrival order. Start and Retest clear it; onReceive appends to
     * it on the RSSITest thread while the UI thread and worker threads read it.
     */
    private List<LTEBean> lteList;
    private List<LTEBean> tempLteList;
    /**
     * Distinct PCIs as strings in HashSet iteration order, rebuilt by ThreadPCIShow and read by
     * the Handler's replay of PCI dots; the list position picks the color.
     */
    private List<String> pciList;
    private int rsrp;
    private int sinr;
    private RadioGroup radioGroup;
    private RadioButton RadioButtonRSRP, RadioButtonSINR, RadioButtonPCI;
    /**
     * Band counts and their formatted percentages ("12.50%") for RSRP and SINR, filled by
     * drawRSRPMap and drawSINRMap, printed in the legends and stored by saveResult.
     */
    private int rsrpGreen = 0, rsrpYellow = 0, rsrpRed = 0;
    private String rsrpGreenP, rsrpYellowP, rsrpRedP;
    private int sinrGreen = 0, sinrYellow = 0, sinrRed = 0;
    private String sinrGreenP, sinrYellowP, sinrRedP;

    /**
     * Leak criteria: standOne is the share in percent of samples on Constance.testPci, standTwo
     * the percent of those samples with RSRP above -110, standThree their mean SINR. A run fails
     * only when standOne > 5, standTwo > 5 and standThree < 16 together.
     */
    private double standOne = 0.0;
    private double standTwo = 0.0;
    private double standThree = 0.0;
    private String standOneSuccess = "";
    private String standTwoSuccess = "";
    private String result = "合格";

    /**
     * distance is the whole metres between the middle sample and the station, set by addLineToMap
     * and printed on the three pictures.
     */
    private int walkedDistance = 0;
    private int distance;
    private Bitmap bitmap;
    /**
     * PCIs seen in the run; Start and Retest create it, and the PCI drawing code adds to it, so
     * those paths expect a run to have been started first.
     */
    private Set<Integer> pciSet;
    private int theadTempLastPci = 0;
    /**
     * First three distinct PCIs in pciList order and their sample counts, reset and filled by
     * drawPCIMap; pciNNumPer are their shares of the combined three counts.
     */
    private int pci1Num = 0;
    private int pci2Num = 0;
    private int pci3Num = 0;
    private double pci1NumPer = 0.0;
    private double pci2NumPer = 0.0;
    private double pci3NumPer = 0.0;
    private int pci1 = 0;
    private int pci2 = 0;
    private int pci3 = 0;
    /**
     * Names of the saved pictures; an empty name means that picture was not written, and the
     * upload threads skip it.
     */
    private String rsrpFileName = "";
    private String sinrFileName = "";
    private String pciFileName = "";
    private String aroundFileName = "";

    private String rsrpFilePath;
    private String sinrFilePath;
    private String pciFilePath;
    private String aroundFilePath;
    /**
     * Paths relative to /ZSWY such as "/DT_RSRP/<name>", stored in the result bean. aroundSceen
     * stays empty until a photo is saved, and Confirm on non-macro sites refuses to proceed while
     * it is empty.
     */
    private String aroundSceen = "";
    private String sinrSceen = "";
    private String rsrpSceen = "";
    private String pciSceen = "";

    /**
     * Lets onReceive register pStateListener once, on the first sample whose cell id lookup
     * returns -1.
     */
    private boolean flag = true;

    /**
     * Current position converted to WGS84 and formatted to six decimals, shown in the text views
     * and printed on the pictures.
     */
    private String gpsLong, gpsLat;
    private double[] latlon;
    /**
     * Metres walked during the run, summed fix by fix in MyLocationListener while isStart holds;
     * getAvg uses it for the 100 m rule.
     */
    private int walkDis = 0;
    /**
     * Previous fix; 0.0 latitude means no fix has arrived yet.
     */
    private double lastLat = 0.0;
    private double lastLon = 0.0;
    /**
     * Integer means over lteList computed by getAvg and printed on the pictures.
     */
    private int avgrsrp, avgsinr, avgrsrq;
    private TextView tvWarkDis;

    /**
     * False while the normal map is shown; the map type button flips it.
     */
    private boolean state = false; //切换地图图层
    /**
     * FTP file that Aria downloads while a macro-site test runs, built from the AppConfig server
     * and port.
     */
    private final String URL = "ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT + "/500M.doc"; //ftp路径
    private RSSITest rssiTest;

    /**
     * Factory that packs the arguments read back in onViewCreated. The enodeb parameter goes under
     * "enodebName" and enodeb_name under "type", so callers pass the site type string as the
     * second argument.
     */
    public static final DTFragment newInstance(String enodeb, String enodeb_name, String pci, int position) {
        DTFragment f = new DTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enodebName", enodeb);
        bundle.putString("type", enodeb_name);
        bundle.putInt("position", position);
        bundle.putString("pci", pci);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Layout inflated by BaseFragment2.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_dt;
    }

    @Override
    public void initData() {

    }

    /**
     * Stores the station data and redraws the station markers at once. initMapInfo calls
     * baiduMap.clear, so this expects onViewCreated to have run; it also replaces sPci from the
     * argument with the given value.
     */
    public void setEnbInfo(final String enodebId, String cellId, String cellName, String latitude, String longtitude,
                           String angle, ArrayList<String> rotateList, String sPci) {
        this.enodebId = enodebId;
        this.cellId = cellId;
        this.cellName = cellName;
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.rotateList = rotateList;
        this.angle = angle;
        this.sPci = sPci;
        initMapInfo();
    }

    /**
     * Binds the views, reads the arguments, prepares the map and location client, then starts
     * sampling. type and sPci come from the arguments, so the creator must supply non-null "type"
     * and "pci" values for the equals calls later on.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SDKInitializer.initialize(getActivity());
        // Registers this fragment so Aria delivers download events to the @Download methods below.
        Aria.download(this).register();//注册aria
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        position = getArguments().getInt("position");
        sPci = getArguments().getString("pci");
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        mMapView = (MapView) findViewById(R.id.bmapView);
        tvEnbId = (TextView) findViewById(R.id.tv_enbId);
        tvCellId = (TextView) findViewById(R.id.tv_cellId);
        tvLongtitude = (TextView) findViewById(R.id.tv_longtitude);
        tvLatitude = (TextView) findViewById(R.id.tv_latitude);
        tvPci = (TextView) findViewById(R.id.tv_pci);
        tvRsrp = (TextView) findViewById(R.id.tv_rsrp);
        tvRsrq = (TextView) findViewById(R.id.tv_rsrq);
        tvSinr = (TextView) findViewById(R.id.tv_sinr);
        tv_phone_flag = (TextView) findViewById(R.id.tv_phone_flag);
        ll_9 = (LinearLayout) findViewById(R.id.ll_9);
        llFinish = (LinearLayout) findViewById(R.id.ll_finish);
        iBtnPhone = (ImageButton) findViewById(R.id.iBtn_phone);
        btnRetest = (Button) findViewById(R.id.btn_retest);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnStop = (Button) findViewById(R.id.btn_stop);
        iBtnRePlay = (ImageButton) findViewById(R.id.ibtn_replay);
        btn_map_type = (ImageView) findViewById(R.id.btn_map_type);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroupID);
        RadioButtonRSRP = (RadioButton) findViewById(R.id.radio_rsrp);
        RadioButtonSINR = (RadioButton) findViewById(R.id.radio_sinr);
        RadioButtonPCI = (RadioButton) findViewById(R.id.radio_pci);
        tvWarkDis = (TextView) findViewById(R.id.tv_wark_dis);
        initListener();
        // Shows whatever setEnbInfo stored; each live sample later overwrites both views with the
        // eNodeB and cell it decoded.
        tvEnbId.setText(enodebId);
        tvCellId.setText(cellId);

        db = new DatabaseUtil(getActivity());

        if (type.equals("宏站单站")) {
            ll_9.setVisibility(View.GONE);
        } else {
            ll_9.setVisibility(View.VISIBLE);
        }
        baseBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo);
        baseBitmap_s = BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo_2);
        baseBitmap_roomin = BitmapDescriptorFactory.fromResource(R.mipmap.room_in);
        mLocationClient = new LocationClient(getActivity()); //声明LocationClient类
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; //普通状态
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Hides the map view's second child when it is an image or a zoom control.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mUiSettings = baiduMap.getUiSettings();
        initLocation();
        lteList = new ArrayList<>();
        tempLteList = new ArrayList<>();
        serverCellInfo = new LTEBean();
        // rssiTest.exec runs on its own thread so it does not hold the UI thread; results arrive
        // in rssiTestListener.onReceive, which posts its view updates through runOnUiThread.
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();

    }
    /**
     * Only onReceive acts; the start and finish callbacks are empty.
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(List<RSSITestResult> results) {
        }

        // Builds one sample per result, shows its values, and while a run is active stores it and
        // draws its dot for the selected metric. The RSRP and SINR drawing sits inside the
        // getActivity check; the PCI drawing runs even when getActivity returned null, using the
        // last serverCellInfo and pci.
        @Override
        public void onReceive(RSSITestResult result) {
            if (result == null) {
                return;
            }
            String networkName = TelephoneHelper.getInstance().getNetworkName();
            int networkType = ConnectivityHelper.getInstance().getTestNetworkType();
            // When Constance.LTESinr holds 214748364 the code stores -1 instead, so the sample
            // falls into the red SINR band (-20 to 6).
            sinr = Constance.LTESinr;
            if (214748364 == sinr) {
                sinr = -1;
            }

            int enodeb = 0;
            int cellid = 0;
            if(getActivity() != null){
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // The id from getCI is split into eNodeB and cell id by getENodeB and getCellId.
                int gsmCellId = getCI(tm);
                enodeb = getENodeB(gsmCellId);
                cellid = getCellId(gsmCellId);
                try {
                    // When getCI returns -1, the cell id is read again from GsmCellLocation. A
                    // cast failure or null location throws into the empty catch, leaving the first
                    // decoded values in place.
                    if (gsmCellId == -1){
                        if (flag){
                            tm.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                            flag = false;
                        }
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
                        int gsmCellId2 = gsmCellLocation.getCid();
                        enodeb = getENodeB(gsmCellId2);
                        cellid = getCellId(gsmCellId2);
                    }
                }catch (Exception e){
                }
                // A fresh bean per sample, so earlier entries in lteList keep their own values.
                serverCellInfo = new LTEBean();
                serverCellInfo.setSinr(sinr);
                serverCellInfo.setPci(result.getCid());
                serverCellInfo.setRsrp(Constance.LTERsrp);
                serverCellInfo.setRsrq(Constance.LTERsrq);
                serverCellInfo.setEnodbid(enodeb);
                serverCellInfo.setCId(cellid);
                serverCellInfo.setCurrentLat(mCurrentLat);//当前纬度
                serverCellInfo.setCurrentLon(mCurrentLon);//当前经度
                pci = result.getCid();
                final int feNB = enodeb;
                final int fcellid = cellid;
                // TextViews may only be touched on the UI thread, so the values are copied into
                // final locals and posted.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPci.setText("" + pci);
                        tvRsrp.setText(Constance.LTERsrp + " dBm");
                        tvRsrq.setText(Constance.LTERsrq + " dB");
                        if (214748364 == Constance.LTESinr) {
                            tvSinr.setText("-1" + " dB");
                        } else {
                            tvSinr.setText(Constance.LTESinr + " dB");
                        }
                        tvEnbId.setText(feNB + "");
                        tvCellId.setText(fcellid + "");
                    }
                });
                // If the user switched metric since the last sample, every stored sample is
                // painted again in the new colors before this one is added, because the radio
                // handler's redraw used a list that may since have grown.
                if (isStart && isRSRP) {
                    if (isChangeMapType) {
                        isChangeMapType = false;
                        // Assigns the same list object, not a copy, so the loop reads the live
                        // list.
                        tempLteList = lteList;
                        if (tempLteList.size() > 0) {
                            String sb = "";
                            for (int i = 0; i < tempLteList.size(); i++) {
                                int rsrp = tempLteList.get(i).getRsrp();
                                sb += "/" + rsrp;
                                int pointColor = 0;
                                int pointColor2 = 0;
                                // RSRP bands: -140 to -106 red, -105 to -96 yellow, -95 to -40
                                // green; for example -100 is yellow. A value outside -140..-40
                                // matches no branch and keeps color 0.
                                if (rsrp >= -140 && rsrp < -105) {
                                    pointColor = Color.RED;
                                    // Masking keeps the RGB and cuts the alpha to 0x66, so
                                    // 0xFFFF0000 becomes 0x66FF0000, a translucent red used for
                                    // samples on other PCIs.
                                    pointColor2 = Color.RED & 0x66ffffff;
                                } else if (rsrp >= -105 && rsrp < -95) {
                                    pointColor = Color.YELLOW;
                                    pointColor2 = Color.YELLOW & 0x66ffffff;
                                } else if (rsrp >= -95 && rsrp <= -40) {
                                    pointColor = Color.GREEN;
                                    pointColor2 = Color.GREEN & 0x66ffffff;
                                }
                                LatLng llA = new LatLng(tempLteList.get(i).getCurrentLat(),
                                        tempLteList.get(i).getCurrentLon());
                                // Samples on the tested cell's PCI (sPci) get the opaque color;
                                // other PCIs get the translucent one.
                                if (sPci.equals("" + tempLteList.get(i).getPci())) {
                                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor);
                                    baiduMap.addOverlay(dotA);
                                } else {
                                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor2);
                                    baiduMap.addOverlay(dotA);
                                }
                            }
                        }
                    }
                    // Stored before drawing, so a metric switch repaints this sample too.
                    lteList.add(serverCellInfo);
                    int pointColor = 0;
                    int pointColor2 = 0;
                    rsrp = serverCellInfo.getRsrp();
                    if (rsrp >= -140 && rsrp < -105) {
                        pointColor = Color.RED;
                        pointColor2 = Color.RED & 0x66ffffff;
                    } else if (rsrp >= -105 && rsrp < -95) {
                        pointColor = Color.YELLOW;
                        pointColor2 = Color.YELLOW & 0x66ffffff;
                    } else if (rsrp >= -95 && rsrp <= -40) {
                        pointColor = Color.GREEN;
                        pointColor2 = Color.GREEN & 0x66ffffff;
                    }
                    LatLng llA = new LatLng(mCurrentLat, mCurrentLon);
                    if (sPci.equals("" + serverCellInfo.getPci())) {
                        // zIndex 100 places the live dot for the tested PCI above the other
                        // overlays.
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor).zIndex(100);
                        baiduMap.addOverlay(dotA);
                    } else {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor2);
                        baiduMap.addOverlay(dotA);
                    }

                }
                if (isStart && isSINR) {
                    if (isChangeMapType) {
                        isChangeMapType = false;
                        tempLteList = lteList;
                        if (tempLteList.size() > 0) {
                            String sb = "";
                            for (int i = 0; i < tempLteList.size(); i++) {
                                int sinr = tempLteList.get(i).getSinr();
                                sb += "/" + sinr;
                                int pointColor = 0;
                                int pointColor2 = 0;
                                // SINR bands: -20 to 5 red, 6 to 14 yellow, 15 to 50 green; for
                                // example 10 is yellow and the -1 used for the sentinel is red.
                                if (sinr >= -20 && sinr < 6) {
                                    pointColor = Color.RED;
                                    pointColor2 = Color.RED & 0x66ffffff;
                                } else if (sinr >= 6 && sinr < 15) {
                                    pointColor = Color.YELLOW;
                                    pointColor2 = Color.YELLOW & 0x66ffffff;
                                } else if (sinr >= 15 && sinr <= 50) {
                                    pointColor = Color.GREEN;
                                    pointColor2 = Color.GREEN & 0x66ffffff;
                                }
                                LatLng llA = new LatLng(tempLteList.get(i).getCurrentLat(),
                                        tempLteList.get(i).getCurrentLon());
                                if (sPci.equals("" + tempLteList.get(i).getPci())) {
                                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor);
                                    baiduMap.addOverlay(dotA);
                                } else {
                                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor2);
                                    baiduMap.addOverlay(dotA);
                                }
                            }
                        }
                    }
                    // Same storing step as the RSRP branch; only one branch runs because one
                    // metric flag is true.
                    lteList.add(serverCellInfo);
                    int c = 0;
                    int v = 0;
                    sinr = serverCellInfo.getSinr();
                    if (sinr >= -20 && sinr < 6) {
                        c = Color.RED;
                        v = Color.RED & 0x66ffffff;
                    } else if (sinr >= 6 && sinr < 15) {
                        c = Color.YELLOW;
                        v = Color.YELLOW & 0x66ffffff;
                    } else if (sinr >= 15 && sinr <= 50) {
                        c = Color.GREEN;
                        v = Color.GREEN & 0x66ffffff;
                    }
                    LatLng llA = new LatLng(mCurrentLat, mCurrentLon);
                    if (sPci.equals("" + serverCellInfo.getPci())) {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(c).zIndex(100);
                        baiduMap.addOverlay(dotA);
                    } else {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(v);
                        baiduMap.addOverlay(dotA);
                    }

                }
            }
            // PCI dots: the color index is the position of this PCI in pciSet's iteration,
            // counting the PCIs before it and wrapping at 3, so colors cycle green, yellow, red.
            if (isStart && isPCI) {
                if (isChangeMapType) {
                    isChangeMapType = false;
                    tempLteList = lteList;
                    if (tempLteList.size() > 0) {
                        String sb = "";
                        for (int i = 0; i < tempLteList.size(); i++) {
                            int pci = tempLteList.get(i).getPci();
                            sb += "/" + pci;
                            // Example: if pciSet iterates 12, 40, 7 and this sample's PCI is 7,
                            // two entries precede it and the index is 2, red; a fourth PCI wraps
                            // to 0, green. HashSet order can change as PCIs are added, so
                            // repainting can shift colors.
                            pciSet.add(pci);
                            randomColorPosition = 0;
                            Iterator it = pciSet.iterator();
                            while (it.hasNext()) {
                                if (!(it.next().equals(pci))) {
                                    randomColorPosition++;
                                    if (randomColorPosition == 3) {
                                        randomColorPosition = 0;
                                    }
                                } else {
                                    break;
                                }
                            }
                            LatLng llA = new LatLng(tempLteList.get(i).getCurrentLat(),
                                    tempLteList.get(i).getCurrentLon());
                            DotOptions dotA = new DotOptions().center(llA).radius(10).color(ranColor[randomColorPosition]).zIndex(100);
                            baiduMap.addOverlay(dotA);
                        }
                    }
                }
                lteList.add(serverCellInfo);
                // pciSet is created by Start or Retest; this line expects one of them to have run.
                pciSet.add(pci);
                randomColorPosition = 0;
                Iterator it = pciSet.iterator();
                while (it.hasNext()) {
                    if (!(it.next().equals(pci))) {
                        randomColorPosition++;
                        if (randomColorPosition == 3) {
                            randomColorPosition = 0;
                        }
                    } else {
                        break;
                    }
                }
                LatLng llA = new LatLng(mCurrentLat, mCurrentLon);
                DotOptions dotA = new DotOptions().center(llA).radius(10).color(ranColor[randomColorPosition]).zIndex(100);
                baiduMap.addOverlay(dotA);
            }
        }
    };

    /**
     * Aria download callbacks for the FTP file started by Start or Retest on macro sites; they
     * write log lines and change no state.
     */
    @Download.onPre
    protected void onPre(DownloadTask task) {
        Log.e("ggg", "ftp pre");//添加进下载队列
    }

    @Download.onTaskPre
    protected void onTaskPre(DownloadTask task) {
        Log.e("ggg", "ftp task pre");//得到下载文件的详细信息
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        Log.e("ggg", "ftp task start");//开始下载
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // Logs the current speed text that Aria reports for the running task.
        Log.e("task.getConvertSpeed(", "" + task.getConvertSpeed());
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        Log.e("ggg", "ftp task resume");//恢复下载
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        Log.e("ggg", "ftp task stop");//停止下载
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {//删除下载
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {//下载失败
        Log.e("ggg", "ftp task fail");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.e("ggg", "ftp task finish");//下载完成
    }

    /**
     * Routes every button to onClick and the metric radios to RadioGroupListener.
     */
    private void initListener() {
        btnConfirm.setOnClickListener(this);
        iBtnPhone.setOnClickListener(this);
        btnRetest.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        iBtnRePlay.setOnClickListener(this);
        btn_map_type.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener());
    }

    //  在地图添加基站位置 和 天线方向图标
    private void initMapInfo() {
        // Removes every overlay, sample dots included, then redraws the station markers; callers
        // that want dots redraw them afterwards. Nothing is drawn when latitude is null, and
        // unparsable coordinates or bearings throw NumberFormatException.
        baiduMap.clear();
        Log.e("xxxx", latitude + "latitude");
        if (latitude != null) {
            LatLng llA = CommonUtil.convertGPSToBaidu(new LatLng(
                    Double.parseDouble(latitude), Double.parseDouble(longtitude)));
            // Macro sites get one marker per bearing in rotateList plus one for angle; a null or
            // empty bearing uses the room_in icon, otherwise the marker is rotated by 360 minus
            // the bearing, so "30" gives 330. Other sites get a single room_in marker.
            if (type.equals("宏站单站")) {
                for (int m = 0; m < rotateList.size(); m++) {
                    if (rotateList.get(m) != null) {
                        if ("".equals(rotateList.get(m))) {
                            MarkerOptions ooA = new MarkerOptions()
                                    .icon(baseBitmap_roomin).position(llA).title("");
                            baiduMap.addOverlay(ooA);
                        } else {
                            MarkerOptions ooA = new MarkerOptions()
                                    .icon(baseBitmap).position(llA)
                                    .rotate(360 - (Float.parseFloat(rotateList.get(m))))
                                    .title("");
                            baiduMap.addOverlay(ooA);
                        }
                    } else {
                        MarkerOptions ooA = new MarkerOptions()
                                .icon(baseBitmap_roomin).position(llA).title("");
                        baiduMap.addOverlay(ooA);
                    }
                }
                if (angle != null) {
                    if ("".equals(angle)) {
                        MarkerOptions ooA = new MarkerOptions()
                                .icon(baseBitmap_roomin).position(llA).title("");
                        baiduMap.addOverlay(ooA);
                    } else {
                        MarkerOptions ooA = new MarkerOptions()
                                .icon(baseBitmap_s).position(llA)
                                .rotate(360 - (Float.parseFloat(angle)))
                                .title("");
                        baiduMap.addOverlay(ooA);
                    }
                } else {
                    MarkerOptions ooA = new MarkerOptions()
                            .icon(baseBitmap_roomin).position(llA).title("");
                    baiduMap.addOverlay(ooA);
                }
            } else {
                MarkerOptions ooA = new MarkerOptions()
                        .icon(baseBitmap_roomin).position(llA).title("");
                baiduMap.addOverlay(ooA);
            }

        }

    }

    /**
     * 初始化百度地图定位
     */

    private void initLocation() {
        // Requests high-accuracy fixes every 1000 ms in bd09ll, the same coordinate system the map
        // and the stored samples use.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true); //可选，默认false,设置是否使用gps
        option.setLocationNotify(true); //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true); //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false); //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false); //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要.
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * Registered from onReceive at most once and removed in onDestroy; its callback defers to the
     * base class.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    /**
     * Handles the buttons. Start and Retest both reset the run state and set isStart; Retest
     * additionally hides replay and redraws the station through initMapInfo, which clears the old
     * dots, while Start leaves existing overlays on the map.
     */
    @Override
    public void
    onClick (View v)
    {
        HideKeyboard();
        switch (v.getId()){
            case R.id.btn_confirm://确定之前截图
                // Macro sites skip the photo requirement; other sites need the surroundings photo
                // saved by onActivityResult before snapshot runs.
                if (type.equals("宏站单站")) {
                    snapshot();
                    return;
                }
                if (aroundSceen.equals("")) {
                    showToast("请拍取周边道路或外泄区域照片");
                } else {
                    snapshot();
                }
                break;
            case R.id.iBtn_phone://外泄测试拍照
                // Opens the picker for one photo with the camera shown; the choice returns through
                // onActivityResult with PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder().setPhotoCount(1).
                        setShowCamera(true).setShowGif(true).setPreviewEnabled(false)
                        .start(getActivity(), this);
                break;
            case R.id.btn_retest://重测
                walkDis = 0;
                pciSet = new HashSet<Integer>();
                randomColorPosition = 0;
                lteList.clear();
                initMapInfo();
                isStart = true;
                iBtnRePlay.setVisibility(View.GONE);
                btnStop.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                if (type.equals("宏站单站")) {
                    // Downloads the FTP test file into /ZSWY/ on external storage with GBK file
                    // names and the AppConfig login.
                    Aria.download(this)
                            .loadFtp(URL)   //ftp下载
                            .charSet("gbk")
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                            .start();
                }
                break;
            case R.id.btn_start://开始
                walkDis = 0;
                pciSet = new HashSet<Integer>();
                randomColorPosition = 0;
                lteList.clear();
                isStart = true;
                btnStop.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);
                if (type.equals("宏站单站")) {
                    Aria.download(this)
                            .loadFtp(URL)   //ftp下载
                            .charSet("gbk")
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                            .start();
                }
                break;
            case R.id.btn_stop://结束测试
                // Clearing isStart stops onReceive from storing samples and MyLocationListener
                // from adding to walkDis; the stored samples stay for replay and Confirm. On macro
                // sites the download is stopped and then cancelled.
                isStart = false;
                btnStop.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                llFinish.setVisibility(View.VISIBLE);
                iBtnRePlay.setVisibility(View.VISIBLE);
                if (type.equals("宏站单站")) {
                    Aria.download(this)
                            .loadFtp(URL)
                            .stop();
                    Aria.download(this)
                            .loadFtp(URL)
                            .cancel();
                }
                break;
            case R.id.ibtn_replay://回放测试数据
                // Replays the stored samples for the selected metric: the station markers are
                // redrawn and a worker thread posts one index every 70 ms for the Handler to draw.
                randomColorPosition = 0;
                initMapInfo();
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

            case R.id.btn_map_type://切换地图图层
                // Toggles between the normal and satellite layers.
                if (state) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
        }
    }

    /**
     * Draws a red line from the middle sample to the station and labels it with the distance. The
     * middle is size / 2, so 9 samples use index 4 and 10 use index 5. Nothing is drawn with no
     * samples or no station latitude.
     */
    private void addLineToMap(){
        if (lteList.size() > 0 && latitude != null){
            int i = lteList.size() / 2;
            LatLng point = CommonUtil.convertGPSToBaidu(new LatLng(Double.parseDouble(latitude),Double.parseDouble(longtitude)));
            LatLng pointA = new LatLng(lteList.get(i).getCurrentLat(),lteList.get(i).getCurrentLon());
            LatLng pointB = new LatLng(point.latitude,point.longitude);
            List<LatLng> points = new ArrayList<LatLng>();
            points.add(pointA);
            points.add(pointB);
            PolylineOptions polylineOptions = new PolylineOptions()
                    .width(6)
                    .color(0XAAFF0000)
                    .points(points);
            baiduMap.addOverlay(polylineOptions);
            // DistanceUtil returns metres as a double; the cast truncates, so 123.9 becomes 123.
            double d = DistanceUtil.getDistance(pointA,pointB);
            distance = (int) d;
            // The label sits halfway between the sample's coordinates and the station's converted
            // latitude and longitude.
            LatLng pointLine = new LatLng((lteList.get(i).getCurrentLat() + point.latitude) / 2.0,
                    (lteList.get(i).getCurrentLon() + point.longitude) / 2.0);
            TextOptions ooText = new TextOptions()
                    .fontSize(20).fontColor(0xFF000000)
                    .text(distance + "米").position(pointLine);
            baiduMap.addOverlay(ooText);
        }
    }

    /**
     * Entry of the picture chain. getAvg must pass (samples exist, and on macro sites walkDis
     * exceeds 100), then the RSRP map is drawn and ThreadRSRPScreenshot starts; the loading
     * indicator stays until saveResult.
     */
    public void snapshot() {
        if (getAvg()){
            // Sum of the segments between consecutive samples, which can differ from walkDis
            // measured between location fixes.
            walkedDistance = getWalkedDistance();
            Log.e("xxx", "walkedDistance" + walkedDistance);
            showLoading();
            drawRSRPMap(true);
            new Thread(new ThreadRSRPScreenshot()).start(); //开启截屏
        }

    }

    /**
     * Posts message 1 with each sample index every 70 ms, so 100 samples take about 7 s. It
     * rereads lteList.size on each pass and stops as soon as the metric is no longer RSRP.
     */
    class ThreadRSRPShow implements Runnable {
        @Override
        public void run() {
            for (int i = 0; i < lteList.size(); i++) {
                try {
                    if (isRSRP) {
                    } else {
                        return;
                    }
                    Thread.sleep(70);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg2 = i;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the RSRP replay with message 2, stopping when SINR is no longer selected.
     */
    class ThreadSINRShow implements Runnable {
        @Override
        public void run() {
            for (int i = 0; i < lteList.size(); i++) {
                try {
                    if (isSINR) {
                    } else {
                        return;
                    }
                    Thread.sleep(70);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg2 = i;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds pciList from the distinct PCIs before posting message 3 per index, so the Handler can
     * map a PCI to its position; it stops when PCI is no longer selected.
     */
    class ThreadPCIShow implements Runnable {
        @Override
        public void run() {
            //从基站记录中获取PCi，转为字符串存入集合中
            Set<String> set = new HashSet<String>();
            for (int i = 0; i < lteList.size(); i++) {
                set.add("" + lteList.get(i).getPci());
            }
            pciList = new ArrayList<String>();
            pciList.clear();
            for (String s : set) {
                pciList.add(s);
            }

            for (int i = 0; i < lteList.size(); i++) {
                try {
                    if (isPCI) {
                    } else {
                        return;
                    }
                    Thread.sleep(70);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.arg2 = i;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Waits 1500 ms after the RSRP map was drawn, then asks the Handler (message 4) for the
     * snapshot.
     */
    class ThreadRSRPScreenshot implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1500);
                Message msg = new Message();
                msg.what = 4;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second delayed step of the chain, started after the RSRP picture is saved; message 5 leads
     * to the SINR snapshot.
     */
    class ThreadSINRScreenshot implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1500);
                Message msg = new Message();
                msg.what = 5;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Third delayed step, started after the SINR picture is saved; message 6 leads to the PCI
     * snapshot and the final save.
     */
    class ThreadPCIScreenshot implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1500); //延迟1.5s截屏
                Message msg = new Message();
                msg.what = 6;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the no-argument constructor while the fragment is built, so messages run on
     * that thread's looper. Messages 1 to 3 draw one replayed sample; 4 to 6 take the map snapshot
     * that the matching AddInfoToMapAndSavePic method annotates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pointColor = 0;
            int pointColor2 = 0;
            if (msg.what == 1) {
                Log.e("ooo", "1/" + msg.arg2 + "/" + lteList.size());
                // Every sample up to the last is drawn and counted during replay. The rsrp counters
                // keep growing across replays until drawRSRPMap resets them.
                if (lteList.size() > msg.arg2) {
                    int rsrp = lteList.get(msg.arg2).getRsrp();
                    if (rsrp >= -140 && rsrp < -105) {
                        pointColor = Color.RED;
                        pointColor2 = Color.RED & 0x66ffffff;
                        rsrpRed++;
                    } else if (rsrp >= -105 && rsrp < -95) {
                        pointColor = Color.YELLOW;
                        pointColor2 = Color.YELLOW & 0x66ffffff;
                        rsrpYellow++;
                    } else if (rsrp >= -95 && rsrp <= -40) {
                        pointColor = Color.GREEN;
                        pointColor2 = Color.GREEN & 0x66ffffff;
                        rsrpGreen++;
                    }
                    LatLng llA = new LatLng(lteList.get(msg.arg2).getCurrentLat(),
                            lteList.get(msg.arg2).getCurrentLon());
                    if (sPci.equals("" + lteList.get(msg.arg2).getPci())) {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor);
                        baiduMap.addOverlay(dotA);
                    } else {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor2);
                        baiduMap.addOverlay(dotA);
                    }
                }
            } else if (msg.what == 2) {
                Log.e("ooo", "2/" + msg.arg2 + "/" + lteList.size());
                // The sinr counters grow during replay in the same way until drawSINRMap resets
                // them.
                if (lteList.size() > msg.arg2) {
                    int sinr = lteList.get(msg.arg2).getSinr();
                    if (sinr >= -20 && sinr < 6) {
                        pointColor = Color.RED;
                        pointColor2 = Color.RED & 0x66ffffff;
                        sinrRed++;
                    } else if (sinr >= 6 && sinr < 15) {
                        pointColor = Color.YELLOW;
                        pointColor2 = Color.YELLOW & 0x66ffffff;
                        sinrYellow++;
                    } else if (sinr >= 15 && sinr <= 50) {
                        pointColor = Color.GREEN;
                        pointColor2 = Color.GREEN & 0x66ffffff;
                        sinrGreen++;
                    }
                    LatLng llA = new LatLng(lteList.get(msg.arg2).getCurrentLat(),
                            lteList.get(msg.arg2).getCurrentLon());
                    if (sPci.equals("" + lteList.get(msg.arg2).getPci())) {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor);
                        baiduMap.addOverlay(dotA);
                    } else {
                        DotOptions dotA = new DotOptions().center(llA).radius(10).color(pointColor2);
                        baiduMap.addOverlay(dotA);
                    }
                }
            } else if (msg.what == 3) {
                //展示PCI
                Log.e("ooo", "3/" + msg.arg2 + "/" + lteList.size()); //构建 "3/7/54" 样式的日志
                // The color is the sample's position in pciList: positions 0, 1 and 2 map to
                // green, yellow and red, any later position to the last ranColor entry. For
                // pciList "40", "7", "12", "99", PCI 99 gets index 3.
                if (lteList.size() > msg.arg2) {
                    int pci = lteList.get(msg.arg2).getPci();
                    randomColorPosition = 0;
                    pciSet.add(pci);
                    for (int i = 0; i < pciList.size(); i++) {
                        if (pciList.get(i).equals("" + lteList.get(msg.arg2).getPci())) {
                            randomColorPosition = i;
                            if (randomColorPosition == 0 || randomColorPosition == 1 || randomColorPosition == 2) {
                            } else {
                                randomColorPosition = 3;
                            }
                        }
                    }
                    LatLng llA = new LatLng(lteList.get(msg.arg2).getCurrentLat(),
                            lteList.get(msg.arg2).getCurrentLon());
                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(ranColor[randomColorPosition]).zIndex(100);
                    baiduMap.addOverlay(dotA);
                }
            } else if (msg.what == 4) {
                Log.e("ooo", "rsrp延迟");
                // The map renders the bitmap asynchronously and hands it to the callback, which
                // continues the chain.
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        rsrpAddInfoToMapAndSavePic(bitmap);
                    }
                });
            } else if (msg.what == 5) {
                Log.e("ooo", "sinr延迟");
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        sinrAddInfoToMapAndSavePic(bitmap);
                    }
                });
            } else if (msg.what == 6) {
                Log.e("ooo", "pci延迟");
                baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        pciAddInfoToMapAndSavePic(bitmap); //添加信息
                    }
                });
            }
        }
    };

    /**
     * First picture of the chain: the RSRP snapshot plus a 50-pixel strip for the legend. Text
     * lines are stacked upward from the bottom of the map image in 30-pixel steps, and the legend
     * boxes sit at x 20, 250 and 470. After saving it draws the SINR map and starts the next
     * delayed snapshot.
     */
    public void rsrpAddInfoToMapAndSavePic(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 50,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);// 设置背景
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(20);// 设置字体大小
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.BLACK);// 设置字体颜色
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The timestamp shows when the picture was composed, not when samples were taken.
        long curTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date(curTime));
        canvas.drawText("经度：" + gpsLong + " 纬度：" + gpsLat, 10,
                bitmap.getHeight() - 10, mPaint);
        canvas.drawText("时间：" + date, 10, bitmap.getHeight() - 40, mPaint);
        canvas.drawText("距离：" + distance + "米", 10, bitmap.getHeight() - 70, mPaint);
        // pci here is the newest sample's PCI, not an average; 0 is printed as "---".
        if (pci != 0) {
            canvas.drawText("PCI：" + pci, 10, bitmap.getHeight() - 100,
                    mPaint);
        } else {
            canvas.drawText("PCI：---", 10, bitmap.getHeight() - 100,
                    mPaint);
        }
        canvas.drawText("RSRQ：" + avgrsrq, 10,
                bitmap.getHeight() - 130, mPaint);
        canvas.drawText("RSRP：" + avgrsrp, 10,
                bitmap.getHeight() - 160, mPaint);
        canvas.drawText("SINR：" + avgsinr, 10,
                bitmap.getHeight() - 190, mPaint);
        canvas.drawText("小区号：" + cellId, 10,
                bitmap.getHeight() - 220, mPaint);
        canvas.drawText("基站号：" + enodebId, 10,
                bitmap.getHeight() - 250, mPaint);
        // 以下为显示rsrp说明
        mPaint.setColor(Color.GREEN);
        // Legend: one filled box per band followed by its count and percentage from drawRSRPMap,
        // for example "[-95,-40] (30,60.00%)".
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, bitmap.getHeight() + 10, 50,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[-95,-40] (" + rsrpGreen + "," + rsrpGreenP + ")",
                60, bitmap.getHeight() + 30, mPaint);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(250, bitmap.getHeight() + 10, 280,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[-105,-95) (" + rsrpYellow + "," + rsrpYellowP + ")",
                290, bitmap.getHeight() + 30, mPaint);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(470, bitmap.getHeight() + 10, 500,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[-140,-105) (" + rsrpRed + "," + rsrpRedP + ")", 510,
                bitmap.getHeight() + 30, mPaint);
        File f = new File(Environment.getExternalStorageDirectory()+"/ZSWY");

        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // 生成图片
            String dirName = Environment.getExternalStorageDirectory() + "/ZSWY/DT_RSRP/";
            // Files are named enodebId_cellId_<getIntegralTime>.png; an existing file of that name
            // is deleted first so the stream starts from an empty file.
            File fileName = new File(dirName);
            if (!fileName.exists()) {
                fileName.mkdirs();
            }
            rsrpFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png"; //文件名称
            File foutCapture = new File(dirName + rsrpFileName);
            if (foutCapture.exists()) {
                foutCapture.delete();
            }
            FileOutputStream fosCapture = new FileOutputStream(foutCapture);
            // PNG at quality 100; the stream is flushed only when compress succeeds but closed
            // either way.
            if (newBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    fosCapture)) {
                fosCapture.flush();

            }
            fosCapture.close();
            // Set only after a successful write. On an exception the previous path stays and the
            // chain still continues below.
            rsrpSceen = "/DT_RSRP/" + rsrpFileName; //路径保存
            rsrpFilePath = dirName;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        drawSINRMap(true);
        new Thread(new ThreadSINRScreenshot()).start();
    }

    public void sinrAddInfoToMapAndSavePic(Bitmap bitmap) {
        // 生成位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 50,
                Bitmap.Config.ARGB_4444);
        // Second picture: the same layout as the RSRP picture with the SINR counts. After saving
        // it draws the PCI map and starts the last delayed snapshot.
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);// 设置背景
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(20);// 设置字体大小
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.BLACK);// 设置字体颜色
        canvas.drawBitmap(bitmap, 0, 0, null);
        long curTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date(curTime));
        canvas.drawText("经度：" + gpsLong + " 纬度：" + gpsLat, 10,
                bitmap.getHeight() - 10, mPaint);
        canvas.drawText("时间：" + date, 10, bitmap.getHeight() - 40, mPaint);
        canvas.drawText("距离：" + distance + "米", 10, bitmap.getHeight() - 70, mPaint);
        if (pci != 0) {
            canvas.drawText("PCI：" + pci, 10, bitmap.getHeight() - 100,
                    mPaint);
        } else {
            canvas.drawText("PCI：---", 10, bitmap.getHeight() - 100,
                    mPaint);
        }
        canvas.drawText("RSRQ：" + avgrsrq, 10,
                bitmap.getHeight() - 130, mPaint);
        canvas.drawText("RSRP：" + avgrsrp, 10,
                bitmap.getHeight() - 160, mPaint);
        canvas.drawText("SINR：" + avgsinr, 10,
                bitmap.getHeight() - 190, mPaint);
        canvas.drawText("小区号：" + cellId, 10,
                bitmap.getHeight() - 220, mPaint);
        canvas.drawText("基站号：" + enodebId, 10,
                bitmap.getHeight() - 250, mPaint);
        // Legend entries use the counts and percentages from drawSINRMap, for example "[6,15)
        // (12,24.00%)".
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, bitmap.getHeight() + 10, 50,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[15,50] (" + sinrGreen + "," + sinrGreenP + ")",
                60, bitmap.getHeight() + 30, mPaint);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(250, bitmap.getHeight() + 10, 280,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[6,15) (" + sinrYellow + "," + sinrYellowP + ")",
                290, bitmap.getHeight() + 30, mPaint);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(470, bitmap.getHeight() + 10, 500,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText("[-20,6) (" + sinrRed + "," + sinrRedP + ")", 510,
                bitmap.getHeight() + 30, mPaint);
        // 以上为显示sinr说明

        File f = new File(Environment.getExternalStorageDirectory()+"/ZSWY");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // 生成图片
            String dirName = Environment.getExternalStorageDirectory() + "/ZSWY/DT_SINR/";
            // Written under /ZSWY/DT_SINR/ with the same naming rule as the RSRP picture.
            File fileName = new File(dirName);
            if (!fileName.exists()) {
                fileName.mkdirs();
            }

            sinrFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
            File foutCapture = new File(dirName + sinrFileName);
            if (foutCapture.exists()) {
                foutCapture.delete();
            }
            FileOutputStream fosCapture = new FileOutputStream(foutCapture);
            if (newBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    fosCapture)) {
                fosCapture.flush();
            }
            fosCapture.close();

            sinrSceen = "/DT_SINR/" + sinrFileName;
            sinrFilePath = dirName;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        drawPCIMap(true);
        new Thread(new ThreadPCIScreenshot()).start(); //开始进行截屏
    }

    public void pciAddInfoToMapAndSavePic(Bitmap bitmap) {
        // 生成位图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 50,
                Bitmap.Config.ARGB_4444);
        // Third picture and end of the chain: annotates the PCI snapshot, saves it, starts the
        // uploads, then judges and saves the result.
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);// 设置背景
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(20);// 设置字体大小
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.BLACK);// 设置字体颜色
        canvas.drawBitmap(bitmap, 0, 0, null);
        long curTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date(curTime));
        canvas.drawText("经度：" + gpsLong + " 纬度：" + gpsLat, 10,
                bitmap.getHeight() - 10, mPaint);
        canvas.drawText("时间：" + date, 10, bitmap.getHeight() - 40, mPaint);
        canvas.drawText("距离：" + distance + "米", 10, bitmap.getHeight() - 70, mPaint);
        if (pci != 0) {
            canvas.drawText("PCI：" + pci, 10, bitmap.getHeight() - 100,
                    mPaint);
        } else {
            canvas.drawText("PCI：---", 10, bitmap.getHeight() - 100,
                    mPaint);
        }
        canvas.drawText("RSRQ：" + avgrsrq, 10,
                bitmap.getHeight() - 130, mPaint);
        canvas.drawText("RSRP：" + avgrsrp, 10,
                bitmap.getHeight() - 160, mPaint);
        canvas.drawText("SINR：" + avgsinr, 10,
                bitmap.getHeight() - 190, mPaint);
        canvas.drawText("小区号：" + cellId, 10,
                bitmap.getHeight() - 220, mPaint);
        canvas.drawText("基站号：" + enodebId, 10,
                bitmap.getHeight() - 250, mPaint);
        //占比
        pci1NumPer = pci1Num / (pci1Num + pci2Num + pci3Num + 0.0) * 100;
        // Shares are of the first three PCIs only. For counts 30, 10 and 0 they are 75, 25 and 0;
        // samples of a fourth PCI add to none of them. getAvg required samples, so pci1Num is at
        // least 1 and the sum is not zero.
        pci2NumPer = pci2Num / (pci1Num + pci2Num + pci3Num + 0.0) * 100;
        pci3NumPer = pci3Num / (pci1Num + pci2Num + pci3Num + 0.0) * 100;

        DecimalFormat df = new DecimalFormat("0.00");
        Log.e("bbb", "" + pci1Num);
        Log.e("bbb", "" + pci2Num);
        Log.e("bbb", "" + pci3Num);
        Log.e("bbb", "" + pci1NumPer);
        Log.e("bbb", "" + pci2NumPer);
        Log.e("bbb", "" + pci3NumPer);

        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, bitmap.getHeight() + 10, 50,
                bitmap.getHeight() + 40, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText(pci1 + " (" + pci1Num + "," + df.format(pci1NumPer) + "%)",
                60, bitmap.getHeight() + 30, mPaint);
        // pci2 and pci3 stay 0 when fewer distinct PCIs were seen, and their legend boxes are
        // skipped; a real PCI value of 0 would skip its box too.
        if (pci2 != 0) {
            mPaint.setColor(Color.YELLOW);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(250, bitmap.getHeight() + 10, 280,
                    bitmap.getHeight() + 40, mPaint);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(pci2 + " (" + pci2Num + "," + df.format(pci2NumPer) + "%)",
                    290, bitmap.getHeight() + 30, mPaint);
        }
        if (pci3 != 0) {
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(470, bitmap.getHeight() + 10, 500,
                    bitmap.getHeight() + 40, mPaint);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(pci3 + " (" + pci3Num + "," + df.format(pci3NumPer) + "%)", 510,
                    bitmap.getHeight() + 30, mPaint);
        }

        File f = new File(Environment.getExternalStorageDirectory()+"/ZSWY");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // 生成图片
            String dirName = Environment.getExternalStorageDirectory() + "/ZSWY/DT_PCI/";
            // Written under /ZSWY/DT_PCI/ with the same naming rule as the other pictures.
            File fileName = new File(dirName);
            if (!fileName.exists()) {
                fileName.mkdirs();
            }

            pciFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
            File foutCapture = new File(dirName + pciFileName);
            if (foutCapture.exists()) {
                foutCapture.delete();
            }
            FileOutputStream fosCapture = new FileOutputStream(foutCapture);
            if (newBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    fosCapture)) {
                fosCapture.flush();

            }
            fosCapture.close();
            pciSceen = "/DT_PCI/" + pciFileName;
            pciFilePath = dirName;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //上传文件到服务器
        new picThread().start();
        // The three pictures go up in one thread; the surroundings photo has its own thread and is
        // sent only when one was saved.
        if (!aroundSceen.equals("")) {
            new photoThread().start();
        }

        //区分宏站单站和非宏站单站
        if (type.equals("宏站单站")) {
            // Macro sites store an empty message under "dt" + enodebId + cellId and save without
            // judging, keeping result at its current value.
            SharePrefUtil.saveString(getActivity(), "dt" + enodebId + cellId, "");
            saveResult();
        } else {
            // standOne takes the share of Constance.testPci among the first three PCIs; if that
            // PCI is not among them, standOne keeps its previous value.
            if (Constance.testPci == pci1) {
                standOne = pci1NumPer;
            } else if (Constance.testPci == pci2) {
                standOne = pci2NumPer;
            } else if (Constance.testPci == pci3) {
                standOne = pci3NumPer;
            }
            standOne = RoundUtils.round(standOne, 2, 4);
            Log.e("hhh", standOne + "," + standTwo + "," + standThree);
            // Fails only when all three limits are crossed; for example 12.5, 40 and 9.3 fail,
            // while a standOne of 3 passes whatever the others are.
            if (standOne > 5 && standTwo > 5 && standThree < 16) {
                result = "不合格";
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                // The dialog shows the three current values. Confirm stores the failure text under
                // "dt" + enodebId + cellId and saves; Cancel only closes the dialog, so
                // saveResult, with its database write and dismissLoading, is not reached.
                builder.setTitle("外泄测试不合格，是否保存？");
                builder.setMessage("标准一：室外道路测试采样点中占用室分小区采样点比例大于5%，当前比例 "
                        + standOne
                        + "%\n"
                        + "标准二：占用的室分小区采样点中，RSRP信号强度大于-110dBm的比例超过5%，当前比例 "
                        + standTwo
                        + "%\n"
                        + "标准三：占用的室分小区采样点平均SINR小于16，当前SINR "
                        + standThree);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharePrefUtil.saveString(
                                        getActivity(),
                                        "dt" + enodebId + cellId,
                                        "外泄测试不合格，"
                                                + "标准一：室外道路测试采样点中占用室分小区采样点比例大于5%，当前比例 "
                                                + standOne
                                                + "%\n"
                                                + "标准二：占用的室分小区采样点中，RSRP信号强度大于-110dBm的比例超过5%，当前比例 "
                                                + standTwo
                                                + "%\n"
                                                + "标准三：占用的室分小区采样点平均SINR小于16，当前SINR "
                                                + standThree);
                                saveResult();
                            }

                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else {
                // A pass stores an empty message and resets result to "合格" before saving.
                SharePrefUtil.saveString(getActivity(), "dt" + enodebId + cellId, "");
                result = "合格";
                saveResult();
            }
        }
    }

    /**
     * Copies the picture paths, band counts, percentages and leak criteria into a DTResultBean and
     * replaces the row for this eNodeB and cell by deleting before inserting. It then hides the
     * loading indicator and moves the host, which must be a DanZhanActivity, to tab position + 1.
     */
    private void saveResult() {
        DTResultBean gtmFragmentBean = new DTResultBean();
        gtmFragmentBean.setAroundPic(aroundSceen);
        gtmFragmentBean.setCellid(cellId);
        gtmFragmentBean.setEnbid(enodebId);
        gtmFragmentBean.setPciPic(pciSceen);
        gtmFragmentBean.setRsrpPic(rsrpSceen);
        gtmFragmentBean.setSinrPic(sinrSceen);
        gtmFragmentBean.setSinrGreen(sinrGreen);
        gtmFragmentBean.setSinrYellow(sinrYellow);
        gtmFragmentBean.setSinrRed(sinrRed);
        gtmFragmentBean.setSinrGreenP(sinrGreenP);
        gtmFragmentBean.setSinrYellowP(sinrYellowP);
        gtmFragmentBean.setSinrRedP(sinrRedP);
        gtmFragmentBean.setRsrpGreen(rsrpGreen);
        gtmFragmentBean.setRsrpYellow(rsrpYellow);
        gtmFragmentBean.setRsrpRed(rsrpRed);
        gtmFragmentBean.setRsrpGreenP(rsrpGreenP);
        gtmFragmentBean.setRsrpYellowP(rsrpYellowP);
        gtmFragmentBean.setRsrpRedP(rsrpRedP);
        // The first two criteria are stored with a "%" suffix, the third as the plain number.
        gtmFragmentBean.setStandardOne(standOne + "%");
        gtmFragmentBean.setStandardOneSuccess(standOneSuccess);
        gtmFragmentBean.setStandardTwo(standTwo + "%");
        gtmFragmentBean.setStandardTwoSuccess(standTwoSuccess);
        gtmFragmentBean.setCellName(cellName);
        gtmFragmentBean.setStandardThree(standThree + "");
        gtmFragmentBean.setResult(result);
        db.dtResultDelete(enodebId, cellId);
        db.dtResultInsert(gtmFragmentBean);
        dismissLoading();
        ((DanZhanActivity)getActivity( )).swichTab(position + 1);


    }

    /**
     * Frees the marker descriptors created in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseBitmap_s != null){
            baseBitmap_s.recycle();
        }
        if (baseBitmap != null){
            baseBitmap.recycle();
        }
        if (baseBitmap_roomin != null){
            baseBitmap_roomin.recycle();
        }
    }

    /**
     * Tears down the map, the location client and the RSSITest loop, and removes the phone state
     * listener when the activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        if (baseBitmap != null){
            baseBitmap.recycle();
        }
        if (bitmap != null){
            bitmap.recycle();
        }
        rssiTest.stop();
        if (getActivity() != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Restarts location after onStop and lets the next fix re-zoom the map.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        isFirstLoc = true;
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Stops location updates while hidden; onResume starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    /**
     * Takes the first picked photo, decodes it, saves it through saveBitmap and marks the photo as
     * taken. Any failure is caught silently, leaving the flag text and aroundSceen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                try {
                    List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    FileInputStream fis = new FileInputStream(photos.get(0));
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    saveBitmap(bitmap);
                    tv_phone_flag.setText("已拍摄照片");
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Path length along the samples in whole metres; each segment is truncated before summing, so
     * 3.7 m and 4.6 m give 7. Fewer than two samples give 0.
     */
    public int getWalkedDistance() {
        int walkedDistance = 0;
        if (lteList.size() > 1) {
            for (int i = 0; i < lteList.size() - 1; i++) {
                LatLng llA = new LatLng(lteList.get(i).getCurrentLat(),
                        lteList.get(i).getCurrentLon());
                LatLng llB = new LatLng(lteList.get(i + 1).getCurrentLat(),
                        lteList.get(i + 1).getCurrentLon());
                double distance = DistanceUtil.getDistance(llA, llB);
                walkedDistance = walkedDistance + (int) distance;
            }
        }
        return walkedDistance;
    }

    /**
     * Distance of one segment in whole metres, truncated; MyLocationListener adds these into
     * walkDis.
     */
    public int getWalkedDistance(double lat1, double lon1, double lat2,
                                 double lon2) {
        int walkedDistance = 0;
        LatLng llA = new LatLng(lat1, lon1);
        LatLng llB = new LatLng(lat2, lon2);
        double distance = DistanceUtil.getDistance(llA, llB);
        walkedDistance = walkedDistance + (int) distance;
        return walkedDistance;
    }

    /**
     * Computes the averages and standTwo and standThree, and decides whether the picture chain may
     * run. Sums are ints and the division truncates toward zero, so RSRP -100 and -101 average to
     * -201 / 2 = -100. With no samples it returns false and snapshot does nothing.
     */
    public boolean getAvg() {
        Log.e("bbb", "" + Constance.testPci);
        if (lteList.size() > 0) {
            int rsrp = 0;
            int sinr = 0;
            int rsrq = 0;
            int sub1 = 0;
            int sub2 = 0;
            int sub3 = 0;
            for (int i = 0; i < lteList.size(); i++) {
                rsrp = rsrp + lteList.get(i).getRsrp();
                sinr = sinr + lteList.get(i).getSinr();
                rsrq = rsrq + lteList.get(i).getRsrq();
                // Only samples on Constance.testPci count toward the leak criteria; sub1 counts
                // those with RSRP above -110, sub2 all of them, sub3 sums their SINR.
                if (lteList.get(i).getPci() == Constance.testPci) {
                    if (lteList.get(i).getRsrp() > -110) {
                        sub1++;
                    }
                    sub2++;
                    sub3 = sub3 + lteList.get(i).getSinr();
                }
            }
            avgrsrp = rsrp / lteList.size();
            avgsinr = sinr / lteList.size();
            avgrsrq = rsrq / lteList.size();
            if (sub2 != 0) {
                // For example 8 of 40 test-PCI samples above -110 dBm gives 20.0.
                standTwo = sub1 / (sub2 + 0.0) * 100;
                // The mean SINR of those samples, e.g. 610 / 40 gives 15.25. When sub2 is 0,
                // standTwo and standThree keep their previous values.
                standThree = sub3 / (sub2 + 0.0);
            }

            // Macro sites need walkDis strictly above 100, so exactly 100 m is rejected with a
            // toast.
            if (type.equals("宏站单站")) {
                if (walkDis > 100) {
                    return true;
                } else {
                    Toast.makeText(getActivity(), "测量距离小于100米", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Redraws the station, optionally the distance line, and every sample in RSRP colors,
     * recounting the bands from zero. Percentages divide by the total sample count, so samples
     * outside -140..-40 belong to no band and the three can sum below 100; 30 green of 50 gives
     * "60.00%".
     */
    public void drawRSRPMap(boolean isHasline) {
        initMapInfo();
        if (isHasline) {
            addLineToMap();
        }
        if (lteList.size() > 0) {
            rsrpRed = 0;
            rsrpYellow = 0;
            rsrpGreen = 0;
            for (int i = 0; i < lteList.size(); i++) {
                int r = 0;
                int c = 0;
                int rsrp = lteList.get(i).getRsrp();
                if (rsrp >= -140 && rsrp < -105) {
                    r = Color.RED;
                    c = Color.RED & 0x66ffffff;
                    rsrpRed++;
                } else if (rsrp >= -105 && rsrp < -95) {
                    r = Color.YELLOW;
                    c = Color.YELLOW & 0x66ffffff;
                    rsrpYellow++;
                } else if (rsrp >= -95 && rsrp <= -40) {
                    r = Color.GREEN;
                    c = Color.GREEN & 0x66ffffff;
                    rsrpGreen++;
                }
                LatLng llA = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                if (sPci.equals("" + lteList.get(i).getPci())) {
                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(r);
                    baiduMap.addOverlay(dotA);
                } else {
                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(c);
                    baiduMap.addOverlay(dotA);
                }
            }
            //确定采样点百分比
            double rsrpRedNumP = rsrpRed / (lteList.size() + 0.0) * 100;
            double rsrpYellowNumP = rsrpYellow / (lteList.size() + 0.0) * 100;
            double rsrpGreenNumP = rsrpGreen / (lteList.size() + 0.0) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            rsrpRedP = df.format(rsrpRedNumP) + "%";
            rsrpYellowP = df.format(rsrpYellowNumP) + "%";
            rsrpGreenP = df.format(rsrpGreenNumP) + "%";
            Log.e("xxx", "rsrp" + rsrpGreenP + rsrpYellowP + rsrpRedP);
        }
    }

    /**
     * SINR version of drawRSRPMap with the bands -20..5, 6..14 and 15..50, resetting and
     * recounting the sinr counters; values outside -20..50 count toward the total but no band.
     */
    public void drawSINRMap(boolean isHasline) {
        initMapInfo();
        if (isHasline) {
            addLineToMap();
        }
        if (lteList.size() > 0) {
            sinrRed = 0;
            sinrYellow = 0;
            sinrGreen = 0;
            for (int i = 0; i < lteList.size(); i++) {
                int s = 0;
                int c = 0;
                int sinr = lteList.get(i).getSinr();
                if (sinr >= -20 && sinr < 6) {
                    s = Color.RED;
                    c = Color.RED & 0x66ffffff;
                    sinrRed++;
                } else if (sinr >= 6 && sinr < 15) {
                    s = Color.YELLOW;
                    c = Color.YELLOW & 0x66ffffff;
                    sinrYellow++;
                } else if (sinr >= 15 && sinr <= 50) {
                    s = Color.GREEN;
                    c = Color.GREEN & 0x66ffffff;
                    sinrGreen++;
                }
                LatLng llA = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                if (sPci.equals("" + lteList.get(i).getPci())) {
                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(s);
                    baiduMap.addOverlay(dotA);
                } else {
                    DotOptions dotA = new DotOptions().center(llA).radius(10).color(c);
                    baiduMap.addOverlay(dotA);
                }
            }
            //采样点百分比
            double sinrRedNumP = sinrRed / (lteList.size() + 0.0) * 100;
            double sinrYellowNumP = sinrYellow / (lteList.size() + 0.0) * 100;
            double sinrGreenNumP = sinrGreen / (lteList.size() + 0.0) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            sinrRedP = df.format(sinrRedNumP) + "%";
            sinrYellowP = df.format(sinrYellowNumP) + "%";
            sinrGreenP = df.format(sinrGreenNumP) + "%";
            Log.e("xxx", "sinr" + sinrGreenP + sinrYellowP + sinrRedP);
        }
    }

    /**
     * Recounts the first three distinct PCIs and paints each sample by its PCI's position.
     * Positions follow HashSet iteration of the PCI strings, not first appearance, so which PCI is
     * green depends on the set's order; the fourth and later get the last ranColor entry.
     */
    public void drawPCIMap(boolean isHasline) {
        initMapInfo();
        if (isHasline) {
            addLineToMap();//基站与测试点连线
        }
        randomColorPosition = 0;
        pci1Num = 0;
        pci2Num = 0;
        pci3Num = 0;
        pci1 = 0;
        pci2 = 0;
        pci3 = 0;
        if (lteList.size() > 0) {
            //PCi转为字符串存入集合中
            Set<String> set = new HashSet<String>();
            // Collected through a set so pciList holds each PCI once.
            for (int i = 0; i < lteList.size(); i++) {
                set.add("" + lteList.get(i).getPci());
            }
            List<String> pciList = new ArrayList<String>();
            pciList.clear();
            for (String s : set) {
                pciList.add(s);
            }

            for (int i = 0; i < lteList.size(); i++) {
                int pci = lteList.get(i).getPci(); //取出
                randomColorPosition = 0;
                // pciSet must exist, which Start or Retest ensures.
                pciSet.add(pci);
                for (int k = 0; k < pciList.size(); k++) {
                    if (pciList.get(k).equals("" + lteList.get(i).getPci())) {
                        Log.e("ccc", pciList.get(k));
                        randomColorPosition = k;
                        if (randomColorPosition == 0) {
                            pci1 = lteList.get(i).getPci();
                            pci1Num++;
                        } else if (randomColorPosition == 1) {
                            pci2 = lteList.get(i).getPci();
                            pci2Num++;
                        } else if (randomColorPosition == 2) {
                            pci3 = lteList.get(i).getPci();
                            pci3Num++;
                        } else {
                            randomColorPosition = 3;
                        }
                    }
                }
                LatLng llA = new LatLng(lteList.get(i).getCurrentLat(), lteList.get(i).getCurrentLon());
                DotOptions dotA = new DotOptions().center(llA).radius(10).color(ranColor[randomColorPosition]).zIndex(100);
                baiduMap.addOverlay(dotA);
            }
        }
    }
    /**
     * Decodes an image file into a Bitmap, closing the stream by try-with-resources; returns null
     * on an I/O error.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);// /把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Stores the surroundings photo under /ZSWY/DT_AROUND/ with the same naming rule as the
     * pictures, JPEG at quality 100. Setting aroundSceen lets Confirm proceed on non-macro sites
     * and makes photoThread upload it.
     */
    public void saveBitmap(Bitmap bitmap) {
        File f = new File(Environment.getExternalStorageDirectory()+"/ZSWY");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // 生成图片
            String dirName = Environment.getExternalStorageDirectory() + "/ZSWY/DT_AROUND/";
            File fileName = new File(dirName);
            if (!fileName.exists()) {
                fileName.mkdirs();
            }

            aroundFileName = enodebId + "_" + cellId + "_" + getIntegralTime() + ".png";
            File foutCapture = new File(dirName + aroundFileName);
            if (foutCapture.exists()) {
                foutCapture.delete();
            }
            FileOutputStream fosCapture = new FileOutputStream(foutCapture);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosCapture)) {
                fosCapture.flush();

            }
            fosCapture.close();

            aroundSceen = "/DT_AROUND/" + aroundFileName;
            aroundFilePath = dirName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles each location fix: keeps the Baidu coordinates for stamping samples, shows the
     * converted WGS84 position, moves the map, and adds walked distance while a run is active.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // Converts Baidu bd09 to GCJ-02 and then to WGS84; the arrays hold longitude at index
            // 0 and latitude at index 1, matching the argument order.
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);
            tvLongtitude.setText(gpsLong);
            tvLatitude.setText(gpsLat);
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.4f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            } else {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }
            // A lastLat of 0.0 marks that no earlier fix exists, so the first fix only seeds the
            // previous point. The previous point advances on every fix, even while stopped, so
            // after Start the first segment begins at the latest fix.
            if (lastLat == 0.0) {
                lastLat = mCurrentLat;
                lastLon = mCurrentLon;
            } else {
                if (isStart) {
                    walkDis = walkDis + getWalkedDistance(lastLat, lastLon, mCurrentLat, mCurrentLon);
                }
                lastLat = mCurrentLat;
                lastLon = mCurrentLon;
            }
            tvWarkDis.setText(walkDis + "");
            if (location == null || mMapView == null) {
                return;
            }
        }

    }

    /**
     * Switches the metric: sets exactly one flag, redraws the stored samples at once without the
     * distance line, and raises isChangeMapType so the next live sample repaints the list in the
     * new colors.
     */
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == RadioButtonRSRP.getId()) {
                isRSRP = true;
                isSINR = false;
                isPCI = false;
                isChangeMapType = true;
                drawRSRPMap(false);
            } else if (checkedId == RadioButtonSINR.getId()) {
                isRSRP = false;
                isSINR = true;
                isPCI = false;
                isChangeMapType = true;
                drawSINRMap(false);
            } else if (checkedId == RadioButtonPCI.getId()) {
                randomColorPosition = 0;
                isRSRP = false;
                isSINR = false;
                isPCI = true;
                isChangeMapType = true;
                drawPCIMap(false);
            }
        }
    }

    /**
     * Uploads the surroundings photo to the /DT_AROUND/ folder on the FTP server; errors are
     * swallowed.
     */
    class photoThread extends Thread {
        @Override
        public void run() {
            try {
                //照片上传
                if (!"".equals(aroundFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, "/DT_AROUND/", aroundFilePath, aroundFileName);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uploads the RSRP, SINR and PCI pictures one after another to their folders. An exception
     * stops the remaining uploads and is swallowed, so nothing reports the failure.
     */
    class picThread extends Thread {
        @Override
        public void run() {
            try {
                //照片上传
                if (!"".equals(rsrpFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, "/DT_RSRP/", rsrpFilePath, rsrpFileName);
                }
                if (!"".equals(sinrFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, "/DT_SINR/", sinrFilePath, sinrFileName);
                }
                if (!"".equals(pciFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, "/DT_PCI/", pciFilePath, pciFileName);
                }
            } catch (Exception e) {
            }
        }
    }

}
