/*
 * Shows a single-site parameter check that compares the serving cell measured by the phone with
 * plan and antenna records fetched for the eNodeB, and saves the outcome locally. Data flows from
 * an RSSITest running on a background thread into onReceive, which posts the measured PCI, TAC and
 * cell ids to the screen; the first reading starts getFunction, whose onFinished always chains
 * getTianxian. getFunction fills radio parameters and planIndex from the matching plan row, and
 * getTianxian fills planned and measured antenna values and, for the macro single-site type, marks
 * each row as matching or not. Both share the plan/real fields, cellId and pci, and select rows by
 * the last digit of the cell id. Confirming writes a FunctionBean through DatabaseUtil and
 * advances the host DanZhanActivity to the next tab.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.ftp.AppConfig;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.bean.Antenna;
import chinamobile.gc.com.danzhan.bean.AntennaModel;
import chinamobile.gc.com.danzhan.bean.FunctionBean;
import chinamobile.gc.com.danzhan.bean.IsTestBean;
import chinamobile.gc.com.danzhan.bean.Plan;
import chinamobile.gc.com.danzhan.bean.PlanModel;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.UtilsFTP;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.EncryptUtil;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 参数验证
 */
public class ParameterFragment extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {
    //     实测数据和规划数据接口
    EnbInfoCallBack enbInfoCallBack;
    Button confirmbtn;
    private Button btn_retest;

    /**
     * Local store for FunctionBean records, created in onViewCreated; isTarget deletes then
     * inserts through it for the current eNodeB and cell.
     */
    private DatabaseUtil db;

    /**
     * Baidu location client created in onViewCreated; it is started in initLocation and again in
     * onResume, and stopped in onStop and onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Latest WGS84 position from MyLocationListener, latitude and longitude; both stay 0.0 until
     * the first location result arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private TextView tvEnbId, tvCellId, tvPci, tvLongtitude, tvLatitude;
    private TextView tvEnbIdPlan, tvCellIdPlan, tvPciPlan, tvLongtitudePlan, tvLatitudePlan;
    /**
     * FTP path of the site photo, built in getTianxian's onFinished from the first antenna row's
     * picture path; stays empty when no usable path exists, and isTarget saves it as it stands.
     */
    private String picUrl = "";
    /**
     * Photo decoded from the picker result in onActivityResult; recycled in onDestroy.
     */
    private Bitmap bitmap;
    private boolean isSelectPhoto = false;

    /**
     * FTP client created anew for each photo download on a worker thread in getTianxian's
     * onFinished.
     */
    UtilsFTP ftp = null;
    private ImageButton iBtnPhone;
    /**
     * Site type argument; only the value "宏站单站" keeps the antenna rows visible, fills them and
     * runs the consistency comparisons.
     */
    private String type;
    private String enodebId, enodebName;
    private String cellId;
    /**
     * Plan eNodeB number sent, encoded, to both queries; the measured eNodeB is instead compared
     * against enodebId when confirming.
     */
    private String enbNo;
    private String cellNo;
    /**
     * Index of this page among the host's tabs; a successful confirm switches to position + 1.
     */
    private int position;
    private String city;
    private String country;
    private String functionFileName;
    private String functionFilePath;
    private IsTestBean isTest;
    /**
     * Last plan query response; isTarget reads row planIndex from it, so the two must come from
     * the same response.
     */
    private PlanModel model;
    /**
     * String forms of the measured cell and eNodeB numbers, refreshed on every RSSI result.
     */
    private String realCellId;
    private String realEnbId;
    //    传照
    private ImageView ivJizhan;
    private TextView tv_plan_tac, tv_real_tac;
    private TextView tv_plan_band, tv_real_band;
    private TextView tv_plan_dominant_frequency, tv_real_dominant_frequency;
    private TextView tv_plan_bandwidth, tv_real_bandwidth;
    private TextView tv_plan_root_sequence, tv_real_root_sequence;
    private TextView tv_plan_subframe_ratio, tv_real_subframe_ratio;
    private TextView tv_plan_rspower, tv_real_rspower;
    private TextView tv_plan_special_subframe_ratio, tv_real_special_subframe_ratio;
    private TextView tv_plan_PDCCH, tv_real_PDCCH;
    private TextView tv_plan_pa, tv_real_pa;
    private TextView tv_plan_pb, tv_real_pb;
    private TextView tv_plan_volte, tv_real_volte;
    private TextView tv_plan_srvcc, tv_real_srvcc;
    private TextView tv_plan_a2, tv_real_a2;
    private TextView tv_plan_b2, tv_real_b2;
    private TextView tv_plan_antenna_high, tv_real_antenna_high;
    private TextView tv_plan_position, tv_real_position;
    private TextView tv_plan_total_downdip, tv_real_total_downdip;
    private TextView tv_plan_prefabricated_downdip, tv_real_prefabricated_downdip;
    private TextView tv_plan_mechanical_downdip, tv_real_mechanical_downdip;
    private TextView tv_plan_vertical_half_power_angle, tv_real_vertical_half_power_angle;
    private TextView tv_plan_horizontal_half_power_angle, tv_real_horizontal_half_power_angle;
    private TextView tv_result_antenna_high;
    private TextView tv_result_position;
    private TextView tv_result_total_downdip;
    private TextView tv_result_prefabricated_downdip;
    private TextView tv_result_mechanical_downdip;
    private TextView tv_result_vertical_half_power_angle;
    private TextView tv_result_horizontal_half_power_angle;
    private EditText tv_complany;
    private EditText tv_model;
    private TextView tv_plan_lon;
    private TextView tv_real_lon;
    private TextView tv_result_lon;
    private TextView tv_plan_lat;
    private TextView tv_real_lat;
    private TextView tv_result_lat;
    private LinearLayout ll_antenna_high, ll_position, ll_total_downdip, ll_prefabricated_downdip, ll_mechanical_downdip, ll_complany;
    private LinearLayout ll_lon, ll_lat;

    /**
     * TAC from the latest RSSI result, shown in both the plan and the real TAC rows and saved as
     * both.
     */
    private String tac;
    /**
     * PCI from the latest RSSI result; it starts empty, which getFunction treats as nothing to
     * match on, and Integer.parseInt in isTarget throws on that empty start value.
     */
    private String pci = "";
    /**
     * Cell label saved with the result: first the label derived from the last cell digit in
     * onReceive, later replaced by the cell name of the matched measured antenna row.
     */
    private String cellName;
    /**
     * Planned antenna height, azimuth and downtilts; filled from plan rows and then from 集中开站
     * antenna rows, and left at their previous value or 0.0 when a source value is null or empty.
     */
    private double planAntennaHigh = 0.0;
    private double planPosition = 0.0;
    private double planTotalDowndip = 0.0;
    private double planPrefabricatedDowndip = 0.0;
    private double planMechanicalDowndip = 0.0;

    /**
     * Planned coordinates parsed from plan rows or 集中开站 antenna rows; compared with
     * realLat/realLon in getTianxian and saved by isTarget.
     */
    private double planLat = 0.0;
    private double planLon = 0.0;
    /**
     * Measured antenna values and coordinates from the matched 单站验证 antenna row, or row 0 as
     * fallback; all stay 0.0 until getTianxian has applied a row.
     */
    private double realAntennaHigh = 0.0;
    private double realPosition = 0.0;
    private double realTotalDowndip = 0.0;
    private double realPrefabricatedDowndip = 0.0;
    private double realMechanicalDowndip = 0.0;
    private double realLat = 0.0;
    private double realLon = 0.0;
    /**
     * Set when the plan query reports failure or returns no rows; confirming still reaches
     * isTarget in both cases.
     */
    private boolean isNull = false;
    /**
     * Planned azimuths: every plan row with a non-empty position plus every 集中开站 antenna row;
     * recreated at each plan response and handed to getEnbIdInfo when no measured coordinates
     * exist.
     */
    private ArrayList<String> planRotateList = new ArrayList<String>();
    /**
     * Azimuths of all 单站验证 antenna rows, rebuilt at each antenna response; null until the first
     * one.
     */
    private ArrayList<String> rotateList;

    /**
     * Holds [longitude, latitude] after each conversion step in MyLocationListener.
     */
    private double[] latlon;
    private String gpsLong;
    private String gpsLat;
    /**
     * Guards the one-time registration of pStateListener in the RSSI fallback path; cleared after
     * the first registration.
     */
    private boolean flag = true;

    /**
     * Restarts location updates each time the fragment resumes, pairing with the stop in onStop;
     * relies on onViewCreated, which runs earlier in the lifecycle, having created
     * mLocationClient.
     */
    @Override
    public void onResume() {
        super.onResume();

        mLocationClient.start();
    }

