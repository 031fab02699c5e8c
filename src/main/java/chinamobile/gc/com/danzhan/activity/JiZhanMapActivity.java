/*
 * Locates the user, queries the nearby cells, and lets the user pick one for single-site
 * verification. Only the first location fix is used: it is converted, the map is centred on it,
 * and it is passed to getJiZhan. The response fills cellList with every cell and fills enbList and
 * the map markers with one entry per distinct site id. Both adapters call itemClick. An empty
 * cellnum fills siteCells with that site's cells, and any other value sends the chosen cell to
 * DanZhanActivity along with the azimuths of all cells of its site.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.JiZhanInfoAdapter;
import chinamobile.gc.com.danzhan.adapter.JiZhanListAdapter;
import chinamobile.gc.com.danzhan.bean.EnbId;
import chinamobile.gc.com.danzhan.bean.JiZhanInfoBean;
import chinamobile.gc.com.danzhan.bean.Plan;
import chinamobile.gc.com.danzhan.bean.PlanModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.CoordinateTransformUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 单站验证入口：定位后查询周边基站，在地图和列表中显示；选基站列出小区，点“开始验证”进入单站验证
 */
public class JiZhanMapActivity extends BaseActivity implements View.OnClickListener,
        JiZhanInfoAdapter.AdapterCallInterface, JiZhanListAdapter.AdapterCallInterface {

    private TitleBar titleBar;
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private LocationClient mLocationClient;
    /**
     * All cell rows from the last successful query. It is the source siteCells is filtered from.
     */
    private List<JiZhanInfoBean> cellList = new ArrayList<>();
    /**
     * One entry per enodebId, in the order each id first appears in the response. This is the list
     * enbAdapter was built with.
     */
    private List<EnbId> enbList = new ArrayList<>();
    /**
     * Cells of the site chosen last. Its order sets the order of RotateList.
     */
    private List<JiZhanInfoBean> siteCells = new ArrayList<>();
    private JiZhanInfoAdapter enbAdapter;
    private JiZhanListAdapter cellAdapter;
    /**
     * City name of the first fix, with "市" removed. It stays empty when that fix has no city.
     */
    private String city = "";
    /**
     * The client reports a fix every second, and this flag lets only the first fix trigger a
     * query. It is never set back, so the query runs once for each activity instance.
     */
    private boolean isFirstLocation = true;

    @Override
    public int getMainLayout() {
        return R.layout.activity_ji_zhan_map;
    }

    @Override
    public void initView() {
        SDKInitializer.initialize(getApplicationContext());
        titleBar = (TitleBar) findViewById(R.id.titlebar1);
        titleBar.setTitle_content("单站验证");
        titleBar.setLeftOnclickListner(this);
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        enbAdapter = new JiZhanInfoAdapter(enbList);
        enbAdapter.setCallfuc(this);
        RecyclerView rvEnb = (RecyclerView) findViewById(R.id.rv_enb);
        rvEnb.setLayoutManager(new LinearLayoutManager(this));
        rvEnb.setAdapter(enbAdapter);
        cellAdapter = new JiZhanListAdapter(siteCells);
        cellAdapter.setCallfuc(this);
        RecyclerView rvCell = (RecyclerView) findViewById(R.id.rv_cell);
        rvCell.setLayoutManager(new LinearLayoutManager(this));
        rvCell.setAdapter(cellAdapter);

        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Null fixes are skipped without clearing the flag, so the first non-null fix is
                // the one used.
                if (location == null || !isFirstLocation) {
                    return;
                }
                isFirstLocation = false;
                if (location.getCity() != null) {
                    // For example, a city reported as "广州市" is stored as "广州".
                    city = location.getCity().replace("市", "");
                }
                // The fix is in bd09ll, as set on the option below. It goes through bd09togcj02
                // and then gcj02towgs84, and the query sends element 0 as longitude and element 1
                // as latitude.
                double[] latlon = CoordinateTransformUtil.bd09togcj02(location.getLongitude(), location.getLatitude());
                latlon = CoordinateTransformUtil.gcj02towgs84(latlon[0], latlon[1]);
                // The map is centred on the unconverted bd09ll position, which is the coordinate
                // type the Baidu map draws in. Only the query uses the converted values.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(14).build()));
                getJiZhan(latlon[0] + "", latlon[1] + "");
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Fixes repeat every 1000 ms until onDestroy stops the client. The isFirstLocation guard
        // drops all of them after the first.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 查询所在位置周边 5 公里内的基站小区
     */
    private void getJiZhan(String longitude, String latitude) {
        // onFinished dismisses the loading dialog after a success, an error or a cancel alike.
        showLoading("数据请求中...");
        RequestParams params = new RequestParams(URL.getQueryDanYan());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The longitude goes out as jd, the latitude as wd, and the radius "5" as jl. Each value
        // is 3DES-encoded on its own.
        params.addQueryStringParameter("jd", EncryptUtil.DES3Encode(longitude));
        params.addQueryStringParameter("wd", EncryptUtil.DES3Encode(latitude));
        params.addQueryStringParameter("jl", EncryptUtil.DES3Encode("5"));
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body goes through getDecodeJson before fastjson parses it into PlanModel.
                PlanModel model = JSON.parseObject(getDecodeJson(result), PlanModel.class);
                // A null model, a failed flag or an empty result list only shows a toast. The
                // previous lists and markers stay as they were.
                if (model == null || !model.isSuccess() || model.getResults().size() == 0) {
                    showToast("附近没有基站");
                    return;
                }
                // All three stores are cleared before the refill, so results from an earlier query
                // never mix with new ones.
                cellList.clear();
                enbList.clear();
                baiduMap.clear();
                for (Plan plan : model.getResults()) {
                    // An enodebType of "室分" becomes "室分单站". Every other value, null included,
                    // becomes "宏站单站".
                    cellList.add(new JiZhanInfoBean(null, plan.getEnodebId(), plan.getEnodebName(), plan.getCellId(),
                            "室分".equals(plan.getEnodebType()) ? "室分单站" : "宏站单站", plan.getCellName(),
                            plan.getLatitude(), plan.getLongitude(), plan.getPosition(), plan.getPCI(), plan.getEnodebNo(), plan.getCellId()));
                    // For example, rows for sites A, A and B give three cellList entries but only
                    // two enbList entries and two markers. The first row of each site sets its
                    // enodebNo and its icon.
                    if (!hasEnb(plan.getEnodebId())) {
                        EnbId enb = new EnbId();
                        enb.setEnodebid(plan.getEnodebId());
                        enb.setEnodebno(plan.getEnodebNo());
                        enb.setWorkorder("");
                        enbList.add(enb);
                        // The marker position is the row's latitude and longitude, parsed as
                        // doubles and passed through convertGPSToBaidu.
                        baiduMap.addOverlay(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource("室分".equals(plan.getEnodebType()) ? R.mipmap.room_in : R.mipmap.icon_geo))
                                .position(CommonUtil.convertGPSToBaidu(new LatLng(Double.parseDouble(plan.getLatitude()), Double.parseDouble(plan.getLongitude()))))
                                .title(plan.getEnodebName()));
                    }
                }
                // Only the site list is refreshed here. siteCells, and with it the cell list,
                // changes only when a site is chosen.
                enbAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", ex + "");
                showToast("网络错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Compares each stored id with equals, a linear scan over enbList.
     */
    private boolean hasEnb(String enodebId) {
        for (EnbId enb : enbList) {
            if (enb.getEnodebid().equals(enodebId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void itemClick(String id, String cellnum, String longitude, String latitude, String name, String cellname,
                          String pci, String azimuth, String No, String cellNo) {
        // An empty cellnum selects a site. Any other value starts verification of that cell.
        if ("".equals(cellnum)) {
            // 选中基站，列出它的小区
            siteCells.clear();
            for (JiZhanInfoBean bean : cellList) {
                if (bean.getEnodebId().equals(id)) {
                    siteCells.add(bean);
                }
            }
            cellAdapter.notifyDataSetChanged();
            return;
        }
        // Carries the rotate value of every cell of the selected site, in siteCells order.
        ArrayList<String> rotateList = new ArrayList<>();
        for (JiZhanInfoBean bean : siteCells) {
            rotateList.add(bean.getRotate());
        }
        Intent intent = new Intent(this, DanZhanActivity.class);
        intent.putExtra("enbId", id);
        intent.putExtra("cellId", cellnum);
        intent.putExtra("Long", longitude);
        intent.putExtra("Lat", latitude);
        // Type is read from the first cell of the selected site, not from the cell that was
        // clicked.
        intent.putExtra("Type", siteCells.get(0).getType());
        intent.putExtra("enbName", name);
        // City is the value saved from the first fix. It is empty if that fix had no city.
        intent.putExtra("City", city);
        intent.putExtra("cellName", cellname);
        intent.putExtra("pci", pci);
        intent.putExtra("angle", azimuth);
        intent.putExtra("enbNo", No);
        intent.putExtra("cellNo", cellNo);
        intent.putStringArrayListExtra("RotateList", rotateList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_imageview) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop first, so no late fix reaches baiduMap after the map view is
        // destroyed.
        mLocationClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
