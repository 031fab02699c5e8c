/*
 * Places repeated test calls to a typed-in number in CSFB or VoLTE mode and records, for each
 * call, whether it connected and what signal levels were seen. A background RSSITest feeds
 * onReceive, which updates the current eNB, cell id and PCI and appends each sample to lteList.
 * The confirm button clears that list, binds CSFBCallService and places the call, and a delayed
 * runnable ends the call after 45 seconds. When the service's callback fires, mHandler2 cancels
 * that runnable and reads the newest call-log row. setTestResult then turns the samples into a
 * per-call row, a per-cell summary row and a database record. Baidu location fixes, converted to
 * WGS-84, drive the map and the coordinate labels.
 */
package chinamobile.gc.com.danzhan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.Service.CSFBCallService;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.adapter.VolteBaseAdapter;
import chinamobile.gc.com.danzhan.adapter.VolteTestAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.bean.VolteBaseBean;
import chinamobile.gc.com.danzhan.bean.VolteInfoBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The activity is its own click listener for the bound views and its own ServiceConnection for
 * CSFBCallService, so bindService and unbindService both pass this.
 */
@SuppressLint("NewApi")
@RuntimePermissions
public class VolteTestActivity extends BaseActivity implements View.OnClickListener, ServiceConnection {
        @Bind(R.id.titlebar1)
        TitleBar titleBar;
        @Bind(R.id.tv_pci)
        TextView tvPci;
        @Bind(R.id.tv_enbId)
        TextView tvEnbId;
        @Bind(R.id.tv_call_count)
        TextView tv_call_count;
        @Bind(R.id.tv_call_success)
        TextView tv_call_success;
        @Bind(R.id.tv_call_fail)
        TextView tv_call_fail;
        @Bind(R.id.tv_cellId)
        TextView tvCellId;
        @Bind(R.id.tv_longtitude)
        TextView tvLongtitude;
        @Bind(R.id.tv_latitude)
        TextView tvLatitude;
        @Bind(R.id.recyclerview)
        XRecyclerView mRecyclerView;
        @Bind(R.id.recyclerview2)
        XRecyclerView mRecyclerView2;

        @Bind(R.id.btn_confirm)
        Button btn_confirm;

        @Bind(R.id.edt_phone_num)
        EditText edt_phone_num;

        /**
         * Shows one row per call; setTestResult always inserts at position 0, so the newest call
         * is on top.
         */
        private VolteTestAdapter adapter;
        /**
         * Shows one summary row per cell the test has moved away from, appended at the end of the
         * list.
         */
        private VolteBaseAdapter baseAdapter;
        @Bind(R.id.bmapView)
    TextureMapView mMapView;
        @Bind(R.id.switch_volte)
    SwitchButton mToggleVolte;
        @Bind(R.id.btn_map_type)
        ImageView btn_map_type;
        /**
         * Mirrors the enhanced 4G mode setting as last read by isVolteOpen: true only when that
         * setting is 1.
         */
        private boolean isvoLte = false;
        /**
         * Read from the launching intent and dereferenced in init, so the intent must carry it. It
         * is also passed to the call service, the records screen and every stored record.
         */
        private String type;
        private RSSITest rssiTest;
        /**
         * Counters for the cell currently under test. setTestResult resets all three when the
         * serving cell changes, then increments callNum before either the success or the fail
         * count.
         */
        private int callNum = 0;
        private int callSuccessNum = 0;
        private int callFailNum = 0;
        /**
         * Every signal sample since the last confirm press. It is cleared in onClick, appended in
         * onReceive and read in setTestResult, and all three lock on the activity.
         */
        private ArrayList<LTEBean> lteList;
        private ArrayList<VolteInfoBean> volteList;

