/*
 * Records a site-planning report: it shows the serving-cell readings from a background RSSI test
 * and the device position from the Baidu location client, and it lets the user take up to four
 * photos checked against the compass. Orientation sensor events unlock the photo slots in order,
 * and each later slot accepts a shot only when the heading falls inside a window measured from the
 * first photo's angle. Confirming first asks the server for planned sites near the displayed
 * coordinates, then offers an upload or an offline save. An upload sends the photos by FTP on a
 * separate thread and posts a DES3-encoded JSON read from the text views. An offline save copies
 * the compressed photos into app storage and inserts a database record. Most state lives in fields
 * shared by the sensor, camera-result, compression and upload callbacks.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.Plan;
import chinamobile.gc.com.danzhan.bean.PlanModel;
import chinamobile.gc.com.danzhan.bean.PlanOffline;
import chinamobile.gc.com.danzhan.bean.PostResult;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.FileTool;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.netinfo.bean.ResourceDataBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.GsonUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.AlertAreaView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The annotation makes the permissions library generate PlanUploadFragmentPermissionsDispatcher,
 * and the four camera methods are reached through it so the storage and camera permissions are
 * checked first.
 */
@RuntimePermissions
public class PlanUploadFragment extends BaseFragment2 implements View.OnClickListener, SensorEventListener {


    /**
     * These text views also serve as the data model: getUploadJsonInfo and saveInfoToDb read their
     * current text instead of separate fields, so whatever is displayed at submit time is what
     * gets sent or stored.
     */
    private TextView tv_enbId,tv_cellId,tv_cell_name,tv_pci,tv_tac,tv_rsrp,tv_rsrq,tv_sinr,tv_longtitude,tv_latitude,tv_title1;
    /**
     * Created in onViewCreated, which runs before onResume in the fragment lifecycle, so the start
     * call in onResume finds it set; it is stopped in both onStop and onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private Button confirmbtn;
    private BaiduMap baiduMap;
    private UiSettings mUiSettings;
    private EditText edt_issue_place;
    private TextView edt_issue_type,tv_title_tac,tv_title_ci,tv_title_pci,tv_title_rsrp,
                        tv_pic_angle1,tv_pic_angle2,tv_pic_angle3,tv_pic_angle4;
    private ImageView iv_pic1,iv_pic2,iv_pic3,iv_pic4,iv_delete4,iv_delete3,iv_delete2,iv_delete1;
    private LinearLayout ll_whole;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private  TextureMapView mMapView = null;
    private RSSITest rssiTest;
    /**
     * Raw Baidu coordinates of the last fix; the confirm button does not use these but parses the
     * converted WGS-84 text shown in tv_longtitude and tv_latitude.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * While true, the next location fix zooms the map to level 19; onResume sets it again, so
     * every return to the screen zooms once more.
     */
    boolean isFirstLoc = true;
    private MyLocationData locData;
    private DatabaseUtil db;
    // 拍照请求码
    private static final int PHOTO_1_GRAPH = 1;
    private static final int PHOTO_2_GRAPH = 2;
    private static final int PHOTO_3_GRAPH= 3;
    private static final int PHOTO_4_GRAPH = 4;
    /**
     * Zero is the same value as Activity.RESULT_CANCELED, so onActivityResult treats a result
     * equal to NONE as a cancelled camera.
     */
    private static final int NONE = 0;
    // 压缩后的照片文件
    private File picUrl1;
    private File picUrl2;
    private File picUrl3;
    private File picUrl4;
    /**
     * Each slot's name is stamped just before its camera intent starts and becomes both the
     * compressed file name and the remote file name; an empty string means the slot has no usable
     * photo, and the JSON, offline save and FTP thread all test for it.
     */
    private String picName1 = "";
    private String picName2 = "";
    private String picName3 = "";
    private String picName4 = "";
    private double[] latlon;
    private String gpsLong, gpsLat, sCity;
    /**
     * The first four hold the heading captured when each camera intent was launched; lastAngle is
     * the latest whole-degree heading from the sensor, and firstAngle is the reference point for
     * every later photo window.
     */
    private int firstAngle = 0;
    private int secendAngle = 0;
    private int thirdAngle = 0;
    private int fouthAngle = 0;
    private int lastAngle = 0;
    /**
     * Set true as soon as the camera returns a result other than NONE; they drive slot visibility
     * in onSensorChanged and stop a filled slot from being shot again.
     */
    private boolean isSelectPic2 = false;
    private boolean isSelectPic1 = false;
    private boolean isSelectPic3 = false;
    private boolean isSelectPic4 = false;
    /**
     * Recomputed on every orientation event from the current heading; the matching
     * showPicNPermission method refuses to open the camera while its flag is false.
     */
    private boolean canTakePic2 = false;
    private boolean canTakePic3 = false;
    private boolean canTakePic4 = false;
    /**
     * The last cid shown; requestData runs only when a new reading's cid differs, and the starting
     * value 0 makes the first nonzero cid trigger a lookup.
     */
    private int lastPci=0;
    private Context mContext;
    private String tester;
    /**
     * Guards the signal-strength registration in rssiTestListener so pStateListener is registered
     * at most once.
     */
    private boolean flag = true;
    private String time;
    private List<String> cityList;
    private ImageView btn_map_type;
    /**
     * Read once in onViewCreated; the value 3 keeps the LTE titles and fields, and every other
     * value gets the 2G title and the reduced set of readings in rssiTestListener.
     */
    private int netWorkType=0;
    /**
     * Decided when the second photo's window matches; the third and fourth windows are checked
     * only on the same side, with true meaning headings above firstAngle.
     */
    private boolean isClockwise =true;
    /**
     * True while the satellite map is shown; each tap on btn_map_type switches the map type and
     * flips it.
     */
    private boolean state = false;
    private AlertAreaView areaView;
    private SensorManager mSensorManager ;

    /** 方向传感器是否已注册 */
    private boolean mRegisteredSensor = false;
    /**
     * Cleared before each nearby-site query, set by any result with the macro-site type, and read
     * in onFinished to choose between a toast and the upload dialog.
     */
    private boolean hasPlanaRound = false;

