/*
 * Drives an attendance sign-out screen: it shows today's date and a ticking clock, tracks the
 * device position and serving LTE cell, uploads a sign-out record and lists past records from the
 * server. Location fixes and RSSI test results write into shared fields (address, coordinates,
 * city, eNodeB and cell IDs), and getUploadJsonInfo later packs those fields into JSON. Pressing
 * the sign-out button runs a GPS check, then a permission check, then updateResult. A successful
 * upload, onResume and becoming visible each refresh the list through getKaoqin. Server replies
 * pass through getDecodeJson, which may start a silent re-login when authorization fails.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.MapActivity;
import chinamobile.gc.com.danzhan.adapter.TimeAdapter;
import chinamobile.gc.com.danzhan.bean.KaoqinBean;
import chinamobile.gc.com.danzhan.bean.PostResult;
import chinamobile.gc.com.danzhan.bean.TimeData;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.netinfo.bean.User;
import chinamobile.gc.com.netinfo.bean.UserModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.ServiceData;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 考勤签退
 */
@SuppressLint("ValidFragment")
public class KaoQinQianTuiFragment extends Fragment implements View.OnClickListener{
    TextView tv_address;
    TextView tv_date;
    TextView tv_time;
    Button btn_kaoqin;
    RecyclerView activity_rlview;
    TimeAdapter adapter;
    /**
     * Longitude and latitude as decimal strings from the latest location fix. They are null until
     * the first fix arrives, and org.json's put drops a key whose value is null.
     */
    String lon;
    String lat;
    /**
     * Backing list for the RecyclerView adapter; getKaoqin clears and refills it.
     */
    List<TimeData> list;
    private String mYear;
    private String mMonth;
    private String mDay;
    private String mWay;
    /**
     * City from the latest location fix. getUploadJsonInfo may trim it in place, and the next fix
     * overwrites it again.
     */
    private String sCity;

    private RSSITest rssiTest;
    /**
     * eNodeB and cell IDs from the latest RSSI result. They are 0 before any result arrives and -1
     * when neither the LTE info nor the GSM location yields an ID.
     */
    private int currentEnbid = 0,currentCellid = 0;