    /**
     * Creates the fragment with its arguments bundled under fixed keys that onViewCreated reads
     * back; longitude and latitude go under "long" and "lat" and become the plan coordinate text
     * shown until plan data arrives.
     */
    public static final ParameterFragment newInstance(String eNodebId, String eNodebName, String pci, String type, String city,
                                                      String longitude, String latitude, String enbNo, String cellNo, int position) {
        ParameterFragment f = new ParameterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enodebId", eNodebId);
        bundle.putString("enodebName", eNodebName);
        bundle.putString("type", type);
        bundle.putString("city", city);
        bundle.putInt("position", position);
        bundle.putString("long", longitude);
        bundle.putString("lat", latitude);
        bundle.putString("pci", pci);
        bundle.putString("enbNo", enbNo);
        bundle.putString("cellNo", cellNo);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Reads the arguments, binds every view, wires the click listeners, then starts the two data
     * sources: the RSSI test on its own thread and the Baidu location client. The first RSSI
     * reading is what starts the plan and antenna queries, so nothing is fetched before a measured
     * cell is known.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Baidu SDK is initialized before any LocationClient or DistanceUtil use in this
        // fragment.
        SDKInitializer.initialize(getActivity());
        enodebId = getArguments().getString("enodebId");
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        position = getArguments().getInt("position");

        enbNo = getArguments().getString("enbNo");
        cellNo = getArguments().getString("cellNo");
        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        btn_retest = (Button) findViewById(R.id.btn_retest);
        tvEnbId = (TextView) findViewById(R.id.tv_enbId);
        tvCellId = (TextView) findViewById(R.id.tv_cellId);
        tvPci = (TextView) findViewById(R.id.tv_pci);
        tvLongtitude = (TextView) findViewById(R.id.tv_longtitude);
        tvLatitude = (TextView) findViewById(R.id.tv_latitude);

        tvEnbIdPlan = (TextView) findViewById(R.id.tv_enbId_plan);
        tvCellIdPlan = (TextView) findViewById(R.id.tv_cellId_plan);
        tvPciPlan = (TextView) findViewById(R.id.tv_pci_plan);
        tvLongtitudePlan = (TextView) findViewById(R.id.tv_longtitude_plan);
        tvLatitudePlan = (TextView) findViewById(R.id.tv_latitude_plan);
        iBtnPhone = (ImageButton) findViewById(R.id.iBtn_phone);
        //        传照
        ivJizhan = (ImageView) findViewById(R.id.iv_jizhan);

        tv_plan_tac = (TextView) findViewById(R.id.tv_plan_tac);
        tv_real_tac = (TextView) findViewById(R.id.tv_real_tac);
        tv_plan_band = (TextView) findViewById(R.id.tv_plan_band);
        tv_real_band = (TextView) findViewById(R.id.tv_real_band);
        tv_plan_dominant_frequency = (TextView) findViewById(R.id.tv_plan_dominant_frequency);
        tv_real_dominant_frequency = (TextView) findViewById(R.id.tv_real_dominant_frequency);
        tv_plan_bandwidth = (TextView) findViewById(R.id.tv_plan_bandwidth);
        tv_real_bandwidth = (TextView) findViewById(R.id.tv_real_bandwidth);
        tv_plan_root_sequence = (TextView) findViewById(R.id.tv_plan_root_sequence);
        tv_real_root_sequence = (TextView) findViewById(R.id.tv_real_root_sequence);
        tv_plan_subframe_ratio = (TextView) findViewById(R.id.tv_plan_subframe_ratio);
        tv_real_subframe_ratio = (TextView) findViewById(R.id.tv_real_subframe_ratio);
        tv_plan_rspower = (TextView) findViewById(R.id.tv_plan_rspower);
        tv_real_rspower = (TextView) findViewById(R.id.tv_real_rspower);
        tv_plan_special_subframe_ratio = (TextView) findViewById(R.id.tv_plan_special_subframe_ratio);
        tv_real_special_subframe_ratio = (TextView) findViewById(R.id.tv_real_special_subframe_ratio);
        tv_plan_PDCCH = (TextView) findViewById(R.id.tv_plan_PDCCH);
        tv_real_PDCCH = (TextView) findViewById(R.id.tv_real_PDCCH);
        tv_plan_pa = (TextView) findViewById(R.id.tv_plan_pa);
        tv_real_pa = (TextView) findViewById(R.id.tv_real_pa);
        tv_plan_pb = (TextView) findViewById(R.id.tv_plan_pb);
        tv_real_pb = (TextView) findViewById(R.id.tv_real_pb);
        tv_plan_volte = (TextView) findViewById(R.id.tv_plan_volte);
        tv_real_volte = (TextView) findViewById(R.id.tv_real_volte);
        tv_plan_srvcc = (TextView) findViewById(R.id.tv_plan_srvcc);
        tv_real_srvcc = (TextView) findViewById(R.id.tv_real_srvcc);
        tv_plan_a2 = (TextView) findViewById(R.id.tv_plan_a2);
        tv_real_a2 = (TextView) findViewById(R.id.tv_real_a2);
        tv_plan_b2 = (TextView) findViewById(R.id.tv_plan_b2);
        tv_real_b2 = (TextView) findViewById(R.id.tv_real_b2);
        tv_plan_antenna_high = (TextView) findViewById(R.id.tv_plan_antenna_high);
        tv_real_antenna_high = (TextView) findViewById(R.id.tv_real_antenna_high);
        tv_plan_position = (TextView) findViewById(R.id.tv_plan_position);
        tv_real_position = (TextView) findViewById(R.id.tv_real_position);
        tv_plan_total_downdip = (TextView) findViewById(R.id.tv_plan_total_downdip);
        tv_real_total_downdip = (TextView) findViewById(R.id.tv_real_total_downdip);
        tv_plan_prefabricated_downdip = (TextView) findViewById(R.id.tv_plan_prefabricated_downdip);
        tv_real_prefabricated_downdip = (TextView) findViewById(R.id.tv_real_prefabricated_downdip);
        tv_plan_mechanical_downdip = (TextView) findViewById(R.id.tv_plan_mechanical_downdip);
        tv_real_mechanical_downdip = (TextView) findViewById(R.id.tv_real_mechanical_downdip);
        tv_plan_vertical_half_power_angle = (TextView) findViewById(R.id.tv_plan_vertical_half_power_angle);
        tv_real_vertical_half_power_angle = (TextView) findViewById(R.id.tv_real_vertical_half_power_angle);
        tv_plan_horizontal_half_power_angle = (TextView) findViewById(R.id.tv_plan_horizontal_half_power_angle);
        tv_real_horizontal_half_power_angle = (TextView) findViewById(R.id.tv_real_horizontal_half_power_angle);
        tv_result_antenna_high = (TextView) findViewById(R.id.tv_result_antenna_high);
        tv_result_position = (TextView) findViewById(R.id.tv_result_position);
        tv_result_total_downdip = (TextView) findViewById(R.id.tv_result_total_downdip);
        tv_result_prefabricated_downdip = (TextView) findViewById(R.id.tv_result_prefabricated_downdip);
        tv_result_mechanical_downdip = (TextView) findViewById(R.id.tv_result_mechanical_downdip);
        tv_result_vertical_half_power_angle = (TextView) findViewById(R.id.tv_result_vertical_half_power_angle);
        tv_result_horizontal_half_power_angle = (TextView) findViewById(R.id.tv_result_horizontal_half_power_angle);
        tv_complany = (EditText) findViewById(R.id.tv_complany);
        tv_model = (EditText) findViewById(R.id.tv_model);
        tv_plan_lon = (TextView) findViewById(R.id.tv_plan_lon);
        tv_real_lon = (TextView) findViewById(R.id.tv_real_lon);
        tv_result_lon = (TextView) findViewById(R.id.tv_result_lon);
        tv_plan_lat = (TextView) findViewById(R.id.tv_plan_lat);
        tv_real_lat = (TextView) findViewById(R.id.tv_real_lat);
        tv_result_lat = (TextView) findViewById(R.id.tv_result_lat);
        ll_antenna_high = (LinearLayout) findViewById(R.id.ll_antenna_high);
        ll_position = (LinearLayout) findViewById(R.id.ll_position);
        ll_total_downdip = (LinearLayout) findViewById(R.id.ll_total_downdip);
        ll_prefabricated_downdip = (LinearLayout) findViewById(R.id.ll_prefabricated_downdip);
        ll_mechanical_downdip = (LinearLayout) findViewById(R.id.ll_mechanical_downdip);
        ll_complany = (LinearLayout) findViewById(R.id.ll_complany);
        ll_lon = (LinearLayout) findViewById(R.id.ll_lon);
        ll_lat = (LinearLayout) findViewById(R.id.ll_lat);

        // The plan eNodeB shows the argument; on confirm the measured eNodeB text written by the
        // RSSI callback must equal this same enodebId.
        tvEnbIdPlan.setText(enodebId);

        // Antenna height, azimuth, downtilt, vendor and coordinate rows apply only to macro
        // single-site checks; for any other type they are hidden, and the callbacks also skip the
        // antenna-value fills and all comparisons.
        if (!type.equals("宏站单站")) {
            ll_antenna_high.setVisibility(View.GONE);
            ll_position.setVisibility(View.GONE);
            ll_total_downdip.setVisibility(View.GONE);
            ll_prefabricated_downdip.setVisibility(View.GONE);
            ll_mechanical_downdip.setVisibility(View.GONE);
            ll_complany.setVisibility(View.GONE);
            ll_lon.setVisibility(View.GONE);
            ll_lat.setVisibility(View.GONE);
        }

        // Long clicks on the retest button go to onLongClick, which consumes them without action.
        btn_retest.setOnLongClickListener(this);
        btn_retest.setOnClickListener(this);
        confirmbtn.setOnClickListener(this);
        iBtnPhone.setOnClickListener(this);
        // Initial plan coordinates come from the arguments; getFunction and getTianxian overwrite
        // them once plan rows arrive.
        tvLatitudePlan.setText(getArguments().getString("lat"));
        tvLongtitudePlan.setText(getArguments().getString("long"));
        // The listener is attached before exec starts, and exec runs on a separate thread so the
        // UI thread is not blocked; rssiTest.stop in onDestroy ends the test.
        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);
        db = new DatabaseUtil(getActivity());
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();

