/*
 * Shows live serving-cell radio readings for the device, records them during a test run, and
 * summarises the run by its most frequent PCIs. A background RSSITest passes results to
 * rssiTestListener. It combines each result with the cell id from TelephonyManager, signal values
 * read from Constance and the last position from the Baidu location listener into an LTEBean. That
 * bean is prepended to the on-screen list at most once per three seconds and appended to
 * testLteList while a run is active. setStart, setRestart and setStop control the run, and setStop
 * stores the samples, groups them by PCI and fills up to three summary rows.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;
import chinamobile.gc.com.danzhan.adapter.LteListGSMAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.LteHomeTopBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.CoordinateTransformUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Hosts both the live view and the per-run summary. Callers drive a run through setStart,
 * setRestart and setStop, then read the results through getTestLteInfo and getLteHomeTopInfo.
 */
public class LteHomeFragment extends BaseFragment2 implements View.OnClickListener {

    TextView tvLongtitude, tvLatitude, tvTac,tvPci,tvEnbId,tvCellId,tvRsrp,tvRsrq,tvSinr;

    XRecyclerView mRecyclerView;

    /**
     * Created in init and started both by initLocation and by each onResume. It is stopped in
     * onStop and onDestroyView, so positions arrive only while the fragment is visible.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    private RSSITest rssiTest;

    /**
     * Six-decimal WGS-84 strings built by MyLocationListener. They are only used for the longitude
     * and latitude labels.
     */
    private String gpsLong,gpsLat;
    /**
     * Last converted WGS-84 position, written by MyLocationListener and copied into every sample
     * built in onReceive. It stays 0.0 until the first fix, so early samples carry 0,0.
     */
    private double mCurrentLat=0.0;
    private double[] latlon;
    private double mCurrentLon=0.0;

    /**
     * Time in milliseconds of the last sample added to the visible list. Starting at 0 lets the
     * very first result through the three-second throttle in onReceive.
     */
    private long BEG = 0;

    TelephonyManager phoneManager;

    TextView tv_phone,tv_system,tv_imei,tv_imsi,tv_lac,tv_cid,tv_sign;

    /**
     * PCI to count map from db.lteGroupByPci, refreshed on every setStop that has samples.
     */
    Map<Integer, Integer> pciMap;


    LinearLayout ll_summary,ll_top1,ll_top2,ll_top3;
    TextView tv_top1_1,tv_top1_2,tv_top1_3,tv_top1_4,tv_top1_5,tv_top2_1,tv_top2_2,tv_top2_3,tv_top2_4,tv_top2_5;
    TextView tv_top3_1,tv_top3_2,tv_top3_3,tv_top3_4,tv_top3_5;

    LinearLayout ll_5,ll_6;

    /**
     * Backing list shared by both adapters, so whichever one init attaches shows the same samples.
     */
    private ArrayList<LTEBean> lteList;
    /**
     * Samples collected while isStart is true. setRestart clears it, but setStart does not, so a
     * plain start appends to the previous run's samples.
     */
    private ArrayList<LTEBean> testLteList=new ArrayList<>();
    /**
     * Summary rows for the top PCIs. It stays null until setStop runs with at least one sample.
     */
    private ArrayList<LteHomeTopBean> lteHomeTopArray;

    /**
     * Gates only the recording into testLteList. The live list keeps updating whatever its value.
     */
    private boolean isStart=false;

    Date curDate;
    /**
     * Formats each sample's wall-clock time, for example 14:05:09, with no date part.
     */
    SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");

    DatabaseUtil db;

    private LteListAdapter adapter;
    private LteListGSMAdapter adapter1;

    private PhoneStateListener pStateListener = new PhoneStateListener(){
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        mLocationClient.start();
    }

    public LteHomeFragment(){

    }

    public static final LteHomeFragment newInstance(){

        return new LteHomeFragment();
    }

