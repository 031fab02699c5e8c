/*
 * Shows one recorded cell measurement as a read-only screen. newInstance packs every value as a
 * string into the argument bundle. onViewCreated reads those values back to fill the text views,
 * decide which of four photo slots appear, start one background FTP download per shown photo into
 * the cache directory, and place a marker on a map whose gestures are locked. photoPaths gathers
 * the expected cache paths of the shown photos in slot order, and onClick hands that list to a
 * photo pager opened at the tapped picture. The map view depends on the onResume, onPause and
 * onDestroy calls forwarded here.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.ftp.UtilsFTP;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPreview;

/**
 * Fragment that only displays data: it has no input fields and no save path, and its click handler
 * toggles the map type or opens the photo viewer.
 */
public class PlanSeeFragment extends BaseFragment2 implements View.OnClickListener {

    private Button confirmbtn;
    private TextureMapView mMapView = null;
    private BaiduMap baiduMap;
    private UiSettings mUiSettings;
    private MyLocationData locData;
    private TextView tv_enbId;
    private TextView tv_cellId;
    private TextView tv_cell_name;
    private TextView tv_pci;
    private TextView tv_tac;
    private TextView tv_rsrp;
    private TextView tv_rsrq;
    private TextView tv_sinr;
    private TextView tv_longtitude;
    private TextView tv_latitude;
    private TextView tv_title_tac;
    private TextView tv_title_ci;
    private TextView tv_title_rsrp;

    private EditText edt_issue_place;
    private TextView edt_issue_type;

    // 定位图标
    private BitmapDescriptor baseBitmap_selected;
    private ImageView btn_map_type;

    private Context mContext;

    private MyLocationConfiguration.LocationMode mCurrentMode;

    private double[] latlon;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    boolean isFirstLoc = true;// 是否首次定位
    private Double baiduLat, baiduLon;//baidu坐标系
    private String gpsLat, gpsLong;
    private String sCity;
    private String tester;
    private String time;