        public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
        /**
         * After the two conversions in MyLocationListener, holds the WGS-84 longitude at index 0
         * and latitude at index 1.
         */
        private double[] latlon ;
        private BaiduMap baiduMap;
    private UiSettings mUiSettings;
    private MyLocationData locData;
    private String gpsLong,gpsLat;
        private double mCurrentLat = 0;
        private double mCurrentLon = 0;
    private VolteBaseBean lastVolteBaseBean=new VolteBaseBean();
    /**
     * eNB and cell id from the latest sample. They are shown in the labels and copied into each
     * per-call row.
     */
    private int feNB;
    private int fcellid;
    private ArrayList<VolteBaseBean> volteBaseList = new ArrayList<>();
        /**
         * False while the normal map layer shows and true while satellite shows; the map-type
         * button flips it.
         */
        private boolean state = false;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate;
        DatabaseUtil db;
        /**
         * While true, the next location fix also zooms the map to 18. onResume sets it back to
         * true.
         */
        boolean isFirstLoc = true;

    private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode mCurrentMode;

    private IndicatorDialog dialog;
        private List<String> mLists = new ArrayList<String>();
        private List<Integer> mICons = new ArrayList<>();
        /**
         * Keeps pStateListener from being registered more than once when the cell id has to come
         * from GsmCellLocation.
         */
        private boolean flag = true;
        /**
         * Holds the pending hang-up runnable; mHandler2 removes it when the service callback
         * arrives.
         */
        Handler handler = new Handler();
        /**
         * The cell that the counters belong to. A lastPci of -1 means no cell has been recorded
         * yet.
         */
        private int lastEnbid=0;
        private int lastCellid=0;
        private int lastPci=-1;
        /**
         * current* values are overwritten by every sample, while last* values name the cell the
         * counters belong to. setTestResult compares the two sets to detect a cell change.
         */
        private int currentEnbid=0;
        private int currentCellid=0;
        private int currentPci=0;

    /**
     * A new LTEBean is built for every sample, so lteList entries never share one object.
     */
    private LTEBean serverCellInfo;