	/**
	 * The database helper must exist before any setStop. init must run before initListView because
	 * initListView uses mRecyclerView and rssiTest, which init creates.
	 */
	@Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        db=new DatabaseUtil(getActivity());
        /***
         * 初始化百度SDK，建议在Application中创建
         */
        SDKInitializer.initialize(getActivity());
        init();
        initListView();
    }

    public void init() {

        tvTac=(TextView)findViewById(R.id.tv_tac);
        tvPci=(TextView)findViewById(R.id.tv_pci);
        tvEnbId=(TextView)findViewById(R.id.tv_enbId);
        tvCellId=(TextView)findViewById(R.id.tv_cellId);

        tvRsrp=(TextView)findViewById(R.id.tv_rsrp);
        tvSinr=(TextView)findViewById(R.id.tv_sinr);
        tvRsrq=(TextView)findViewById(R.id.tv_rsrq);

        tvLongtitude=(TextView)findViewById(R.id.tv_longtitude);
        tvLatitude=(TextView)findViewById(R.id.tv_latitude);

        mRecyclerView=(XRecyclerView)findViewById(R.id.recyclerview);

        tv_phone=(TextView)findViewById(R.id.tv_phone);
        tv_system=(TextView)findViewById(R.id.tv_system);
        tv_imsi=(TextView)findViewById(R.id.tv_imsi);
        tv_imei=(TextView)findViewById(R.id.tv_imei);
        tv_lac=(TextView)findViewById(R.id.tv_lac);
        tv_cid=(TextView)findViewById(R.id.tv_cid);
        tv_sign=(TextView)findViewById(R.id.tv_sign);

        ll_summary=(LinearLayout)findViewById(R.id.ll_summary);
        ll_top1=(LinearLayout)findViewById(R.id.ll_top1);
        ll_top2=(LinearLayout)findViewById(R.id.ll_top2);
        ll_top3=(LinearLayout)findViewById(R.id.ll_top3);
        tv_top1_1=(TextView)findViewById(R.id.tv_top1_1);
        tv_top1_2=(TextView)findViewById(R.id.tv_top1_2);
        tv_top1_3=(TextView)findViewById(R.id.tv_top1_3);
        tv_top1_4=(TextView)findViewById(R.id.tv_top1_4);
        tv_top1_5=(TextView)findViewById(R.id.tv_top1_5);

        tv_top2_1=(TextView)findViewById(R.id.tv_top2_1);
        tv_top2_2=(TextView)findViewById(R.id.tv_top2_2);
        tv_top2_3=(TextView)findViewById(R.id.tv_top2_3);
        tv_top2_4=(TextView)findViewById(R.id.tv_top2_4);
        tv_top2_5=(TextView)findViewById(R.id.tv_top2_5);

        tv_top3_1=(TextView)findViewById(R.id.tv_top3_1);
        tv_top3_2=(TextView)findViewById(R.id.tv_top3_2);
        tv_top3_3=(TextView)findViewById(R.id.tv_top3_3);
        tv_top3_4=(TextView)findViewById(R.id.tv_top3_4);
        tv_top3_5=(TextView)findViewById(R.id.tv_top3_5);

        ll_5=(LinearLayout)findViewById(R.id.ll_5);
        ll_6=(LinearLayout)findViewById(R.id.ll_6);

        // Read once here and never refreshed. It selects both the visible header block and the
        // adapter, and onReceive checks it again to pick the adapter and the label set.
        nettype= TelephoneHelper.getInstance().getNetworkClass();
        //定位初始化
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        initLocation();

        // The listener is attached before initListView calls exec, so no early result is missed by
        // a missing listener.
        rssiTest=new RSSITest();
        rssiTest.setListener(rssiTestListener);
        lteList=new ArrayList<>();
        adapter=new LteListAdapter(lteList);
        adapter1=new LteListGSMAdapter(lteList);

        // A network class of 1 shows the ll_6 block with the GSM adapter. Any other value shows
        // ll_5 with the LTE adapter.
        if(nettype==1){
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(adapter1);
        }else{
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.GONE);
            mRecyclerView.setAdapter(adapter);
        }

        //电话相关信息
        phoneManager=(TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        tv_phone.setText(Build.MODEL);
        tv_system.setText(Build.VERSION.RELEASE);
        // IMSI and IMEI are read once when the view is built and are not updated later.
        tv_imsi.setText(phoneManager.getSubscriberId());
        tv_imei.setText(phoneManager.getDeviceId());
    }

    /**
     * The list only ever grows from the top as onReceive prepends samples, so pull-to-refresh and
     * load-more are turned off. exec runs on a new thread, which suggests it blocks while it
     * produces results.
     */
    public void initListView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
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



    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否使用地址信息，默认false
        //设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，
        //可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        // Passing false here means the location process is killed when the client stops, which
        // differs from the recommendation in the comment below.
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    /**
     * Ends both producers when the view is destroyed. Otherwise location and RSSI callbacks would
     * keep writing into the detached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationClient.stop();
        rssiTest.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }

    @Override
    public void initData() {

    }

    public void setStart(){
        isStart=true;
    }

    /**
     * Unlike setStart, this discards the previous run's samples before recording resumes.
     */
    public void setRestart(){
        testLteList.clear();
        isStart=true;
    }

    /**
     * Stops recording and, if anything was recorded, rebuilds the summary. With an empty
     * testLteList, the summary views and lteHomeTopArray keep whatever the last run left.
     */
    public void setStop(){
        isStart=false;
        int j = 0;
        if(testLteList.size()>0) {

            //停止测试后查询本次测试pci出现的次数
            db.lteDelete();
            db.lteInsert(testLteList);
            pciMap = db.lteGroupByPci();
            ll_summary.setVisibility(View.VISIBLE);
            //按PCI出现次数从多到少排序
            List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(pciMap.entrySet());
            //通过ArrayList构造函数把map.entrySet()转换成list
            Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
                //通过Collections.sort(list,Comparator<T> c)来进行排序
                @Override
                public int compare(Map.Entry<Integer, Integer> o1,
                                   Map.Entry<Integer, Integer> o2) {
                    // The arguments are reversed so counts sort in descending order. For counts
                    // {101:5, 7:9, 33:2}, the order is 7, 101, 33, so 7 becomes top 1.
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            //小区详情信息
            int pci = 0;
            ArrayList<LTEBean> infoArray1 = new ArrayList<>();
            ArrayList<LTEBean> infoArray2 = new ArrayList<>();
            ArrayList<LTEBean> infoArray3 = new ArrayList<>();

            lteHomeTopArray=new ArrayList<>();

            // Only the first three entries are used; j counts how many have been seen. Each step
            // reveals one more summary row, so with two PCIs row 3 stays hidden.
            for (Map.Entry<Integer, Integer> entry : list) {
                if (j == 0) {
                    ll_top1.setVisibility(View.VISIBLE);
                    ll_top2.setVisibility(View.GONE);
                    ll_top3.setVisibility(View.GONE);
                    pci = entry.getKey();
                    infoArray1 = db.lteQueryByPci(pci + "");
                } else if (j == 1) {
                    ll_top1.setVisibility(View.VISIBLE);
                    ll_top2.setVisibility(View.VISIBLE);
                    ll_top3.setVisibility(View.GONE);
                    pci = entry.getKey();
                    infoArray2 = db.lteQueryByPci(pci + "");
                } else if (j == 2) {
                    ll_top1.setVisibility(View.VISIBLE);
                    ll_top2.setVisibility(View.VISIBLE);
                    ll_top3.setVisibility(View.VISIBLE);
                    pci = entry.getKey();
                    infoArray3 = db.lteQueryByPci(pci + "");
                }

                j++;
            }
            // Row 1 repeats the same steps as rows 2 and 3. The eNB and cell ids come from the
            // first stored sample for that PCI, and the test count is the number of samples. The
            // averages use integer division, which truncates toward zero: RSRP -100 and -103 sum
            // to -203, and -203/2 gives -101.
            if (infoArray1.size() > 0) {
                int rsrpSum = 0;
                int sinrSum = 0;
                for (int i = 0; i < infoArray1.size(); i++) {
                    rsrpSum = rsrpSum + infoArray1.get(i).getRsrp();
                    sinrSum = sinrSum + infoArray1.get(i).getSinr();
                }
                LteHomeTopBean topBean=new LteHomeTopBean();
                tv_top1_1.setText(infoArray1.get(0).getEnodbid() + "");
                tv_top1_2.setText(infoArray1.get(0).getCId() + "");
                tv_top1_3.setText(infoArray1.size() + "");
                tv_top1_4.setText(rsrpSum / infoArray1.size() + "");
                tv_top1_5.setText(sinrSum / infoArray1.size() + "");

                topBean.setEnbId(infoArray1.get(0).getEnodbid() + "");
                topBean.setCellid(infoArray1.get(0).getCId() + "");
                topBean.setTestNum(infoArray1.size() + "");
                topBean.setAvgRsrp(rsrpSum / infoArray1.size() + "");
                topBean.setAvgSinr(sinrSum / infoArray1.size() + "");

                // Rows are added in rank order and only for PCIs that had samples, so this list
                // can hold fewer than three entries.
                lteHomeTopArray.add(topBean);
            }
            if (infoArray2.size() > 0) {
                int rsrpSum = 0;
                int sinrSum = 0;
                for (int i = 0; i < infoArray2.size(); i++) {
                    rsrpSum = rsrpSum + infoArray2.get(i).getRsrp();
                    sinrSum = sinrSum + infoArray2.get(i).getSinr();
                }
                LteHomeTopBean topBean=new LteHomeTopBean();
                tv_top2_1.setText(infoArray2.get(0).getEnodbid() + "");
                tv_top2_2.setText(infoArray2.get(0).getCId() + "");
                tv_top2_3.setText(infoArray2.size() + "");
                tv_top2_4.setText(rsrpSum / infoArray2.size() + "");
                tv_top2_5.setText(sinrSum / infoArray2.size() + "");

                topBean.setEnbId(infoArray2.get(0).getEnodbid() + "");
                topBean.setCellid(infoArray2.get(0).getCId() + "");
                topBean.setTestNum(infoArray2.size() + "");
                topBean.setAvgRsrp(rsrpSum / infoArray2.size() + "");
                topBean.setAvgSinr(sinrSum / infoArray2.size() + "");

                lteHomeTopArray.add(topBean);
            }
            if (infoArray3.size() > 0) {
                int rsrpSum = 0;
                int sinrSum = 0;
                for (int i = 0; i < infoArray3.size(); i++) {
                    rsrpSum = rsrpSum + infoArray3.get(i).getRsrp();
                    sinrSum = sinrSum + infoArray3.get(i).getSinr();
                }
                LteHomeTopBean topBean=new LteHomeTopBean();
                tv_top3_1.setText(infoArray3.get(0).getEnodbid() + "");
                tv_top3_2.setText(infoArray3.get(0).getCId() + "");
                tv_top3_3.setText(infoArray3.size() + "");
                tv_top3_4.setText(rsrpSum / infoArray3.size() + "");
                tv_top3_5.setText(sinrSum / infoArray3.size() + "");

                topBean.setEnbId(infoArray3.get(0).getEnodbid() + "");
                topBean.setCellid(infoArray3.get(0).getCId() + "");
                topBean.setTestNum(infoArray3.size() + "");
                topBean.setAvgRsrp(rsrpSum / infoArray3.size() + "");
                topBean.setAvgSinr(sinrSum / infoArray3.size() + "");

                lteHomeTopArray.add(topBean);
            }
        }
    }

    /**
     * Returns the live list itself, so later samples and setRestart's clear are visible to the
     * caller.
     */
    public ArrayList<LTEBean> getTestLteInfo(){
        return testLteList;
    }

    public ArrayList<LteHomeTopBean> getLteHomeTopInfo(){
        return lteHomeTopArray;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_lte_info;
    }

    private LTEBean serverCellInfo;
    /**
     * Defaults to 3 until init overwrites it with the helper's network class.
     */
    int nettype=3;
    /**
     * Starts true and is cleared the first time getCI returns -1 in onReceive. After that, getCI
     * never takes the CDMA branch for operators outside the listed codes.
     */
    private boolean flag=true;

    /**
     * Returns -1 whenever no branch returns, for example when the operator is null, the location
     * is neither type, or a listed operator reports a non-GSM location.
     */
    public int getCI(TelephonyManager mTelephonyManager) {
        String operator = mTelephonyManager.getNetworkOperator();
        if (operator != null) {
            // Only the listed operator codes read the GSM cell id directly. Other operators read
            // the CDMA network id while flag is true and the location is CDMA, and the GSM cell id
            // once onReceive has cleared it.
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007")) {
                //中国移动
                if (mTelephonyManager.getCellLocation() instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) mTelephonyManager.getCellLocation();
                    return location.getCid();
                }
            } else {
                //其他运营商
                if (flag && mTelephonyManager.getCellLocation() instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
                    return location.getNetworkId();
                } else {
                    try {
                        if (mTelephonyManager.getCellLocation() instanceof GsmCellLocation) {
                            GsmCellLocation location = (GsmCellLocation) mTelephonyManager.getCellLocation();
                            return location.getCid();
                        }
                    } catch (Exception e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Splits a cell identity into an upper part by dividing by 256. For ci 123456 this gives 482.
     * For the -1 no-cell result, Java's truncating division gives 0.
     */
    public int getENodeB(int ci) {
        return ci / 256;
    }

    /**
     * Takes the low eight bits as a remainder. For ci 123456 this gives 64, since 482*256 is
     * 123392. For -1 it gives -1, because Java's remainder keeps the dividend's sign.
     */
    public int getCellId(int ci) {
        return ci % 256;
    }

    /**
     * Each result is turned into one LTEBean. That bean feeds the throttled visible list and,
     * during a run, testLteList. Label updates are posted to the UI thread with runOnUiThread.
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onReceive(RSSITestResult rssiTestResult) {
            if (rssiTestResult == null) {
                return;
            }
            // Both helper calls discard their results.
            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            int mSinr = Constance.LTESinr;
            //214748364 marks an invalid SINR value
            if (214748364 == mSinr) {
                mSinr = -1;
            }
            int enbID = -1;
            int cellID = -1;

            int cid = 0;
            // Everything below needs a context for the telephony service, so results arriving
            // while the fragment is detached are dropped entirely.
            if (getActivity() != null) {

                TelephonyManager telephonyManager;
                telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                cid = getCI(telephonyManager);
                enbID = getENodeB(cid);
                cellID = getCellId(cid);
                // When getCI finds nothing, this second attempt casts the location to GSM
                // directly. Any failure, such as a CDMA location, is swallowed and leaves enbID
                // and cellID at their values from -1: 0 and -1.
                if (cid == -1) {
                    try {
                        if (flag) {
                            flag = false;
                        }

                        cid = ((GsmCellLocation) telephonyManager.getCellLocation()).getCid();
                        try {
                            enbID = getENodeB(cid);
                            cellID = getCellId(cid);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }

                }

                curDate = new Date(System.currentTimeMillis());
                String time=formatter.format(curDate);
                serverCellInfo=new LTEBean();

                // A PCI of 0 is kept as 0, so a zero from the test is stored unchanged.
                if(rssiTestResult.getCid()==0){
                    serverCellInfo.setPci(0);
                }else{
                    serverCellInfo.setPci(rssiTestResult.getCid());
                }

                // Values whose decimal text is longer than four characters are stored as 0. For
                // example, -120 is four characters and is kept, while 2147483647 is ten characters
                // and becomes 0.
                if(String.valueOf(Constance.LTERsrp).length()>4){
                    serverCellInfo.setRsrp(0);
                }else{
                    serverCellInfo.setRsrp(Constance.LTERsrp);
                }
                if(String.valueOf(Constance.LTERsrq).length()>4){
                    serverCellInfo.setRsrq(0);
                }else{
                    serverCellInfo.setRsrq(Constance.LTERsrq);
                }

                // -1 here means the invalid SINR marker was seen above, so the sample stores 0
                // instead.
                if(mSinr==-1){
                    serverCellInfo.setSinr(0);
                }else{
                    serverCellInfo.setSinr(mSinr);
                }

                serverCellInfo.setEnodbid(enbID);
                serverCellInfo.setCId(cellID);
                serverCellInfo.setCurrentLat(mCurrentLat);
                serverCellInfo.setCurrentLon(mCurrentLon);
                serverCellInfo.setTac(rssiTestResult.getLac());
                serverCellInfo.setCi(cid);
                serverCellInfo.setTime(time);
                serverCellInfo.setRxlev(Constance.astSignal);
                // Throttles the visible list to one sample per three seconds. The sample is always
                // prepended at position 0 and the list scrolls to it, so the newest reading stays
                // on top.
                if (System.currentTimeMillis() - BEG > 3000) {
                    BEG = System.currentTimeMillis();

                    if(nettype==1){
                        adapter1.add(serverCellInfo, 0);
                    }else{
                        adapter.add(serverCellInfo, 0);
                    }
                    mRecyclerView.smoothScrollToPosition(0);
                }

                // Recording is not throttled, so testLteList can hold more samples than the
                // visible list shows.
                if(isStart){
                    testLteList.add(serverCellInfo);
                }

                // Copies into finals so the UI-thread runnable can read this result's ids.
                final int fcellid=cellID;
                final int feNB=enbID;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The SINR is read again from Constance rather than taken from mSinr, so
                        // the label may reflect a newer value than the stored sample.
                        int sinr = Constance.LTESinr;
                        if (214748364 == sinr) {
                            sinr = -1;
                        }

                        //current network
                        CellLocation cellLocation=phoneManager.getCellLocation();
                        // The CID label is written only for GSM locations, so with any other
                        // location type it keeps its previous text. A CID longer than five digits
                        // is shown as a dash.
                        if (cellLocation instanceof GsmCellLocation) {
                            int cid = ((GsmCellLocation) cellLocation).getCid();
                            if(String.valueOf(cid).length()>5){
                                tv_cid.setText("-");
                            }else{
                                tv_cid.setText(cid+"");
                            }
                        }

                        // The ll_6 view blanks every LTE field with a dash and keeps only LAC and
                        // the signal value. Otherwise the same length rules used for the stored
                        // sample decide between a dash and a value with its unit.
                        if(nettype==1){
                            tvPci.setText("-");
                            tvCellId.setText("-");
                            tvEnbId.setText("-");

                            tvRsrp.setText("-");
                            tvRsrq.setText("-");
                            tvSinr.setText("-");

                            tvTac.setText("-");
                            tv_lac.setText(rssiTestResult.getLac() + "");
                            tv_sign.setText(Constance.astSignal+"");
                        }else{
                            if (rssiTestResult.getCid() == 0) {
                                tvPci.setText("-");
                            } else {
                                tvPci.setText(rssiTestResult.getCid() + "");
                            }
                            tvCellId.setText(fcellid + "");
                            tvEnbId.setText(feNB + "");

                            if (String.valueOf(Constance.LTERsrp).length() > 4) {
                                tvRsrp.setText("-");
                            } else {
                                tvRsrp.setText(Constance.LTERsrp + " dBm");
                            }
                            if (String.valueOf(Constance.LTERsrq).length() > 4) {
                                tvRsrq.setText("-");
                            } else {
                                tvRsrq.setText(Constance.LTERsrq + " dB");
                            }
                            if(sinr==-1){
                                tvSinr.setText("-");
                            }else{
                                tvSinr.setText(sinr + " dB");
                            }

                            // TAC and LAC both show the result's LAC.
                            tvTac.setText(rssiTestResult.getLac() + "");
                            tv_lac.setText(rssiTestResult.getLac() + "");
                            tv_sign.setText(Constance.astSignal+"");
                        }

                    }
                });
                Log.e("xxx",Constance.LTERsrp+"");
            }
        }

        @Override
        public void onFinish(List<RSSITestResult> list) {

        }
    };

    //Get latitude and longitude information
    public class MyLocationListener implements BDLocationListener {

        /**
         * Baidu returns bd09ll coordinates, as set in initLocation. These are converted in two
         * steps, bd09 to gcj02 and then gcj02 to wgs84, with longitude first in each array.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            latlon=CoordinateTransformUtil.bd09togcj02(location.getLongitude(),location.getLatitude());
            latlon=CoordinateTransformUtil.gcj02towgs84(latlon[0],latlon[1]);
            // The # integer pattern prints no leading zero, so 0.5 would show as .500000, while
            // 116.4 shows as 116.400000.
            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong=df.format(latlon[0]);
            gpsLat=df.format(latlon[1]);

            tvLongtitude.setText(gpsLong);
            tvLatitude.setText(gpsLat);
            // These fields are what onReceive stamps onto each sample. Index 1 is latitude and
            // index 0 is longitude, matching the conversion order above.
            mCurrentLat =latlon[1];
            mCurrentLon =latlon[0];
            if (location == null) {
                return;
            }
        }
    }

}