    private ImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4;
    private TextView tv_pic_angle1, tv_pic_angle2, tv_pic_angle3, tv_pic_angle4;
    /**
     * Remote photo paths; the empty defaults are replaced in onViewCreated by whatever the
     * arguments hold.
     */
    private String pic1Url = "", pic2Url = "", pic3Url = "", pic4Url = "";
    /**
     * Local cache paths for shown slots only, in slot order, so a path's index need not match its
     * slot: with slots 1 and 3 shown the list has two entries and slot 3 sits at index 1.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs each host lifecycle call forwarded to it, here after the fragment's
        // own resume.
        mMapView.onResume();
        isFirstLoc = true;
    }


    /**
     * onViewCreated calls equals on SINR and on each PicAngle value, and parses Lat and Lon as
     * doubles, so those arguments must be non-null and Lat and Lon numeric; the other values are
     * only set as text.
     */
    public static final PlanSeeFragment newInstance(String EnbId, String CellId, String CellName, String City, String PCI, String TAC,
                                                    String RSRP, String RSRQ, String SINR, String Lat, String Lon, String AreaName, String IssueType,
                                                    String PicUrl1, String PicUrl2, String PicUrl3, String PicUrl4, String PicAngle1, String PicAngle2, String PicAngle3
            , String PicAngle4) {
        PlanSeeFragment fragment = new PlanSeeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EnbId", EnbId);
        bundle.putString("CellId", CellId);
        bundle.putString("City", City);
        bundle.putString("PCI", PCI);
        bundle.putString("CellName", CellName);
        bundle.putString("TAC", TAC);
        bundle.putString("RSRP", RSRP);
        bundle.putString("RSRQ", RSRQ);
        bundle.putString("SINR", SINR);
        bundle.putString("Lat", Lat);
        bundle.putString("Lon", Lon);
        bundle.putString("AreaName", AreaName);
        bundle.putString("IssueType", IssueType);

        bundle.putString("PicUrl1", PicUrl1);
        bundle.putString("PicUrl2", PicUrl2);
        bundle.putString("PicUrl3", PicUrl3);
        bundle.putString("PicUrl4", PicUrl4);

        bundle.putString("PicAngle1", PicAngle1);
        bundle.putString("PicAngle2", PicAngle2);
        bundle.putString("PicAngle3", PicAngle3);
        bundle.putString("PicAngle4", PicAngle4);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        tv_enbId = (TextView) findViewById(R.id.tv_enbId);
        tv_cellId = (TextView) findViewById(R.id.tv_cellId);
        tv_cell_name = (TextView) findViewById(R.id.tv_cell_name);
        tv_pci = (TextView) findViewById(R.id.tv_pci);
        tv_tac = (TextView) findViewById(R.id.tv_tac);
        tv_rsrp = (TextView) findViewById(R.id.tv_rsrp);
        tv_rsrq = (TextView) findViewById(R.id.tv_rsrq);
        tv_sinr = (TextView) findViewById(R.id.tv_sinr);
        tv_longtitude = (TextView) findViewById(R.id.tv_longtitude);
        tv_latitude = (TextView) findViewById(R.id.tv_latitude);
        tv_title_tac = (TextView) findViewById(R.id.tv_title_tac);
        tv_title_ci = (TextView) findViewById(R.id.tv_title_ci);
        tv_title_rsrp = (TextView) findViewById(R.id.tv_title_rsrp);

        edt_issue_place = (EditText) findViewById(R.id.edt_issue_place);
        // Turning off focus in both modes keeps the keyboard from opening, so the place and type
        // fields only display.
        edt_issue_place.setFocusable(false);
        edt_issue_place.setFocusableInTouchMode(false);
        edt_issue_type = (TextView) findViewById(R.id.edt_issue_type);
        edt_issue_type.setFocusable(false);
        edt_issue_type.setFocusableInTouchMode(false);

        btn_map_type = (ImageView) findViewById(R.id.btn_map_type);
        btn_map_type.setOnClickListener(this);

        iv_pic1 = (ImageView) findViewById(R.id.iv_pic1);
        iv_pic2 = (ImageView) findViewById(R.id.iv_pic2);
        iv_pic3 = (ImageView) findViewById(R.id.iv_pic3);
        iv_pic4 = (ImageView) findViewById(R.id.iv_pic4);
        tv_pic_angle1 = (TextView) findViewById(R.id.tv_pic_angle1);
        tv_pic_angle2 = (TextView) findViewById(R.id.tv_pic_angle2);
        tv_pic_angle3 = (TextView) findViewById(R.id.tv_pic_angle3);
        tv_pic_angle4 = (TextView) findViewById(R.id.tv_pic_angle4);
        baseBitmap_selected = BitmapDescriptorFactory.fromResource(R.mipmap.location);

        // The photo URLs are cached in fields because onClick rebuilds cache paths from them
        // later.
        pic1Url = getArguments().getString("PicUrl1");
        pic2Url = getArguments().getString("PicUrl2");
        pic3Url = getArguments().getString("PicUrl3");
        pic4Url = getArguments().getString("PicUrl4");

        tv_enbId.setText(getArguments().getString("EnbId"));
        tv_cellId.setText(getArguments().getString("CellId"));
        tv_cell_name.setText(getArguments().getString("CellName"));
        tv_pci.setText(getArguments().getString("PCI"));
        tv_tac.setText(getArguments().getString("TAC"));
        tv_rsrp.setText(getArguments().getString("RSRP"));
        tv_rsrq.setText(getArguments().getString("RSRQ"));
        tv_sinr.setText(getArguments().getString("SINR"));
        tv_longtitude.setText(getArguments().getString("Lon"));
        tv_latitude.setText(getArguments().getString("Lat"));
        edt_issue_place.setText(getArguments().getString("AreaName"));
        edt_issue_type.setText(getArguments().getString("IssueType"));

        tv_pic_angle1.setText(getArguments().getString("PicAngle1"));
        tv_pic_angle2.setText(getArguments().getString("PicAngle2"));
        tv_pic_angle3.setText(getArguments().getString("PicAngle3"));
        tv_pic_angle4.setText(getArguments().getString("PicAngle4"));
        // A SINR value of "-" relabels the TAC, cell-id and RSRP titles as LAC, CI and RXLEV,
        // while the numbers under them stay as passed in.
        if (getArguments().getString("SINR").equals("-")) {
            tv_title_tac.setText("LAC");
            tv_title_ci.setText("CI");
            tv_title_rsrp.setText("RXLEV");
        }
        // Whether a slot shows depends on its angle text, not its URL; an empty angle hides the
        // slot and skips its download even if a URL was passed.
        if (!getArguments().getString("PicAngle1").equals("")) {
            tv_pic_angle1.setVisibility(View.VISIBLE);
            iv_pic1.setVisibility(View.VISIBLE);
            // Removing every slash turns the remote path into a flat cache file name, for example
            // "/a/b.jpg" becomes "ab.jpg"; onClick must rebuild the same string for indexOf to
            // find it.
            String filename = pic1Url.replace("/", "");
            Log.e("ccc", filename);
            downLoadPicAndShow(pic1Url, iv_pic1, filename);
            // The path is recorded as soon as the download starts, not when the file arrives.
            photoPaths.add(getActivity().getCacheDir() + "/" + filename);
        } else {
            tv_pic_angle1.setVisibility(View.GONE);
            iv_pic1.setVisibility(View.GONE);
        }
        if (!getArguments().getString("PicAngle2").equals("")) {
            tv_pic_angle2.setVisibility(View.VISIBLE);
            iv_pic2.setVisibility(View.VISIBLE);
            String filename = pic2Url.replace("/", "");
            Log.e("ccc", filename);
            downLoadPicAndShow(pic2Url, iv_pic2, filename);
            photoPaths.add(getActivity().getCacheDir() + "/" + filename);
        } else {
            tv_pic_angle2.setVisibility(View.GONE);
            iv_pic2.setVisibility(View.GONE);
        }
        if (!getArguments().getString("PicAngle3").equals("")) {
            tv_pic_angle3.setVisibility(View.VISIBLE);
            iv_pic3.setVisibility(View.VISIBLE);
            String filename = pic3Url.replace("/", "");
            Log.e("ccc", filename);
            downLoadPicAndShow(pic3Url, iv_pic3, filename);
            photoPaths.add(getActivity().getCacheDir() + "/" + filename);
        } else {
            tv_pic_angle3.setVisibility(View.GONE);
            iv_pic3.setVisibility(View.GONE);
        }
        if (!getArguments().getString("PicAngle4").equals("")) {
            tv_pic_angle4.setVisibility(View.VISIBLE);
            iv_pic4.setVisibility(View.VISIBLE);
            String filename = pic4Url.replace("/", "");
            Log.e("ccc", filename);
            downLoadPicAndShow(pic4Url, iv_pic4, filename);
            photoPaths.add(getActivity().getCacheDir() + "/" + filename);
        } else {
            tv_pic_angle4.setVisibility(View.GONE);
            iv_pic4.setVisibility(View.GONE);
        }

        for (int i = 0; i < photoPaths.size(); i++) {
            Log.e("ccc", photoPaths.get(i));
        }
        //获取地图控件引用
        baiduMap = mMapView.getMap();
        // The confirm button is hidden because this screen only views a record.
        confirmbtn.setVisibility(View.GONE);
        mUiSettings = baiduMap.getUiSettings();
        // With all gestures off the map stays fixed on the marker set up below.
        mUiSettings.setAllGesturesEnabled(false);//禁止所有手势

        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
        iv_pic4.setOnClickListener(this);
        // 隐藏百度logo
        View child1 = mMapView.getChildAt(1);
        if (child1 != null && (child1 instanceof ImageView || child1 instanceof ZoomControls)) {
            child1.setVisibility(View.INVISIBLE);
        }
        // A Lon or Lat string that is not a number makes parseDouble throw here, after the text
        // fields and downloads have already been set up.
        Double gpsLon = Double.parseDouble(getArguments().getString("Lon"));
        Double gpsLat = Double.parseDouble(getArguments().getString("Lat"));
        LatLng latLng = new LatLng(gpsLat, gpsLon);

        // The stored point is converted from GPS coordinates into the map's own system before the
        // marker is placed; the latitude and longitude text views still show the raw values.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        latLng = converter.convert();
        baiduLat = latLng.latitude;
        baiduLon = latLng.longitude;
        LatLng latLng1 = new LatLng(baiduLat, baiduLon);
        MarkerOptions ooA = new MarkerOptions().icon(baseBitmap_selected).position(latLng1);
        baiduMap.addOverlay(ooA);
        //定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng1);
        baiduMap.animateMapStatus(mMapStatusUpdate);

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(2);
        baiduMap.animateMapStatus(msu);
    }