    /**
     * Resumes the map, restarts location and re-registers the orientation listener at the fastest
     * rate; whether registration succeeded is kept so onPause unregisters only when it did.
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        isFirstLoc =true;
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        // With no orientation sensor no heading events arrive, lastAngle stays 0 and canTakePic2
        // to canTakePic4 never become true, so only the first slot can be shot.
        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        if (sensorList.size() > 0) {//有方向传感器
            Sensor sensor = sensorList.get(0);
            mRegisteredSensor = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public static final PlanUploadFragment newInstance() {
        return new PlanUploadFragment();
    }

    /**
     * Binds the views and click handlers, starts the RSSI test, creates the database helper and
     * location client, and sets the map and titles for the network type; mSensorManager and
     * mLocationClient must be set here because onResume uses both.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        tv_enbId = (TextView) findViewById(R.id.tv_enbId);
        tv_cellId =(TextView) findViewById(R.id.tv_cellId);
        tv_cell_name =(TextView) findViewById(R.id.tv_cell_name);
        tv_pci =(TextView) findViewById(R.id.tv_pci);
        tv_tac =(TextView) findViewById(R.id.tv_tac);
        tv_rsrp =(TextView) findViewById(R.id.tv_rsrp);
        tv_rsrq =(TextView) findViewById(R.id.tv_rsrq);
        tv_sinr =(TextView) findViewById(R.id.tv_sinr);
        tv_longtitude =(TextView) findViewById(R.id.tv_longtitude);
        tv_latitude =(TextView) findViewById(R.id.tv_latitude);
        edt_issue_place =(EditText) findViewById(R.id.edt_issue_place);
        edt_issue_type =(TextView) findViewById(R.id.edt_issue_type);
        iv_pic1 =(ImageView) findViewById(R.id.iv_pic1);
        iv_pic2 =(ImageView) findViewById(R.id.iv_pic2);
        iv_pic3 =(ImageView) findViewById(R.id.iv_pic3);
        iv_pic4 =(ImageView) findViewById(R.id.iv_pic4);
        ll_whole=(LinearLayout) findViewById(R.id.ll_whole);
        tv_title_tac=(TextView) findViewById(R.id.tv_title_tac);
        tv_title_ci=(TextView) findViewById(R.id.tv_title_ci);
        tv_title_pci=(TextView) findViewById(R.id.tv_title_pci);
        tv_title_rsrp=(TextView) findViewById(R.id.tv_title_rsrp);
        tv_pic_angle1=(TextView) findViewById(R.id.tv_pic_angle1);
        tv_pic_angle2=(TextView) findViewById(R.id.tv_pic_angle2);
        tv_pic_angle3=(TextView) findViewById(R.id.tv_pic_angle3);
        tv_pic_angle4=(TextView) findViewById(R.id.tv_pic_angle4);
        iv_delete4=(ImageView) findViewById(R.id.iv_delete4);
        iv_delete3=(ImageView) findViewById(R.id.iv_delete3);
        iv_delete2=(ImageView) findViewById(R.id.iv_delete2);
        iv_delete1=(ImageView) findViewById(R.id.iv_delete1);
        tv_title1=(TextView) findViewById(R.id.tv_title1);
        edt_issue_type.setOnClickListener(this);
        confirmbtn.setOnClickListener(this);
        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
        iv_pic4.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        iv_delete2.setOnClickListener(this);
        iv_delete3.setOnClickListener(this);
        iv_delete4.setOnClickListener(this);
        btn_map_type = (ImageView) findViewById(R.id.btn_map_type);
        btn_map_type.setOnClickListener(this);
        initPop();
        iv_pic1.setImageResource(R.mipmap.plus01);

        tester = SharePrefUtil.getString(getActivity(),"username","");
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        rssiTest =  new RSSITest();
        rssiTest.setListener(rssiTestListener);
        // exec runs on its own thread; each measurement comes back through rssiTestListener, which
        // posts its view updates to the main thread.
        Thread theard = new Thread(){
            @Override
            public void run() {
                rssiTest.exec();
            }
        };
        theard.start();
        db = new DatabaseUtil(getActivity());
        // 定位初始化
        mLocationClient =new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        // 隐藏缩放控件
        View child = mMapView.getChildAt(1);
        // Only a child at index 1 that is an ImageView or ZoomControls is hidden; any other view
        // in that position stays visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mUiSettings = baiduMap.getUiSettings();
        // With all gestures off the user cannot pan or zoom the map; MyLocationListener recenters
        // it on every fix instead.
        mUiSettings.setAllGesturesEnabled(false);
        initLocation();
       netWorkType = TelephoneHelper.getInstance().getNetworkClass();
        // The value 3 keeps the plain title and the LTE field labels; every other value gets the
        // 2G title, and values 1 and 2 also relabel the TAC, CI and RSRP titles as LAC, CI and
        // RXLEV.
        if (netWorkType ==3){
            tv_title1.setText("基础信息");
        }else{
            tv_title1.setText("基础信息（2G）");
        }
        if(netWorkType ==2 || netWorkType ==1){
            tv_title_tac.setText("LAC");
            tv_title_ci.setText("CI");
            tv_title_rsrp.setText("RXLEV");
        }
    }



    /**
     * Fills the three demand-type choices that LocationPicker shows in its bottom popup.
     */
    public void initPop(){
        cityList = new ArrayList<>();
        cityList.add("2G需求");
        cityList.add("4G需求");
        cityList.add("2/4G都有需求");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher checks grantResults for the pending request code and, when all
        // are granted, calls the matching showPicNPermission method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 转发委托类的工作
        PlanUploadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 展示权限, 这个方法在用户点击相机后执行
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showPic1Permission() {
        // Only an empty first slot opens the camera; the name is stamped before launch, so a
        // cancelled shot must clear it again in onActivityResult. All four slots point the camera
        // at the same temp.jpg at the external storage root, and onActivityResult compresses it
        // into the slot's own file right away.
        if(!isSelectPic1){
            picName1 = "" + getIntegralTime();
            // 开启收集收集那界面
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定存放位置,在用户拍完照操作后保存到该地址, 获取图片，getExternalStorageDirectory显示SDcard根目录
            intent1.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(getActivity(), new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            startActivityForResult(intent1, PHOTO_1_GRAPH);
            // The heading at launch time becomes the reference angle that every later photo window
            // is measured from.
            firstAngle =  lastAngle;
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showPic2Permission() {
        // Refuses while the slot is filled or while the live heading lies outside the window that
        // onSensorChanged computed for the second photo.
        if(isSelectPic2||!canTakePic2){
            showToast("请在第一张照片相差90°处拍摄照片，偏差可在20°以内");
        }else{
            picName2 = "" + getIntegralTime();
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(getActivity(), new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            startActivityForResult(intent2, PHOTO_2_GRAPH);
            // The captured heading is shown under the slot once the camera returns.
            secendAngle = lastAngle;
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showPic3Permission() {
        // The third slot opens only when onSensorChanged found the heading in the 160 to 200
        // degree window on the side chosen for photo two.
        if(isSelectPic3||!canTakePic3){
            showToast("请在第一张照片相差180°处拍摄照片，偏差可在20°以内");
        }else{
            picName3 = "" + getIntegralTime();
            // 开启收集收集那界面
            Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent3.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(getActivity(), new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            startActivityForResult(intent3, PHOTO_3_GRAPH);
            thirdAngle = lastAngle;
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showPic4Permission() {
        // The fourth slot opens only when onSensorChanged found the heading in the 250 to 290
        // degree window on the side chosen for photo two.
        if(isSelectPic4||!canTakePic4){
            showToast("请在第一张照片相差270°处拍摄照片，偏差可在20°以内");
        }else{
            picName4 = "" + getIntegralTime();
            // 开启收集收集那界面
            Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent4.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(getActivity(), new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            startActivityForResult(intent4, PHOTO_4_GRAPH);
            fouthAngle = lastAngle;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirmbtn:
                // Parses the WGS-84 text written by MyLocationListener, so it needs a location fix
                // to have filled both views with numbers; parseDouble throws NumberFormatException
                // on any other text.
                initPlanMapLocationView(Double.parseDouble(tv_longtitude.getText().toString()),Double.parseDouble(tv_latitude.getText().toString()));
                break;
            case R.id.iv_pic1:
                // The generated method requests the storage and camera permissions if needed and
                // calls showPic1Permission only once they are granted.
                PlanUploadFragmentPermissionsDispatcher.showPic1PermissionWithPermissionCheck(this);
                break;
            case R.id.iv_pic2:
                PlanUploadFragmentPermissionsDispatcher.showPic2PermissionWithPermissionCheck(this);
                break;

            case R.id.iv_pic3:
                PlanUploadFragmentPermissionsDispatcher.showPic3PermissionWithPermissionCheck(this);
                break;

            case R.id.iv_pic4:
                PlanUploadFragmentPermissionsDispatcher.showPic4PermissionWithPermissionCheck(this);
                break;
            case R.id.iv_delete1:
                // A delete resets just its own slot's name and flag and hides the next slot; later
                // slots keep their names and flags, and onSensorChanged redraws the slot and
                // delete-icon visibility from the flags on the next heading event.
                picName1 = "";
                isSelectPic1 = false;
                iv_pic1.setImageResource(R.mipmap.plus01);
                iv_pic2.setVisibility(View.GONE);
                tv_pic_angle2.setVisibility(View.GONE);
                iv_delete1.setVisibility(View.GONE);
                break;
            case R.id.iv_delete2:
                picName2 ="";
                isSelectPic2 = false;
                iv_pic2.setImageResource(R.mipmap.plus01);
                iv_pic3.setVisibility(View.GONE);
                tv_pic_angle3.setVisibility(View.GONE);
                iv_delete2.setVisibility(View.GONE);
                break;
            case R.id.iv_delete3:
                picName3 ="";
                isSelectPic3 = false;
                iv_pic3.setImageResource(R.mipmap.plus01);
                iv_pic4.setVisibility(View.GONE);
                tv_pic_angle4.setVisibility(View.GONE);
                iv_delete3.setVisibility(View.GONE);
                break;
            case R.id.iv_delete4:
                picName4 ="";
                isSelectPic4 = false;
                iv_pic4.setImageResource(R.mipmap.plus01);
                iv_delete4.setVisibility(View.GONE);
                break;
            case R.id.edt_issue_type:
                HideKeyboard();
                LocationPicker(); //弹出需求类型选择窗口
                break;
            case R.id.btn_map_type:
                // The map type is chosen from the old value of state before it flips, so the first
                // tap shows the satellite map.
                if(state) {
                    //普通地图
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }else{
                    //卫星地图
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
        }
    }

    /**
     * The popup is built once and reused; its result callback writes the chosen label into
     * edt_issue_type, and the index callback is ignored.
     */
    public void LocationPicker() {
        if (cityList != null) {
            if (areaView == null) {
                areaView = new AlertAreaView(getActivity(), cityList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String data) {
                        edt_issue_type.setText(data);
                    }

                    @Override
                    public void index(int index) {
                    }
                });
            }
            areaView.showAtLocation(ll_whole, Gravity.BOTTOM, 0, 0);
        }
    }
    public void showUploadDiag(){
        // The creation date kept in time feeds both getUploadJsonInfo and saveInfoToDb, so those
        // must run after this dialog has set it; each opening of the dialog takes a fresh date.
        time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        AlertDialog.Builder diag = new AlertDialog.Builder(getActivity());
        diag.setMessage("是否进行上传？");
        diag.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Wi-Fi the upload starts at once; otherwise isSaveOffLine asks a second time
                // before sending over the mobile network.
                if(isWifi(getActivity())){
                    // 前台提交
                    upLoadPlan();
                }else{
                    isSaveOffLine();
                }

            }
        }).setNeutralButton("离线保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The neutral button skips the network entirely and stores the report with its
                // photos for later.
                saveInfoToDb(); // 数据库保存
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        AlertDialog myDialog = diag.create();
        myDialog.show();
    }

    /**
     * Second confirmation for non-Wi-Fi networks: the positive button uploads anyway and the
     * negative one saves offline, in the same way as showUploadDiag.
     */
    public void isSaveOffLine(){
        AlertDialog.Builder diag = new AlertDialog.Builder(getActivity());
        diag.setMessage("当前为非WIFI网络，是否提交？");
        diag.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

               // 提交网络
              upLoadPlan();

            }
        }).setNegativeButton("离线保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saveInfoToDb(); // 数据库保存
                dialog.dismiss();
            }
        });

        AlertDialog myDialog = diag.create();
        myDialog.show();
    }



    private Uri uri;
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getActivity().getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On cancel, only the requested slot's pre-stamped name is cleared, and only if that slot
        // was not already filled, so no upload or offline record refers to a photo that was never
        // taken.
        if(resultCode == NONE) {
            if(requestCode == PHOTO_1_GRAPH && !isSelectPic1)
                picName1 = "";
            else if(requestCode == PHOTO_2_GRAPH && !isSelectPic2)
                picName2 = "";
            else if(requestCode == PHOTO_3_GRAPH && !isSelectPic3)
                picName3 = "";
            else if(requestCode == PHOTO_4_GRAPH && !isSelectPic4)
                picName4 = "";
            return;
        }

        // 通过requestCode来识别是否同一返回消息源
        switch (requestCode) {
            case PHOTO_1_GRAPH: //调用相机拍摄
                // Compression runs asynchronously, so isSelectPic1 turns true before the
                // compressed file exists; picUrl1 is set only when compression succeeds. The angle
                // text switches from the live heading to the heading captured at launch.
                compressWithLs(new File(Environment.getExternalStorageDirectory()+File.separator+"temp.jpg"),1);//temp.jpg
                isSelectPic1 = true;
                tv_pic_angle1.setText(firstAngle+"°");
                break;
            case PHOTO_2_GRAPH: //调用相机拍摄
                compressWithLs(new File(Environment.getExternalStorageDirectory()+File.separator+"temp.jpg"),2);//temp.jpg
                isSelectPic2 = true;
                tv_pic_angle2.setText(secendAngle+"°");
                break;
            case PHOTO_3_GRAPH: //调用相机拍摄
                compressWithLs(new File(Environment.getExternalStorageDirectory()+File.separator+"temp.jpg"),3);//temp.jpg
                isSelectPic3 = true;
                tv_pic_angle3.setText(thirdAngle+"°");
                break;
            case PHOTO_4_GRAPH: //调用相机拍摄
                compressWithLs(new File(Environment.getExternalStorageDirectory()+File.separator+"temp.jpg"),4);//temp.jpg
                isSelectPic4 = true;
                tv_pic_angle4.setText(fouthAngle+"°");
                break;
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onReceive(final RSSITestResult result) {
            if(result != null) {
                TelephoneHelper.getInstance().getNetworkName();
                ConnectivityHelper.getInstance().getTestNetworkType();
                result.getSnr();

                // A reading that arrives after the fragment has left its activity is dropped,
                // since both the telephony service and runOnUiThread need the activity.
                if (getActivity() != null) {
                    TelephonyManager phoneMgr=(TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    //获取小区数据
                    int ci = getCI(phoneMgr);
                    //获取基站编号
                    int fenodbid = getENodeB(ci);
                    //获取小区号
                    int fcellid = getCellId(ci);
                    //如果ci为空的话
                    if (ci==-1){
                        try {
                            if(flag){
                                //获取网络信息强度
                                phoneMgr.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                                flag=false;
                            }
                            GsmCellLocation gcl=(GsmCellLocation) phoneMgr.getCellLocation();
                            //2G获取cid
                            ci=gcl.getCid();
                            fenodbid = getENodeB(ci);
                            fcellid = getCellId(ci);

                        } catch (Exception e) {
                        }

                    }
                        //更新数据

                    final int finalFenodbid = fenodbid;
                    final int finalFcellid = fcellid;
                    getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int snr1 = result.getSnr();
                                // Exactly this SNR value is displayed as -1; every other value is
                                // shown as reported.
                                if (214748364 == snr1)
                                    snr1 =-1;
                                // With network type 3 every LTE field is filled from the test
                                // result; otherwise only the cell id, LAC and the TelephoneHelper
                                // signal are shown, and the others show a dash.
                                if(netWorkType ==3){
                                    tv_enbId.setText(""+ finalFenodbid);
                                    tv_cellId.setText("" + finalFcellid);
                                    tv_pci.setText("" + result.getCid());
                                    tv_rsrp.setText("" + result.getRsrp());
                                    tv_sinr.setText("" + snr1);
                                    tv_rsrq.setText("" + result.getRsrq());
                                    tv_tac.setText("" + result.getLac());
                                }else{
                                    tv_enbId.setText("-");
                                    tv_cellId.setText("" + result.getCid());
                                    tv_pci.setText("-");
                                    tv_rsrp.setText("" + TelephoneHelper.getInstance().getSign());
                                    tv_sinr.setText("-");
                                    tv_rsrq.setText("-");
                                    tv_tac.setText("" + result.getLac());
                                }

                                // The cell-name lookup runs once per change of cid rather than on
                                // every reading; for example, readings with cid 12, 12 and 15
                                // trigger two requests.
                                if(lastPci != result.getCid()){
                                    requestData(""+ finalFenodbid, "" + finalFcellid);
                                    lastPci = result.getCid();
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
     * Only calls the base implementation; registering it is what turns on the signal-strength
     * updates in the fallback path of rssiTestListener.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    @Override
    public void onPause() {
        // The orientation listener is removed only if onResume registered it, and the flag is
        // cleared so a second pause does not unregister again.
        super.onPause();
        //mMapView在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        if (mRegisteredSensor) {
            mSensorManager.unregisterListener(this);
            mRegisteredSensor = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // TYPE_ORIENTATION is a static constant read through the instance; events from any other
        // sensor type are ignored.
        if (event.sensor.TYPE_ORIENTATION != event.sensor.getType()) return;
        // For the orientation sensor values[0] is the azimuth in degrees from north, 0 up to 360;
        // the cast drops the fraction, so 123.9 becomes 123.
        int mDegree = (int) event.values[0]; //手机和正北方向的角度。
        lastAngle = mDegree;
        if(!isSelectPic1){
            tv_pic_angle1.setText(mDegree+"°");

        }else{
            tv_pic_angle2.setVisibility(View.VISIBLE);
            iv_pic2.setVisibility(View.VISIBLE);
            iv_delete1.setVisibility(View.VISIBLE);
            iv_delete4.setVisibility(View.GONE);
            iv_delete2.setVisibility(View.GONE);
            iv_delete3.setVisibility(View.GONE);
        }
        if(!isSelectPic2 && isSelectPic1){
            // 第二张：与第一张相差 70~110 度，右侧为顺时针
            tv_pic_angle2.setText(mDegree+"°");
            // Three clockwise cases, each needing 70 to 110 degrees above firstAngle. Below 250
            // the window is plain: firstAngle 100 accepts 170 to 210. From 290 up it wraps
            // completely: 300 accepts 10 to 50. Between 250 and 289 it straddles north: 270
            // accepts 0 to 20 or 340 to 360. If the clockwise window misses, the anticlockwise
            // window is tried.
            if( (firstAngle + 110 < 360) && (firstAngle + 70 < 360)){
                 if(firstAngle + 110 >= mDegree && mDegree >= (firstAngle + 70)){
                     isClockwise = true;
                     iv_pic2.setImageResource(R.mipmap.plus01);
                     canTakePic2 = true;
                 }else{ // 判断左侧方向
                    // Anticlockwise window 70 to 110 below firstAngle. Above 110 it is plain:
                    // firstAngle 200 accepts 90 to 130.
                    if( (firstAngle -110 >0 ) && (firstAngle -70 >0 )){
                        if((firstAngle - 70 >= mDegree) && (mDegree >= firstAngle -110)){
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        }else{
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    }else if( (firstAngle -110 <=0 ) && (firstAngle -70 <=0 )){
                        int fr = firstAngle + 360;
                        if( (fr - 70 >= mDegree) && (mDegree >= (fr -110) )){
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        }else{
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    }
                    else if((firstAngle -110 <=0)){
                        int fr = firstAngle + 360;
                        if( (firstAngle - 70 >=  mDegree  && mDegree >= 0 ) || (mDegree <= 360 && mDegree >= (fr -110)) ){
                            isClockwise = false;
                                iv_pic2.setImageResource(R.mipmap.plus01);
                                canTakePic2 = true;
                            }else{
                                iv_pic2.setImageResource(R.mipmap.plus03);
                                canTakePic2 = false;
                            }
                    }else{
                         iv_pic2.setImageResource(R.mipmap.plus03);
                         canTakePic2 = false;
                    }
                 }
            }else if((firstAngle + 110 >= 360 ) && (firstAngle + 70 >= 360)) {    // 右侧区间整体越过360
                // Here firstAngle is at least 290, so the clockwise window wraps completely:
                // firstAngle 300 accepts 10 to 50, and otherwise the same anticlockwise checks
                // follow.
                if(firstAngle + 110 -360 >= mDegree && mDegree >= (firstAngle + 70 -360)){
                    isClockwise = true;
                    iv_pic2.setImageResource(R.mipmap.plus01);
                    canTakePic2 = true;
                }else{ // 判断左侧方向
                    if( (firstAngle -110 >0 )
                            && (firstAngle -70 >0 )){
                        if((firstAngle - 70 >= mDegree) && (mDegree >= firstAngle -110)){
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        }else{
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    }else if( (firstAngle -110 <=0 ) && (firstAngle -70 <=0 )){
                        int fr = firstAngle + 360;
                        if( (fr - 70 >= mDegree) && (mDegree >= (fr -110) )){
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        }else{
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    }
                    else if((firstAngle -110 <=0)){
                        int fr = firstAngle + 360;
                        if( (firstAngle - 70 >=  mDegree  && mDegree >= 0 ) || (mDegree <= 360 && mDegree >= (fr -110)) ){
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        }else{
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }
                    }else{
                        iv_pic2.setImageResource(R.mipmap.plus03);
                        canTakePic2 = false;
                    }
                }

            }
            else if( firstAngle + 110 >= 360 ) {// 右侧区间跨越360
                // Here firstAngle is 250 to 289, so the clockwise window straddles north:
                // firstAngle 270 accepts 0 to 20 or 340 to 360, and otherwise the anticlockwise
                // checks follow.
                if ((firstAngle + 110 - 360 >= mDegree && mDegree >= 0) || (mDegree <= 360 && mDegree  >= (firstAngle + 70))) {
                    isClockwise = true;
                    iv_pic2.setImageResource(R.mipmap.plus01);
                    canTakePic2 = true;
                } else { // 判断左侧方向
                    if ((firstAngle - 110 > 0)
                            && (firstAngle - 70 > 0)) {
                        if ((firstAngle - 70 >= mDegree) && (mDegree >= firstAngle - 110)) {
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        } else {
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    } else if ((firstAngle - 110 <= 0) && (firstAngle - 70 <= 0)) {
                        int fr = firstAngle + 360;
                        if ((fr - 70 >= mDegree) && (mDegree >= (fr - 110))) {
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        } else {
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }

                    } else if ((firstAngle - 110 <= 0)) {
                        int fr = firstAngle + 360;
                        if ((firstAngle - 70 >= mDegree && mDegree >= 0) || (mDegree <= 360 && mDegree >= (fr - 110))) {
                            isClockwise = false;
                            iv_pic2.setImageResource(R.mipmap.plus01);
                            canTakePic2 = true;
                        } else {
                            iv_pic2.setImageResource(R.mipmap.plus03);
                            canTakePic2 = false;
                        }
                    } else {
                        iv_pic2.setImageResource(R.mipmap.plus03);
                        canTakePic2 = false;
                    }
                }
            }
            else {                        // 左侧
                if( (firstAngle -110 >0 )
                        && (firstAngle -70 >0 )){
                    if((firstAngle - 70 >= mDegree) && (mDegree >= firstAngle -110)){
                        isClockwise = false;
                        iv_pic2.setImageResource(R.mipmap.plus01);
                        canTakePic2 = true;
                    }else{
                        iv_pic2.setImageResource(R.mipmap.plus03);
                        canTakePic2 = false;
                    }

                }else if( (firstAngle -110 <=0 ) && (firstAngle -70 <=0 )){
                    int fr = firstAngle + 360;
                    if( (fr - 70 >= mDegree) && (mDegree >= (fr -110) )){
                        isClockwise = false;
                        iv_pic2.setImageResource(R.mipmap.plus01);
                        canTakePic2 = true;
                    }else{
                        iv_pic2.setImageResource(R.mipmap.plus03);
                        canTakePic2 = false;
                    }

                }
                else if((firstAngle -110 <=0)){
                    int fr = firstAngle + 360;
                    if( (firstAngle - 70 >=  mDegree  && mDegree >= 0 ) || (mDegree <= 360 && mDegree >= (fr -110)) ){
                        isClockwise = false;
                        iv_pic2.setImageResource(R.mipmap.plus01);
                        canTakePic2 = true;
                    }else{
                        iv_pic2.setImageResource(R.mipmap.plus03);
                        canTakePic2 = false;
                    }
                }
            }
        }else{
            // Once photo two is taken, slot three appears and only the second delete icon stays
            // visible.
            if(isSelectPic1){
                tv_pic_angle3.setVisibility(View.VISIBLE);
                iv_pic3.setVisibility(View.VISIBLE);
                iv_delete2.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.GONE);
                iv_delete4.setVisibility(View.GONE);
                iv_delete3.setVisibility(View.GONE);
            }
        }
        if(!isSelectPic3 && isSelectPic2){
            // 第三张：与第一张相差 160~200 度，方向与第二张一致
            tv_pic_angle3.setText(mDegree+"°");
            // Clockwise, the third photo needs 160 to 200 degrees above firstAngle. Below 160 it
            // is plain: 100 accepts 260 to 300. From 200 it wraps: 250 accepts 50 to 90. In
            // between it straddles north: 170 accepts 0 to 10 or 330 to 360.
            if(isClockwise){
                if( firstAngle + 200 < 360  &&
                        (firstAngle + 160 < 360)){
                    if(firstAngle + 200 >= mDegree && mDegree >= (firstAngle + 160)){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }
                }else if((firstAngle + 200 >= 360) && (firstAngle + 160 >= 360)) {    // 区间整体越过360
                    if(firstAngle + 200 -360 >= mDegree && mDegree >= (firstAngle + 160 -360)){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }
                }else if( firstAngle + 200 >= 360){// 区间跨越360
                    if(firstAngle + 200 -360>= mDegree
                            && mDegree >= 0 || (mDegree <= 360 && mDegree  >= (firstAngle + 160))){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }
                }
            }else{
                // Anticlockwise, the third photo needs 160 to 200 below firstAngle. Above 200 it
                // is plain: 250 accepts 50 to 90. At 160 or below it wraps: 100 accepts 260 to
                // 300. In between it straddles north: 180 accepts 0 to 20 or 340 to 360.
                if( (firstAngle -200 >0 )
                        && (firstAngle -160 >0 )){
                    if((firstAngle - 160 >= mDegree) && (mDegree >= firstAngle -200)){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }

                }else if( (firstAngle -200 <=0 ) && (firstAngle -160 <=0 )){
                    int fr = firstAngle + 360;
                    if( (fr - 160 >= mDegree) && (mDegree >= (fr -200) )){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }
                }
                else if((firstAngle -200 <=0)){
                    int fr = firstAngle + 360;
                    if( (firstAngle - 160 >=  mDegree  && mDegree >= 0 ) || (mDegree <= 360 && mDegree >= (fr -200)) ){
                        iv_pic3.setImageResource(R.mipmap.plus01);
                        canTakePic3 = true;
                    }else{
                        iv_pic3.setImageResource(R.mipmap.plus03);
                        canTakePic3 = false;
                    }
                }
            }

        }else{
            // Once photo three is taken, slot four appears and only the third delete icon stays
            // visible.
            if(isSelectPic2){
                tv_pic_angle4.setVisibility(View.VISIBLE);
                iv_pic4.setVisibility(View.VISIBLE);
                iv_delete3.setVisibility(View.VISIBLE);
                iv_delete1.setVisibility(View.GONE);
                iv_delete2.setVisibility(View.GONE);
                iv_delete4.setVisibility(View.GONE);
            }
        }
        if(!isSelectPic4 && isSelectPic3){
            // 第四张：与第一张相差 250~290 度，方向与第二张一致
            tv_pic_angle4.setText(mDegree+"°");
            // Clockwise, the fourth photo needs 250 to 290 above firstAngle. Below 70 it is plain:
            // 50 accepts 300 to 340. From 110 it wraps: 200 accepts 90 to 130. In between it
            // straddles north: 90 accepts 0 to 20 or 340 to 360.
            if(isClockwise){
                if( firstAngle + 290 < 360  &&
                        (firstAngle + 250 < 360)){
                    if(firstAngle + 290 >= mDegree && mDegree >= (firstAngle + 250)){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }
                }else if((firstAngle + 290 >= 360) && (firstAngle + 250 >= 360)) {    // 区间整体越过360
                    if(firstAngle + 290 -360 >= mDegree && mDegree >= (firstAngle + 250 -360)){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }
                }else if( firstAngle + 290 >= 360){// 区间跨越360
                    if(firstAngle + 290 -360>= mDegree
                            && mDegree >= 0 || (mDegree <= 360 && mDegree  >= (firstAngle + 250))){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }
                }
            }else{
                // Anticlockwise, the fourth photo needs 250 to 290 below firstAngle. Above 290 it
                // is plain: 300 accepts 10 to 50. At 250 or below it wraps: 200 accepts 270 to
                // 310. In between it straddles north: 270 accepts 0 to 20 or 340 to 360.
                if( (firstAngle -290 >0 )
                        && (firstAngle -250 >0 )){
                    if((firstAngle - 250 >= mDegree) && (mDegree >= firstAngle -290)){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }

                }else if( (firstAngle -290 <=0 ) && (firstAngle -250 <=0 )){
                    int fr = firstAngle + 360;
                    if( (fr - 250 >= mDegree) && (mDegree >= (fr -290) )){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }
                }
                else if((firstAngle -290 <=0)){
                    int fr = firstAngle + 360;
                    if( (firstAngle - 250 >=  mDegree  && mDegree >= 0 ) || (mDegree <= 360 && mDegree >= (fr -290)) ){
                        iv_pic4.setImageResource(R.mipmap.plus01);
                        canTakePic4 = true;
                    }else{
                        iv_pic4.setImageResource(R.mipmap.plus03);
                        canTakePic4 = false;
                    }
                }
            }
        }else{
            // With the fourth photo taken, only its delete icon remains, so photos are removed in
            // the reverse of the order they were taken.
            if(isSelectPic3){
                iv_delete1.setVisibility(View.GONE);
                iv_delete2.setVisibility(View.GONE);
                iv_delete3.setVisibility(View.GONE);
                iv_delete4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_plan_upload;
    }

    @Override
    public void onStop() {
        // Location updates stop whenever the fragment is no longer visible; onResume starts the
        // client again.
        super.onStop();
        // 退出时销毁定位
        mLocationClient.stop();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        super.onDestroy();
        mMapView.onDestroy();
        // 退出时销毁定位
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        rssiTest.stop();
        if (getActivity() != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 定位SDK监听函数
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
            sCity = location.getCity();
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(),location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0],latlon[1]);
            // Always six decimal places, with no integer digit forced: 111.6789 formats as
            // "111.678900" and 0.5 as ".500000".
            DecimalFormat df = new DecimalFormat("#.000000");

            gpsLong = df.format(latlon[0]);// 经度
            gpsLat = df.format(latlon[1]);// 纬度
            tv_longtitude.setText(gpsLong);
            tv_latitude.setText(gpsLat);
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            // Only the first fix after a resume sets zoom level 19; later fixes only move the
            // centre and keep the zoom.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(p).zoom(19.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else{
                LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(p);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * 声明LocationClient类实例并配置定位参数
     */
    private void initLocation() {
        // 通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精确度模式

        // 设置返回的定位结果坐标系，默认是gcj02
        option.setCoorType("bd09ll");

        // 设置定位参数包的产生间隔时间。默认为1000ms
        option.setScanSpan(1000);

        option.setIsNeedAddress(true); // 设置是否需要地址信息，默认不需要

        option.setOpenGps(true); // 设置是否需要GPS辅助

        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        // 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”;
        // 需要地址信息设置有效
        option.setIsNeedLocationDescribe(true);

        // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);
        // 设置是否收集Crash信息，默认收集
        option.SetIgnoreCacheException(false);

        // 设置是否需要过滤gps仿真结果，默认需要
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }


    /**
     * Compresses temp.jpg into a file named after the slot's current name, read at call time;
     * saveInfoToDb later expects it at cacheDir/luban_disk_cache/NAME.jpg. On success the file is
     * shown in the slot and kept for FTP. On error only the name is cleared, so the JSON, offline
     * save and FTP thread skip that slot even though its isSelectPic flag stays true.
     */
    private  void compressWithLs(File file, final int index) {
        if(index ==1){
            Luban.get(getActivity())
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setFilename(picName1)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            Glide.with(getActivity()).load(file).into(iv_pic1);//显示图片
                            picUrl1 = file;

                            Log.e("vvvv",""+Uri.fromFile(file));
                        }

                        @Override
                        public void onError(Throwable e) {
                            picName1 = "";
                        }
                    }).launch();    //启动压缩
        }else if(index == 2){
            Luban.get(getActivity())
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setFilename(picName2)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            Glide.with(getActivity()).load(file).into(iv_pic2);//显示图片
                            picUrl2 = file;
                            Log.e("vvvv",""+Uri.fromFile(file));

                        }

                        @Override
                        public void onError(Throwable e) {
                            picName2 = "";
                        }
                    }).launch();    //启动压缩
        }else if(index == 3){
            Luban.get(getActivity())
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setFilename(picName3)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            Glide.with(getActivity()).load(file).into(iv_pic3);//显示图片
                            picUrl3 = file;
                            Log.e("vvvv",""+Uri.fromFile(file));
                        }

                        @Override
                        public void onError(Throwable e) {
                            picName3 = "";
                        }
                    }).launch();    //启动压缩
        }else if(index ==4){
            Luban.get(getActivity())
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setFilename(picName4)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            Glide.with(getActivity()).load(file).into(iv_pic4);//显示图片
                            picUrl4 = file;

                            Log.e("vvvv",""+Uri.fromFile(file));
                        }

                        @Override
                        public void onError(Throwable e) {
                            picName4 = "";
                        }
                    }).launch();    //启动压缩

        }

    }

    /**
     * Decodes the file at the given path into a Bitmap and always closes the stream; a missing
     * file prints the trace and returns null, and an undecodable file yields whatever decodeStream
     * returns.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                closeQuietly(fis);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds the report JSON from the text views and fields. A city name containing the city
     * suffix character loses its last character, the two longer league names map to short forms,
     * and any other name is kept unchanged. Each photo slot with a name gets "/PLAN/NAME.jpg", the
     * FTP directory and file name that picThread uses, together with its angle text; empty slots
     * get empty strings. On a JSONException the partly filled object is returned.
     */
    public String getUploadJsonInfo(){
        String city ="";
        if(!TextUtils.isEmpty(sCity)){
            if(sCity.contains("市"))
                city = sCity.substring(0,sCity.length()-1);
            else if(sCity.equals("阿拉善盟"))
                city = "阿盟";
            else if(sCity.equals("锡林郭勒盟"))
                city = "锡盟";
            else if(sCity.equals("兴安盟"))
                city = "兴安盟";
            else
                city = sCity;

        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EnbId",tv_enbId.getText().toString());

            jsonObject.put("CellId",tv_cellId.getText().toString());
            jsonObject.put("Creater",tester);
            jsonObject.put("CreaterTime",time);
            jsonObject.put("CellName",tv_cell_name.getText().toString());
            jsonObject.put("PCI",tv_pci.getText().toString());
            jsonObject.put("TAC",tv_tac.getText().toString());
            jsonObject.put("RSRP",tv_rsrp.getText().toString());
            jsonObject.put("RSRQ",tv_rsrq.getText().toString());
            jsonObject.put("SINR",tv_sinr.getText().toString());
            jsonObject.put("Lat",tv_latitude.getText().toString());
            jsonObject.put("Lon",tv_longtitude.getText().toString());
            jsonObject.put("AreaName",edt_issue_place.getText().toString());
            jsonObject.put("IssueType",edt_issue_type.getText().toString());

            if(!picName1.equals("")){
                jsonObject.put("PicUrl1","/PLAN/"+picName1+".jpg");
                // After a shot the angle view holds the heading captured at launch with a degree
                // sign, for example "87°", and that text is sent as is.
                jsonObject.put("PicAngle1",tv_pic_angle1.getText().toString());
            }else{
                jsonObject.put("PicUrl1","");
                jsonObject.put("PicAngle1","");
            }
            if(!picName2.equals("")){
                jsonObject.put("PicUrl2","/PLAN/"+picName2+".jpg");
                jsonObject.put("PicAngle2",tv_pic_angle2.getText().toString());
            }else{
                jsonObject.put("PicUrl2","");
                jsonObject.put("PicAngle2","");
            }
            if(!picName3.equals("")){
                jsonObject.put("PicUrl3","/PLAN/"+picName3+".jpg");
                jsonObject.put("PicAngle3",tv_pic_angle3.getText().toString());
            }else{
                jsonObject.put("PicUrl3","");
                jsonObject.put("PicAngle3","");
            }
            if(!picName4.equals("")){
                jsonObject.put("PicUrl4","/PLAN/"+picName4+".jpg");
                jsonObject.put("PicAngle4",tv_pic_angle4.getText().toString());
            }else{
                jsonObject.put("PicUrl4","");
                jsonObject.put("PicAngle4","");
            }
            jsonObject.put("City",city);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Copies each compressed photo from the Luban cache into the app's files directory before
     * building the JSON, so a failed copy clears that slot's name and both the record and its
     * embedded JSON omit the photo. The record keeps the directory in the pic field and the file
     * name in the angle field, stores an empty cell name, and then the activity finishes.
     */
    public void saveInfoToDb(){
        // 图片保存到FILES
        PlanOffline planOffline = new PlanOffline();

        planOffline.setEnodebId(tv_enbId.getText().toString());
        planOffline.setCellId(tv_cellId.getText().toString());
        planOffline.setTime(time);
        planOffline.setCellName("");
        planOffline.setPci(tv_pci.getText().toString());
        planOffline.setTac(tv_tac.getText().toString());
        planOffline.setRsrp(tv_rsrp.getText().toString());
        planOffline.setRsrq(tv_rsrq.getText().toString());
        planOffline.setSinr(tv_sinr.getText().toString());
        planOffline.setLatl(tv_latitude.getText().toString());
        planOffline.setLonl(tv_longtitude.getText().toString());
        planOffline.setIssuePlace(edt_issue_place.getText().toString());
        planOffline.setIssueType(edt_issue_type.getText().toString());


        // For a slot named N, CopySdcardFile copies cacheDir/luban_disk_cache/N.jpg to
        // filesDir/N.jpg; any return other than 0 empties the name.
        if(!picName1.equals("") && CopySdcardFile(getActivity().getCacheDir() +"/luban_disk_cache/"+ picName1+".jpg",getActivity().getFilesDir() +  "/"+ picName1+".jpg") != 0){
            picName1 = "";
        }
        if(!picName1.equals("")){
            planOffline.setPic1(getActivity().getFilesDir() + "/");
            planOffline.setAngle1(picName1+".jpg");
        }else{
            planOffline.setPic1("");
            planOffline.setAngle1("");
        }
        if(!picName2.equals("") && CopySdcardFile(getActivity().getCacheDir() +"/luban_disk_cache/"+ picName2+".jpg",getActivity().getFilesDir() + "/"+ picName2+".jpg") != 0){
            picName2 = "";
        }
        if(!picName2.equals("")){
            planOffline.setPic2(getActivity().getFilesDir() + "/");
            planOffline.setAngle2(picName2+".jpg");
        }else{
            planOffline.setPic2("");
            planOffline.setAngle2("");
        }
        if(!picName3.equals("") && CopySdcardFile(getActivity().getCacheDir() +"/luban_disk_cache/"+ picName3+".jpg",getActivity().getFilesDir() + "/"+ picName3+".jpg") != 0){
            picName3 = "";
        }
        if(!picName3.equals("")){
            planOffline.setPic3(getActivity().getFilesDir() + "/");

            planOffline.setAngle3(picName3+".jpg");
        }else{
            planOffline.setPic3("");
            planOffline.setAngle3("");
        }
        if(!picName4.equals("") && CopySdcardFile(getActivity().getCacheDir() +"/luban_disk_cache/"+ picName4+".jpg",getActivity().getFilesDir() + "/"+ picName4+".jpg") != 0){
            picName4 = "";
        }
        if(!picName4.equals("")){
            planOffline.setPic4(getActivity().getFilesDir() + "/");
            planOffline.setAngle4(picName4+".jpg");
        }else{
            planOffline.setPic4("");
            planOffline.setAngle4("");
        }


        // Built after the copies, so the embedded JSON matches the photos that actually reached
        // app storage.
        planOffline.setJson(getUploadJsonInfo());
        planOffline.setCity(sCity);
        db.planOfflineInsert(planOffline);

        showToast("已保存到离线数据中");
        getActivity().finish();
    }


    /**
     * 规划站点上传
     */
    public void upLoadPlan(){
        // 先在后台线程上传图片
        picThread pThread = new picThread();
        pThread.start();

        updateResult(getUploadJsonInfo());

        Log.e("vvvTB_NETWORK",getUploadJsonInfo());
    }

    public void updateResult(String json){
        // The whole JSON body is DES3-encoded and sent with the clientId and tokenId headers; the
        // reply is decoded with DecodeJson before parsing.
        String info = EncryptUtil.DES3Encode(json.toString());
        String mTestData = URL.getQueryPlanReport();
        RequestParams rp = new RequestParams(mTestData);
        rp.addHeader("clientId", AppInfo.getClientId());
        rp.addHeader("tokenId", AppInfo.getToken());
        rp.setBodyContent(info);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String jsonResult = DecodeJson.getDecodeJson(result);
                PostResult postResult = JSON.parseObject(jsonResult, PostResult.class);
                // The activity finishes only when the message equals the server's add-success
                // text; any other message is just shown as a toast. Errors and cancellations are
                // only logged.
                if(postResult.getMessage().equals("添加成功")){
                    getActivity().finish();
                }
                showToast(postResult.getMessage());
                Log.e("hhh", "" + jsonResult);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Copies in 1 KB chunks and returns 0 on success or -1 on any exception, such as a missing
     * source file. The streams are closed in the try, and closeQuietly in finally covers the
     * failure paths; closing an already closed stream has no effect.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
            return 0;

        } catch (Exception ex) {
            return -1;
        } finally {
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }
    }

    /**
     * Closes a stream and ignores null and any IOException, so cleanup in finally blocks never
     * throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * Runs off the main thread and uploads each slot whose name is non-empty, sending picUrlN as
     * /PLAN/NAME.jpg with the FTP settings read from APPApplication; picUrlN is set only when
     * compression succeeded. It reads the shared name and file fields without synchronization.
     */
    class picThread extends Thread{

        @Override
        public void run() {

            if (!picName1.equals("")) {
                Log.e("cccc1111",picName1);
                FileTool.ftpFileUpload(APPApplication.getSetting("ftp.host"), APPApplication.getSetting("ftp.port"), APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"), "/PLAN/", picUrl1, picName1 + ".jpg");
            }
            if (!picName2.equals("")) {
                Log.e("cccc2222",picName2);
                FileTool.ftpFileUpload(APPApplication.getSetting("ftp.host"), APPApplication.getSetting("ftp.port"), APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"), "/PLAN/", picUrl2, picName2 + ".jpg");

            }
            if (!picName3.equals("")) {
                Log.e("cccc3333",picName3);
                FileTool.ftpFileUpload(APPApplication.getSetting("ftp.host"), APPApplication.getSetting("ftp.port"), APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"), "/PLAN/", picUrl3, picName3 + ".jpg");

            }
            if (!picName4.equals("")) {
                Log.e("cccc4444",picName4);
                FileTool.ftpFileUpload(APPApplication.getSetting("ftp.host"), APPApplication.getSetting("ftp.port"), APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"), "/PLAN/", picUrl4, picName4 + ".jpg");

            }
        }

    }

    /**
     * Looks up the LTE resource for the eNodeB and cell id, with every query value DES3-encoded
     * and empty strings for the unused filters. Only the first result's cell name is used; a null
     * bean or an empty result list leaves tv_cell_name unchanged.
     */
    private void requestData(String enodebid,String cellId) {
        String mTestData = URL.getQueryMapDataSearch();
        RequestParams rp = new RequestParams(mTestData);
        rp.addHeader("clientId", AppInfo.getClientId());
        rp.addHeader("tokenId", AppInfo.getToken());
        rp.addQueryStringParameter("type", EncryptUtil.DES3Encode("LTE"));
        rp.addQueryStringParameter("city", EncryptUtil.DES3Encode(""));
        rp.addQueryStringParameter("ResourcesName", EncryptUtil.DES3Encode(""));
        rp.addQueryStringParameter("ResourcesEnodebid", EncryptUtil.DES3Encode(enodebid));
        rp.addQueryStringParameter("ResourcesCellId", EncryptUtil.DES3Encode(cellId));
        rp.addQueryStringParameter("ResourcesWD", EncryptUtil.DES3Encode(""));
        rp.addQueryStringParameter("ResourcesJD", EncryptUtil.DES3Encode(""));
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String json=DecodeJson.getDecodeJson(result);
                ResourceDataBean response = new ResourceDataBean();
                response = GsonUtil.jsonToBean(json, ResourceDataBean.class);
                Log.e("result",json);
                if(response == null){
                    return;
                }
                if(response.getResults().size()==0){
                    return;
                }
                if(response.getResults().size()>0){
                    tv_cell_name.setText(response.getResults().get(0).getCELLNAME());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("hhh", "" + ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {
            Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 查询周边500米内的规划站点，无宏站时弹出上传对话框
     */
    private void initPlanMapLocationView(double mCurrentLon, double mCurrentLat){
        // Reset first so a result from an earlier query cannot block the upload dialog.
        hasPlanaRound = false;
        RequestParams rp =  new RequestParams(URL.getQueryDanYan());
        rp.addHeader("clientId", AppInfo.getClientId());
        rp.addHeader("tokenId", AppInfo.getToken());
        rp.addQueryStringParameter("jd", EncryptUtil.DES3Encode(""  + mCurrentLon));
        rp.addQueryStringParameter("wd", EncryptUtil.DES3Encode(""  + mCurrentLat));
        // The distance parameter 0.5 goes with the 500-metre radius named in the toast; the
        // coordinates are the WGS-84 values parsed from the views.
        rp.addQueryStringParameter("jl", EncryptUtil.DES3Encode("0.5"));
        x.http().request(HttpMethod.GET, rp, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                String json = getDecodeJson(result);
                Log.e("result222",json);
                PlanModel planModel = JSON.parseObject(json, PlanModel.class);
                if(planModel.isSuccess()){
                    if (planModel.getResults() != null) {
                        int len = planModel.getResults().size();
                        for (int i = 0; i < len; i++) {
                            Plan planModels = planModel.getResults().get(i);
                          // Any single result of the macro-site type is enough to block the
                          // upload; the loop continues, but the flag only ever turns true.
                          if(planModels.getEnodebType().equals("宏站")){
                              hasPlanaRound = true;
                          }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {
             // onFinished runs after success, error or cancellation, so a failed query leaves
             // hasPlanaRound false and the upload dialog still appears.
             if(hasPlanaRound){
                 showToast("周围500米内已有规划基站");
             }else{
                 showUploadDiag();
             }
                dismissLoading();
            }
        });


    }
}