    /**
     * Only constructs the fragment; no arguments bundle is set.
     */
    public static KaoQinQianTuiFragment getInstance() {
        KaoQinQianTuiFragment fragment = new KaoQinQianTuiFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_qian_tui, null);
        tv_address = (TextView)view.findViewById(R.id.tv_address);
        btn_kaoqin = (Button) view.findViewById(R.id.btn_kaoqin);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_date = (TextView)view.findViewById(R.id.tv_date);
        activity_rlview = (RecyclerView) view.findViewById(R.id.activity_rlview);
        tv_date.setText(StringData());
        list = new ArrayList<>();
        // The listener is registered before start() so that the very first fix already reaches
        // tv_address and the shared location fields.
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);

        tv_address.setOnClickListener(this);
        btn_kaoqin.setOnClickListener(this);

        // exec runs off the UI thread; its readings come back through rssiTestListener and update
        // currentEnbid and currentCellid.
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();

        // Clock thread for tv_time; onDestroyView interrupts it to end its loop.
        timeThread = new TimeThread();
        timeThread.start();
        return view;
    }

    public String StringData() {
        // Uses a GMT+8 calendar for the date line, whatever the device time zone is.
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(c.get(Calendar.YEAR));// 获取当前年份
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so month
        // index 2 becomes "3".
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example 2 maps to "一" and 1
        // maps to "日".
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "日";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // Produces year-month-day, a space, then "周" plus the weekday character.
        return mYear+"-"+mMonth+"-"+mDay+" "+"周"+mWay;
    }

    @Override
    public void onClick(View v) {
        // The sign-out button starts the GPS and permission chain that ends in the upload, while
        // tapping the address opens MapActivity.
        switch (v.getId()) {
            case R.id.btn_kaoqin:
                openGPSSettings();
                break;
            case R.id.tv_address:
                startActivity(new Intent(getActivity(), MapActivity.class));
                break;
        }
    }

    private RSSITestListener rssiTestListener = new RSSITestListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(List<RSSITestResult> results) {

        }

        // Turns each RSSI test result into eNodeB and cell IDs. It reads the first cell reported
        // by TelephonyManager and falls back to the GSM cell location when no LTE identity is
        // available.
        @Override
        public void onReceive(final RSSITestResult result) {
            if (result == null) {
                return;
            }
            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            result.getSnr();
            // Skipped once the fragment is detached, because the TelephonyManager is obtained
            // through the activity.
            if (getActivity() != null) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                final int ci = getCI(telephonyManager);
                int enbId = getENodeB(ci);
                int cellId = getCellId(ci);
                // getCI signals "no LTE identity" with -1, and at that point enbId and cellId are
                // already -1 as well.
                if (ci == -1) {
                    try {
                        // The flag makes sure the signal-strength listener is registered only
                        // once, no matter how many results arrive.
                        if (flag) {
                            telephonyManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                            flag = false;
                        }
                        // The cast or getCid can throw, for example on a non-GSM location or a
                        // null one. The empty catch then keeps the -1 values.
                        GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                        int cid = location.getCid();
                        enbId = getENodeB(cid);
                        cellId = getCellId(cid);
                    } catch (Exception e1) {
                    }
                }
                currentEnbid = enbId;
                currentCellid = cellId;
            }
        }
    };

    /**
     * Only forwards to super. It is registered once from onReceive and unregistered in onDestroy.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength ss) {
            super.onSignalStrengthsChanged(ss);
        }
    };

    /**
     * True until pStateListener has been registered.
     */
    private boolean flag = true;
    /**
     * Set only while login decodes its own reply, so that an authorization failure there does not
     * start yet another login from getDecodeJson.
     */
    private boolean reLoggingIn;
    private TimeThread timeThread;
    // 定位相关
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Must run before mLocationClient.start(). onActivityResult runs it again after the user
     * returns from the location settings.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // A scan span of 1000 ms asks for repeated fixes about once a second, so the address and
        // coordinates keep refreshing while the client runs.
        option.setScanSpan(1000);// 设置连续定位请求的间隔
        option.setAddrType("all");// 设置是否返回地址信息
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        option.setIgnoreKillProcess(false);// 设置在stop的时候杀死定位进程
        option.setEnableSimulateGps(false);// 设置过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Address text of the latest fix; it stays empty until the first fix arrives.
     */
    String address = "";

    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs for every fix and overwrites the on-screen address along with lon, lat and sCity.
         * The upload always uses whatever the latest fix provided.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            tv_address.setText(location.getAddrStr());
            address = location.getAddrStr();
            lon = location.getLongitude()+"";
            lat = location.getLatitude()+"";
            sCity = location.getCity();
        }
    }

    /**
     * Builds the sign-out record from the shared location and cell fields. It also advances a
     * per-day counter kept in shared preferences.
     */
    public  String getUploadJsonInfo() {
        if (!TextUtils.isEmpty(sCity)) {
            // Drops the last character of any city name containing "市". The other branches leave
            // sCity unchanged.
            if (sCity.contains("市")) {
                sCity = sCity.substring(0, sCity.length() - 1);
            } else if (sCity.equals("阿拉善盟") || sCity.equals("锡林郭勒盟") || sCity.equals("兴安盟")) {
                sCity.toString();
            } else {
                sCity.toString();
            }
        }
        JSONObject jsonObject = new JSONObject();
        // The date string, for example in yyyy-MM-dd form, is the preference key for that day's
        // count and is also sent as scantime, so scantime carries no time of day.
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        int anInt = SharePrefUtil.getInt(getActivity(), s, 0);
        anInt++;
        // The count advances on every call, whatever the server answers. The first call of a day
        // sends 1, and the third sends 3.
        SharePrefUtil.saveInt(getActivity(), s, anInt);
        try {
            jsonObject.put("scantime", s);
            jsonObject.put("phone", SharePrefUtil.getString(getActivity(), "userPhone", ""));
            jsonObject.put("username", SharePrefUtil.getString(getActivity(), "username", ""));
            jsonObject.put("longitude", lon);
            jsonObject.put("latitude", lat);
            jsonObject.put("address", address);
            jsonObject.put("signcount", anInt);
            jsonObject.put("city", sCity);
            // These hold 0 if no RSSI result has arrived yet, or -1 if no cell ID could be read.
            jsonObject.put("enodebid", currentEnbid);
            jsonObject.put("cellid", currentCellid);
            jsonObject.put("wtype", "签退");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Posts the sign-out JSON, DES3-encoded as the request body, to the sign endpoint with the
     * clientId and tokenId headers. The reply is shown in a dialog.
     */
    public void updateResult(String json) {
        Log.e("hhh","" + json.toString());
        String data = EncryptUtil.DES3Encode(json.toString());
        String url = URL.getSign();
        RequestParams requestParams = new RequestParams(url);
        final HttpMethod method = HttpMethod.POST;
        requestParams.addHeader("clientId", AppInfo.getClientId());
        requestParams.addHeader("tokenId", AppInfo.getToken());
        requestParams.setBodyContent(data);
        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String json = DecodeJson.getDecodeJson(s);
                PostResult result = JSON.parseObject(json, PostResult.class);
                // Only this exact server message counts as success and shows the fixed
                // confirmation. Any other message is shown to the user as it is.
                if ("添加成功".equals(result.getMessage())) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("打卡成功")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(result.getMessage())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                // Reloads the record list after every reply that reaches onSuccess, whether or not
                // the sign-out was accepted.
                getKaoqin(SharePrefUtil.getString(getActivity(), "userPhone", ""));
                Log.e("hhh","" + json);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh","" + throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e("hhh","" + e);
            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(requestParams, callback);
    }

    /**
     * 获取考勤
     * @param phone 手机号
     */
    public void getKaoqin(String phone) {
        // Fetches the user's attendance records with a GET to the same sign endpoint and rebuilds
        // the RecyclerView from them. It is called from onResume, setUserVisibleHint and after
        // each upload.
        String url = URL.getSign();
        RequestParams requestParams = new RequestParams(url);
        final HttpMethod method = HttpMethod.GET;
        requestParams.addHeader("clientId", AppInfo.getClientId());
        requestParams.addHeader("tokenId", AppInfo.getToken());
        // The phone number travels DES3-encoded as a query parameter.
        requestParams.addQueryStringParameter("phone", EncryptUtil.DES3Encode(phone));
        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Uses this fragment's getDecodeJson rather than DecodeJson, so an authorization
                // failure here can start a re-login.
                KaoqinBean kaoqinBean = JSON.parseObject(getDecodeJson(s), KaoqinBean.class);
                if (kaoqinBean.isSuccess()) {
                    // An empty result leaves the previously shown list in place rather than
                    // clearing it.
                    if (kaoqinBean.getResults().size() > 0) {
                        list.clear();
                        for (int i = 0; i < kaoqinBean.getResults().size(); i++) {
                            TimeData data = new TimeData(kaoqinBean.getResults().get(i).getScantime(), kaoqinBean.getResults().get(i).getAddress(), kaoqinBean.getResults().get(i).getWtype());
                            list.add(data);
                        }
                        // A new layout manager and adapter are set on every refresh instead of
                        // notifying the existing adapter.
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        activity_rlview.setLayoutManager(manager);
                        adapter = new TimeAdapter(getActivity(), list);
                        activity_rlview.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh2","" + throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e("hhh2","" + e);
            }

            @Override
            public void onFinished() {

            }
        };
        x.http().request(method, requestParams, callback);
    }

    /**
     * Returns the decoded reply text when the server reports success, and "" in every other case.
     * On failure it may start a re-login or show a toast.
     */
    public String getDecodeJson(String result) {
        if(result!=null) Log.e("Version:", result);
        String decode = EncryptUtil.DES3Decode(result);
        if(decode!=null) Log.e("Version:", decode);
        ServiceData service;
        // "decode error" is the value this code treats as DES3Decode's failure result, and in that
        // case the raw reply is parsed as plain JSON instead.
        if(decode.equals("decode error")){
            service = JSON.parseObject(result, ServiceData.class);
        }else{
            service = JSON.parseObject(decode, ServiceData.class);
        }

        if (service!=null && service.isSuccess()) {
            // Hands back whichever text was actually parsed: the raw reply if decoding failed,
            // otherwise the decoded one.
            return decode.equals("decode error") ? result : decode;
        } else if(service!=null && !service.isSuccess()){
            if(service.getMessage()!=null){
                // An authorization failure triggers a background login unless login is the caller.
                // Any other message is toasted.
                if(service.getMessage().toString().equals("权限验证失败") && !reLoggingIn){
                    //重新登陆
                    login(SharePrefUtil.getString(getActivity(), "userPhone", ""), "111");
                }else{
                    Toast.makeText(getActivity(), service.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
        }
        // Reached on every failure path; callers get an empty string instead of JSON.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends TimeThread's loop, which stops the clock updates once the view is
        // gone.
        timeThread.interrupt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates and the RSSI test, and unregisters the signal listener. After
        // this no callbacks from them should reach the destroyed fragment.
        mLocationClient.stop();
        rssiTest.stop();
        if (getActivity() != null) {
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(pStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the location updates that onStop paused, and refreshes the records each time
        // the fragment resumes.
        mLocationClient.start();
        getKaoqin(SharePrefUtil.getString(getActivity(), "userPhone", ""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the records when a pager shows this page. This can run before the fragment is
        // attached, when getActivity() is still null.
        if (isVisibleToUser) {
            getKaoqin(SharePrefUtil.getString(getActivity(), "userPhone", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses location updates while the screen is not visible.
        mLocationClient.stop();
    }

    /**
     * Request code for the location settings screen; onActivityResult matches on it.
     */
    private int GPS_REQUEST_CODE = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns no useful result code, so the client is reconfigured and
        // restarted no matter what the user did there.
        if (requestCode == GPS_REQUEST_CODE) {
            initLocation();
            mLocationClient.start();
        }
    }

    /**
     * 检测GPS是否打开
     *
     * @return
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location counts as off.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转GPS设置
     */
    private void openGPSSettings() {
        // With GPS on, the flow moves to the permission check. Otherwise the non-cancelable
        // dialog's only button sends the user to the location settings.
        if (checkGPSIsOpen()) {
            requestAllPower();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage("当前应用需要打开定位功能。\n请点击\"设置\"-\"定位服务\"-打开定位功能。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    public void requestAllPower() {//动态获取权限
        // Both fine and coarse location must already be granted before uploading. Otherwise both
        // are requested with request code 1, and onRequestPermissionsResult finishes the flow.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            //已获取定位权限，上传签退信息
            updateResult(getUploadJsonInfo());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is fine location in the order requested. A
        // grant there uploads right away.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateResult(getUploadJsonInfo());
        }
    }

    /**
     * Returns the 28-bit LTE cell identity of the first entry in getAllCellInfo. It returns -1
     * when the list is null or empty, when the first entry is not LTE, or when the call throws.
     */
    public int getCI(TelephonyManager tm) {
        try {
            List<CellInfo> cellInfoList = tm.getAllCellInfo();
            if (cellInfoList != null && cellInfoList.size() != 0) {
                CellInfo cellInfo = cellInfoList.get(0);
                if (cellInfo != null && cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    return cellInfoLte.getCellIdentity().getCi();
                }
            }
        } catch (Exception erro) {
            erro.printStackTrace();
            return -1;
        }
        return -1;
    }

    /**
     * 获取基站ID
     *
     * @param ci
     * @return
     */
    public int getENodeB(int ci) {
        // eNodeB ID is the CI without its low 8 bits. For example, CI 0x1A2B3C (1715004) gives
        // 0x1A2B (6699). Zero or negative input gives -1.
        if (ci <= 0) {
            return -1;
        }
        try {
            String binary = Integer.toBinaryString(ci);
            // A CI of 8 bits or fewer, for example 200, has no eNodeB part and returns 0.
            binary = binary.length() > 8 ? binary.substring(0, binary.length() - 8) : "0";
            return Integer.parseInt(binary, 2);
        } catch (Exception erro) {
            erro.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取扇机器号（CellId）
     *
     * @param ci
     * @return
     */
    public int getCellId(int ci) {
        // Cell ID is the low 8 bits of the CI. For example, CI 0x1A2B3C gives 0x3C (60), and a CI
        // such as 200 gives 200 itself.
        if (ci <= 0) {
            return -1;
        }
        try {
            String binary = Integer.toBinaryString(ci);
            binary = binary.substring(Math.max(0, binary.length() - 8));
            return Integer.parseInt(binary, 2);
        } catch (Exception erro) {
            erro.printStackTrace();
            return -1;
        }
    }

    /**
     * Logs in again with the device's IMEI and IMSI and the phone number, all DES3-encoded. On
     * success it stores the new token and the first returned user in AppInfo.
     */
    public void login(final String phone, String pwd) {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();  //获取IMEI
        String imsi = tm.getSubscriberId();  //获取IMSI
        Log.e("imei---------", "" + imei);
        Log.e("imsi---------", "" + imsi);
        Log.e("phone---------", "" + phone);
        String url = URL.getLogin();
        RequestParams requestParams = new RequestParams(url);
        final HttpMethod method = HttpMethod.GET;
        requestParams.addHeader("clientId", AppInfo.getClientId());
        requestParams.addHeader("tokenId", AppInfo.getToken());
        requestParams.addQueryStringParameter("PhoneType", EncryptUtil.DES3Encode("ANDROID"));
        requestParams.addQueryStringParameter("IMEI", EncryptUtil.DES3Encode(imei));
        requestParams.addQueryStringParameter("IMSI", EncryptUtil.DES3Encode(imsi));
        requestParams.addQueryStringParameter("uid", EncryptUtil.DES3Encode(phone));
        requestParams.addQueryStringParameter("pwd", EncryptUtil.DES3Encode("PASSWORD_PLACEHOLDER"));
        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String json;
                // The guard wraps only the decode step, and the finally block clears it even if
                // decoding throws.
                reLoggingIn = true;
                try {
                    json = getDecodeJson(s);
                } finally {
                    reLoggingIn = false;
                }
                Log.v("---------json", json);
                UserModel userModel = JSON.parseObject(json, UserModel.class);
                if (userModel.isSuccess()) {
                    if (userModel.getResults() != null) {
                        if (userModel.getResults().size() > 0) {
                            // The server returns the new token in the message field.
                            String token = userModel.getMessage();
                            Log.e("登陆后返回的token:", token);
                            User user = userModel.getResults().get(0);
                            AppInfo.setToken(getActivity(), token);
                            AppInfo.setUser(getActivity(), user);
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("xxx", "isOnCallback" + throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e("hhh","" + e);
            }

            @Override
            public void onFinished() {

            }
        };
        x.http().request(method, requestParams, callback);
    }

    /**
     * Posts a tick to mHandler once a second until interrupted.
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
                    // An interrupt that arrives outside sleep leaves the flag set, so the next
                    // sleep throws right away and the loop still ends.
                    break;
                }
            } while (true);
        }
    }

    /**
     * Handles TimeThread's ticks and writes the current time into tv_time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//如果收到这个消息
                // Formats in the device's default time zone, unlike the GMT+8 date line.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                tv_time.setText(str);
            }
        }
    };
}