    /**
     * Each call runs on its own new thread, which connects with the FTP host, port, user and
     * password from the app settings and downloads pic_url into the cache file named filename.
     * Only on success does the UI thread load that file into imgvi with Glide and dismiss the
     * loading indicator; a false result or any exception leaves the slot empty and is at most
     * printed.
     */
    public void downLoadPicAndShow(final String pic_url, final ImageView imgvi, final String filename) {

        //保存到本地
        new Thread() {
            public void run() {
                // The port setting goes through Integer.parseInt, so a non-numeric value throws
                // here and is caught below.
                UtilsFTP writefile = new UtilsFTP(APPApplication.getSetting("ftp.host"), Integer.parseInt(APPApplication.getSetting("ftp.port")), APPApplication.getSetting("ftp.user"), APPApplication.getSetting("ftp.password"), false);
                try {
                    writefile.connect();
                    // Progress reports are ignored; the listener exists only because the download
                    // call takes one.
                    UtilsFTP.IProgressListener listener = new UtilsFTP.IProgressListener() {

                        @Override
                        public void onProgress(long progress, long total) {
                        }
                    };
                    // The target file sits in the activity's cache directory, the same directory
                    // used for the paths in photoPaths.
                    File localFile = new File(getActivity().getCacheDir(), filename);
                    // A true result means the file is on disk, which must hold before Glide reads
                    // it.
                    if (writefile.downloadWithProgress(pic_url, localFile, listener)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The screen may have been left while the picture downloaded.
                                if (getActivity() == null) return;
                                Glide.with(getActivity())
                                        .load(localFile)
                                        .into(imgvi);
                                dismissLoading();
                            }
                        });
                        // The connection is closed right after the UI update is posted, without
                        // waiting for it to run.
                        writefile.disconnect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * False means the normal map is showing; each tap on the map-type button flips it and switches
     * the map type.
     */
    private boolean state = false;

    @Override
    public void onClick(View v) {


        Intent checking = new Intent(getActivity(), PhotoPagerActivity.class);
        switch (v.getId()) {
            case R.id.btn_map_type:
                if (state) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }
                state = !state;
                break;
            case R.id.iv_pic1:
                // The start index comes from the same path expression used when the list was
                // filled; with slots 2 and 4 shown, tapping picture 4 opens the pager at index 1.
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setCurrentItem(photoPaths.indexOf(getActivity().getCacheDir() + "/" + pic1Url.replace("/", "")))
                        .setShowDeleteButton(false)
                        .start(getActivity());
                break;
            case R.id.iv_pic2:
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setCurrentItem(photoPaths.indexOf(getActivity().getCacheDir() + "/" + pic2Url.replace("/", "")))
                        .setShowDeleteButton(false)
                        .start(getActivity());
                break;
            case R.id.iv_pic3:
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setCurrentItem(photoPaths.indexOf(getActivity().getCacheDir() + "/" + pic3Url.replace("/", "")))
                        .setShowDeleteButton(false)
                        .start(getActivity());
                break;
            case R.id.iv_pic4:
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setCurrentItem(photoPaths.indexOf(getActivity().getCacheDir() + "/" + pic4Url.replace("/", "")))
                        .setShowDeleteButton(false)
                        .start(getActivity());
                break;
            default:
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused after the fragment's own pause.
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView = null;
        // The marker icon is recycled once the map that used it is gone.
        if (baseBitmap_selected != null) {
            baseBitmap_selected.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Decodes the file at the given path into a Bitmap and closes the stream via
     * try-with-resources; an IOException such as a missing file yields null, and BitmapFactory
     * also returns null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns the layout resource for this screen; the view ids looked up in onViewCreated must
     * exist in it.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_plan_see;
    }

    /**
     * Nothing is loaded here, because all data comes from the arguments in onViewCreated.
     */
    @Override
    public void initData() {

    }

}