        // The client must exist before initLocation sets its options and starts it; myListener
        // receives every location result.
        mLocationClient = new LocationClient(getActivity());
        //声明LocationClient类


        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initLocation();
    }


    /**
     * Handles confirm and retest; other registered views, such as the phone button, fall through
     * the switch with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmbtn:

                // Asks the user to confirm the plan eNodeB and the cell label currently shown
                // before anything is saved.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("当前测试的是基站" + tvEnbIdPlan.getText() + "," + tvCellIdPlan.getText());

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The measured eNodeB, as last written by the RSSI callback, must equal
                        // the planned enodebId; otherwise only a toast appears and nothing is
                        // saved. When it matches, isTarget runs whether or not the plan query came
                        // back empty.
                        if (!tvEnbId.getText().toString().equals(enodebId)) {
                            showToast("当前小区与规划小区不一致，将无法提交验证结果");
                        } else if (!isNull) {
                            isTarget();
                        } else {
                            isTarget();
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.btn_retest:
                // Clearing both flags makes the next plan and antenna responses redo their row
                // matching and row-0 fallbacks; getFunction chains getTianxian when it finishes,
                // so this one call refreshes both.
                isHasTianxian = false;
                isHasFunction = false;

                getFunction(enbNo);
                break;
        }
    }

    /**
     * Takes the first path from a photo-picker result with request code 233 and decodes it into
     * bitmap; the SELECTED_PHOTOS list must hold at least one entry, since get(0) is read
     * unchecked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            // 获取返回的图片列表
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                isSelectPhoto = true;
                Log.e("vvv", paths.get(0));
                bitmap = getLoacalBitmap(paths.get(0));
            }
        }
    }

    /**
     * True until the first RSSI result, which starts the plan query once; later results only
     * refresh the measured fields.
     */
    private boolean isFirstReceive = true;

    /**
     * Builds a FunctionBean from the current plan and measured state and stores it, then hides the
     * keyboard and moves the host activity to the next tab. Radio parameters come from row
     * planIndex of the plan response only when that response has rows; otherwise those fields stay
     * unset on the bean. The host activity must be a DanZhanActivity or the cast throws.
     */
    private void isTarget() {
        // pci must already hold digits from an RSSI result; parsing its initial empty value throws
        // NumberFormatException before anything is stored.
        Constance.testPci = Integer.parseInt(pci);
        //插入数据库
        FunctionBean functionBean = new FunctionBean();
        // Called with the same eNodeB and cell ids the new bean carries, so a repeated confirm
        // first removes what functionDelete matches for them and then inserts the fresh record.
        db.functionDelete(enodebId, cellId);
        functionBean.setEnbId(enodebId);
        functionBean.setCellId(cellId);
        functionBean.setPicUrl(picUrl);
        functionBean.setPlanEnbId(enodebId);
        functionBean.setPlanCellId(cellId);
        functionBean.setPlanLongitude(planLon);
        functionBean.setPlanLatitude(planLat);
        functionBean.setPlanTAC(tac);
        functionBean.setPlanPCI(pci);

        // planIndex points at the plan row matched in getFunction, 0 for the fallback, so this
        // block saves the same row the screen showed.
        if (model != null && model.getResults().size() > 0) {
            functionBean.setPlanCarrierConfiguration(model.getResults().get(planIndex).getCellCarrier());
            functionBean.setPlanBand(model.getResults().get(planIndex).getBand());
            functionBean.setPlanFrequency(model.getResults().get(planIndex).getDominantFrequency());
            functionBean.setPlanBandwidth(model.getResults().get(planIndex).getCellBandwidth());
            functionBean.setPlanSequence(model.getResults().get(planIndex).getRootSequence());
            functionBean.setPlanRatio(model.getResults().get(planIndex).getSubframeRatio());
            functionBean.setPlanSpecialRatio(model.getResults().get(planIndex).getSpecialSubframeRatio());
            functionBean.setPlanRsPower(model.getResults().get(planIndex).getRsPower());
            functionBean.setPlanPDCCH(model.getResults().get(planIndex).getPDCCH());
            functionBean.setPlanPA(model.getResults().get(planIndex).getPA());
            functionBean.setPlanPB(model.getResults().get(planIndex).getPB());
            functionBean.setPlanVOLTE(model.getResults().get(planIndex).getVOLTESwitch());
            functionBean.setPlanSRVCC(model.getResults().get(planIndex).getSRVCCSwitch());
            functionBean.setPlanA2(model.getResults().get(planIndex).getVoiceServiceA2());
            functionBean.setPlanB2(model.getResults().get(planIndex).getVoiceServiceB2());

            // The real-side radio fields are filled from the same plan row, so the saved plan and
            // real values are identical, just as the screen shows the plan value in both columns.
            functionBean.setRealCarrierConfiguration(model.getResults().get(planIndex).getCellCarrier());
            functionBean.setRealBand(model.getResults().get(planIndex).getBand());
            functionBean.setRealFrequency(model.getResults().get(planIndex).getDominantFrequency());
            functionBean.setRealBandwidth(model.getResults().get(planIndex).getCellBandwidth());
            functionBean.setRealSequence(model.getResults().get(planIndex).getRootSequence());
            functionBean.setRealRatio(model.getResults().get(planIndex).getSubframeRatio());
            functionBean.setRealSpecialRatio(model.getResults().get(planIndex).getSpecialSubframeRatio());
            functionBean.setRealRsPower(model.getResults().get(planIndex).getRsPower());
            functionBean.setRealPDCCH(model.getResults().get(planIndex).getPDCCH());
            functionBean.setRealPA(model.getResults().get(planIndex).getPA());
            functionBean.setRealPB(model.getResults().get(planIndex).getPB());
            functionBean.setRealVOLTE(model.getResults().get(planIndex).getVOLTESwitch());
            functionBean.setRealSRVCC(model.getResults().get(planIndex).getSRVCCSwitch());
            functionBean.setRealA2(model.getResults().get(planIndex).getVoiceServiceA2());
            functionBean.setRealB2(model.getResults().get(planIndex).getVoiceServiceB2());
        }
        // Antenna values are stored as the decimal strings of the doubles, e.g. 35.0 becomes
        // "35.0", and a value never filled appears as "0.0".
        functionBean.setPlanHeight(planAntennaHigh + "");
        functionBean.setPlanAzimuth(planPosition + "");
        functionBean.setPlanDowntilt(planTotalDowndip + "");
        functionBean.setPlanEDowntilt(planPrefabricatedDowndip + "");
        functionBean.setPlanMDowntilt(planMechanicalDowndip + "");
        functionBean.setPlanVHalfPower("");
        functionBean.setPlanHHalfPower("");
        // Vendor and model come from the user-editable fields and are saved on both the plan and
        // the real side.
        functionBean.setPlanComplany(tv_complany.getText().toString());
        functionBean.setPlanModel(tv_model.getText().toString());

        // Measured coordinates are those of the applied 单站验证 antenna row from getTianxian, not the
        // phone's location result; they stay 0.0 if no antenna row was applied.
        functionBean.setRealLongitude(realLon);
        functionBean.setRealLatitude(realLat);
        functionBean.setRealPCI(pci);
        functionBean.setRealTAC(tac);
        functionBean.setRealHeight(realAntennaHigh + "");
        functionBean.setRealAzimuth(realPosition + "");
        functionBean.setRealDowntilt(realTotalDowndip + "");
        functionBean.setRealEDowntilt(realPrefabricatedDowndip + "");
        functionBean.setRealMDowntilt(realMechanicalDowndip + "");
        functionBean.setRealVHalfPower("");
        functionBean.setRealHHalfPower("");
        functionBean.setRealComplany(tv_complany.getText().toString());
        functionBean.setRealModel(tv_model.getText().toString());


        functionBean.setCellName(cellName);

        Log.e("realPosition", realPosition + "");
        db.functionInsert(functionBean);
        HideKeyboard();
        ((DanZhanActivity) getActivity()).swichTab(position + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Layout resource whose views onViewCreated binds by id.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_parameter;
    }

    @Override
    public void initData() {

    }

    /**
     * Configures high-accuracy repeating location in BD09 coordinates (bd09ll), which is why
     * MyLocationListener converts each result to WGS84, and then starts the client. With a 1000 ms
     * scan span the listener receives results about every second instead of once.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Releases what onViewCreated started: location updates, the RSSI test, the phone-state
     * listener (LISTEN_NONE unregisters it) and the picked photo's memory. The unregister is
     * skipped when getActivity is already null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        rssiTest.stop();
        if (getActivity() != null)
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(pStateListener, PhoneStateListener.LISTEN_NONE);

        if (bitmap != null)
            bitmap.recycle();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops location updates while the fragment is not visible; onResume starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        mLocationClient.stop();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Converts each Baidu result from BD09 to GCJ-02 and then to WGS84, always passing
         * (longitude, latitude), and keeps six-decimal strings in gpsLong/gpsLat and the doubles
         * in mCurrentLon/mCurrentLat. A null result is ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                return;
            }

            //百度坐标转换为WGS84坐标
            latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
            latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
            // The pattern "#.000000" always prints six decimals and drops a zero integer part:
            // 116.4 becomes "116.400000" and 0.5 becomes ".500000".
            DecimalFormat df = new DecimalFormat("#.000000");
            gpsLong = df.format(latlon[0]);
            gpsLat = df.format(latlon[1]);

            mCurrentLon = latlon[0];
            mCurrentLat = latlon[1];

            if (location == null) {

                return;
            }

        }


    }


    /**
     * Measurement engine created in onViewCreated; its exec runs on a background thread and it is
     * stopped in onDestroy.
     */
    private RSSITest rssiTest;

    /**
     * Receives results from rssiTest; only onReceive does any work.
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {
        }

        // Derives the measured eNodeB and cell numbers from the serving cell and posts the
        // measured PCI, TAC and ids to the views; the first call also starts the plan query. A
        // null result is ignored, and when the fragment is detached (getActivity null) the result
        // is dropped.
        @Override
        public void onReceive(final RSSITestResult result) {
            if (result == null) {
                return;
            }
            TelephoneHelper telephoneHelper = TelephoneHelper.getInstance();
            telephoneHelper.getNetworkName();
            ConnectivityHelper connectivityHelper = ConnectivityHelper.getInstance();
            connectivityHelper.getTestNetworkType();

            final int snr = result.getSnr();

            // 获取CID LAC
            if (getActivity() != null) {
                TelephonyManager phoneMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // getCI yields the combined cell identity, which getENodeB and getCellId split
                // into the eNodeB and cell numbers; -1 marks that no identity was available.
                int cellID = getCI(phoneMgr);  // 实测的cid
                int eNB = getENodeB(cellID); // 实测的基站
                int cid = getCellId(cellID); // 实测的小区
                // Fallback when no cell identity came back: register pStateListener once, then
                // read the GSM cell id from the cell location. If that location is not a
                // GsmCellLocation or is null, the exception is swallowed and eNB and cid keep the
                // values derived from -1.
                if (cellID == -1) {
                    try {

                        if (flag) {
                            phoneMgr.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                            flag = false;
                        }
                        int cellId = ((GsmCellLocation) phoneMgr.getCellLocation()).getCid();
                        eNB = getENodeB(cellId); // 实测的基站
                        cid = getCellId(cellId); // 实测的小区

                    } catch (Exception e) {

                    }
                }

                // Final copies so the Runnable below can capture them.
                final int feNB = eNB;
                final int fcellid = cid;
                // Views and the fields read elsewhere (cellId, pci, tac, cellName) are written on
                // the UI thread, where onClick and isTarget also read them.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int ssnr = result.getSnr();
                        realCellId = fcellid + "";
                        realEnbId = feNB + "";

                        // result.getCid() is shown and stored as the PCI, and result.getLac()
                        // supplies the TAC.
                        tvPci.setText(result.getCid() + "");  // 实测页面 pci列
                        tvCellId.setText(fcellid + "");  // 实测页面 小区列
                        tvEnbId.setText(feNB + ""); // 实测页面  基站列

                        // The last digit of the measured cell number picks the label: 1 or 7 →
                        // 一小区, 2, 5 or 8 → 二小区, 3, 6 or 9 → 三小区, 4 → 四小区, and 0 → empty. Cell 131
                        // ends in 1 and gets 一小区, and so does -1. The text is an int printed as a
                        // string, so it always has a last character to take.
                        String tmpString = tvCellId.getText().toString();
                        tmpString = tmpString.substring(tmpString.length() - 1);
                        String cellTypeString = "";
                        if (tmpString.equals("1") || tmpString.equals("7"))
                            cellTypeString = "一小区";
                        else if (tmpString.equals("2") || tmpString.equals("5") || tmpString.equals("8"))
                            cellTypeString = "二小区";
                        else if (tmpString.equals("3") || tmpString.equals("6") || tmpString.equals("9"))
                            cellTypeString = "三小区";
                        else if (tmpString.equals("4"))
                            cellTypeString = "四小区";

                        tvCellIdPlan.setText(cellTypeString);
                        cellName = cellTypeString;

                        // cellId and pci are overwritten on every result, so plan matching and the
                        // saved record use whatever reading came last before they run.
                        cellId = fcellid + "";
                        pci = result.getCid() + "";

                        tvPciPlan.setText(pci);
                        tac = result.getLac() + "";
                        tv_plan_tac.setText(tac);
                        tv_real_tac.setText(tac);


                        // Only the first reading starts getFunction, after cellId and pci have
                        // been set for matching; querying again needs the retest button.
                        if (isFirstReceive) {
                            isFirstReceive = false;
                            getFunction(enbNo);
                        }

                    }
                });
            }
        }

        @Override
        public void onFinish(List<RSSITestResult> results) {
        }
    };

    /**
     * Signal-strength listener that only defers to the superclass; it is registered once in the
     * onReceive fallback and unregistered in onDestroy.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

        }
    };

    /**
     * Sets the receiver of site info, antenna height and coordinates; it must be set before the
     * first plan response arrives, because getFunction and getTianxian call it without a null
     * check.
     */
    public void setEnbInfoLis(EnbInfoCallBack enbInfoCallBack1) {

        this.enbInfoCallBack = enbInfoCallBack1;
    }

    /**
     * Host callbacks: getEnbInfo gets the plan eNodeB name, device type, an empty third value and
     * the RRU count; getAntennaHigh gets the antenna height of the applied measured row;
     * getEnbIdInfo gets the ids, the chosen coordinates and azimuth, an azimuth list and pci once
     * the antenna query finishes.
     */
    public interface EnbInfoCallBack {
        void getEnbInfo(String enbName, String standard, String ch, String series);

        void getAntennaHigh(String antennaHigh);

        void getEnbIdInfo(String enbId, String cellId, String cellName, String lat, String lon, String angle, ArrayList<String> rotateList, String pci);
    }

    /**
     * Set once a plan row has been applied; the row-0 fallback in getFunction runs only while it
     * is false, and retest clears it.
     */
    private boolean isHasFunction = false;
    // 与实测小区匹配的规划小区，确认时保存它的参数
    private int planIndex = 0;

    /**
     * Queries plan rows for the plan eNodeB number and shows the chosen row in both plan and real
     * columns, recording its index in planIndex. Rows carry a cell identification matched against
     * the last digit of cellId, or a PCI matched against pci or cellId; without either, or without
     * a match, row 0 is used. onFinished always calls getTianxian, after success, error or cancel,
     * so the antenna query and the dismissal of the loading dialog follow every plan request.
     */
    public void getFunction(final String planEnodebNo) {
        showLoading("数据请求中...");

        // Request to the single-site query endpoint with client id and token headers; the eNodeB
        // number is encoded by EncryptUtil.DES3Encode before it goes into the query string.
        RequestParams param = new RequestParams(chinamobile.gc.com.utils.URL.getQueryDanYan());
        HttpMethod method = HttpMethod.GET;

        /**
         * 添加请求头
         */

        param.addHeader("clientId", AppInfo.getClientId());
        param.addHeader("tokenId", AppInfo.getToken());

        /**
         * 添加请求参数
         */
        param.addQueryStringParameter("PlanEnodebNo", EncryptUtil.DES3Encode(planEnodebNo));


        x.http().request(method, param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body passes through getDecodeJson before fastjson parses it into a
                // PlanModel; planRotateList and planIndex are reset so nothing from an earlier
                // response carries over.
                s = getDecodeJson(s);
                model = JSON.parseObject(s, PlanModel.class);
                planRotateList = new ArrayList<String>();
                planIndex = 0;

                //判断请求是否成功
                if (model.isSuccess() && model.getResults().size() > 0) {
                    Log.e("ccc", "vvvvvvvvvv");
                    // The first row decides the matching mode: a non-null cell identification
                    // means rows are matched by cell number 1 to 4.
                    if (model.getResults().get(0).getCellIdentification() != null) {
                        // Same last-digit mapping as the label in onReceive, but to "1" through
                        // "4": cellId 132 gives "2". A null cellId becomes an empty string,
                        // Math.max keeps the substring start at 0, and cellIdentification stays
                        // empty, so only rows whose identification is also empty match.
                        String tmpString = cellId == null ? "" : cellId;
                        tmpString = tmpString.substring(Math.max(0, tmpString.length() - 1));
                        Log.e("ccc", "00" + tmpString);
                        String cellIdentification = "";
                        if (tmpString.equals("1") || tmpString.equals("7"))
                            cellIdentification = "1";
                        else if (tmpString.equals("2") || tmpString.equals("5") || tmpString.equals("8"))
                            cellIdentification = "2";
                        else if (tmpString.equals("3") || tmpString.equals("6") || tmpString.equals("9"))
                            cellIdentification = "3";
                        else if (tmpString.equals("4"))
                            cellIdentification = "4";

                        // There is no break, so if several rows match each is applied in turn and
                        // the last one decides planIndex and the shown values.
                        // getCellIdentification is read on every row, so each row must carry one
                        // when the first does.
                        for (int j = 0; j < model.getResults().size(); j++) {
                            if (model.getResults().get(j).getCellIdentification().equals(cellIdentification)) {

                                isHasFunction = true;
                                planIndex = j;
                                // Each matched row is reported to the host, and its radio
                                // parameters are shown in both the plan and the real column.
                                enbInfoCallBack.getEnbInfo(model.getResults().get(j).getEnodebName(), model.getResults().get(j).getDeviceType(), "", model.getResults().get(j).getRruCount());

                                tv_plan_band.setText(model.getResults().get(j).getBand());
                                tv_real_band.setText(model.getResults().get(j).getBand());
                                tv_plan_dominant_frequency.setText(model.getResults().get(j).getDominantFrequency());
                                tv_real_dominant_frequency.setText(model.getResults().get(j).getDominantFrequency());
                                tv_plan_bandwidth.setText(model.getResults().get(j).getCellBandwidth());
                                tv_real_bandwidth.setText(model.getResults().get(j).getCellBandwidth());
                                tv_plan_root_sequence.setText(model.getResults().get(j).getRootSequence());
                                tv_real_root_sequence.setText(model.getResults().get(j).getRootSequence());
                                tv_plan_subframe_ratio.setText(model.getResults().get(j).getSubframeRatio());
                                tv_real_subframe_ratio.setText(model.getResults().get(j).getSubframeRatio());
                                tv_plan_rspower.setText(model.getResults().get(j).getRsPower());
                                tv_real_rspower.setText(model.getResults().get(j).getRsPower());
                                tv_plan_special_subframe_ratio.setText(model.getResults().get(j).getSpecialSubframeRatio());
                                tv_real_special_subframe_ratio.setText(model.getResults().get(j).getSpecialSubframeRatio());
                                tv_plan_PDCCH.setText(model.getResults().get(j).getPDCCH());
                                tv_real_PDCCH.setText(model.getResults().get(j).getPDCCH());
                                tv_plan_pa.setText(model.getResults().get(j).getPA());
                                tv_real_pa.setText(model.getResults().get(j).getPA());
                                tv_plan_pb.setText(model.getResults().get(j).getPB());
                                tv_real_pb.setText(model.getResults().get(j).getPB());
                                tv_plan_volte.setText(model.getResults().get(j).getVOLTESwitch());
                                tv_real_volte.setText(model.getResults().get(j).getVOLTESwitch());
                                tv_plan_srvcc.setText(model.getResults().get(j).getSRVCCSwitch());
                                tv_real_srvcc.setText(model.getResults().get(j).getSRVCCSwitch());
                                tv_plan_a2.setText(model.getResults().get(j).getVoiceServiceA2());
                                tv_real_a2.setText(model.getResults().get(j).getVoiceServiceA2());
                                tv_plan_b2.setText(model.getResults().get(j).getVoiceServiceB2());
                                tv_real_b2.setText(model.getResults().get(j).getVoiceServiceB2());

                                // Plan latitude and longitude must be numeric strings;
                                // Double.parseDouble throws on null or empty values.
                                planLat = Double.parseDouble(model.getResults().get(j).getLatitude());
                                planLon = Double.parseDouble(model.getResults().get(j).getLongitude());
                                tv_plan_lat.setText(model.getResults().get(j).getLatitude());
                                tv_plan_lon.setText(model.getResults().get(j).getLongitude());
                                tvLongtitudePlan.setText(model.getResults().get(j).getLongitude());
                                tvLatitudePlan.setText(model.getResults().get(j).getLatitude());
                                // Antenna values are shown and parsed only for macro single-site
                                // checks; a null value leaves the text unchanged, and a null or
                                // empty value leaves the double at its previous value or 0.0.
                                if (type.equals("宏站单站")) {
                                    //    规划页面数据

                                    if (model.getResults().get(j).getAntennaHigh() != null)
                                        tv_plan_antenna_high.setText(model.getResults().get(j).getAntennaHigh());
                                    if (model.getResults().get(j).getPosition() != null)

                                        tv_plan_position.setText(model.getResults().get(j).getPosition());
                                    if (model.getResults().get(j).getTotalDowndip() != null)
                                        tv_plan_total_downdip.setText(model.getResults().get(j).getTotalDowndip());

                                    if (model.getResults().get(j).getPrefabricatedDowndip() != null)
                                        tv_plan_prefabricated_downdip.setText(model.getResults().get(j).getPrefabricatedDowndip());

                                    if (model.getResults().get(j).getMechanicalDowndip() != null)
                                        tv_plan_mechanical_downdip.setText(model.getResults().get(j).getMechanicalDowndip());

                                    if (model.getResults().get(j).getAntennaHigh() != null && !model.getResults().get(j).getAntennaHigh().equals(""))
                                        planAntennaHigh = Double.parseDouble(model.getResults().get(j).getAntennaHigh());
                                    if (model.getResults().get(j).getPosition() != null && !model.getResults().get(j).getPosition().equals(""))
                                        planPosition = Double.parseDouble(model.getResults().get(j).getPosition());
                                    if (model.getResults().get(j).getTotalDowndip() != null && !model.getResults().get(j).getTotalDowndip().equals(""))
                                        planTotalDowndip = Double.parseDouble(model.getResults().get(j).getTotalDowndip());
                                    if (model.getResults().get(j).getPrefabricatedDowndip() != null && !model.getResults().get(j).getPrefabricatedDowndip().equals(""))
                                        planPrefabricatedDowndip = Double.parseDouble(model.getResults().get(j).getPrefabricatedDowndip());
                                    if (model.getResults().get(j).getMechanicalDowndip() != null && !model.getResults().get(j).getMechanicalDowndip().equals(""))
                                        planMechanicalDowndip = Double.parseDouble(model.getResults().get(j).getMechanicalDowndip());
                                }
                            }
                            // Collected for every row, matched or not, so planRotateList holds the
                            // planned azimuths of all the site's cells.
                            if (model.getResults().get(j).getPosition() != null && !"".equals(model.getResults().get(j).getPosition())) {
                                planRotateList.add(model.getResults().get(j).getPosition());
                            }
                        }

                    } else {
                        // PCI matching needs a measured pci and a PCI on the first row; a row
                        // matches on equal PCI or equal cell id string. cellId is non-null once
                        // pci is non-empty, since onReceive sets both together.
                        if (!"".equals(pci) && model.getResults().get(0).getPCI() != null) {

                            for (int j = 0; j < model.getResults().size(); j++) {

                                if (pci.equals(model.getResults().get(j).getPCI()) || cellId.equals(model.getResults().get(j).getCellId())) {

                                    isHasFunction = true;
                                    planIndex = j;
                                    enbInfoCallBack.getEnbInfo(model.getResults().get(j).getEnodebName(), model.getResults().get(j).getDeviceType(), "", model.getResults().get(j).getRruCount());

                                    tv_plan_band.setText(model.getResults().get(j).getBand());
                                    tv_real_band.setText(model.getResults().get(j).getBand());
                                    tv_plan_dominant_frequency.setText(model.getResults().get(j).getDominantFrequency());
                                    tv_real_dominant_frequency.setText(model.getResults().get(j).getDominantFrequency());
                                    tv_plan_bandwidth.setText(model.getResults().get(j).getCellBandwidth());
                                    tv_real_bandwidth.setText(model.getResults().get(j).getCellBandwidth());
                                    tv_plan_root_sequence.setText(model.getResults().get(j).getRootSequence());
                                    tv_real_root_sequence.setText(model.getResults().get(j).getRootSequence());
                                    tv_plan_subframe_ratio.setText(model.getResults().get(j).getSubframeRatio());
                                    tv_real_subframe_ratio.setText(model.getResults().get(j).getSubframeRatio());
                                    tv_plan_rspower.setText(model.getResults().get(j).getRsPower());
                                    tv_real_rspower.setText(model.getResults().get(j).getRsPower());
                                    tv_plan_special_subframe_ratio.setText(model.getResults().get(j).getSpecialSubframeRatio());
                                    tv_real_special_subframe_ratio.setText(model.getResults().get(j).getSpecialSubframeRatio());
                                    tv_plan_PDCCH.setText(model.getResults().get(j).getPDCCH());
                                    tv_real_PDCCH.setText(model.getResults().get(j).getPDCCH());
                                    tv_plan_pa.setText(model.getResults().get(j).getPA());
                                    tv_real_pa.setText(model.getResults().get(j).getPA());
                                    tv_plan_pb.setText(model.getResults().get(j).getPB());
                                    tv_real_pb.setText(model.getResults().get(j).getPB());
                                    tv_plan_volte.setText(model.getResults().get(j).getVOLTESwitch());
                                    tv_real_volte.setText(model.getResults().get(j).getVOLTESwitch());
                                    tv_plan_srvcc.setText(model.getResults().get(j).getSRVCCSwitch());
                                    tv_real_srvcc.setText(model.getResults().get(j).getSRVCCSwitch());
                                    tv_plan_a2.setText(model.getResults().get(j).getVoiceServiceA2());
                                    tv_real_a2.setText(model.getResults().get(j).getVoiceServiceA2());
                                    tv_plan_b2.setText(model.getResults().get(j).getVoiceServiceB2());
                                    tv_real_b2.setText(model.getResults().get(j).getVoiceServiceB2());

                                    planLat = Double.parseDouble(model.getResults().get(j).getLatitude());
                                    planLon = Double.parseDouble(model.getResults().get(j).getLongitude());
                                    tv_plan_lat.setText(model.getResults().get(j).getLatitude());
                                    tv_plan_lon.setText(model.getResults().get(j).getLongitude());
                                    tvLongtitudePlan.setText(model.getResults().get(j).getLongitude());
                                    tvLatitudePlan.setText(model.getResults().get(j).getLatitude());
                                    if (type.equals("宏站单站")) {
                                        //    规划页面数据

                                        if (model.getResults().get(j).getAntennaHigh() != null)
                                            tv_plan_antenna_high.setText(model.getResults().get(j).getAntennaHigh());
                                        if (model.getResults().get(j).getPosition() != null)

                                            tv_plan_position.setText(model.getResults().get(j).getPosition());
                                        if (model.getResults().get(j).getTotalDowndip() != null)
                                            tv_plan_total_downdip.setText(model.getResults().get(j).getTotalDowndip());

                                        if (model.getResults().get(j).getPrefabricatedDowndip() != null)
                                            tv_plan_prefabricated_downdip.setText(model.getResults().get(j).getPrefabricatedDowndip());

                                        if (model.getResults().get(j).getMechanicalDowndip() != null)
                                            tv_plan_mechanical_downdip.setText(model.getResults().get(j).getMechanicalDowndip());

                                        if (model.getResults().get(j).getAntennaHigh() != null && !model.getResults().get(j).getAntennaHigh().equals(""))
                                            planAntennaHigh = Double.parseDouble(model.getResults().get(j).getAntennaHigh());
                                        if (model.getResults().get(j).getPosition() != null && !model.getResults().get(j).getPosition().equals(""))
                                            planPosition = Double.parseDouble(model.getResults().get(j).getPosition());
                                        if (model.getResults().get(j).getTotalDowndip() != null && !model.getResults().get(j).getTotalDowndip().equals(""))
                                            planTotalDowndip = Double.parseDouble(model.getResults().get(j).getTotalDowndip());
                                        if (model.getResults().get(j).getPrefabricatedDowndip() != null && !model.getResults().get(j).getPrefabricatedDowndip().equals(""))
                                            planPrefabricatedDowndip = Double.parseDouble(model.getResults().get(j).getPrefabricatedDowndip());
                                        if (model.getResults().get(j).getMechanicalDowndip() != null && !model.getResults().get(j).getMechanicalDowndip().equals(""))
                                            planMechanicalDowndip = Double.parseDouble(model.getResults().get(j).getMechanicalDowndip());
                                    }
                                }
                                // As in the identification branch, every row's non-empty position
                                // is collected.
                                if (model.getResults().get(j).getPosition() != null && !"".equals(model.getResults().get(j).getPosition())) {
                                    planRotateList.add(model.getResults().get(j).getPosition());
                                }
                            }
                        } else {
                            // With no way to match, row 0 is shown; isHasFunction stays false
                            // here, so the fallback below applies row 0's radio values and
                            // coordinates a second time.
                            enbInfoCallBack.getEnbInfo(model.getResults().get(0).getEnodebName(), model.getResults().get(0).getDeviceType(), "", model.getResults().get(0).getRruCount());

                            tv_plan_band.setText(model.getResults().get(0).getBand());
                            tv_real_band.setText(model.getResults().get(0).getBand());
                            tv_plan_dominant_frequency.setText(model.getResults().get(0).getDominantFrequency());
                            tv_real_dominant_frequency.setText(model.getResults().get(0).getDominantFrequency());
                            tv_plan_bandwidth.setText(model.getResults().get(0).getCellBandwidth());
                            tv_real_bandwidth.setText(model.getResults().get(0).getCellBandwidth());
                            tv_plan_root_sequence.setText(model.getResults().get(0).getRootSequence());
                            tv_real_root_sequence.setText(model.getResults().get(0).getRootSequence());
                            tv_plan_subframe_ratio.setText(model.getResults().get(0).getSubframeRatio());
                            tv_real_subframe_ratio.setText(model.getResults().get(0).getSubframeRatio());
                            tv_plan_rspower.setText(model.getResults().get(0).getRsPower());
                            tv_real_rspower.setText(model.getResults().get(0).getRsPower());
                            tv_plan_special_subframe_ratio.setText(model.getResults().get(0).getSpecialSubframeRatio());
                            tv_real_special_subframe_ratio.setText(model.getResults().get(0).getSpecialSubframeRatio());
                            tv_plan_PDCCH.setText(model.getResults().get(0).getPDCCH());
                            tv_real_PDCCH.setText(model.getResults().get(0).getPDCCH());
                            tv_plan_pa.setText(model.getResults().get(0).getPA());
                            tv_real_pa.setText(model.getResults().get(0).getPA());
                            tv_plan_pb.setText(model.getResults().get(0).getPB());
                            tv_real_pb.setText(model.getResults().get(0).getPB());
                            tv_plan_volte.setText(model.getResults().get(0).getVOLTESwitch());
                            tv_real_volte.setText(model.getResults().get(0).getVOLTESwitch());
                            tv_plan_srvcc.setText(model.getResults().get(0).getSRVCCSwitch());
                            tv_real_srvcc.setText(model.getResults().get(0).getSRVCCSwitch());
                            tv_plan_a2.setText(model.getResults().get(0).getVoiceServiceA2());
                            tv_real_a2.setText(model.getResults().get(0).getVoiceServiceA2());
                            tv_plan_b2.setText(model.getResults().get(0).getVoiceServiceB2());
                            tv_real_b2.setText(model.getResults().get(0).getVoiceServiceB2());

                            planLat = Double.parseDouble(model.getResults().get(0).getLatitude());
                            planLon = Double.parseDouble(model.getResults().get(0).getLongitude());
                            tv_plan_lat.setText(model.getResults().get(0).getLatitude());
                            tv_plan_lon.setText(model.getResults().get(0).getLongitude());
                            tvLongtitudePlan.setText(model.getResults().get(0).getLongitude());
                            tvLatitudePlan.setText(model.getResults().get(0).getLatitude());
                            if (type.equals("宏站单站")) {
                                //    规划页面数据

                                if (model.getResults().get(0).getAntennaHigh() != null)
                                    tv_plan_antenna_high.setText(model.getResults().get(0).getAntennaHigh());
                                if (model.getResults().get(0).getPosition() != null)

                                    tv_plan_position.setText(model.getResults().get(0).getPosition());
                                if (model.getResults().get(0).getTotalDowndip() != null)
                                    tv_plan_total_downdip.setText(model.getResults().get(0).getTotalDowndip());

                                if (model.getResults().get(0).getPrefabricatedDowndip() != null)
                                    tv_plan_prefabricated_downdip.setText(model.getResults().get(0).getPrefabricatedDowndip());

                                if (model.getResults().get(0).getMechanicalDowndip() != null)
                                    tv_plan_mechanical_downdip.setText(model.getResults().get(0).getMechanicalDowndip());

                                if (model.getResults().get(0).getAntennaHigh() != null && !model.getResults().get(0).getAntennaHigh().equals(""))
                                    planAntennaHigh = Double.parseDouble(model.getResults().get(0).getAntennaHigh());
                                if (model.getResults().get(0).getPosition() != null && !model.getResults().get(0).getPosition().equals(""))
                                    planPosition = Double.parseDouble(model.getResults().get(0).getPosition());
                                if (model.getResults().get(0).getTotalDowndip() != null && !model.getResults().get(0).getTotalDowndip().equals(""))
                                    planTotalDowndip = Double.parseDouble(model.getResults().get(0).getTotalDowndip());
                                if (model.getResults().get(0).getPrefabricatedDowndip() != null && !model.getResults().get(0).getPrefabricatedDowndip().equals(""))
                                    planPrefabricatedDowndip = Double.parseDouble(model.getResults().get(0).getPrefabricatedDowndip());
                                if (model.getResults().get(0).getMechanicalDowndip() != null && !model.getResults().get(0).getMechanicalDowndip().equals(""))
                                    planMechanicalDowndip = Double.parseDouble(model.getResults().get(0).getMechanicalDowndip());
                            }
                        }
                    }


                    //没有匹配的小区时使用第一条规划数据
                    if (!isHasFunction) {
                        // The fallback marks the plan as applied and shows row 0's radio values
                        // and coordinates; planIndex is still 0 from the reset, so isTarget saves
                        // this same row. Antenna values are not touched here and keep what earlier
                        // code set.
                        isHasFunction = true;
                        enbInfoCallBack.getEnbInfo(model.getResults().get(0).getEnodebName(), model.getResults().get(0).getDeviceType(), "", model.getResults().get(0).getRruCount());

                        tv_plan_band.setText(model.getResults().get(0).getBand());
                        tv_real_band.setText(model.getResults().get(0).getBand());
                        tv_plan_dominant_frequency.setText(model.getResults().get(0).getDominantFrequency());
                        tv_real_dominant_frequency.setText(model.getResults().get(0).getDominantFrequency());
                        tv_plan_bandwidth.setText(model.getResults().get(0).getCellBandwidth());
                        tv_real_bandwidth.setText(model.getResults().get(0).getCellBandwidth());
                        tv_plan_root_sequence.setText(model.getResults().get(0).getRootSequence());
                        tv_real_root_sequence.setText(model.getResults().get(0).getRootSequence());
                        tv_plan_subframe_ratio.setText(model.getResults().get(0).getSubframeRatio());
                        tv_real_subframe_ratio.setText(model.getResults().get(0).getSubframeRatio());
                        tv_plan_rspower.setText(model.getResults().get(0).getRsPower());
                        tv_real_rspower.setText(model.getResults().get(0).getRsPower());
                        tv_plan_special_subframe_ratio.setText(model.getResults().get(0).getSpecialSubframeRatio());
                        tv_real_special_subframe_ratio.setText(model.getResults().get(0).getSpecialSubframeRatio());
                        tv_plan_PDCCH.setText(model.getResults().get(0).getPDCCH());
                        tv_real_PDCCH.setText(model.getResults().get(0).getPDCCH());
                        tv_plan_pa.setText(model.getResults().get(0).getPA());
                        tv_real_pa.setText(model.getResults().get(0).getPA());
                        tv_plan_pb.setText(model.getResults().get(0).getPB());
                        tv_real_pb.setText(model.getResults().get(0).getPB());
                        tv_plan_volte.setText(model.getResults().get(0).getVOLTESwitch());
                        tv_real_volte.setText(model.getResults().get(0).getVOLTESwitch());
                        tv_plan_srvcc.setText(model.getResults().get(0).getSRVCCSwitch());
                        tv_real_srvcc.setText(model.getResults().get(0).getSRVCCSwitch());
                        tv_plan_a2.setText(model.getResults().get(0).getVoiceServiceA2());
                        tv_real_a2.setText(model.getResults().get(0).getVoiceServiceA2());
                        tv_plan_b2.setText(model.getResults().get(0).getVoiceServiceB2());
                        tv_real_b2.setText(model.getResults().get(0).getVoiceServiceB2());

                        planLat = Double.parseDouble(model.getResults().get(0).getLatitude());
                        planLon = Double.parseDouble(model.getResults().get(0).getLongitude());
                        tv_plan_lat.setText(model.getResults().get(0).getLatitude());
                        tv_plan_lon.setText(model.getResults().get(0).getLongitude());
                        tvLongtitudePlan.setText(model.getResults().get(0).getLongitude());
                        tvLatitudePlan.setText(model.getResults().get(0).getLatitude());
                    }

                } else {
                    Log.e("ccc", "vvvvvvvvvv2");
                    isNull = true;
                }
            }

            // A failed plan request is only logged; onFinished still runs and starts the antenna
            // query.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh2", throwable + "");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh2", e + "");
            }

            // Chaining in onFinished rather than in onSuccess makes the antenna query run even
            // when the plan query fails or is cancelled.
            @Override
            public void onFinished() {
                getTianxian(planEnodebNo);
            }
        });
    }

    /**
     * Registered only on the retest button, which has no case here; returning true consumes the
     * long press so it does not also trigger onClick.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.confirmbtn:

                break;
        }
        return true;
    }

    /**
     * Set once a measured (单站验证) antenna row, or the row-0 fallback, has been applied; retest
     * clears it.
     */
    private boolean isHasTianxian = false;

    /**
     * Last antenna response; onFinished reads its first row for the photo path.
     */
    private AntennaModel antennModel;

    /**
     * Cleared when coordinates or height disagree or the antenna response is empty; code in this
     * file only ever clears it.
     */
    private boolean isPass = true;

    /**
     * Queries antenna records for the eNodeB, sorts them into planned (集中开站) and measured (单站验证)
     * rows, applies the rows whose cell or antenna name contains the current cell label, and for
     * macro single-site checks compares the two sides, marking each result row 一致 or 不一致.
     * onFinished reports coordinates to the host and fetches the site photo over FTP. It runs
     * after getFunction, so planned values from antenna rows override those from the plan query.
     */
    public void getTianxian(String enbNo) {
        RequestParams param = new RequestParams(chinamobile.gc.com.utils.URL.getQueryDanYan());
        HttpMethod method = HttpMethod.GET;

        /**
         * 添加请求头
         */

        param.addHeader("clientId", AppInfo.getClientId());
        param.addHeader("tokenId", AppInfo.getToken());

        /**
         * 添加请求参数
         */
        param.addQueryStringParameter("AntennaEnodebNo", EncryptUtil.DES3Encode(enbNo));

        x.http().request(method, param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Decoded and parsed like the plan response, here into an AntennaModel.
                s = getDecodeJson(s);
                Log.e("ccc1", s);
                antennModel = JSON.parseObject(s, AntennaModel.class);
                Log.e("ccc", "0");
                // rotateList is rebuilt per response, while planRotateList keeps the plan-row
                // azimuths from getFunction and gains the 集中开站 azimuths here.
                rotateList = new ArrayList<String>();
                if (antennModel.isSuccess() && antennModel.getResults().size() > 0) {


                    // Cell label from the last digit of cellId, e.g. 133 → 三小区. When the digit is
                    // 0 or cellId is null the label stays empty, and since indexOf of an empty
                    // string returns 0, every row with a non-null cell name then counts as a
                    // match.
                    String tmpString = cellId == null ? "" : cellId;
                    tmpString = tmpString.substring(Math.max(0, tmpString.length() - 1));
                    Log.e("ccc", "00" + tmpString);
                    String newString="";
                    if (tmpString.equals("1") || tmpString.equals("7"))
                        newString = "一小区";
                    else if (tmpString.equals("2") || tmpString.equals("5") || tmpString.equals("8"))
                        newString = "二小区";
                    else if (tmpString.equals("3") || tmpString.equals("6") || tmpString.equals("9"))
                        newString = "三小区";
                    else if (tmpString.equals("4"))
                        newString = "四小区";

                    Log.e("ccc", "000");
                    for (int j = 0; j < antennModel.getResults().size(); j++) {

                        // getTestType is compared on every row, so each row must carry a test
                        // type.
                        if (antennModel.getResults().get(j).getTestType().equals("单站验证")) {
                            rotateList.add(antennModel.getResults().get(j).getAzimuth());
                        } else if (antennModel.getResults().get(j).getTestType().equals("集中开站")) {
                            planRotateList.add(antennModel.getResults().get(j).getAzimuth());
                        }

                        // A row is matched by its cell name, or failing that by its antenna name;
                        // with no break, later matching rows overwrite earlier ones.
                        if (antennModel.getResults().get(j).getCellName() != null &&
                                antennModel.getResults().get(j).getCellName().indexOf(newString) != -1) {
                            // A planned row overwrites the planned antenna values and plan
                            // coordinates set by getFunction.
                            if (antennModel.getResults().get(j).getTestType().equals("集中开站")) {
                                Log.e("ccc", "1");
                                if (type.equals("宏站单站")) {

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null)
                                        tv_plan_antenna_high.setText(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null)

                                        tv_plan_position.setText(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null)
                                        tv_plan_total_downdip.setText(antennModel.getResults().get(j).getTotalDowndip());

                                    if (antennModel.getResults().get(j).getDowndip() != null)
                                        tv_plan_prefabricated_downdip.setText(antennModel.getResults().get(j).getDowndip());

                                    if (antennModel.getResults().get(j).getPitch() != null)
                                        tv_plan_mechanical_downdip.setText(antennModel.getResults().get(j).getPitch());

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null && !antennModel.getResults().get(j).getAntennaHigh().equals(""))
                                        planAntennaHigh = Double.parseDouble(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null && !antennModel.getResults().get(j).getAzimuth().equals(""))
                                        planPosition = Double.parseDouble(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null && !antennModel.getResults().get(j).getTotalDowndip().equals(""))
                                        planTotalDowndip = Double.parseDouble(antennModel.getResults().get(j).getTotalDowndip());
                                    if (antennModel.getResults().get(j).getDowndip() != null && !antennModel.getResults().get(j).getDowndip().equals(""))
                                        planPrefabricatedDowndip = Double.parseDouble(antennModel.getResults().get(j).getDowndip());
                                    if (antennModel.getResults().get(j).getPitch() != null && !antennModel.getResults().get(j).getPitch().equals(""))
                                        planMechanicalDowndip = Double.parseDouble(antennModel.getResults().get(j).getPitch());
                                }
                                // Coordinates of a matched row must be numeric strings;
                                // parseDouble throws on null or empty values.
                                planLat = Double.parseDouble(antennModel.getResults().get(j).getLatitude());
                                planLon = Double.parseDouble(antennModel.getResults().get(j).getLongitude());
                                tv_plan_lat.setText(antennModel.getResults().get(j).getLatitude());
                                tv_plan_lon.setText(antennModel.getResults().get(j).getLongitude());
                                tvLongtitudePlan.setText(antennModel.getResults().get(j).getLongitude());
                                tvLatitudePlan.setText(antennModel.getResults().get(j).getLatitude());
                            } else if (antennModel.getResults().get(j).getTestType().equals("单站验证")) {
                                Log.e("ccc", "2");
                                isHasTianxian = true;
                                if (type.equals("宏站单站")) {

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null)
                                        tv_real_antenna_high.setText(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null)

                                        tv_real_position.setText(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null)
                                        tv_real_total_downdip.setText(antennModel.getResults().get(j).getTotalDowndip());

                                    if (antennModel.getResults().get(j).getDowndip() != null)
                                        tv_real_prefabricated_downdip.setText(antennModel.getResults().get(j).getDowndip());

                                    if (antennModel.getResults().get(j).getPitch() != null)
                                        tv_real_mechanical_downdip.setText(antennModel.getResults().get(j).getPitch());

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null && !antennModel.getResults().get(j).getAntennaHigh().equals(""))
                                        realAntennaHigh = Double.parseDouble(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null && !antennModel.getResults().get(j).getAzimuth().equals(""))
                                        realPosition = Double.parseDouble(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null && !antennModel.getResults().get(j).getTotalDowndip().equals(""))
                                        realTotalDowndip = Double.parseDouble(antennModel.getResults().get(j).getTotalDowndip());
                                    if (antennModel.getResults().get(j).getDowndip() != null && !antennModel.getResults().get(j).getDowndip().equals(""))
                                        realPrefabricatedDowndip = Double.parseDouble(antennModel.getResults().get(j).getDowndip());
                                    if (antennModel.getResults().get(j).getPitch() != null && !antennModel.getResults().get(j).getPitch().equals(""))
                                        realMechanicalDowndip = Double.parseDouble(antennModel.getResults().get(j).getPitch());
                                }
                                realLat = Double.parseDouble(antennModel.getResults().get(j).getLatitude());
                                realLon = Double.parseDouble(antennModel.getResults().get(j).getLongitude());
                                tv_real_lat.setText(antennModel.getResults().get(j).getLatitude());
                                tv_real_lon.setText(antennModel.getResults().get(j).getLongitude());
                                tvLatitude.setText(antennModel.getResults().get(j).getLatitude());
                                tvLongtitude.setText(antennModel.getResults().get(j).getLongitude());
                                enbInfoCallBack.getAntennaHigh(antennModel.getResults().get(j).getAntennaHigh());
                                cellName = antennModel.getResults().get(j).getCellName();
                            }

                        } else if (antennModel.getResults().get(j).getAntennaName() != null &&
                                antennModel.getResults().get(j).getAntennaName().indexOf(newString) != -1) {
                            // Same handling as the cell-name branch above, for rows matched only
                            // by antenna name.
                            if (antennModel.getResults().get(j).getTestType().equals("集中开站")) {
                                Log.e("ccc", "1");
                                if (type.equals("宏站单站")) {

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null)
                                        tv_plan_antenna_high.setText(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null)

                                        tv_plan_position.setText(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null)
                                        tv_plan_total_downdip.setText(antennModel.getResults().get(j).getTotalDowndip());

                                    if (antennModel.getResults().get(j).getDowndip() != null)
                                        tv_plan_prefabricated_downdip.setText(antennModel.getResults().get(j).getDowndip());

                                    if (antennModel.getResults().get(j).getPitch() != null)
                                        tv_plan_mechanical_downdip.setText(antennModel.getResults().get(j).getPitch());

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null && !antennModel.getResults().get(j).getAntennaHigh().equals(""))
                                        planAntennaHigh = Double.parseDouble(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null && !antennModel.getResults().get(j).getAzimuth().equals(""))
                                        planPosition = Double.parseDouble(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null && !antennModel.getResults().get(j).getTotalDowndip().equals(""))
                                        planTotalDowndip = Double.parseDouble(antennModel.getResults().get(j).getTotalDowndip());
                                    if (antennModel.getResults().get(j).getDowndip() != null && !antennModel.getResults().get(j).getDowndip().equals(""))
                                        planPrefabricatedDowndip = Double.parseDouble(antennModel.getResults().get(j).getDowndip());
                                    if (antennModel.getResults().get(j).getPitch() != null && !antennModel.getResults().get(j).getPitch().equals(""))
                                        planMechanicalDowndip = Double.parseDouble(antennModel.getResults().get(j).getPitch());
                                }
                                planLat = Double.parseDouble(antennModel.getResults().get(j).getLatitude());
                                planLon = Double.parseDouble(antennModel.getResults().get(j).getLongitude());
                                tv_plan_lat.setText(antennModel.getResults().get(j).getLatitude());
                                tv_plan_lon.setText(antennModel.getResults().get(j).getLongitude());
                                tvLongtitudePlan.setText(antennModel.getResults().get(j).getLongitude());
                                tvLatitudePlan.setText(antennModel.getResults().get(j).getLatitude());
                            } else if (antennModel.getResults().get(j).getTestType().equals("单站验证")) {
                                Log.e("ccc", "2");
                                isHasTianxian = true;
                                if (type.equals("宏站单站")) {

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null)
                                        tv_real_antenna_high.setText(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null)

                                        tv_real_position.setText(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null)
                                        tv_real_total_downdip.setText(antennModel.getResults().get(j).getTotalDowndip());

                                    if (antennModel.getResults().get(j).getDowndip() != null)
                                        tv_real_prefabricated_downdip.setText(antennModel.getResults().get(j).getDowndip());

                                    if (antennModel.getResults().get(j).getPitch() != null)
                                        tv_real_mechanical_downdip.setText(antennModel.getResults().get(j).getPitch());

                                    if (antennModel.getResults().get(j).getAntennaHigh() != null && !antennModel.getResults().get(j).getAntennaHigh().equals(""))
                                        realAntennaHigh = Double.parseDouble(antennModel.getResults().get(j).getAntennaHigh());
                                    if (antennModel.getResults().get(j).getAzimuth() != null && !antennModel.getResults().get(j).getAzimuth().equals(""))
                                        realPosition = Double.parseDouble(antennModel.getResults().get(j).getAzimuth());
                                    if (antennModel.getResults().get(j).getTotalDowndip() != null && !antennModel.getResults().get(j).getTotalDowndip().equals(""))
                                        realTotalDowndip = Double.parseDouble(antennModel.getResults().get(j).getTotalDowndip());
                                    if (antennModel.getResults().get(j).getDowndip() != null && !antennModel.getResults().get(j).getDowndip().equals(""))
                                        realPrefabricatedDowndip = Double.parseDouble(antennModel.getResults().get(j).getDowndip());
                                    if (antennModel.getResults().get(j).getPitch() != null && !antennModel.getResults().get(j).getPitch().equals(""))
                                        realMechanicalDowndip = Double.parseDouble(antennModel.getResults().get(j).getPitch());
                                }
                                realLat = Double.parseDouble(antennModel.getResults().get(j).getLatitude());
                                realLon = Double.parseDouble(antennModel.getResults().get(j).getLongitude());
                                tv_real_lat.setText(antennModel.getResults().get(j).getLatitude());
                                tv_real_lon.setText(antennModel.getResults().get(j).getLongitude());
                                tvLatitude.setText(antennModel.getResults().get(j).getLatitude());
                                tvLongtitude.setText(antennModel.getResults().get(j).getLongitude());
                                enbInfoCallBack.getAntennaHigh(antennModel.getResults().get(j).getAntennaHigh());
                                cellName = antennModel.getResults().get(j).getCellName();
                            }

                        }


                    }

                    // Without a matched measured row, row 0 serves as the measured side whatever
                    // its test type, even a 集中开站 row.
                    if (!isHasTianxian) {
                        isHasTianxian = true;
                        if (type.equals("宏站单站")) {

                            if (antennModel.getResults().get(0).getAntennaHigh() != null)
                                tv_real_antenna_high.setText(antennModel.getResults().get(0).getAntennaHigh());
                            if (antennModel.getResults().get(0).getAzimuth() != null)

                                tv_real_position.setText(antennModel.getResults().get(0).getAzimuth());
                            if (antennModel.getResults().get(0).getTotalDowndip() != null)
                                tv_real_total_downdip.setText(antennModel.getResults().get(0).getTotalDowndip());

                            if (antennModel.getResults().get(0).getDowndip() != null)
                                tv_real_prefabricated_downdip.setText(antennModel.getResults().get(0).getDowndip());

                            if (antennModel.getResults().get(0).getPitch() != null)
                                tv_real_mechanical_downdip.setText(antennModel.getResults().get(0).getPitch());

                            if (antennModel.getResults().get(0).getAntennaHigh() != null && !antennModel.getResults().get(0).getAntennaHigh().equals(""))
                                realAntennaHigh = Double.parseDouble(antennModel.getResults().get(0).getAntennaHigh());
                            if (antennModel.getResults().get(0).getAzimuth() != null && !antennModel.getResults().get(0).getAzimuth().equals(""))
                                realPosition = Double.parseDouble(antennModel.getResults().get(0).getAzimuth());
                            if (antennModel.getResults().get(0).getTotalDowndip() != null && !antennModel.getResults().get(0).getTotalDowndip().equals(""))
                                realTotalDowndip = Double.parseDouble(antennModel.getResults().get(0).getTotalDowndip());
                            if (antennModel.getResults().get(0).getDowndip() != null && !antennModel.getResults().get(0).getDowndip().equals(""))
                                realPrefabricatedDowndip = Double.parseDouble(antennModel.getResults().get(0).getDowndip());
                            if (antennModel.getResults().get(0).getPitch() != null && !antennModel.getResults().get(0).getPitch().equals(""))
                                realMechanicalDowndip = Double.parseDouble(antennModel.getResults().get(0).getPitch());
                        }
                        realLat = Double.parseDouble(antennModel.getResults().get(0).getLatitude());
                        realLon = Double.parseDouble(antennModel.getResults().get(0).getLongitude());
                        tv_real_lat.setText(antennModel.getResults().get(0).getLatitude());
                        tv_real_lon.setText(antennModel.getResults().get(0).getLongitude());
                        tvLatitude.setText(antennModel.getResults().get(0).getLatitude());
                        tvLongtitude.setText(antennModel.getResults().get(0).getLongitude());
                        enbInfoCallBack.getAntennaHigh(antennModel.getResults().get(0).getAntennaHigh());
                        cellName = antennModel.getResults().get(0).getCellName();
                    }

                    // Straight-line distance in meters between the measured and planned
                    // coordinates, truncated to an int by the cast.
                    int len = (int) DistanceUtil.getDistance(new LatLng(realLat, realLon), new LatLng(planLat, planLon));


                    // Comparisons run only for macro single-site checks. Coordinates agree within
                    // 100 m: 100.9 m truncates to 100 and passes, 101 m fails. A mismatch turns
                    // the result red, and coordinate and height mismatches also clear isPass.
                    if (type.equals("宏站单站")) {
//                        验证结果数据
                        if (len <= 100) {
                            tv_result_lon.setText("一致");
                            tv_result_lat.setText("一致");
                        } else {
                            tv_result_lon.setText("不一致");
                            tv_result_lat.setText("不一致");
                            tv_result_lon.setTextColor(Color.RED);
                            tv_result_lat.setTextColor(Color.RED);
                            isPass = false;
                        }

                        // Height agrees within 5 m or within 15% of the plan, whichever band is
                        // wider: plan 20 accepts 15 to 25 (15% would give only 17 to 23), plan 40
                        // accepts 34 to 46 (±5 would give 35 to 45). The two bands are equal at a
                        // plan height of about 33.3.
                        if ((realAntennaHigh <= planAntennaHigh + 5 && realAntennaHigh >= planAntennaHigh - 5) ||
                                (realAntennaHigh <= planAntennaHigh * 1.15 && realAntennaHigh >= planAntennaHigh * 0.85)) {
                            tv_result_antenna_high.setText("一致");
                        } else {
                            tv_result_antenna_high.setText("不一致");
                            tv_result_antenna_high.setTextColor(Color.RED);
                            isPass = false;
                        }

                        //判断范围是否一致

                        if (Math.abs(((realPosition - planPosition) % 360 + 540) % 360 - 180) <= 15) {
                            // Azimuths agree when their difference, wrapped to [-180, 180), is at
                            // most 15 degrees. Java's % keeps the sign, so adding 540 keeps the
                            // second % positive: real 5, plan 355 gives -350 % 360 = -350, +540 =
                            // 190, % 360 = 190, -180 = 10, which agrees; real 350, plan 10 gives
                            // 160 - 180 = -20, which does not.
                            tv_result_position.setText("一致");

                        } else {
                            tv_result_position.setText("不一致");
                            tv_result_position.setTextColor(Color.RED);
                            // An azimuth mismatch clears the shared Constance.angleSuccess flag
                            // rather than isPass.
                            Constance.angleSuccess = false;
                        }

                        // Total and preset downtilt must be exactly equal as doubles; a mismatch
                        // only colors the row and changes no flag.
                        if (realTotalDowndip == planTotalDowndip) {
                            tv_result_total_downdip.setText("一致");
                        } else {
                            tv_result_total_downdip.setText("不一致");
                            tv_result_total_downdip.setTextColor(Color.RED);
                        }

                        if (realPrefabricatedDowndip == planPrefabricatedDowndip) {
                            tv_result_prefabricated_downdip.setText("一致");
                        } else {
                            tv_result_prefabricated_downdip.setText("不一致");
                            tv_result_prefabricated_downdip.setTextColor(Color.RED);
                        }

                        // Mechanical downtilt agrees within ±2 degrees inclusive, e.g. plan 6
                        // accepts 4 to 8; a mismatch clears Constance.xiaqingAngleSuccess.
                        if (realMechanicalDowndip >= planMechanicalDowndip - 2 && realMechanicalDowndip <= planMechanicalDowndip + 2) {
                            tv_result_mechanical_downdip.setText("一致");
                        } else {
                            tv_result_mechanical_downdip.setText("不一致");
                            tv_result_mechanical_downdip.setTextColor(Color.RED);
                            Constance.xiaqingAngleSuccess = false;
                        }
                    }

                } else {
                    // A failed or empty antenna response clears isPass and leaves every shown
                    // value as it was.
                    isPass = false;
                }

            }

            // A failed antenna request is logged and the loading dialog closed; onFinished still
            // runs.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("ccc2", throwable + "");
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("ccc3", e + "");
            }

            @Override
            public void onFinished() {
                // Reports the measured coordinates, azimuth and rotateList when both measured
                // coordinates are non-zero, otherwise the planned ones with planRotateList. This
                // also runs after errors, so the values may come from earlier responses or be the
                // 0.0 defaults.
                if (realLat != 0 && realLon != 0) {
                    Log.e("ccc", "real");
                    enbInfoCallBack.getEnbIdInfo(enodebId, cellId, cellName, realLat + "", realLon + "", realPosition + "", rotateList, pci);
                } else {
                    Log.e("ccc", "plan");
                    enbInfoCallBack.getEnbIdInfo(enodebId, cellId, cellName, planLat + "", planLon + "", planPosition + "", planRotateList, pci);
                }

                Log.e("ccccc", "cccccc");
                // The photo path comes from the first antenna row only; its second "/"-separated
                // part becomes the file name under /EnodebPicture/<enodebId>/. "abc/x.jpg" gives
                // x.jpg, while a path starting with "/" has an empty first part, so "/a/b.jpg"
                // gives "a". A path without "/" is only logged.
                if (antennModel != null && antennModel.getResults().size() > 0 && antennModel.getResults().get(0).getPicturePath() != null) {
                    String[] paths = antennModel.getResults().get(0).getPicturePath().split("/");
                    if (paths.length > 1){
                        picUrl="/EnodebPicture/"+enodebId+"/"+paths[1];
                        Log.e("picPath", picUrl);

                        // FTP work runs on its own thread because network I/O is not allowed on
                        // the UI thread; a new client is created, connected, and disconnected in
                        // finally whatever happens.
                        new Thread() {
                            public void run() {
                                ftp = new UtilsFTP(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD, false);

                                try {
                                    ftp.connect();
                                    UtilsFTP.IProgressListener pListener = new UtilsFTP.IProgressListener() {
                                        @Override
                                        public void onProgress(long process, long totalSize) {
                                        }
                                    };
                                    // The cache file is named after enodebId, so a later download
                                    // for the same site overwrites it.
                                    File rootFile = new File(getActivity().getCacheDir() + "/" + enodebId + ".jpg");

                                    // 下载文件

                                    if (ftp.downloadWithProgress(picUrl, rootFile, pListener)) {
                                        // Glide loading touches the ImageView, so it is posted
                                        // back to the UI thread, and only after a successful
                                        // download.
                                        getActivity().runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                File rootFile = new File(getActivity().getCacheDir(), enodebId + ".jpg");
                                                Glide.with(getActivity()).load(rootFile).into(ivJizhan);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Any failure while connecting or downloading, including a
                                    // detached fragment whose getActivity is null, is logged and
                                    // leaves the image unchanged.
                                    Log.e("picPath", e + "");
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        ftp.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();
                    }else {
                        Log.e("picPath", "f") ;
                    }

                }else {
                    Log.e("picPath", "f2") ;
                }

                // The loading dialog shown by getFunction closes here, after both queries, while
                // the photo download may still be running.
                dismissLoading();
            }


        });
    }

    /**
     * Decodes a whole image file into a Bitmap and closes the stream whether decoding succeeds or
     * not; a missing file returns null, and BitmapFactory also returns null for data it cannot
     * decode.
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                closeStream(fis);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Like getLoacalBitmap, but the decoded image goes through compressImage, so the result has
     * been re-encoded as JPEG until it fits about 100 KB; compressImage needs a non-null bitmap.
     */
    public Bitmap getJpgLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return compressImage(BitmapFactory.decodeStream(fis));
            } finally {
                closeStream(fis);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes the stream and only logs an IOException, so cleanup in a finally block does not
     * replace the decode result with an exception.
     */
    private void closeStream(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //图片质量压缩
    public Bitmap compressImage(Bitmap bitmap) {
        // Encodes at quality 100, then re-encodes at 90, 80 and so on while the output exceeds 100
        // KB by integer division, so up to 102399 bytes is accepted. 250 KB at 100 and 95 KB at 90
        // stops after one pass. The result is decoded from the final JPEG bytes and carries that
        // compression loss, and the input bitmap is not modified.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap2;
    }


    /**
     * Downloads and decodes an image over HTTP; it blocks, so it must run off the UI thread, and a
     * connect timeout of 0 means waiting without limit. An IOException is logged and null
     * returned.
     */
    public Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