    /**
     * Views must be bound before init and initListView use them. If PERMISSIONS are already
     * granted doYourNeedDo runs; otherwise a request is made, and init continues without waiting
     * for the answer.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        SDKInitializer.initialize(getApplicationContext());
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }
        init();
        initListView();
    }

    public void init() {
        db = new DatabaseUtil(VolteTestActivity.this);
        // equals is called on type, so a missing extra throws here. A value other than csfb or
        // volte leaves the title unchanged and shows no toast.
        type = getIntent().getStringExtra("type");
        if (type.equals("csfb")) {
            titleBar.setTitle_content("CSFB测试");
            Toast.makeText(this, "测试前请关闭VOLTE", Toast.LENGTH_SHORT).show();
        } else if (type.equals("volte")) {
            titleBar.setTitle_content("Volte测试");
            Toast.makeText(VolteTestActivity.this, "测试前请打开VOLTE", Toast.LENGTH_SHORT).show();
        }

        // The listener is registered before initLocation calls start, so MyLocationListener
        // receives fixes from the first one on.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);

         mCurrentMode =
                MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Child index 1 of the map view is hidden only if it is an ImageView or ZoomControls.
        // getChildAt returns null when there are fewer children, and then nothing is hidden.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
        mUiSettings = baiduMap.getUiSettings();
        // With all gestures off, the camera moves only through the animateMapStatus calls in
        // MyLocationListener.
        mUiSettings.setAllGesturesEnabled(false);


        titleBar.setLeftOnclickListner(this);
        initLocation();
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);
        lteList = new ArrayList<>();
        volteList = new ArrayList<>();
        adapter = new VolteTestAdapter(volteList);
        baseAdapter = new VolteBaseAdapter(volteBaseList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView2.setAdapter(baseAdapter);
        // exec is started on a separate thread rather than the UI thread. Its listener posts label
        // changes through runOnUiThread and locks before adding to lteList.
        new Thread() {
            public void run() {
                rssiTest.exec();
            }
        }.start();

        // Tapping the switch does not change VoLTE itself; it opens a settings screen. On return,
        // onResume calls isVolteOpen, which sets the switch from the actual setting.
        mToggleVolte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard();
                openVolte();
            }
        });
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, because a layout manager can be
     * attached to only one RecyclerView. Pull-to-refresh and load-more are off on both.
     */
    public void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setLayoutManager(manager2);
        mRecyclerView2.setLoadingMoreEnabled(false);
        mRecyclerView2.setPullRefreshEnabled(false);
    }

        /**
         * One handler for every bound click, chosen by view id; ids not listed fall through to
         * default and do nothing.
         */
        @Override
        @OnClick({R.id.left_imageview, R.id.right_imageview, R.id.btn_map_type,R.id.btn_confirm})
        public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                // 0.9f is passed to ArrowRectage and 689 to gravity, both unchanged.
                showTopDialog(v, 0.9f, 689);
                break;
                case R.id.btn_map_type:
                    // When state is true the map is on satellite and switches back to normal; when
                    // false it switches to satellite. state is then flipped to match.
                    if(state){
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    }else{
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    }
                    state = !state;
                    break;


                case R.id.btn_confirm:  //拨打电话之前启动Service
                    // Drops samples from before this press, so the statistics for this call cover
                    // only this call. The lock is the same monitor onReceive and setTestResult
                    // use.
                    synchronized (this) { lteList.clear(); }
                    Intent intent = new Intent(this, CSFBCallService.class);
                    intent.putExtra("type", type);
                    // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then
                    // installs the callback that leads to getCallDuration. The dispatcher call
                    // that follows runs callPhone once CALL_PHONE and READ_CALL_LOG are granted,
                    // and asks for them first if they are not.
                    bindService(intent,this,BIND_AUTO_CREATE);
                    //检测权限的自动生成代码
                    VolteTestActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this);
                    break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the dispatcher, which runs callPhone if the requested
        // permissions were granted.
        VolteTestActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**  拨打电话  */
    @SuppressLint("MissingPermission")
    @NeedsPermission({Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG})
    void callPhone() {
        try {
            String phone = edt_phone_num.getText().toString();
            // A blank field shows a toast and starts neither a call nor the timer. Otherwise the
            // trimmed number is dialled directly through ACTION_CALL.
            if (phone != null && phone.trim().length() > 0) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim())));
                // If the service callback arrives first, mHandler2 removes this pending runnable,
                // so the call is not ended by it.
                handler.postDelayed(runnable, 45000);   // 延时45秒，挂断电话
            } else {
                Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_LONG).show();
            }
        } catch (SecurityException e) {
            // A SecurityException from startActivity is printed and swallowed. postDelayed is then
            // skipped, so no call is made and no hang-up is scheduled.
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the menu each time it opens, clearing both lists first so repeated opens do not
     * duplicate the entry. mLists and mICons must stay the same length, because onBindView indexes
     * both by position.
     */
    private void showTopDialog(View view, float ratio, int gravity) {
        mLists.clear();
        mICons.clear();
        mLists.add("测试记录");
        mICons.add(R.mipmap.play1pressed);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        dialog = (new IndicatorBuilder(this))
                .width(220)
                .height((int) (screenHeight * 0.5))
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .ArrowDirection(12)
                .bgColor(Color.WHITE)
                .gravity(gravity)
                .dimEnabled(true)
                .ArrowRectage(ratio)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new BaseAdapter() {
                    @Override
                    public void onBindView(BaseViewHolder holder, final int position) {
                        TextView item_add = (TextView) holder.getView(R.id.item_add);
                        item_add.setText(mLists.get(position));
                        item_add.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // The divider under the last item is hidden. With the single entry,
                        // position 0 is also the last, so no divider shows.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }

                    }

                    @Override
                    public int getLayoutID(int position) {
                        return R.layout.item;
                    }

                    @Override
                    public int getItemCount() {
                        return mLists.size();
                    }

                    @Override
                    public void onItemClick(View view, final int position) {
                        // Position 0 is the only entry and opens TestRecodeActivity with the same
                        // type. The dialog is dismissed after any tap.
                        if(position == 0){
                            Intent intent = new Intent(VolteTestActivity.this, TestRecodeActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(view);

    }
    /**
     * Asks for a fix every 1000 ms in bd09ll coordinates with GPS on, then starts the client.
     * onStop stops it and onResume starts it again, so fixes arrive only between those calls.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        // With a 1000 ms span, a fix arrives about every second, and each one recenters the map.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * Each fix is converted to WGS-84 for the labels, while the raw bd09ll values drive the map
     * marker and camera.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Converts bd09 to gcj02, then gcj02 to wgs84. Each call returns longitude first, so
            // latlon[0] feeds the second call's longitude argument and the longitude label.
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            // Formats to six decimal places, so a longitude of 116.4 is shown as 116.400000.
            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);
            tvLongtitude.setText(gpsLong);
            tvLatitude.setText(gpsLat);
            // The marker uses the unconverted bd09ll coordinates, which is the type set in
            // initLocation, and a fixed direction of 0.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            baiduMap.setMyLocationData(locData);
            // The first fix after start or resume also zooms to 18. Later fixes only move the
            // center and keep the current zoom.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            Log.e("result", location.getLongitude()+"");
            if (location == null) {
                return;
            }
        }

    }

    @Override
    public int getMainLayout() {
        return R.layout.acticity_volte_test;
    }

    @SuppressLint("NewApi") @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

        /**
         * After the map view is destroyed, mMapView is set to null, so any late fix returns early
         * in MyLocationListener. The RSSI test is stopped and the phone state listener is
         * unregistered with LISTEN_NONE.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            mMapView.onDestroy();
            mLocationClient.stop();
            baiduMap.setMyLocationEnabled(false);
            mMapView= null;
        rssiTest.stop();
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(pStateListener, PhoneStateListener.LISTEN_NONE);
            // unbindService throws IllegalArgumentException when nothing is bound, for example
            // when no call was started or getCallDuration already unbound. That case is ignored.
            try {
                unbindService(this);
            } catch (IllegalArgumentException e) {
            }

        }

        /**
         * Resets isFirstLoc so the first fix after returning zooms again, and restarts the
         * location client stopped in onStop. It repeats the permission check and re-reads the
         * VoLTE setting, so the switch reflects any change made on the settings screen.
         */
        @Override
        protected void onResume() {
            super.onResume();
            mMapView.onResume();
            isFirstLoc = true;
            baiduMap.setMyLocationEnabled(true);
            mLocationClient.start();
            if (hasPermission(PERMISSIONS)) {
                doYourNeedDo();
            } else {
                requestPermission(11111, PERMISSIONS);
            }
            isVolteOpen();

        }

        @Override
        protected void onPause() {
            super.onPause();
            mMapView.onPause();
        }

        /**
         * Stopping the location client here pairs with the start in onResume.
         */
        @Override
        protected void onStop() {
            super.onStop();

            mLocationClient.stop();
        }

        /**
         * Created as a field while the activity is constructed on the main thread, so
         * getCallDuration and the view updates it leads to run on the UI thread. msg.obj carries
         * the time string from the service callback.
         */
        Handler mHandler2 = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cancels the pending hang-up so it cannot end a later call.
                handler.removeCallbacks(runnable);
                getCallDuration((String) msg.obj);
            }

        };

        /**
         * Ends the current call by calling the hidden getITelephony and then endCall through
         * reflection. Any failure, such as a missing method or an access error, is printed and
         * ignored, and the call keeps running until it ends some other way.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);   //得到 TelephonyManager对象
                    Method m1 = TelephonyManager.class.getDeclaredMethod("getITelephony");  // 获取隐藏的getITelephony方法
                    m1.setAccessible(true);// 取消安全检查
                    Object mITelephony = m1.invoke(telephonyService); //调用getITelephony得到实例

                    // getMethod looks up endCall on the runtime class of the returned object, so
                    // only a public endCall is found.
                    Method m3 = mITelephony.getClass().getMethod("endCall");
                    m3.setAccessible(true);
                    m3.invoke(mITelephony);
                    Toast.makeText(VolteTestActivity.this, "挂断电话！", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        /**
         * On vivo devices, opens the general settings screen with a toast naming where the switch
         * is. On other brands, opens the data roaming settings screen.
         */
        public void openVolte(){
            if(Build.BRAND.equals("vivo")){
                Toast.makeText(VolteTestActivity.this,"请在“设置”-“手机”中开关volte功能", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }else {
                startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            }

        }

        /**
         * The cast requires the binder to be CSFBCallService.Binder. The installed callback posts
         * the time to mHandler2 with a 1000 ms delay, so getCallDuration runs on the UI thread one
         * second after the callback.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CSFBCallService.Binder binder = (CSFBCallService.Binder) service;
            CSFBCallService csfbService = binder.getService();
            csfbService.setCallback(new CSFBCallService.Callback() {
                @Override
                public void onDataChange(String time) {
                    Message msg = new Message();
                    msg.obj = time;
                    mHandler2.sendMessageDelayed(msg, 1000);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    /**
     * Registered in onReceive on the first GsmCellLocation fallback and unregistered in onDestroy.
     * Its callback only calls super.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
            }
        };


        /**
         * Gets the key name from the ENHANCED_4G_MODE_ENABLED field of Settings.Global by
         * reflection, then reads that global setting. A value of 1 sets isvoLte and checks the
         * switch; any other value clears both. Any exception, including a missing field or
         * setting, leaves both as they were, and below API 17 nothing happens.
         */
        public void isVolteOpen(){

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                Settings.Global settings = new Settings.Global();

                Class grc = settings.getClass();
                try
                {
                    Field field = grc.getDeclaredField("ENHANCED_4G_MODE_ENABLED");
                    field.setAccessible(true);
                    String value = (String) field.get(settings);

                    int value2 = Settings.Global.getInt(getContentResolver(), value);
                    Log.e("xxx", "volte2:"+value2);

                    if (value2==1)
                    {
                        isvoLte = true;
                        mToggleVolte.setChecked(true);
                    }
                    else
                    {
                        isvoLte = false;
                        mToggleVolte.setChecked(false);
                    }
                }
                catch (Exception e)
                {

                }

            }
        }

    /**
     * Unbinds the service, then reads the first call-log row. DEFAULT_SORT_ORDER puts the newest
     * call first. It passes that row's duration and the service's time string to setTestResult; a
     * null or empty cursor returns without recording anything.
     */
    public void getCallDuration(String time) {
        unbindService(this);
        long duration;
        //来电时间
        String date;

        // From API 23, a missing READ_CALL_LOG permission skips the read entirely. In that case no
        // result is recorded and the counters stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                Cursor cursor = getContentResolver().query(
                        CallLog.Calls.CONTENT_URI,
                        new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                        null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
                if (cursor == null || !cursor.moveToPosition(0)) {   // 0表示查询记录所有的记录的第一行(最近的一次通话时间)
                    if (cursor != null) cursor.close();
                    return;
                }
                cursor.getString(0);       	//电话号码
                cursor.getString(1);       	//联系人姓名
                cursor.getInt(2);          //电话类型
                // Index 4 of the projection is DURATION, in seconds. setTestResult treats 0 as a
                // call that did not connect.
                duration = cursor.getLong(4);
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                date = sfd.format(new Date(Long.parseLong(cursor.getString(3))));
                cursor.close();
                setTestResult(duration,time);
            }
        } else {
            Cursor cursor = getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            if (cursor == null || !cursor.moveToPosition(0)) {   // 0表示查询记录所有的记录的第一行(最近的一次通话时间)
                if (cursor != null) cursor.close();
                return;
            }
            cursor.getString(0);       	//电话号码
            cursor.getString(1);       	//联系人姓名
            cursor.getInt(2);          //电话类型
            duration = cursor.getLong(4);
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            date = sfd.format(new Date(Long.parseLong(cursor.getString(3))));
            cursor.close();
            setTestResult(duration,time);
        }
    }

    /**
     * Synchronized on the activity, the same lock the lteList writers take, so no sample is added
     * or cleared while the loop below reads the list. It first decides whether the serving cell
     * changed since the previous call, then counts this call, summarises the samples and records
     * the result.
     */
    private synchronized void setTestResult(long duration, String time) {
        // On the first call since launch, lastPci is still -1: the current cell is adopted and no
        // summary row is written.
        if(lastPci == -1){
            lastEnbid = currentEnbid;
            lastCellid = currentCellid;
            lastPci = currentPci;
        }else if(lastEnbid!=currentEnbid||lastCellid!=currentCellid||lastPci!=currentPci){
            if(callNum!=0){
                // 每个小区一行，取上一个小区的标识（界面已显示新小区）
                lastVolteBaseBean = new VolteBaseBean();
                lastVolteBaseBean.setEnbId(lastEnbid + "");
                lastVolteBaseBean.setCellId(lastCellid + "");
                lastVolteBaseBean.setPci(lastPci + "");
                lastVolteBaseBean.setCallCount(callNum+"");
                lastVolteBaseBean.setCallFail(callFailNum+"");
                lastVolteBaseBean.setCallSuccess(callSuccessNum+"");
                lastVolteBaseBean.setLatitude(tvLatitude.getText().toString());
                lastVolteBaseBean.setLongtitude(tvLongtitude.getText().toString());
                // Inserted at the current size of volteBaseList, so summary rows stay in the order
                // the cells were left.
                baseAdapter.add(lastVolteBaseBean, volteBaseList.size());
                mRecyclerView2.setVisibility(View.VISIBLE);
            }
            lastEnbid = currentEnbid;
            lastCellid = currentCellid;
            lastPci = currentPci;
            // The counters restart before this call is counted, so the call that detected the
            // change is the first one counted for the new cell.
            callNum=0;
            callFailNum=0;
            callSuccessNum=0;
            tv_call_fail.setText(callFailNum+"");
            tv_call_success.setText(callSuccessNum+"");

        }
        // callNum rises before the outcome is known; exactly one of the fail or success counters
        // is incremented below.
        callNum++;
        tv_call_count.setText(callNum+"");


        VolteInfoBean bean = new VolteInfoBean();
        // Minimum and maximum start at 0 and are seeded from the first sample. With no samples,
        // every statistic stays 0.
        int sinrSum = 0;
        int rsrpSum = 0;
        int sinrMax = 0;
        int sinrMin = 0;
        int rsrpMax = 0;
        int rsrpMin = 0;

        // Example: RSRP samples of -90, -100 and -95 give a maximum of -90, a minimum of -100 and
        // a sum of -285.
        for(int i=0;i<lteList.size();i++){
            if(i == 0){
                rsrpMax = lteList.get(i).getRsrp();
                rsrpMin = lteList.get(i).getRsrp();
                sinrMax = lteList.get(i).getSinr();
                sinrMin = lteList.get(i).getSinr();
            }else{
                if(lteList.get(i).getRsrp() > rsrpMax){
                    rsrpMax = lteList.get(i).getRsrp();
                }
                if(lteList.get(i).getRsrp() < rsrpMin){
                    rsrpMin = lteList.get(i).getRsrp();
                }
                if(lteList.get(i).getSinr() > sinrMax){
                    sinrMax = lteList.get(i).getSinr();
                }
                if(lteList.get(i).getSinr() < sinrMin){
                    sinrMin = lteList.get(i).getSinr();
                }
            }
            rsrpSum += lteList.get(i).getRsrp();
            sinrSum += lteList.get(i).getSinr();
        }

        // Math.max keeps an empty list from dividing by zero. Integer division truncates toward
        // zero, so a sum of -286 over 3 samples gives -95.
        bean.setAvgRsrp(rsrpSum/Math.max(lteList.size(), 1));
        bean.setAvgSinr(sinrSum/Math.max(lteList.size(), 1));
        bean.setMaxRsrp(rsrpMax);
        bean.setMaxSinr(sinrMax);
        bean.setMinRsrp(rsrpMin);
        bean.setMinSinr(sinrMin);
        bean.setEnbId(""+feNB);
        bean.setCellId(""+fcellid);
        TestBean testBean = new TestBean();
        // A duration of 0 is recorded as not connected and any other duration as connected. Either
        // way the row goes to the top of the call list and the list scrolls to it.
        if (duration == 0) {
            testBean.setResult("未接通");
            bean.setResult("未接通");
            callFailNum++;
            tv_call_fail.setText(callFailNum+"");
            adapter.add(bean,0);
            mRecyclerView.smoothScrollToPosition(0);    //列表滚动到最新一条
        } else {
            testBean.setResult("接通");
            bean.setResult("接通");
            callSuccessNum++;
            tv_call_success.setText(callSuccessNum+"");
            adapter.add(bean,0);
            mRecyclerView.smoothScrollToPosition(0);    //列表滚动到最新一条
        }
        // The record's time comes from the device clock in 24-hour HH form, not from the call-log
        // row.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sfd.format(new Date(System.currentTimeMillis()));
        // The stored record takes cell identity and position from the labels as they currently
        // read, not from the last* fields.
        testBean.setEnodebId(tvEnbId.getText().toString());
        testBean.setCellId(tvCellId.getText().toString());
        testBean.setPci(tvPci.getText().toString());
        testBean.setLat(tvLatitude.getText().toString());
        testBean.setLon(tvLongtitude.getText().toString());
        testBean.setTime(date);
        testBean.setType(type);
        testBean.setAvgRsrp(rsrpSum/Math.max(lteList.size(), 1)+"");
        testBean.setAvgSinr(sinrSum/Math.max(lteList.size(), 1)+"");
        testBean.setMaxRsrp(rsrpMax+"");
        testBean.setMaxSinr(sinrMax+"");
        testBean.setMinRsrp(rsrpMin+"");
        testBean.setMinSinr(sinrMin+"");
        // The three speed fields are stored as empty strings.
        testBean.setAvgSpeed("");
        testBean.setMaxSpeed("");
        testBean.setMinSpeed("");
        // Each call adds exactly one database row, whether or not it connected.
        db.testInsert(testBean);
    }


    /**
     * Receives signal samples from RSSITest; only onReceive does any work.
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {
            @Override
            public void onFinish(List<RSSITestResult> mList) {
            }

            @Override
        public void onReceive(final RSSITestResult result) {
                // A null result is skipped, leaving the current cell and lteList unchanged.
                if(result == null)
                    return;
                String operator = TelephoneHelper.getInstance().getNetworkName();
                int networkType = ConnectivityHelper.getInstance().getTestNetworkType();
                int finalSinr = result.getSnr();
                // This exact SNR value is replaced by -1 before it is stored or averaged.
                if(214748364 == finalSinr)
                    finalSinr = -1;
                TelephonyManager telManager = (TelephonyManager) VolteTestActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                int ci = getCI(telManager);
                int enodeb = getENodeB(ci);
                int cellid = getCellId(ci);
                // When ci is -1, the cell id is read from GsmCellLocation and split again. If the
                // cast or read throws, the values computed from -1 are kept.
                if(ci == -1 ){
                    try {
                        // The phone state listener is registered only on the first fallback; flag
                        // then blocks further registrations.
                        if(flag) {
                                telManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                            flag = false;
                        }
                        GsmCellLocation gsm  = (GsmCellLocation) telManager.getCellLocation();
                        ci = gsm.getCid();//15段的
                        try{
                            enodeb = getENodeB(ci);
                            cellid =  getCellId(ci);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {

                    }
                }
                    // current* values feed setTestResult's cell-change check, and feNB and fcellid
                    // feed the labels and the per-call row. The PCI comes from the sample's
                    // getCid.
                    feNB = enodeb;
                    fcellid = cellid;
                    currentEnbid = enodeb;
                    currentCellid = cellid;
                    currentPci = result.getCid();

                curDate = new Date(System.currentTimeMillis());//获取当前时间
                String startTime = formatter.format(curDate);

                serverCellInfo = new LTEBean();
                serverCellInfo.setSinr(finalSinr);
                serverCellInfo.setPci(result.getCid());
                serverCellInfo.setRsrp(result.getRsrp());
                serverCellInfo.setRsrq(result.getRsrq());
                serverCellInfo.setEnodbid(enodeb);
                serverCellInfo.setCId(cellid);
                serverCellInfo.setCurrentLat(mCurrentLat);
                serverCellInfo.setCurrentLon(mCurrentLon);
                serverCellInfo.setTac(result.getLac());
                serverCellInfo.setCi(ci);
                serverCellInfo.setTime(startTime);
                // Uses the same monitor as onClick's clear and setTestResult, so a sample is never
                // added while the list is being cleared or summarised.
                synchronized (VolteTestActivity.this) { lteList.add(serverCellInfo); }



                // Views are touched only inside runOnUiThread. The PCI label shows the sample's
                // getCid, the same value stored as currentPci.
                runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        int finalSinr = result.getSnr();
                        tvPci.setText(result.getCid()+"");
                        tvCellId.setText(""+fcellid);
                        tvEnbId.setText(""+feNB);
                    }
                });
                Log.e("xxx",result.getRsrp()+"");
            }

            @Override
            public void onStart() {

            }
        };

}
