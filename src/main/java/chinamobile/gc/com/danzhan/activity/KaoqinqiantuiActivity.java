/*
 * Lets the user upload a clock record built from the latest Baidu location fix and serving cell
 * ids, shows a live clock, and lists the server's past records. initView binds views, loads the
 * saved photo and name, starts a one-second clock thread, and fetches the history. It also starts
 * the location client, whose listener keeps the address, coordinates and city current, and runs an
 * RSSI test on a background thread, whose listener keeps the eNodeB and cell ids current. Tapping
 * the button checks GPS, then location permission, then builds the JSON in getUploadJsonInfo and
 * posts it encrypted in updateResult, which then refreshes the history through getKaoqin. The
 * upload reads whatever those listeners last stored, so values may still be at their initial state
 * if no result has arrived.
 */
package chinamobile.gc.com.danzhan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.TimeAdapter;
import chinamobile.gc.com.danzhan.bean.KaoqinBean;
import chinamobile.gc.com.danzhan.bean.PostResult;
import chinamobile.gc.com.danzhan.bean.TimeData;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Serves as the click listener both for the bound views and for the title bar's left button, so
 * every click lands in onClick's switch on view id.
 */
public class KaoqinqiantuiActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.btn_kaoqin)
    Button btn_kaoqin;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.activity_rlview)
    RecyclerView activity_rlview;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_line)
    LinearLayout ll_line;
    /**
     * Holds the decoded photo shown in iv_photo; it is replaced on each pick and recycled in
     * onDestroy.
     */
    private Bitmap bitmap ;

    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    TimeAdapter adapter;

    /**
     * Written by MyLocationListener on each fix and read by getUploadJsonInfo; they stay null
     * until the first fix, and org.json's put drops a key whose value is null, so an early upload
     * omits them.
     */
    String address, lat, lon;
    private String sCity;
    private TimeThread timeThread;

    @Override
    public int getMainLayout() {
        return R.layout.activity_kaoqin_qiantui;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The list must exist before initData runs, because getKaoqin's callback clears and
        // refills it.
        list=new ArrayList<>();
        // init reads the bound views, so it has to follow ButterKnife.bind.
        init();
        initData();
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        // Options are applied before start so that the first request already uses the one-second
        // span and the address lookup.
        initLocation();

        //启动定位
        mLocationClient.start();

        //基站信息
        rssiTest = new RSSITest();

        // The listener is attached before exec runs, so even the first result updates currentEnbid
        // and currentCellid.
        rssiTest.setListener(rssiTestListener);

        // exec runs off the main thread; onDestroy stops it through rssiTest.stop.
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();


            }
        }.start();
    }

    /**
     * The name comes straight from preferences, while the history arrives later through
     * getKaoqin's asynchronous callback.
     */
    private void initData() {
        tv_name.setText(SharePrefUtil.getString(this, "username", ""));
        getKaoqin(SharePrefUtil.getString(this, "userPhone", ""));
    }

    public void init() {
        titleBar.setLeftOnclickListner(this);
        String kd_photo = SharePrefUtil.getString(this, "KDphoto", "");
        // An empty saved path means no photo has been picked; a path whose file is missing or
        // cannot be decoded yields a null bitmap and falls back to the same icon.
        if ("".equals(kd_photo)) {
            iv_photo.setImageResource(R.mipmap.ic_launcher_round);

        }else {
            bitmap = getLoacalBitmap(kd_photo);
            iv_photo.setImageBitmap(bitmap);
            if (bitmap==null){
                iv_photo.setImageResource(R.mipmap.ic_launcher_round);
            }
        }
        // Drives the tv_time clock through mHandler; interrupted in onDestroy.
        timeThread = new TimeThread();
        timeThread.start();
    }

    @OnClick({R.id.btn_kaoqin, R.id.iv_photo, R.id.left_imageview, R.id.tv_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            // An upload starts from this button, behind the GPS check and then the permission
            // check.
            case R.id.btn_kaoqin:
                //判断GPS是否打开
                openGPSSettings();
                break;
            case R.id.iv_photo:
                // At most one photo, with the camera offered; the chosen path comes back in
                // onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this);
                break;
            case R.id.tv_address:
                Intent intent1=new Intent(this,MapActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * With both fine and coarse location granted the record is uploaded at once; otherwise the
     * permissions are requested with code 1 and the upload continues in
     * onRequestPermissionsResult.
     */
    public void requestAllPower() {
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                ) {
            String s = getUploadJsonInfo();
            updateResult(s);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; on denial nothing is uploaded and the
        // button has to be tapped again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateResult(getUploadJsonInfo());
        }
    }


    /**
     * Looks at the GPS provider alone, so an enabled network provider does not count as open.
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

        return isOpen;
    }
    /**
     * Request code for the system location settings screen, matched in onActivityResult.
     */
    private int GPS_REQUEST_CODE = 10;
    /**
     * GPS已打开时上传打卡，否则提示用户去设置中打开定位
     */
    private void openGPSSettings() {
        // The dialog cannot be cancelled and offers only the settings button, so the user leaves
        // it through the settings screen.
        if(checkGPSIsOpen()) {
            requestAllPower();
        }else{
            new AlertDialog.Builder(this)
                    .setMessage("当前应用需要打开定位功能。\n请点击\"设置\"-\"定位服务\"-打开定位功能。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳转GPS设置界面
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }


    /**
     * 处理选择图片的结果，以及从GPS设置界面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results need RESULT_OK, while the settings return below is matched on request code
        // alone, so it runs whether or not GPS was turned on.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                Log.e("vvv", photos.get(0));
                // The first path is saved under KDphoto so that init reloads the same image on the
                // next launch.
                SharePrefUtil.saveString(this, "KDphoto", photos.get(0));
                bitmap = getLoacalBitmap(photos.get(0));
                iv_photo.setImageBitmap(bitmap);
            }

        }else if(requestCode == GPS_REQUEST_CODE){
            // Returning from settings re-applies the options and restarts location but does not
            // upload; the button has to be tapped again.
            initLocation();
            mLocationClient.start();

        }
    }
    /**
     * 加载本地图片
     */
    public Bitmap getLoacalBitmap(String url) {
        // try-with-resources closes the stream on every path; a missing file throws
        // FileNotFoundException, an IOException, so it returns null just like a read error, and
        // decodeStream itself returns null for data it cannot decode.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting makes TimeThread's sleep throw, which breaks its loop so it stops posting
        // to mHandler.
        timeThread.interrupt();
        mLocationClient.stop();
        if (bitmap!=null){
            bitmap.recycle();
        }
        // Stopping the RSSI test and listening with LISTEN_NONE undo what initView and the RSSI
        // listener registered.
        rssiTest.stop();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(pStateListener, PhoneStateListener.LISTEN_NONE);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Location updates pause while the screen is hidden; onResume starts them again.
        mLocationClient.stop();
    }

    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the location updates that onStop stopped.
        mLocationClient.start();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    //实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //记录地址、经纬度和城市
            tv_address.setText(location.getAddrStr());
            address=location.getAddrStr();
            lon=location.getLongitude()+"";
            lat=location.getLatitude()+"";
            sCity = location.getCity();

        }
    }

    /**
     * Coordinates come back in bd09ll, so the uploaded longitude and latitude use that system; the
     * address options make getAddrStr and getCity return values.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        int span=1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setAddrType("all");
        option.setIsNeedAddress(true);//可选设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的service进程
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }
        /**
         * RSSI & SNR 测试
         */
        private RSSITest rssiTest;

        /**
         * Created on the main thread, so handleMessage runs there and may touch tv_time; each what
         * = 1 message from TimeThread shows the current time as HH:mm:ss, e.g. 09:05:03.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String time = sdf.format(new Date(System.currentTimeMillis()));//获取当前
                    tv_time.setText(time);

                }


            }
        };
    /**
     * Builds the upload JSON from the stored location and cell values plus a per-day counter. For
     * the city, a name containing 市 loses its last character (北京市 becomes 北京), the three names
     * listed give an empty city, any other name is sent as is, and a null or empty city also gives
     * empty.
     */
    public String getUploadJsonInfo() {
        String districtName = "";
        if (!TextUtils.isEmpty(sCity)) {
            if (sCity.contains("市")) {
                districtName = sCity.substring(0, sCity.length() - 1);
            } else if (!sCity.equals("阿拉善盟") && !sCity.equals("锡林郭勒盟") && !sCity.equals("兴安盟")) {
                districtName = sCity;
            }
        }
        JSONObject object = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time1 = sdf.format(new Date(System.currentTimeMillis()));//获取当前日期
        // The counter is kept in preferences under today's yyyy-MM-dd key: the first call of a day
        // reads 0 and stores and sends 1, the next sends 2. It is saved before the upload, so a
        // failed upload still raises it.
        int sign = SharePrefUtil.getInt(this, time1, 0);
        sign = sign + 1;
        SharePrefUtil.saveInt(this, time1, sign);
        try {
            // scantime carries only the date, with no time of day.
            object.put("scantime", time1);
            object.put("phone", SharePrefUtil.getString(this, "userPhone", ""));
            object.put("username", SharePrefUtil.getString(this, "username", ""));
            object.put("longitude", lon);
            object.put("latitude", lat);
            object.put("address", address);
            object.put("signcount", sign);
            object.put("city", districtName);
            // Both ids are 0 until the RSSI listener stores its first result.
            object.put("enodebid", currentEnbid);
            object.put("cellid", currentCellid);
            object.put("wtype", "签退");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Encrypts the whole JSON with DES3Encode and sends it as the POST body along with the client
     * id and token headers. The reply is decrypted, parsed into PostResult and shown in a dialog;
     * errors and cancellation are only logged, so the user sees nothing in those cases.
     */
    public void updateResult(String json) {
        Log.e("hhh", "" + json.toString()); //上传数据

        String encode = EncryptUtil.DES3Encode(json.toString());
        String url = URL.getSign();
        RequestParams params = new RequestParams(url);
        HttpMethod POST = HttpMethod.POST;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.setBodyContent(encode);//加密后的数据作为请求体
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String decodeJson = DecodeJson.getDecodeJson(s);
                PostResult postResult = JSON.parseObject(decodeJson, PostResult.class);
                // Only this exact server message counts as success and gets the fixed dialog; any
                // other message is shown as returned.
                if ("添加成功".equals(postResult.getMessage())) {
                    new AlertDialog.Builder(KaoqinqiantuiActivity.this).setMessage("打卡成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    new AlertDialog.Builder(KaoqinqiantuiActivity.this).setMessage(postResult.getMessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                // The history reloads after either dialog, so a newly added record shows in the
                // list.
                getKaoqin(SharePrefUtil.getString(KaoqinqiantuiActivity.this,"userPhone",""));
                Log.e("hhh", "" + decodeJson);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh", "" + throwable);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh", "" + e);

            }

            @Override
            public void onFinished() {

            }
        });
    }
    List<TimeData> list;
    /**
     * Fetches past records from the same URL as the upload, but with GET and with the phone number
     * encrypted as the phone query parameter.
     */
    public void getKaoqin(final String phone){

        String url = URL.getSign();
        RequestParams params = new RequestParams(url);
        HttpMethod POST = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("phone", EncryptUtil.DES3Encode(phone));//设置参数 phone
        x.http().request(POST,params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {
                String decodeJson = getDecodeJson(s);
                KaoqinBean kaoqinBean = JSON.parseObject(decodeJson, KaoqinBean.class);
                // A failed or empty reply only hides ll_line; the previous list and adapter are
                // left as they were.
                if (kaoqinBean.isSuccess()&&kaoqinBean.getResults().size()>0){
                    ll_line.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated refreshes from duplicating rows; each result
                    // becomes a TimeData of scantime, address and wtype.
                    list.clear();
                    for (int i = 0; i <kaoqinBean.getResults().size() ; i++) {
                        list.add(new TimeData(kaoqinBean.getResults().get(i).getScantime(),kaoqinBean.getResults().get(i).getAddress(),kaoqinBean.getResults().get(i).getWtype()));
                    }
                    // A new layout manager and a new adapter are set on every successful refresh.
                    activity_rlview.setLayoutManager(new LinearLayoutManager(KaoqinqiantuiActivity.this));
                    adapter = new TimeAdapter(KaoqinqiantuiActivity.this,list);
                    activity_rlview.setAdapter(adapter);
                }else{
                    ll_line.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh2",""+throwable);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh2",""+e);

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * The last eNodeB and cell ids from the RSSI listener, read by getUploadJsonInfo; 0 until the
     * first result.
     */
    private int currentEnbid = 0;
    private int currentCellid = 0;
    /**
     * 信号强度监听是否尚未注册
     */
    private boolean flag = true;

    /**
     * 基站信息监听器
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {

        @Override
        public void onStart() {

        }

        // Derives the eNodeB and cell ids from the CI that getCI returns; a CI of -1 switches to
        // the cell id of GsmCellLocation.
        @Override
        public void onReceive(RSSITestResult data) {

            if (data == null) {
                return;
            }

            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            data.getSnr();

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int ci = getCI(telephonyManager);
            int enodebid = getENodeB(ci);
            int cellid = getCellId(ci);

            //CI获取失败时，改用GsmCellLocation的小区号
            if (ci == -1) {
                try {
                    // flag keeps the signal-strength listener from being registered again on later
                    // results; onDestroy removes it.
                    if (flag) {
                        telephonyManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        flag = false;
                    }

                    // The cast or getCid can throw, for example when the cell location is not a
                    // GsmCellLocation or is null; the outer catch then keeps the ids derived from
                    // -1.
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    int id = gsmCellLocation.getCid();
                    enodebid = getENodeB(id);
                    // If getCellId fails here, cellid keeps the value computed from the first CI
                    // while enodebid already uses the new id.
                    try {
                        cellid = getCellId(id);
                    } catch (Exception e) {
                    }

                } catch (Exception e) {
                    // On failure the values derived so far are still stored before returning.
                    currentEnbid = enodebid;
                    currentCellid = cellid;
                    return;
                }

            }
            currentEnbid = enodebid;
            currentCellid = cellid;
        }

        @Override
        public void onFinish(List<RSSITestResult> result) {

        }


    };

    /**
     * Registered only after a CI lookup fails; its callback passes to super and stores nothing.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };



    /**
     * Sleeps before each send, so the clock text first appears one second after start. An
     * interrupt during sleep ends the loop, and one arriving between sleeps is seen at the next
     * sleep, which throws when the flag is already set.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    break;
                }
            } while (true);
        }
    }
}
