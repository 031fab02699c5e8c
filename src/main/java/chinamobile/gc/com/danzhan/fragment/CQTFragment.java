/*
 * Runs an on-site verification screen for one cell. It places repeated test calls (CSFB, VoLTE
 * voice, VoLTE video, eSRVCC), measures FTP upload and download throughput through the Aria
 * library, and samples LTE signal readings onto a Baidu map. A call test flows: click, bind
 * CSFBCallService, callPhone with a timed hang-up, service callback, mHandler2, getCallDuration
 * reading the latest call-log duration, then setTestResult, after which mHandler3 places the next
 * call 20 s later while the round's flag is set. FTP tests fill speedList or uploadSpeedList from
 * Aria running callbacks, reduce them on completion, and call calInfo, which snapshots the map
 * into a stamped PNG. Shared is*Testing and isFtp*Start flags keep tests apart, and
 * isTestFinish/saveInfo store every counter through DatabaseUtil under enodebId_cellId, upload the
 * screenshots and move to the next tab.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Service.CSFBCallService;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.bean.CQTInfoBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.AppConfig;
import chinamobile.gc.com.danzhan.ftp.DownloadFtpTest;
import chinamobile.gc.com.danzhan.ftp.FTPTest;
import chinamobile.gc.com.danzhan.ftp.FileTool;
import chinamobile.gc.com.danzhan.ftp.FileUtils;
import chinamobile.gc.com.danzhan.ftp.RoundUtils;
import chinamobile.gc.com.danzhan.ftp.TestUtils;
import chinamobile.gc.com.danzhan.ftp.UtilsFTP;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.FTPManager;
import chinamobile.gc.com.utils.SharePrefUtil;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.Upload;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.upload.UploadTask;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CQTFragment extends BaseFragment2 implements View.OnClickListener, ServiceConnection, FTPTest.FtpCallBack{
    private Context mContext;
    /**
     * enodebName, type and the pci string come from the arguments read in onViewCreated; enodebId,
     * cellId and cellName are pushed in later by setEnbInfo. type is compared with the macro-site
     * label to choose the download threshold (35 vs 40 Mbps), the visible layout rows and the map
     * markers.
     */
    private String enodebName,enodebId,cellId,type,cellName;
    private Button btnCsfb;
    private TextView tvResult;
    private ImageView btn_map_type;
    private Button btnConfirm;
    private EditText edtPhoneNum;
    /**
     * Tab index of this fragment; saveInfo switches DanZhanActivity to position+1 five seconds
     * after saving.
     */
    private int position;
    private ProgressBar progress_upload;
    private TextureMapView mMapView = null;
    UtilsFTP ftp = null;
    private String sPci;
    private Button btnVolteVideo;
    private Button btnVolte;
    private Button btnFtpUpdate;
    private Button btnFtpDownload;
    private TextView tvCsfb;
    private TextView tvVolte;
    private TextView tvVolteVideo;
    private TextView tvUpdate;
    private ProgressBar progress_downlaod;
    private TextView tvDownload,tvSinr,tvRsrp,tvChange,tvCoverRate,tvPci;
    private TextView tveSRVCC;
    private Button btnChange;
    private SwitchButton mToggleVolte;
    private TextView tvEnbId,tvCellId;
    private Button btneSRVCC;
    private ScrollView scrollView;
    private RelativeLayout rl_8,rl_9,rl_6,rl_7;
    /**
     * Site position and sector azimuths as strings; initMapInfo and addLineToMap parse them with
     * Double.parseDouble and Float.parseFloat, so non-numeric text there throws.
     */
    private ArrayList<String> rotateList;
    private String longtitude,latitude,angle;
    private BitmapDescriptor baseBitmap_roomin;
    /**
     * Per-sample throughput in Mbps, filled by the Aria running callbacks and reduced to average,
     * max and min when the matching task completes; each FTP button clears its own list before
     * starting.
     */
    private List<Float> speedList,uploadSpeedList;
    /**
     * Mirrors the enhanced 4G mode setting as read by isVolteOpen.
     */
    private boolean isvoLte = false;
    private DownloadFtpTest downloadFtpTest;
    private String unitSpeed;
    /**
     * Last Constance.LTERsrp used to colour a map dot in the RSSI listener.
     */
    private int rsrp;
    private FTPTest ftpTest;
    /**
     * Path of the generated upload file; after the upload completes the file is deleted locally
     * and on the server by its name.
     */
    String localFile = "";
    private static final int UPLOAD = 1;
    private static final int DOWNLOAD = 2;
    /**
     * 定位相关
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives fixes once initLocation starts mLocationClient, and writes mCurrentLat/mCurrentLon,
     * which every RSSI sample copies as its position.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    DatabaseUtil db;

    /**
     * Current fix in the coordinate type requested in initLocation (bd09ll); it stays 0.0 until
     * the first fix, so samples taken before that are placed at 0,0.
     */
    private double mCurrentLat =0.0;
    private double mCurrentLon=0.0;
    private float mCurrentAccracy;
    /**
     * Holds the converted longitude/latitude pair, index 0 longitude and index 1 latitude, used
     * for the text stamped on screenshots.
     */
    private double[] latlon;
    private BaiduMap baiduMap;
    private UiSettings mUiSettings;
    private BitmapDescriptor baseBitmap;
    private BitmapDescriptor baseBitmap_s;
    // 精度圈填充颜色
    private static final int accuracyCircleFillColor = 0xFFFF88;
    // 精度圈边框颜色
    private static final int accuracyCircleStrokeColor = 0xFFFF88;
    private MyLocationData locData;

    /**
     * Reset to true in onResume so the next fix zooms the map to level 18 instead of only
     * re-centring.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Six-decimal coordinate strings stamped onto the saved map picture; they stay null until the
     * first fix arrives.
     */
    private String gpsLong,gpsLat;

    //csfb
    private int csfbCount = 0,csfbSuccess = 0,csfbFail = 0;
    private String csfbRate = "";

    //eSRVCC
    private int eSRVCCCount = 0,eSRVCCFail = 0,eSRVCCSuccess = 0;
    private String eSRVCCRate = "";
    /**
     * eSRVCC timing: eSrvccStart is taken when the test starts and eSrvccGsmStart when a sample's
     * cell id first has fewer than 8 digits. setTestResult derives both durations when a nonzero
     * call duration returns. iseSrvccChange turns true once the RSSI listener sees the PCI change.
     */
    private long eSrvccStart = 0,eSrvccLong = 0,eSrvccGsmStart = 0,eSrvccGsmLong = 0;
    private boolean iseSrvccChange = false;

    //volte语音
    private int volteCount = 0,volteSuccess = 0,volteFail = 0;
    private String volteRate = "";

    //volte视频
    private int volteVideoCount = 0,volteVideoSuccess = 0,volteVideoFail = 0;
    private String volteVideoRate = "";

    //ftp上传下载
    private double ftpUpdateRate = -1,ftpUpdateMaxRate = 0,ftpUpdateMinRate = 0;
    private double ftpDownloadRate = -1,ftpDownloadMaxRate = 0,ftpDownloadMinRate = 0;
    /**
     * Download coverage as formatted text such as "75.00%", set by calInfo(2) and stored by
     * saveInfo.
     */
    private String ftpDownloadCoverRate = "";

    /**
     * Handover row defaults to passed (100%, one success, no failure). The RSSI listener shows it
     * as passed again on a PCI change, and saveInfo stores these values as they are.
     */
    private String changeRate = "100%";
    private int changeSuccess = 1,changeFail = 0;
    /**
     * isFtpUpdate and isFtpDownlaod route RSSI samples into the upload or download list and tell
     * saveMapPicture which folder to write; they stay true after a transfer until the snapshot is
     * saved. isFtpUpdateStart and isFtpDownloadStart, declared below, gate the Aria callbacks
     * instead.
     */
    private boolean isFtpUpdate = false,isFtpDownlaod = false,isChangeTestFinish = false;

    /**
     * updateLteList and downloadLteList hold the samples of one upload or download run and feed
     * addLineToMap. totalLteList gathers every sample and this class never clears it, so calInfo's
     * averages span the whole session.
     */
    private List<LTEBean> updateLteList = new ArrayList<>();
    private List<LTEBean> downloadLteList = new ArrayList<>();
    private List<LTEBean> totalLteList = new ArrayList<LTEBean>();
    /**
     * Distance in metres from addLineToMap, stamped onto the picture; it keeps its earlier value
     * when no line is drawn.
     */
    private int distance;
    /**
     * The *Sceen fields are the server-relative paths of the saved screenshots and the *FileName
     * fields below the bare names; picThread uploads a screenshot only when its name is non-empty.
     */
    private String ftpUpdateSceen,ftpDownloadSceen;
    private String ftpUpdateFilePath,ftppDowloadFilePath;
    /**
     * lastPci starts at -1, meaning no reference PCI yet; a pci of 0 is drawn as "---" on the
     * picture.
     */
    private int pci = 0,avgrsrp,lastPci = -1,avgrsrq,avgsinr;
    /**
     * Replaced by a fresh LTEBean for each RSSI result, so every list entry is a separate object.
     */
    private LTEBean serverCellInfo;
    private String ftpUpdateFileName = "",ftpDowloadFileName = "";
    /**
     * Signal sampler started on its own thread at the end of onViewCreated and stopped in
     * onDestroy.
     */
    private RSSITest rssiTest;

    /**
     * Averages from the last download run, shown in the RSRP/SINR rows and stored as strings by
     * saveInfo.
     */
    private int downloadRsrp,downloadSinr;
    private boolean isFtpUpdateStart = false,isFtpDownloadStart = false;
    /**
     * Makes sure the phone-state listener is registered only once, on the first sample that lacks
     * a cell id.
     */
    private boolean flag = true;

    @Override
    public void initData() {
        // Syncs the VoLTE switch with the system setting when data is loaded.
        isVolteOpen();
    }

    public static final CQTFragment newInstance(String enodebName, String type, String pci,int position)
    {
        // Values go into the argument Bundle so they survive re-creation; onViewCreated reads them
        // back under the same keys.
        CQTFragment f = new CQTFragment();
        Bundle bdl = new Bundle();
        bdl.putString("enodebName", enodebName);
        bdl.putString("type", type);
        bdl.putInt("position",position);
        bdl.putString("pci",pci);
        f.setArguments(bdl);
        return f;
    }
    /**
     * Must run after onViewCreated, because initMapInfo uses baiduMap and the restoration below
     * writes into views found there. It stores the site, redraws the markers and, when both ids
     * are set, loads any saved CQTInfoBean for this site and cell, restoring every counter, rate
     * and screenshot name so the buttons show earlier results.
     */
    public void setEnbInfo(String enodebId,String cellId,String cellName,String latitude,String longtitude,String angle,ArrayList<String> rotateList){
        this.enodebId = enodebId;
        this.cellId = cellId;
        this.cellName = cellName;
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.rotateList = rotateList;
        this.angle = angle;
        // Redraws the site markers for the new position and azimuths; it clears the map first, so
        // old dots and lines go too.
        initMapInfo();
        Log.e("setEnbInfocqt","setEnbInfo");
        if (this.enodebId!=null && cellId!=null){
            db = new DatabaseUtil(getActivity());
            CQTInfoBean cqtInfo = db.cqtQueryByEnbAndCell(this.enodebId, cellId);
            if (cqtInfo!=null){
                if (cqtInfo.getEnodebId()!=null){
                    this.csfbCount = cqtInfo.getCsfbCount();
                    this.csfbSuccess = cqtInfo.getCsfbSuccess();
                    this.csfbFail = cqtInfo.getCsfbFail();
                    this.csfbRate = cqtInfo.getCsfbRate();
                    this.volteCount = cqtInfo.getVolteCount();
                    this.volteSuccess = cqtInfo.getVolteSuccess();
                    this.volteFail = cqtInfo.getVolteFail();
                    this.volteRate = cqtInfo.getVolteRate();
                    this.volteVideoCount = cqtInfo.getVolteVideoCount();
                    this.volteVideoSuccess = cqtInfo.getVolteVideoSuccess();
                    this.volteVideoFail = cqtInfo.getVolteVideoFail();
                    this.volteVideoRate = cqtInfo.getVolteVideoRate();
                    this.ftpUpdateRate = cqtInfo.getFtpUpdateRate();
                    this.ftpUpdateMaxRate = cqtInfo.getFtpUpdateMaxRate();
                    this.ftpUpdateMinRate = cqtInfo.getFtpUpdateMinRate();
                    this.ftpDownloadRate = cqtInfo.getFtpDownloadRate();
                    this.ftpDownloadMaxRate = cqtInfo.getFtpDownloadMaxRate();
                    this.ftpDownloadMinRate = cqtInfo.getFtpDownloadMinRate();
                    this.ftpDownloadCoverRate = cqtInfo.getFtpDownloadCoverRate();
                    this.ftpUpdateSceen = cqtInfo.getFtpUpdateSceen();
                    this.ftpDownloadSceen = cqtInfo.getFtpDownloadSceen();
                    this.changeRate = cqtInfo.getChangeRate();
                    this.changeFail = cqtInfo.getChangeFail();
                    this.changeSuccess = cqtInfo.getChangeSuccess();
                    // Stored RSRP/SINR are strings; Integer.parseInt throws on a null or
                    // non-numeric value, which would stop the restoration at this point.
                    this.downloadRsrp = Integer.parseInt(cqtInfo.getDownloadRsrp());
                    this.downloadSinr = Integer.parseInt(cqtInfo.getDownloadSinr());
                    this.enodebId = cqtInfo.getEnodebId();
                    // Screenshot paths are stored as "/CQT_FtpUpdate/<name>"; removing the folder
                    // gives back the file name picThread needs, e.g. "/CQT_FtpUpdate/a_b_c.png"
                    // becomes "a_b_c.png".
                    this.ftpUpdateFileName = ftpUpdateSceen == null ? "" : ftpUpdateSceen.replace("/CQT_FtpUpdate/","");
                    this.ftpDowloadFileName = ftpDownloadSceen == null ? "" : ftpDownloadSceen.replace("/CQT_FtpDownload/","");

                    tvCsfb.setText(csfbRate);
                    // A call test counts as finished only at exactly 5 attempts: 5 with no failure
                    // shows pass, 5 with any failure shows fail, and fewer leaves the button as it
                    // is.
                    if (csfbCount == 5 && csfbFail == 0){
                        btnCsfb.setText("通过");
                        // isAdded guards getResources, which needs the fragment to be attached to
                        // an activity.
                        if (isAdded()) {
                            btnCsfb.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                        }
                    }else if (csfbCount == 5 && csfbFail > 0){
                        btnCsfb.setText("未通过");
                        if (isAdded()) {
                            btnCsfb.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                        }
                    }

                    tvVolte.setText(volteRate);
                    if (volteCount == 5 && volteFail == 0){
                        btnVolte.setText("通过");
                        if (isAdded()) {
                            btnVolte.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                        }
                    }else if (volteCount == 5 && volteFail > 0){
                        btnVolte.setText("未通过");
                        if (isAdded()) {
                            btnVolte.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                        }
                    }

                    tvVolteVideo.setText(volteVideoRate);
                    if (volteVideoCount == 5 && volteVideoFail == 0){
                        btnVolteVideo.setText("通过");
                        if (isAdded()) {
                            btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                        }
                    }else if (volteVideoCount == 5 && volteVideoFail > 0){
                        btnVolteVideo.setText("未通过");
                        if (isAdded()) {
                            btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                        }
                    }

                    tvSinr.setText(downloadSinr+"dB");
                    tvRsrp.setText(downloadRsrp+"dBm");

                    tvUpdate.setText(ftpUpdateRate+"Mbps");
                    // Upload passes only above 5 Mbps; a rate still at -1 therefore shows as
                    // failed.
                    if (ftpUpdateRate > 5){
                        btnFtpUpdate.setText("通过");
                        if (isAdded()) {
                            btnFtpUpdate.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                        }
                    }else{
                        btnFtpUpdate.setText("未通过");
                        if (isAdded()) {
                            btnFtpUpdate.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                        }
                    }

                    // The macro-site type needs more than 35 Mbps download, any other type more
                    // than 40 Mbps.
                    if (type.equals("宏站单站")){
                        if (ftpDownloadRate > 35){
                            btnFtpDownload.setText("通过");
                            if (isAdded()) {
                                btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                            }
                        }else{
                            btnFtpDownload.setText("未通过");
                            if (isAdded()) {
                                btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                            }
                        }
                    }else {
                        if (ftpDownloadRate > 40){
                            btnFtpDownload.setText("通过");
                            if (isAdded()) {
                                btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                            }
                        }else{
                            btnFtpDownload.setText("未通过");
                            if (isAdded()) {
                                btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_cqt;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map SDK is initialised before the map view found below is used.
        SDKInitializer.initialize(getActivity());

        // 注册下载
        Aria.download(this)
                .register();
        // 注册上传
        Aria.upload(this).register();
        // getArguments is only set when the fragment was created through newInstance; without it
        // these reads throw.
        this.enodebName = getArguments().getString("enodebName");
        this.type = getArguments().getString("type");
        this.position = getArguments().getInt("position");
        this.sPci = getArguments().getString("pci");
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        mToggleVolte = (SwitchButton)findViewById(R.id.switch_volte);
        btnCsfb = (Button)findViewById(R.id.btn_csfb);
        tvResult = (TextView)findViewById(R.id.tv_result);
        btnConfirm = (Button)findViewById(R.id.btn_confirm);
        edtPhoneNum = (EditText)findViewById(R.id.edt_phone_num);
        mMapView = (TextureMapView)findViewById(R.id.bmapView);
        btnVolteVideo = (Button)findViewById(R.id.btn_volte_video);
        btnVolte = (Button)findViewById(R.id.btn_volte);
        btnFtpUpdate = (Button)findViewById(R.id.btn_ftp_update);
        btnFtpDownload = (Button)findViewById(R.id.btn_ftp_download);
        tvCsfb = (TextView)findViewById(R.id.tv_csfb);
        tvVolte = (TextView)findViewById(R.id.tv_volte);
        tvVolteVideo = (TextView)findViewById(R.id.tv_volte_video);
        tvUpdate = (TextView)findViewById(R.id.tv_update);
        tvDownload = (TextView)findViewById(R.id.tv_download);
        tvSinr = (TextView)findViewById(R.id.tv_sinr);
        tvRsrp = (TextView)findViewById(R.id.tv_rsrp);
        tvChange = (TextView)findViewById(R.id.tv_change);
        btnChange = (Button)findViewById(R.id.btn_change);
        tvCoverRate = (TextView)findViewById(R.id.tv_cover_rate);
        tvEnbId = (TextView)findViewById(R.id.tv_enbId);
        tvCellId = (TextView)findViewById(R.id.tv_cellId);
        progress_downlaod = (ProgressBar)findViewById(R.id.progress_downlaod);
        progress_upload = (ProgressBar)findViewById(R.id.progress_upload);
        btn_map_type = (ImageView)findViewById(R.id.btn_map_type);
        btn_map_type.setOnClickListener(this);
        tvPci = (TextView)findViewById(R.id.tv_pci);
        tveSRVCC=  (TextView)findViewById(R.id.tv_eSRVCC);
        btneSRVCC = (Button)findViewById(R.id.btn_eSRVCC);
        rl_8 = (RelativeLayout)findViewById(R.id.rl_8);
        rl_9 = (RelativeLayout)findViewById(R.id.rl_9);
        rl_6 = (RelativeLayout)findViewById(R.id.rl_6);
        rl_7 = (RelativeLayout)findViewById(R.id.rl_7);
        btnCsfb.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        btnVolteVideo.setOnClickListener(this);
        btnVolte.setOnClickListener(this);
        btnFtpUpdate.setOnClickListener(this);
        btnFtpDownload.setOnClickListener(this);
        btneSRVCC.setOnClickListener(this);

        // Shows the ids pushed in by setEnbInfo if it already ran; each RSSI result later
        // overwrites them with the live ids.
        tvEnbId.setText(enodebId);
        tvCellId.setText(cellId);

        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);

        // Local folders for the map screenshots; saveMapPicture reassigns the same paths after
        // writing a file.
        ftpUpdateFilePath = Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpUpdate/";
        ftppDowloadFilePath = Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpDownload/";


        // The macro-site type shows rows 6 and 7 and hides 8 and 9; every other type does the
        // reverse.
        if (type.equals("宏站单站")){
            rl_8.setVisibility(View.GONE);
            rl_9.setVisibility(View.GONE);
            rl_6.setVisibility(View.VISIBLE);
            rl_7.setVisibility(View.VISIBLE);
        }else{
            rl_8.setVisibility(View.VISIBLE);
            rl_9.setVisibility(View.VISIBLE);
            rl_6.setVisibility(View.GONE);
            rl_7.setVisibility(View.GONE);
        }
        // Letting the ScrollView take focus before its children and requesting focus on touch
        // keeps the phone-number field from grabbing focus while scrolling; returning false lets
        // the scroll still proceed.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        //主动索取焦点 并在onTouch监听中 返回false
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }

        });
        speedList = new ArrayList<>();
        uploadSpeedList = new ArrayList<>();
        db = new DatabaseUtil(getActivity());
        // 初始化图标，BitmapDescriptorFactory是bitmap 描述信息工厂类.
        baseBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo);
        baseBitmap_s = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_geo_2);
        baseBitmap_roomin = BitmapDescriptorFactory
                .fromResource(R.mipmap.room_in);
        // The switch cannot change the system option itself; openVolte opens a settings screen and
        // onResume re-reads the setting through isVolteOpen.
        mToggleVolte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideKeyboard();
                openVolte();
            }
        });


        mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        //获取地图实例
        baiduMap = mMapView.getMap();

        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //隐藏地图的logo或缩放按钮
        View child = mMapView.getChildAt(1);
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        mUiSettings = baiduMap.getUiSettings();
        // Gestures are off so the map stays where the location listener centres it.
        mUiSettings.setAllGesturesEnabled(false);


        // Starts periodic fixes; MyLocationListener then updates mCurrentLat/mCurrentLon used by
        // the samples.
        initLocation();

        // Placeholder until the first RSSI result replaces it.
        serverCellInfo = new LTEBean();
        // rssiTest.exec runs on its own thread; results come back through rssiTestListener, which
        // posts its text-view changes with runOnUiThread.
        new Thread(){
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();


    }


    @Download.onPre
    protected void onPre(DownloadTask task) {
        Log.e("ggg","ftp pre");
    }

    @Download.onTaskPre
    protected void onTaskPre(DownloadTask task) {
        Log.e("ggg","ftp task pre");
    }
    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        Log.e("ggg","ftp task start");
    }


    /**
     * Aria reports speed text such as "1.5mb/s" or "512kb/s"; both become megabits per second: 1.5
     * × 8 = 12.0 Mbps, and 512 / 1024 × 8 = 4.0 Mbps. Other units are ignored, and samples are
     * taken only while isFtpDownloadStart is set, so callbacks outside a download test add
     * nothing.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        Log.e("task.getConvertSpeed(", "" + task.getConvertSpeed());
        if (isFtpDownloadStart){
            if (task.getConvertSpeed()!=null){
                String convertSpeed = task.getConvertSpeed();
                if (task.getConvertSpeed().contains("mb/s")){
                    String str =  convertSpeed.replace("mb/s","");
                    speedList.add(Float.parseFloat(str)*8);
                    // The display value is rounded with scale 2 and HALF_UP; the list keeps the
                    // unrounded float.
                    final Double temp2 = RoundUtils.round((Double.parseDouble(str)*8), 2, BigDecimal.ROUND_HALF_UP);
                    try {
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvDownload.setText(String.valueOf(temp2)+"Mbps");
                                }
                            });
                        }

                    }catch (Exception e){
                    }
                }else if (task.getConvertSpeed().contains("kb/s")){
                    String str =  convertSpeed.replace("kb/s","");
                    speedList.add((Float.parseFloat(str)/1024)*8);
                    final Double temp2 = RoundUtils.round(((Double.parseDouble(str)/1024)*8), 2, BigDecimal.ROUND_HALF_UP);
                    try {
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvDownload.setText(String.valueOf(temp2)+"Mbps");
                                }
                            });
                        }

                    }catch (Exception e){
                    }
                }
            }
        }

    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        Log.e("ggg","ftp task resume");
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        Log.e("ggg","ftp task stop");
    }
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Log.e("ggg","ftp task fail");


    }
    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
    }
    /**
     * Reduces speedList to max, min and a reported rate. With more than two samples the rate is
     * (sum/2 + max·n/2)/n, half the mean plus half the maximum: samples 10, 20, 30 give (30 +
     * 45)/3 = 25 Mbps. One or two samples give the plain mean; none gives 0/0, i.e. NaN, which
     * saveInfo detects through the text "NaNMbps".
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if (isFtpDownloadStart){
            Log.e("ggg","ftp task finish");
            ftpDownloadMaxRate = 0;
            ftpDownloadMinRate = 0;
            double sum = 0;
            for (int i = 0; i<speedList.size();i++){
                // The first sample seeds both max and min, so later comparisons start from a real
                // value instead of 0.
                if (i == 0){
                    ftpDownloadMaxRate = speedList.get(i);
                    ftpDownloadMinRate = speedList.get(i);
                }

                sum += speedList.get(i);
                if (ftpDownloadMaxRate<speedList.get(i)){
                    ftpDownloadMaxRate =  speedList.get(i);
                }
                if (ftpDownloadMinRate>speedList.get(i)){
                    ftpDownloadMinRate =  speedList.get(i);
                }
            }
            if (speedList.size()>2){
                ftpDownloadRate = (sum/2+(ftpDownloadMaxRate * speedList.size()/2))/speedList.size();
            }else{
                ftpDownloadRate = sum/speedList.size();
            }
            ftpDownloadRate = RoundUtils.round(ftpDownloadRate, 2, BigDecimal.ROUND_HALF_UP);
            ftpDownloadMaxRate = RoundUtils.round(ftpDownloadMaxRate, 2, BigDecimal.ROUND_HALF_UP);
            ftpDownloadMinRate = RoundUtils.round(ftpDownloadMinRate, 2, BigDecimal.ROUND_HALF_UP);

            try {
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDownload.setText(ftpDownloadRate+"Mbps");
                            tvResult.setText("FTP下载速率\n平均率："+ftpDownloadRate+"Mbps"+"\n最大速率："+ftpDownloadMaxRate+"Mbps"+"\n最小速率："+ftpDownloadMinRate+"Mbps");
                            if (type.equals("宏站单站")){
                                if (ftpDownloadRate > 35){
                                    btnFtpDownload.setText("通过");
                                    if (isAdded()) {
                                        btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                                    }
                                }else{
                                    btnFtpDownload.setText("未通过");
                                    if (isAdded()) {
                                        btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                                    }
                                }
                            }else {
                                if (ftpDownloadRate > 40){
                                    btnFtpDownload.setText("通过");
                                    if (isAdded()) {
                                        btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                                    }
                                }else{
                                    btnFtpDownload.setText("未通过");
                                    if (isAdded()) {
                                        btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                                    }
                                }
                            }
                            progress_downlaod.setVisibility(View.GONE);
                            // After showing the results, asks Aria to cancel the task for the test
                            // file URL.
                            Aria.download(this).loadFtp("ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT + "/500M.doc")
                                    .cancel();
                        }
                    });
                }

            }catch (Exception e){
            }
            // Cleared before calInfo so later running callbacks add no more samples; calInfo(2)
            // then computes coverage and saves the screenshot.
            isFtpDownloadStart = false;
            calInfo(2);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ftpTest != null){
            ftpTest.stop();
            ftpTest = null;
        }
        if (downloadFtpTest!=null){
            downloadFtpTest.stop();
            downloadFtpTest = null;
        }

        if(baseBitmap_s!=null){
            baseBitmap_s.recycle();
        }
        if (baseBitmap!=null){
            baseBitmap.recycle();
        }
        if (baseBitmap_roomin!=null){
            baseBitmap_roomin.recycle();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to the generated dispatcher, which then runs callPhone if
        // CALL_PHONE was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CQTFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callPhone(int time){
        Log.e("vvvv","call");
        try {
            String phone = edtPhoneNum.getText().toString();
            if (phone != null && phone.trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim())));
                handler.postDelayed(runnable,time);
            } else {
                Toast.makeText(getActivity(), "电话号码不能为空",
                        Toast.LENGTH_LONG).show();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }


    //通过反射挂断当前通话
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
                try {
            TelephonyManager telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            Method getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony", (Class[]) null);
               getITelephonyMethod.setAccessible(true);

            Object iTelephony = getITelephonyMethod.invoke(telephonyManager, (Object[]) null);
            Method endCallMethod = iTelephony.getClass().getMethod("endCall");
            endCallMethod.setAccessible(true);
            endCallMethod.invoke(iTelephony);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    @Upload.onPre
    public void onPre(UploadTask task) {
    }

    @Upload.onWait
    void onWait(UploadTask task) {
        Log.d("BaseFragment2",task.getTaskName()+"_wait");
    }
    @Upload.onTaskStart
    public void taskStart(UploadTask task) {

    }

    @Upload.onTaskResume
    public void taskResume(UploadTask task) {
        Log.d("BaseFragment2","恢复上传");

    }

    @Upload.onTaskStop
    public void taskStop(UploadTask task) {
        Log.e("BaseFragment2","停止上传");
    }

    @Upload.onTaskCancel
    public void taskCancel(UploadTask task) {
        Log.e("BaseFragment2","删除任务");
    }

    @Upload.onTaskComplete
    public void taskComplete(UploadTask task) {
        if (isFtpUpdateStart) {
            ftpUpdateMaxRate = 0;
            ftpUpdateMinRate = 0;
            double sum = 0;
            for (int i = 0; i< uploadSpeedList.size(); i++){
                if (i == 0){
                    ftpUpdateMaxRate = uploadSpeedList.get(i);
                    ftpUpdateMinRate = uploadSpeedList.get(i);
                }
                sum += uploadSpeedList.get(i);
                if (ftpUpdateMaxRate< uploadSpeedList.get(i)){
                    ftpUpdateMaxRate =  uploadSpeedList.get(i);
                }
                if (ftpUpdateMinRate> uploadSpeedList.get(i)){
                    ftpUpdateMinRate =  uploadSpeedList.get(i);
                }
            }
            if (uploadSpeedList.size()>2){
                ftpUpdateRate = (sum/2+(ftpUpdateMaxRate * uploadSpeedList.size()/2))/ uploadSpeedList.size();
            }else{
                ftpUpdateRate = sum/ uploadSpeedList.size();
            }
            ftpUpdateRate = RoundUtils.round(ftpUpdateRate, 2, BigDecimal.ROUND_HALF_UP);
            ftpUpdateMaxRate = RoundUtils.round(ftpUpdateMaxRate, 2, BigDecimal.ROUND_HALF_UP);
            ftpUpdateMinRate = RoundUtils.round(ftpUpdateMinRate, 2, BigDecimal.ROUND_HALF_UP);

            try {
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvUpdate.setText(ftpUpdateRate+"Mbps");
                            tvResult.setText("FTP上传速率\n平均速率："+ftpUpdateRate+"Mbps"+"\n最大速率："+ftpUpdateMaxRate+"Mbps"+"\n最小速率："+ftpUpdateMinRate+"Mbps");
                            if (ftpUpdateRate > 5){
                                btnFtpUpdate.setText("通过");
                                if (isAdded()) {
                                    btnFtpUpdate.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                                }
                            }else{
                                btnFtpUpdate.setText("未通过");
                                if (isAdded()) {
                                    btnFtpUpdate.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                                }
                            }
                            progress_upload.setVisibility(View.GONE);
                            Aria.upload(this).loadFtp(localFile)
                                    .cancel();
                        }
                    });
                }
            }catch (Exception e){
            }
            // Cleared before calInfo so no more upload speed samples are added.
            isFtpUpdateStart = false;
            calInfo(1);


            try {
                if (!localFile.equals("")){
                    FileUtils.delete(localFile);
                }
            } catch (Exception ex) {
            }
            // The server copy carries the local file's name, so getName gives its path under the
            // FTP root.
            File uploadFile = new File(localFile);
            FTPManager.getInstance().ftpDeleteFile("/"+uploadFile.getName());
            Log.e("uploadFile.getName()",uploadFile.getName());
        } else {
            Log.e("bbb", "文件：" + task.getEntity().getFileName() + "，上传完成");
        }
    }



    @Upload.onTaskRunning
    public void taskRunning(UploadTask task) {
        Log.e("BaseFragment2","PP = "+task.getPercent());
        // Same unit handling as the download running callback: "2mb/s" becomes 16.0 Mbps and
        // "256kb/s" becomes 2.0 Mbps.
        if (isFtpUpdateStart){
            if (task.getConvertSpeed()!=null){
                String convertSpeed = task.getConvertSpeed();
                if (task.getConvertSpeed().contains("mb/s")){

                    String str =  convertSpeed.replace("mb/s","");
                    uploadSpeedList.add(Float.parseFloat(str)*8);
                    final Double temp2 = RoundUtils.round((Double.parseDouble(str)*8), 2, BigDecimal.ROUND_HALF_UP);
                    try {
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvUpdate.setText(String.valueOf(temp2)+"Mbps");
                                }
                            });
                        }

                    }catch (Exception e){
                    }
                }else if (task.getConvertSpeed().contains("kb/s")){
                    String str =  convertSpeed.replace("kb/s","");
                    uploadSpeedList.add((Float.parseFloat(str)/1024)*8);
                    final Double temp2 = RoundUtils.round(((Double.parseDouble(str)/1024)*8), 2, BigDecimal.ROUND_HALF_UP);
                    try {
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvUpdate.setText(String.valueOf(temp2)+"Mbps");
                                }
                            });
                        }

                    }catch (Exception e){
                    }
                }
            }
        }

    }

    @Override
    public void getFtpInfo(final String testInfo) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                tvUpdate.setText(testInfo+"MB/100MB");
            }
        });
    }

    /**
     * Clears every overlay, then places markers at the site position converted with
     * CommonUtil.convertGPSToBaidu. For the macro type each rotateList entry gets a sector icon
     * rotated 360 minus its azimuth (azimuth 120 gives rotate 240), null or empty entries get the
     * indoor icon, and angle adds one more marker the same way. Other types get one indoor marker.
     * Nothing is drawn while latitude is null.
     */
    private void initMapInfo() {
        //清空地图信息
        baiduMap.clear();

        Log.e("xxxx",latitude+"latitude2");
        if (latitude!=null){
            LatLng llCivil = CommonUtil.convertGPSToBaidu(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longtitude)));
            if (type.equals("宏站单站")){
                for (int i= 0;i<rotateList.size();i++){
                    if (rotateList.get(i) != null){
                        if ("".equals(rotateList.get(i))){
                            OverlayOptions option3 = new MarkerOptions()
                                    .icon(baseBitmap_roomin)
                                    .position(llCivil)
                                    .title("");
                            //在地图上显示
                            baiduMap.addOverlay(option3);
                        }else{
                            OverlayOptions option = new MarkerOptions()
                                    .icon(baseBitmap)
                                    .position(llCivil)
                                    .rotate(360-Float.parseFloat(rotateList.get(i)))
                                    .title("");
                            baiduMap.addOverlay(option);
                        }
                    }else{
                        OverlayOptions option3 = new MarkerOptions()
                                .icon(baseBitmap_roomin)
                                .position(llCivil)
                                .title("");
                        //在地图上显示
                        baiduMap.addOverlay(option3);
                    }

                }

                if (angle!=null){
                    if ("".equals(angle)){
                        OverlayOptions option3 = new MarkerOptions()
                                .icon(baseBitmap_roomin)
                                .position(llCivil)
                                .title("");
                        //在地图上显示
                        baiduMap.addOverlay(option3);
                    }else{
                        OverlayOptions option2 = new MarkerOptions()
                                .icon(baseBitmap_s)
                                .position(llCivil)
                                .rotate(360-Float.parseFloat(angle))
                                .title("");
                        baiduMap.addOverlay(option2);
                    }
                }else{
                    OverlayOptions option3 = new MarkerOptions()
                            .icon(baseBitmap_roomin)
                            .position(llCivil)
                            .title("");
                    //在地图上显示
                    baiduMap.addOverlay(option3);
                }
            }else{
                OverlayOptions option3 = new MarkerOptions()
                        .icon(baseBitmap_roomin)
                        .position(llCivil)
                        .title("");
                //在地图上显示
                baiduMap.addOverlay(option3);
            }
        }

    }

    /**
     * Requests high-accuracy fixes in bd09ll every 1000 ms with GPS on, then starts the client;
     * onResume starts it again and onStop stops it.
     */
    private void initLocation(){

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setScanSpan(1000);//定位请求的间隔1000ms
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


    /**
     * Runs one second after the service reports a finished call: it cancels the pending hang-up so
     * it cannot end the next call, then reads the call duration for the reported test type.
     */
    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("vvvv","mHandler2");
            handler.removeCallbacks(runnable);
            getCallDuration((String)msg.obj);

        }
    };

    @Override
    public void onClick(View v) {
        HideKeyboard();
        switch (v.getId()){
            case R.id.btn_map_type:
                // state starts false, so the first tap switches to satellite.
                if (state){
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }else{
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
            case R.id.btn_confirm:

                isTestFinish();
                break;
            case R.id.btn_csfb:
                if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteVideoTesting){
                    Toast.makeText(getActivity(),"正在Volte视频测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpDownloadStart){
                    Toast.makeText(getActivity(),"正在下载测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpUpdateStart){
                    Toast.makeText(getActivity(),"正在上传测试中",Toast.LENGTH_SHORT).show();
                }else if (iseSRVCCTesting){
                    Toast.makeText(getActivity(),"正在eSRVCC测试中",Toast.LENGTH_SHORT).show();
                }
                else{
                    if (!edtPhoneNum.getText().toString().equals("")){
                        // Drops any hang-up still pending from an earlier call before the new
                        // round starts.
                        handler.removeCallbacks(runnable);
                        // Resets the round: scfbTestNum counts the calls placed later by mHandler3
                        // and the counters return to zero. The service is bound before dialling so
                        // it can report when this call ends.
                        isCsfbTesting = true;
                        scfbTestNum = 0;
                        btnCsfb.setText("测试中");
                        if (isAdded()) {
                            btnCsfb.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                        }
                        csfbCount = 0;
                        csfbFail = 0;
                        csfbSuccess = 0;
                        csfbRate = "";
                        Intent intent = new Intent(getActivity(), CSFBCallService.class);
                        intent.putExtra("type","csfb");
                        getActivity().bindService(intent,CQTFragment.this, Context.BIND_AUTO_CREATE);//绑定服务
                        CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(this, 45000);
                    }else {
                        Toast.makeText(getActivity(), "电话号码不能为空",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_eSRVCC:
                if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteVideoTesting){
                    Toast.makeText(getActivity(),"正在Volte视频测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpDownloadStart){
                    Toast.makeText(getActivity(),"正在下载测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpUpdateStart){
                    Toast.makeText(getActivity(),"正在上传测试中",Toast.LENGTH_SHORT).show();
                }else{
                    if (!edtPhoneNum.getText().toString().equals("")) {
                        handler.removeCallbacks(runnable);

                        // eSRVCC is a single call. Its start time is taken and lastPci is reset so
                        // the RSSI listener takes a fresh reference PCI and any change during the
                        // call counts; setTestResult never schedules a repeat for it.
                        iseSRVCCTesting = true;
                        btneSRVCC.setText("测试中");
                        if (isAdded()) {
                            btneSRVCC.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                        }
                        eSRVCCCount = 0;
                        eSRVCCFail = 0;
                        eSRVCCSuccess = 0;
                        eSRVCCRate = "";
                        eSrvccLong = 0;
                        eSrvccGsmStart = 0;
                        eSrvccGsmLong = 0;
                        iseSrvccChange = false;
                        lastPci = -1;
                        eSrvccStart = System.currentTimeMillis();
                        Intent intent = new Intent(getActivity(), CSFBCallService.class);
                        intent.putExtra("type", "eSRVCC");
                        getActivity().bindService(intent, CQTFragment.this, Context.BIND_AUTO_CREATE);//绑定服务
                        CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(this, 60000);
                    } else {
                        Toast.makeText(getActivity(), "电话号码不能为空",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.btn_volte:
                if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteVideoTesting){
                    Toast.makeText(getActivity(),"正在Volte视频测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpDownloadStart){
                    Toast.makeText(getActivity(),"正在下载测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpUpdateStart){
                    Toast.makeText(getActivity(),"正在上传测试中",Toast.LENGTH_SHORT).show();
                }else if (iseSRVCCTesting){
                    Toast.makeText(getActivity(),"正在eSRVCC测试中",Toast.LENGTH_SHORT).show();
                }
                else{
                    if (!edtPhoneNum.getText().toString().equals("")){
                        // Same setup as the CSFB round, with the volte type for the service and a
                        // 30 s hang-up for each call.
                        handler.removeCallbacks(runnable);
                        isVolteTesting = true;
                        volteTestNum = 0;
                        btnVolte.setText("测试中");
                        if (isAdded()) {
                            btnVolte.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                        }
                        volteCount = 0;
                        volteFail = 0;
                        volteSuccess = 0;
                        volteRate = "";
                        Intent intent = new Intent(getActivity(),CSFBCallService.class);
                        intent.putExtra("type","volte");
                        getActivity().bindService(intent,this, Context.BIND_AUTO_CREATE);//绑定服务
                        CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(this, 30000);
                    }else {
                        Toast.makeText(getActivity(), "电话号码不能为空",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_volte_video:
                if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteVideoTesting) {
                    Toast.makeText(getActivity(), "正在Volte视频测试中", Toast.LENGTH_SHORT).show();
                }else if (isFtpDownloadStart){
                    Toast.makeText(getActivity(),"正在下载测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpUpdateStart){
                    Toast.makeText(getActivity(),"正在上传测试中",Toast.LENGTH_SHORT).show();
                }else if (iseSRVCCTesting){
                    Toast.makeText(getActivity(),"正在eSRVCC测试中",Toast.LENGTH_SHORT).show();
                }
                else{
                    if (!edtPhoneNum.getText().toString().equals("")){
                        // Same setup again for video calls, with a 40 s hang-up.
                        handler.removeCallbacks(runnable);
                        volteVideoTestNum = 0;
                        isVolteVideoTesting = true;
                        btnVolteVideo.setText("测试中");
                        if (isAdded()) {
                            btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                        }
                        volteVideoCount = 0;
                        volteVideoFail = 0;
                        volteVideoSuccess = 0;
                        volteVideoRate = "";
                        Intent intent = new Intent(getActivity(),CSFBCallService.class);
                        intent.putExtra("type","volte_video");
                        getActivity().bindService(intent,this, Context.BIND_AUTO_CREATE);//绑定服务
                        CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(this, 40000);
                    }else {
                        Toast.makeText(getActivity(), "电话号码不能为空",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_ftp_update:
                if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteVideoTesting){
                    Toast.makeText(getActivity(),"正在Volte视频测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpDownloadStart){
                    Toast.makeText(getActivity(),"正在下载测试中",Toast.LENGTH_SHORT).show();
                }else if (iseSRVCCTesting){
                    Toast.makeText(getActivity(),"正在eSRVCC测试中",Toast.LENGTH_SHORT).show();
                }
                    else{
                    // Upload run: resets the rates and redraws the markers, which also clears
                    // earlier dots. It routes samples to updateLteList, creates a random-named
                    // local file of the size TestUtils returns, and starts an Aria FTP upload to
                    // the test server. Errors creating the file are ignored, so the upload starts
                    // anyway.
                    progress_upload.setVisibility(View.VISIBLE);
                    ftpUpdateRate = -1;
                    ftpUpdateMaxRate = 0;
                    ftpUpdateMinRate = 0;
                    tvUpdate.setText("");
                    btnFtpUpdate.setText("测试中");
                    if (isAdded()) {
                        btnFtpUpdate.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                    }
                    initMapInfo();
                    isFtpUpdate  =true;
                    isFtpDownlaod = false;
                    if (updateLteList != null){
                        updateLteList.clear();
                    }
                    uploadSpeedList.clear();
                    unitSpeed = "Mbps";
                    isFtpUpdateStart = true;
                    long fSize = TestUtils.getFtpTestFileSizeByTestNetworkType(104857600);
                    localFile = AppConfig.FTP_RESULT_DIR + File.separator + FileUtils.genRandomString();

                    //生成指定大小的上传测试文件
                    try {
                        FileUtils.createFileBySize(localFile, fSize);
                        Log.e("localFile",localFile);
                    } catch (Exception e) {
                    }
                    Aria.upload(this)
                            .loadFtp(localFile)
                            .setUploadUrl("ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT)
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .start();
                }
                break;
            case R.id.btn_ftp_download:
                if (isCsfbTesting){
                    Toast.makeText(getActivity(),"正在CSFB拨号测试中",Toast.LENGTH_SHORT).show();

                }else if (isVolteVideoTesting){
                    Toast.makeText(getActivity(),"正在Volte视频测试中",Toast.LENGTH_SHORT).show();
                }else if (isVolteTesting){
                    Toast.makeText(getActivity(),"正在Volte语音测试中",Toast.LENGTH_SHORT).show();
                }else if (isFtpUpdateStart){
                    Toast.makeText(getActivity(),"正在上传测试中",Toast.LENGTH_SHORT).show();
                }else if (iseSRVCCTesting){
                    Toast.makeText(getActivity(),"正在eSRVCC测试中",Toast.LENGTH_SHORT).show();
                } else{
                    // Download run: resets the rates and signal fields and redraws the markers. It
                    // routes samples to downloadLteList, stops any older DownloadFtpTest, then
                    // starts an Aria FTP download of 500M.doc with GBK charset into the ZSWY
                    // folder.
                    progress_downlaod.setVisibility(View.VISIBLE);
                    ftpDownloadRate = -1;
                    ftpDownloadMaxRate = 0;
                    ftpDownloadMinRate = 0;
                    ftpDownloadCoverRate = "";
                    tvDownload.setText("");
                    tvRsrp.setText("");
                    tvSinr.setText("");
                    tvCoverRate.setText("");
                    btnFtpDownload.setText("测试中");
                    if (isAdded()) {
                        btnFtpDownload.setBackground(getResources().getDrawable(R.drawable.loginbtn_bg));
                    }
                    initMapInfo();
                    isFtpDownlaod  =true;
                    isFtpUpdate = false;
                    speedList.clear();
                    if (downloadLteList != null){
                        downloadLteList.clear();
                    }
                    if (downloadFtpTest != null){
                        downloadFtpTest.stop();
                    }
                    isFtpDownloadStart = true;
                    Aria.download(this)
                            .loadFtp("ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT + "/500M.doc")
                            .charSet("gbk") // 设置FTP服务器字符编码
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .setDownloadPath(Environment.getExternalStorageDirectory()+"/ZSWY/")
                            .start(); // 创建并启动下载
                }

                break;
                default:break;


        }
    }

    /**
     * false means the normal map type is showing.
     */
    private boolean state = false;
    private void addLineToMap(List<LTEBean> list){
        // Draws a red line from the middle sample (index size/2, e.g. index 3 of 7) to the site,
        // measures it with DistanceUtil in whole metres, and labels the midpoint with that
        // distance. With no samples or no site latitude it draws nothing, and distance keeps its
        // last value.
        if (!(list.size()>0) || latitude == null ){
        }else{
            int index = list.size()/2;
            LatLng civil = CommonUtil.convertGPSToBaidu(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longtitude)));
            LatLng point1 = new LatLng(list.get(index).getCurrentLat(), list.get(index).getCurrentLon());
            LatLng point2 = new LatLng(civil.latitude, civil.longitude);
            //折线的两个端点
            List<LatLng> polygonPoints=new ArrayList<>();
            polygonPoints.add(point1);
            polygonPoints.add(point2);
            OverlayOptions polylineOption = new PolylineOptions().width(6)
                    .color(0xAAFF0000).points(polygonPoints);
            //在地图上添加折线
            baiduMap.addOverlay(polylineOption);

            distance = (int)DistanceUtil.getDistance(point1,point2);

            LatLng point3 = new LatLng((list.get(index).getCurrentLat()+civil.latitude)/2, (list.get(index).getCurrentLon()+civil.longitude)/2);
            // 构建TextOptions对象
            OverlayOptions mTextOptions = new TextOptions()
                    .fontSize(20)
                    .fontColor(Color.BLACK)
                    .text(distance+"米")
                    .position(point3);

            // 在地图上显示文字覆盖物
            baiduMap.addOverlay(mTextOptions);
        }
    }
    //计算平均信号和覆盖率，并保存地图截图
    public void calInfo(int method){
        // Method 1 follows an upload and 2 a download. Averages are integer means over
        // totalLteList, truncated toward zero: RSRP −100, −101, −103 sum to −304, and −304/3 gives
        // −101. In both cases the map is snapshotted last, and addInfoToMap then saveMapPicture
        // run once the snapshot is ready.
        if (method==1){
            if (totalLteList.size()!=0){
                int rsrq = 0,sinr = 0;
                int sum = 0;
                for (int i = 0;i<totalLteList.size();i++){
                    sum +=  totalLteList.get(i).getRsrp();
                    sinr +=  totalLteList.get(i).getSinr();
                    rsrq +=  totalLteList.get(i).getRsrq();
                }
                avgrsrp = sum/totalLteList.size();
                avgsinr = sinr/totalLteList.size();
                avgrsrq = rsrq/totalLteList.size();
            }

            // The upload line uses updateLteList, the samples taken during this upload run.
            addLineToMap(updateLteList);
        }

        if (method==2){

            if (totalLteList.size()!=0){
                int total = 0,sum = 0,sinr = 0;
                int rsrq = 0;
                for (int i = 0;i<totalLteList.size();i++){
                    sum +=  totalLteList.get(i).getRsrp();
                    sinr +=  totalLteList.get(i).getSinr();
                    rsrq +=  totalLteList.get(i).getRsrq();
                    // Coverage counts samples with RSRP ≥ −105 and SINR ≥ 6: 3 qualifying out of 4
                    // gives "75.00%".
                    if (totalLteList.get(i).getRsrp()>=-105 && totalLteList.get(i).getSinr()>=6){
                        total++;
                    }
                }
                avgrsrp = sum/totalLteList.size();
                avgsinr = sinr/totalLteList.size();
                avgrsrq = rsrq/totalLteList.size();
                double coverRate = (double)total/ totalLteList.size()*100;
                DecimalFormat df = new DecimalFormat("0.00");
                ftpDownloadCoverRate =  df.format(coverRate)+"%";
                tvCoverRate.setText(ftpDownloadCoverRate);

                // The download averages also become the stored RSRP/SINR shown in the result rows.
                this.downloadSinr = avgsinr;
                this.downloadRsrp = avgrsrp;
                tvSinr.setText(downloadSinr+"dB");
                tvRsrp.setText(downloadRsrp+"dBm");
            }
           addLineToMap(downloadLteList);

        }

        // The snapshot is asynchronous; saveMapPicture relies on isFtpUpdate or isFtpDownlaod
        // still being set when it runs, and then clears them.
        baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            public void onSnapshotReady(Bitmap snapshot) {
                addInfoToMap(snapshot);
            }
        });


    }

    public void addInfoToMap(Bitmap bitmap){
        // Draws the snapshot onto a canvas 60 px taller. Text lines go bottom-up every 30 px, from
        // height − 10 (coordinates) to height − 250 (eNodeB id). The extra strip below holds three
        // RSRP colour keys matching the dot colours used in the RSSI listener.
        Bitmap icon = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()+60,Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(icon);

        canvas.drawColor(Color.WHITE);// 为bitmap设置背景

        Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
        photoPaint.setTextSize(20);
        photoPaint.setStrokeWidth(2);
        photoPaint.setColor(Color.BLACK);
        //在bitmap上画图片
        canvas.drawBitmap(bitmap, 0, 0, null);


        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        canvas.drawText("经度："+gpsLong+" 纬度："+gpsLat, 10, bitmap.getHeight()-10,  photoPaint);
        canvas.drawText("时间："+time, 10, bitmap.getHeight()-40,  photoPaint);
        canvas.drawText("距离："+distance+"米", 10, bitmap.getHeight()-70,  photoPaint);
        // A pci of 0 means no RSSI result has set it yet, so "---" is drawn.
        if (pci!=0){
            canvas.drawText("PCI："+pci, 10, bitmap.getHeight()-100,  photoPaint);
        }else{
            canvas.drawText("PCI：---", 10, bitmap.getHeight()-100,  photoPaint);
        }
        canvas.drawText("RSRQ："+avgrsrq, 10, bitmap.getHeight()-130,  photoPaint);
        canvas.drawText("RSRP："+avgrsrp, 10, bitmap.getHeight()-160,  photoPaint);
        canvas.drawText("SINR："+avgsinr, 10, bitmap.getHeight()-190,  photoPaint);
        canvas.drawText("小区号："+cellId, 10, bitmap.getHeight()-220,  photoPaint);
        canvas.drawText("基站号："+enodebId, 10, bitmap.getHeight()-250,  photoPaint);

        photoPaint.setColor(Color.RED);
        photoPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20,bitmap.getHeight()+10,80,bitmap.getHeight()+40,photoPaint);
        photoPaint.setColor(Color.BLACK);
        canvas.drawText("[-140,-105)", 90, bitmap.getHeight()+30,  photoPaint);

        photoPaint.setColor(Color.YELLOW);
        photoPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(240,bitmap.getHeight()+10,300,bitmap.getHeight()+40,photoPaint);
        photoPaint.setColor(Color.BLACK);
        canvas.drawText("[-105,-95)", 310, bitmap.getHeight()+30,  photoPaint);

        photoPaint.setColor(Color.GREEN);
        photoPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(460,bitmap.getHeight()+10,520,bitmap.getHeight()+40,photoPaint);
        photoPaint.setColor(Color.BLACK);
        canvas.drawText("[-95,-40]", 530, bitmap.getHeight()+30,  photoPaint);

        saveMapPicture(icon);
    }

    /**
     * Writes the stamped picture as PNG to CQT_FtpUpdate or CQT_FtpDownload, named
     * enodebId_cellId_<getIntegralTime>.png, replacing any file of that name. It then records the
     * relative path and folder that saveInfo stores and picThread uploads. Write errors are
     * printed, and the file name is kept anyway.
     */
    public void saveMapPicture(Bitmap bitmap){

        File file = new File(Environment.getExternalStorageDirectory()+"/ZSWY");
        if (!file.exists()){
            file.mkdirs();
        }
        if (isFtpUpdate){
            File mapFile = new File(Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpUpdate/");
            if (!mapFile.exists()){
                mapFile.mkdirs();
            }
            ftpUpdateFileName = this.enodebId+"_"+this.cellId+"_"+getIntegralTime()+".png";
            File myCaptureFile = new File(Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpUpdate/"+ftpUpdateFileName);
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(myCaptureFile);
                if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();

                }
                fos.close();
                ftpUpdateSceen = "/CQT_FtpUpdate/"+ftpUpdateFileName;
                ftpUpdateFilePath = Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpUpdate/";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Cleared so the RSSI listener stops adding to updateLteList and a later snapshot does
            // not write here again.
            isFtpUpdate = false;
        }

        if (isFtpDownlaod){
            File mapFile = new File(Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpDownload/");
            if (!mapFile.exists()){
                mapFile.mkdirs();
            }
            ftpDowloadFileName = this.enodebId+"_"+this.cellId+"_"+getIntegralTime()+".png";
            File myCaptureFile = new File(Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpDownload/"+ftpDowloadFileName);
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(myCaptureFile);
                if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                }
                fos.close();
                ftpDownloadSceen = "/CQT_FtpDownload/"+ftpDowloadFileName;
                ftppDowloadFilePath = Environment.getExternalStorageDirectory()+"/ZSWY/CQT_FtpDownload/";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isFtpDownlaod = false;

        }
    }

    /**
     * Carries the pending hang-up runnable posted by callPhone.
     */
    Handler handler = new Handler();

    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onReceive(RSSITestResult result) {
            if (result == null)
                return;
            TelephoneHelper telephoneHelper = TelephoneHelper.getInstance();
            String netType = telephoneHelper.getNetworkName();
            ConnectivityHelper connectivityHelper = ConnectivityHelper.getInstance();
            int networkType = connectivityHelper.getTestNetworkType();
            int lteper = Constance.LTESinr;
            // One specific value of Constance.LTESinr is stored as -1 instead.
            if (214748364 == lteper) lteper = -1;
            // Stops when the fragment is detached, since getSystemService and runOnUiThread below
            // need the activity.
            if (getActivity() == null)
                return;
            TelephonyManager telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            int cellID = getCI(telephonyManager);
            int enodebid = getENodeB(cellID);
            int cid = getCellId(cellID);
            // getCI returned -1, so the GSM cell location's cid is used instead; any error, such
            // as a location of another type, leaves the earlier values.
            if (cellID == -1)
            {
                try {
                    if (flag){
                        telephonyManager.listen(pStateListener,
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        flag = false;
                    }
                    GsmCellLocation location =
                            (GsmCellLocation)telephonyManager.getCellLocation();
                    cellID = location.getCid();
                    try {
                        enodebid = getENodeB(cellID);
                        cid = getCellId(cellID);
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
            }

            serverCellInfo = new LTEBean();
            serverCellInfo.setSinr(lteper);
            serverCellInfo.setPci(result.getCid());
            serverCellInfo.setRsrp(Constance.LTERsrp);
            serverCellInfo.setRsrq(Constance.LTERsrq);
            serverCellInfo.setEnodbid(enodebid);
            serverCellInfo.setCId(cid);
            serverCellInfo.setCurrentLat(mCurrentLat);
            serverCellInfo.setCurrentLon(mCurrentLon);
            totalLteList.add(serverCellInfo);
            final int finalEnodebid = enodebid;
            final int finalCid = cid;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pci = result.getCid();
                    tvPci.setText(pci+"");
                    tvEnbId.setText(finalEnodebid+"");
                    tvCellId.setText(finalCid +"");


                }
            });

            if (isFtpUpdate){
                updateLteList.add(serverCellInfo);

                rsrp = Constance.LTERsrp;
                int color = 0;
                // Dot colours: [−140, −105) red, [−105, −95) yellow, [−95, −40] green; −100 gives
                // yellow. Values outside every band keep color 0.
                if (rsrp >=-140 && rsrp<-105){
                    color = Color.RED;
                }else if (rsrp >=-105 && rsrp<-95){
                    color = Color.YELLOW;
                }else if (rsrp >= -95 && rsrp<=-40){
                    color = Color.GREEN;
                }
                LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
                DotOptions dotOptions = new DotOptions().center(latLng).radius(10).color(color);
                baiduMap.addOverlay(dotOptions);
            }

            if (isFtpDownlaod){
                downloadLteList.add(serverCellInfo);
                rsrp = Constance.LTERsrp;
                int color2 = 0;
                if (rsrp >=-140 && rsrp<-105){
                    color2 = Color.RED;
                }else if (rsrp >=-105 && rsrp<-95){
                    color2 = Color.YELLOW;
                }else if (rsrp >= -95 && rsrp<=-40){
                    color2 = Color.GREEN;
                }
                LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
                DotOptions dotOptions = new DotOptions().center(latLng).radius(10).color(color2);
                baiduMap.addOverlay(dotOptions);
            }
            if (iseSRVCCTesting){
                // Only during eSRVCC: the first sample whose cell id has fewer than 8 digits sets
                // eSrvccGsmStart; later short ids keep that first time.
                if ((""+cellID).length()<8){
                    if (eSrvccGsmStart==0){
                        eSrvccGsmStart = System.currentTimeMillis();
                    }
                }
            }
            // lastPci is set from the first sample, and again from the first sample of each
            // eSRVCC session. Any later sample with a different PCI marks a change and shows the
            // handover row as passed.
            if (lastPci == -1){
                lastPci = pci;
            }else{
                if (lastPci != pci){
                    iseSrvccChange = true;
                    changeRate = "100%";
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvChange.setText(changeRate);
                            btnChange.setText("通过");
                            if (isAdded()) {
                                btnChange.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                            }
                        }
                    });
                }
            }




        }

        @Override
        public void onFinish(List<RSSITestResult> list) {

        }
    };
    /**
     * Registered once from onReceive and unregistered in onDestroy; its only action is calling the
     * superclass.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener()
    {

        public void onSignalStrengthsChanged(SignalStrength signalStrength)
        {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    public void isVolteOpen(){
        // Reads, by reflection, the setting name held in Settings.Global's
        // ENHANCED_4G_MODE_ENABLED field, then that global setting's int value; 1 checks the
        // switch and any other value unchecks it. A missing field or setting is swallowed and
        // leaves the switch as it was. Below API 17 nothing happens.
        if (Build.VERSION.SDK_INT>=17){
            Settings.Global global = new Settings.Global();
            Class c = global.getClass();
            try {
                Field declaredField = c.getDeclaredField("ENHANCED_4G_MODE_ENABLED");
                declaredField.setAccessible(true);
                String str = (String)declaredField.get(global);
                int volte2 = Settings.Global.getInt(getActivity().getContentResolver(), str);
                Log.e("xxx","volte2" + ":" + volte2);

                if(volte2 == 1){
                    isvoLte = true;
                    mToggleVolte.setChecked(true);
                }else{
                    isvoLte = false;
                    mToggleVolte.setChecked(false);
                }
            } catch (Exception e) {
            }

        }


    }

    public void openVolte(){
        // Devices of the two listed brands get the general settings screen plus a toast on where
        // to switch VoLTE; others get the data-roaming settings screen.
        if (Build.BRAND.equals("vivo")  || Build.BRAND.equals("oppo")){
            Toast.makeText(getActivity(),"请在“设置”-“手机”中开关volte功能",Toast.LENGTH_LONG).show();
            Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent1);
        }else{
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(intent);
        }

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder){
        // The bound service hands back its Binder. The callback's type string reaches mHandler2
        // one second later, which then reads the call log for that type.
        CSFBCallService.Binder binder = (CSFBCallService.Binder)iBinder;
        CSFBCallService callService = binder.getService();
        //回调
        callService.setCallback(new CSFBCallService.Callback(){
            @Override
            public void onDataChange(String type) {
                //处理数据
                Log.e("vvvv","close");
                Message msg = new Message();
                msg.obj = type;
                mHandler2.sendMessageDelayed(msg,1000);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
    /**
     * Re-binds before the next call of a round; mHandler3 calls these because getCallDuration
     * unbinds after every call.
     */
    public void bindCsfb(){
        if (getActivity()!=null){
            Intent intent = new Intent(getActivity(),CSFBCallService.class);
            intent.putExtra("type","csfb");
            getActivity().bindService(intent,this, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }

    public void bindVolte(){
        if (getActivity()!=null){
            Intent intent = new Intent(getActivity(),CSFBCallService.class);
            intent.putExtra("type","volte");
            getActivity().bindService(intent,this, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }

    public void bindVolteVideo(){
        if (getActivity()!=null){
            Intent intent = new Intent(getActivity(),CSFBCallService.class);
            intent.putExtra("type","volte_video");
            getActivity().bindService(intent,this, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }

    public void getCallDuration(final String testType){
        // Unbinds first so the next bindService in the round connects again and sets a fresh
        // callback. The newest call-log row by date is read, and its DURATION, column 4 of the
        // projection, is the result. An empty log gives 0, which setTestResult counts as a
        // failure.
        if (getActivity()!=null){
            getActivity().unbindService(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the log is read only when READ_CALL_LOG is granted. Otherwise
            // the call is recorded as failed, so the round still moves on.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                Cursor cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                        null, null, CallLog.Calls.DATE + " DESC");
                final long duration = cursor != null && cursor.moveToPosition(0) ? cursor.getLong(4) : 0;
                if (cursor != null) cursor.close();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTestResult(duration,testType);
                    }
                });
            }else{
                setTestResult(0,testType);
            }
        }else{
            Cursor cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                    null, null, CallLog.Calls.DATE + " DESC");
            final long duration = cursor != null && cursor.moveToPosition(0) ? cursor.getLong(4) : 0;
            if (cursor != null) cursor.close();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTestResult(duration,testType);
                }
            });
        }

    }

    private void setTestResult(long duration,String testType){
        // Zero duration is a failed attempt, nonzero a success. Each call type adds one to its
        // count and to fail or success, then recomputes the rate: 4 successes out of 5 give
        // "80.00%". A failure marks the button failed at once; a success sets pass or fail only at
        // the fifth attempt. eSRVCC sets its counters to one attempt outright.
        if (duration == 0){
            if (testType.equals("csfb")){
                csfbCount++;
                csfbFail ++;
                // The "0.00" pattern shows a zero rate as "0.00%"; the success branch uses "#.00",
                // whose rate there is never 0 because success is at least 1.
                double rate = ((double)csfbSuccess/(double)csfbCount)*100;
                DecimalFormat df = new DecimalFormat("0.00");
                csfbRate = df.format(rate)+"%";
                tvResult.setText("CSFB业务验证"+"\n测试次数："+csfbCount+"\n成功次数："+csfbSuccess+"\n失败次数："+csfbFail);
                tvCsfb.setText(csfbRate);
                if (csfbFail>0){
                    btnCsfb.setText("未通过");
                    if (isAdded()) {
                        btnCsfb.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                }
                // The round ends at the fifth attempt even when that attempt failed.
                if (csfbCount == 5) {
                    isCsfbTesting =false;
                }
            }else if (testType.equals("volte")){
                volteCount++;
                volteFail ++;
                double rate = ((double)volteSuccess/(double)volteCount)*100;
                DecimalFormat df = new DecimalFormat("0.00");
                volteRate = df.format(rate)+"%";
                tvResult.setText("Volte语音业务验证"+"\n测试次数："+volteCount+"\n成功次数："+volteSuccess+"\n失败次数："+volteFail);
                tvVolte.setText(volteRate);
                if (volteFail>0){
                    btnVolte.setText("未通过");
                    if (isAdded()) {
                        btnVolte.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                }
                if (volteCount == 5) {
                    isVolteTesting =false;
                }
            }else if (testType.equals("volte_video")){
                volteVideoCount++;
                volteVideoFail ++;
                double rate = ((double)volteVideoSuccess/(double)volteVideoCount)*100;
                DecimalFormat df = new DecimalFormat("0.00");
                volteVideoRate = df.format(rate)+"%";
                tvResult.setText("Volte视频业务验证"+"\n测试次数："+volteVideoCount+"\n成功次数："+volteVideoSuccess+"\n失败次数："+volteVideoFail);
                tvVolteVideo.setText(volteVideoRate);
                if (volteVideoFail>0){
                    btnVolteVideo.setText("未通过");
                    if (isAdded()) {
                        btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                }
                if (volteVideoCount == 5) {
                    isVolteVideoTesting =false;
                }
            }else if (testType.equals("eSRVCC")){
                // A zero-duration eSRVCC call is a failure whatever happened to the PCI.
                eSRVCCCount = 1;
                eSRVCCFail = 1;
                eSRVCCSuccess = 0;
                eSRVCCRate = "0%";
                btneSRVCC.setText("未通过");
                if (isAdded()) {
                    btneSRVCC.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                }
                iseSRVCCTesting = false;
                tveSRVCC.setText(eSRVCCRate);
            }

        }else{
            if (testType.equals("csfb")){
                csfbCount++;
                csfbSuccess ++;
                double rate = ((double)csfbSuccess/(double)csfbCount)*100;
                DecimalFormat df = new DecimalFormat("#.00");
                csfbRate = df.format(rate)+"%";
                tvResult.setText("CSFB业务验证"+"\n测试次数："+csfbCount+"\n成功次数："+csfbSuccess+"\n失败次数："+csfbFail);
                tvCsfb.setText(csfbRate);
                if (csfbCount == 5 && csfbFail ==0) {
                    btnCsfb.setText("通过");
                    if (isAdded()) {
                        btnCsfb.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                    }
                    isCsfbTesting =false;
                }else if (csfbCount == 5 && csfbFail >0){
                    btnCsfb.setText("未通过");
                    if (isAdded()) {
                        btnCsfb.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                    isCsfbTesting =false;
                }
            }else if(testType.equals("volte")){
                volteCount++;
                volteSuccess ++;
                double rate = ((double)volteSuccess/(double)volteCount)*100;
                DecimalFormat df = new DecimalFormat("#.00");
                volteRate = df.format(rate)+"%";
                tvResult.setText("Volte语音业务验证"+"\n测试次数："+volteCount+"\n成功次数："+volteSuccess+"\n失败次数："+volteFail);
                tvVolte.setText(volteRate);
                if (volteCount == 5 && volteFail ==0) {
                    btnVolte.setText("通过");
                    if (isAdded()) {
                        btnVolte.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                    }
                    isVolteTesting =false;
                }else if (volteCount == 5 && volteFail >0){
                    btnVolte.setText("未通过");
                    if (isAdded()) {
                        btnVolte.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                    isVolteTesting =false;
                }
            }else if (testType.equals("volte_video")){
                volteVideoCount++;
                volteVideoSuccess ++;
                double rate = ((double)volteVideoSuccess/(double)volteVideoCount)*100;
                DecimalFormat df = new DecimalFormat("#.00");
                volteVideoRate = df.format(rate)+"%";
                tvResult.setText("Volte视频业务验证"+"\n测试次数："+volteVideoCount+"\n成功次数："+volteVideoSuccess+"\n失败次数："+volteVideoFail);
                tvVolteVideo.setText(volteVideoRate);
                if (volteVideoCount == 5 && volteVideoFail ==0) {
                    btnVolteVideo.setText("通过");
                    if (isAdded()) {
                        btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                    }
                    isVolteVideoTesting =false;
                }else if (volteVideoCount == 5 && volteVideoFail >0){
                    btnVolteVideo.setText("未通过");
                    if (isAdded()) {
                        btnVolteVideo.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                    isVolteVideoTesting =false;
                }
            }else if (testType.equals("eSRVCC")){

                // Elapsed times since the test start and since the first short cell id are only
                // logged.
                eSrvccLong = System.currentTimeMillis()-eSrvccStart;
                if (eSrvccGsmStart!=0){
                    eSrvccGsmLong = System.currentTimeMillis()-eSrvccGsmStart;
                }
                Log.e("ffff",eSrvccLong+"");
                Log.e("ffff",eSrvccGsmLong+"");
                // Passes only if the RSSI listener saw a PCI change during the call.
                if (iseSrvccChange){
                    eSRVCCCount = 1;
                    eSRVCCFail = 0;
                    eSRVCCSuccess = 1;
                    eSRVCCRate = "100%";
                    btneSRVCC.setText("通过");
                    if (isAdded()) {
                        btneSRVCC.setBackground(getResources().getDrawable(R.drawable.bg_pass));
                    }
                    tveSRVCC.setText(eSRVCCRate);
                }else{
                    eSRVCCCount = 1;
                    eSRVCCFail = 1;
                    eSRVCCSuccess = 0;
                    eSRVCCRate = "0%";
                    btneSRVCC.setText("未通过");
                    if (isAdded()) {
                        btneSRVCC.setBackground(getResources().getDrawable(R.drawable.bg_fail));
                    }
                    tveSRVCC.setText(eSRVCCRate);
                }
                iseSRVCCTesting = false;
            }
        }
        // Schedules the next call 20 s after this result while a round is still running; eSRVCC is
        // not part of this condition, so it never repeats.
        if (isCsfbTesting == true || isVolteVideoTesting == true || isVolteTesting == true ){
            Message msg = new Message();
            mHandler3.sendMessageDelayed(msg,20000);
        }

    }
    /**
     * Places the next call of each running round. The click made call 1; calls 2 to 5 come from
     * here with the counter at 0 to 3, and at 3 the flag is cleared before the fifth call is
     * placed, so no sixth is scheduled. setTestResult also clears the flag at count 5. Re-binding
     * before dialling lets the service report the new call.
     */
    Handler mHandler3 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.removeCallbacks(runnable);
            Log.e("vvvv","mHandler3");
            try {
                if (isCsfbTesting){
                    Log.e("scfbTestNum",""+scfbTestNum);
                    if (scfbTestNum == 3){
                        isCsfbTesting = false;
                    }
                    bindCsfb();
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(CQTFragment.this, 45000);
                            }
                        });
                    }

                    scfbTestNum++;
                }
                if (isVolteTesting){
                    Log.e("volteTestNum",""+volteTestNum);
                    if (volteTestNum == 3){
                        isVolteTesting = false;
                    }
                    bindVolte();
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(CQTFragment.this, 30000);
                            }
                        });
                    }
                    volteTestNum++;
                }
                if (isVolteVideoTesting){
                    Log.e("volteVideoTestNum",""+volteVideoTestNum);
                    if (volteVideoTestNum == 3){
                        isVolteVideoTesting = false;
                    }
                    bindVolteVideo();
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CQTFragmentPermissionsDispatcher.callPhoneWithPermissionCheck(CQTFragment.this, 40000);
                            }
                        });
                    }
                    volteVideoTestNum++;
                }
            }catch (Exception e){

            }
        }
    };
    /**
     * Set by the test buttons and cleared at the end of a round; the buttons check these to refuse
     * overlapping tests.
     */
    private boolean isCsfbTesting = false,isVolteTesting = false,isVolteVideoTesting = false,iseSRVCCTesting = false;
    private int scfbTestNum = 0,volteTestNum = 0 ,volteVideoTestNum = 0;

    private void isTestFinish(){
        // Refuses to save until every call test has 5 attempts; missing FTP rates only show a
        // toast, and saving goes on. When all checks pass, an empty note is stored under
        // "cqt"+enodebId+cellId and the data saved. Otherwise a dialog asks, and on confirm stores
        // a note that some data failed. Here upload passes at ≥ 5 Mbps and download at ≥ 35 or ≥
        // 40 depending on type.
        try {
            if (csfbCount < 5){
                Toast.makeText(getActivity(),"CSFB验证要验证5次",Toast.LENGTH_SHORT).show();
                return;
            }
            if (volteCount < 5){
                Toast.makeText(getActivity(),"Volte语音验证要验证5次",Toast.LENGTH_SHORT).show();
                return;
            }
            if (volteVideoCount < 5){
                Toast.makeText(getActivity(),"Volte视频验证要验证5次",Toast.LENGTH_SHORT).show();
                return;
            }
            if (ftpUpdateRate == -1){
                Toast.makeText(getActivity(),"请测试上传速率",Toast.LENGTH_SHORT).show();
            }
            if (ftpDownloadRate == -1){
                Toast.makeText(getActivity(),"请测试下载速率",Toast.LENGTH_SHORT).show();
            }
            if (type.equals("宏站单站")){
                if (csfbFail <= 0 && volteFail <= 0 && volteVideoFail <= 0 && !(ftpUpdateRate < 5) && !(ftpDownloadRate < 35)){
                    SharePrefUtil.saveString(getActivity(),"cqt"+enodebId+cellId,"");
                    saveInfo();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("部分测试数据不合格，是否保存？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharePrefUtil.saveString(getActivity(),"cqt"+enodebId+cellId,"CQT验证部分测试数据不合格");
                            saveInfo();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }else{
                if (csfbFail <= 0 && volteFail <= 0 && volteVideoFail <= 0 && !(ftpUpdateRate < 5) && !(ftpDownloadRate < 40)){
                    SharePrefUtil.saveString(getActivity(),"cqt"+enodebId+cellId,"");
                    saveInfo();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("部分测试数据不合格，是否保存？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharePrefUtil.saveString(getActivity(),"cqt"+enodebId+cellId,"CQT验证部分测试数据不合格");
                            saveInfo();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }catch (Exception e){
        }
    }

    private void saveInfo(){
        // A rate computed from an empty sample list shows "NaNMbps"; the download values are then
        // zeroed so NaN is not stored.
        if (tvDownload.getText().toString().equals("NaNMbps")){
            ftpDownloadRate = 0;
            ftpDownloadMaxRate = 0;
            ftpDownloadMinRate = 0;
        }
        // The record is keyed enodebId_cellId; the old row is deleted before the insert so it is
        // replaced. Screenshots then upload on picThread, and after 5 s the loading view closes
        // and DanZhanActivity switches to the next tab.
        CQTInfoBean cqtInfo = new CQTInfoBean();
        cqtInfo.setId(enodebId+"_"+cellId);
        cqtInfo.setCsfbCount(csfbCount);
        cqtInfo.setCsfbSuccess(csfbSuccess);
        cqtInfo.setCsfbFail(csfbFail);
        cqtInfo.setCsfbRate(csfbRate);
        cqtInfo.setVolteCount(volteCount);
        cqtInfo.setVolteSuccess(volteSuccess);
        cqtInfo.setVolteFail(volteFail);
        cqtInfo.setVolteRate(volteRate);
        cqtInfo.setVolteVideoCount(volteVideoCount);
        cqtInfo.setVolteVideoSuccess(volteVideoSuccess);
        cqtInfo.setVolteVideoFail(volteVideoFail);
        cqtInfo.setVolteVideoRate(volteVideoRate);
        cqtInfo.setFtpUpdateRate(ftpUpdateRate);
        cqtInfo.setFtpUpdateMaxRate(ftpUpdateMaxRate);
        cqtInfo.setFtpUpdateMinRate(ftpUpdateMinRate);
        cqtInfo.setFtpDownloadRate(ftpDownloadRate);
        cqtInfo.setFtpDownloadMaxRate(ftpDownloadMaxRate);
        cqtInfo.setFtpDownloadMinRate(ftpDownloadMinRate);
        cqtInfo.setFtpDownloadCoverRate(ftpDownloadCoverRate);
        cqtInfo.setFtpUpdateSceen(ftpUpdateSceen);
        cqtInfo.setFtpDownloadSceen(ftpDownloadSceen);
        cqtInfo.setChangeRate(changeRate);
        cqtInfo.setChangeFail(changeFail);
        cqtInfo.setChangeSuccess(changeSuccess);
        cqtInfo.setDownloadRsrp(""+downloadRsrp);
        cqtInfo.setDownloadSinr(""+downloadSinr);
        cqtInfo.setEnodebId(enodebId);
        cqtInfo.setCellId(cellId);
        cqtInfo.setCellName(cellName);
        db.cqtDelete(enodebId+"_"+cellId);
        db.cqtInsert(cqtInfo);
        showLoading("图片上传中");
        new picThread().start();
        //上传图片5秒后切换到下一个页签
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ((DanZhanActivity)getActivity()).swichTab(position+1);
                    }
                });
            }
        },5000);
    }

    /**
     * Runs the FTP uploads off the main thread; errors are swallowed, and the 5 s tab switch in
     * saveInfo does not wait for it.
     */
    class picThread extends Thread{
        @Override
        public void run() {
            try {
                // Each screenshot is uploaded only when its own file name exists.
                if (!"".equals(ftpUpdateFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,
                            "/CQT_FtpUpdate/",  ftpUpdateFilePath,
                            ftpUpdateFileName);
                }
                if (!"".equals(ftpDowloadFileName)) {
                    FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,
                            "/CQT_FtpDownload/",  ftppDowloadFilePath,
                            ftpDowloadFileName);
                }

            }
            catch(Exception e){}
        }

    }

    @Override
    public void onDestroy() {
        // Releases the map view and location client, turns off the location layer, stops the RSSI
        // sampler and unregisters the phone-state listener. mMapView is nulled so
        // MyLocationListener ignores any later fixes.
        super.onDestroy();
        //在fragment执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mLocationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        if(baseBitmap!=null){
            baseBitmap.recycle();
        }
        rssiTest.stop();
        if (getActivity() != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
    @Override
    public void onResume() {
        // The map view has to follow the fragment's lifecycle. Location restarts here because
        // onStop stops it, and the VoLTE switch is re-synced in case the setting was changed while
        // away.
        super.onResume();
        //在fragment执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
        isFirstLoc = true;
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        isVolteOpen();

    }
    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    /**
     * Each fix updates the current position used by the RSSI samples and the my-location layer. It
     * also updates the six-decimal coordinates stamped on screenshots, converted through
     * CoordinateTransformUtil's bd09togcj02 then gcj02towgs84. The first fix after onResume zooms
     * to 18; later fixes only re-centre.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            mCurrentAccracy = location.getRadius();
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);

            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }else{
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder2 = new MapStatus.Builder();
                builder2.target(ll);
                builder2.target(ll);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder2.build()));
            }
            if (location == null || mMapView == null) {
                return;
            }



        }

    }
}
