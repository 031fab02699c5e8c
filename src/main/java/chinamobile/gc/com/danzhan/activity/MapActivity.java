/*
 * Shows the user's current position on a Baidu map. A location client started in initView reports
 * a fix about every second. Each fix moves the my-location marker and animates the map back to
 * that point at zoom 18. The map view follows the activity's resume, pause and destroy calls, and
 * onDestroy stops location before the map is torn down.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.view.TitleBar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 我的位置：考勤签退点击地址打开，在地图上显示当前位置
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private BaiduMap baiduMap;
    private LocationClient mLocationClient;

    @Override
    public int getMainLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        SDKInitializer.initialize(getApplicationContext());
        ((TitleBar) findViewById(R.id.titlebar1)).setLeftOnclickListner(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        // The client is given the application context, not the activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The fix radius becomes the marker's accuracy circle. Direction is fixed at 0, so
                // the marker does not turn with the device.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(0).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                MapStatus.Builder builder = new MapStatus.Builder();
                // The map is recentred on every fix, so a pan by the user is undone within about a
                // second.
                builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
        LocationClientOption option = new LocationClientOption();
        // Only the coordinate type, interval and GPS use are set. Location mode is left at the
        // client's default.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in order: stop location updates, turn off the my-location layer, then
        // destroy the map view.
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
