/*
 * Stand-in for the Baidu map SDK's MapView (the SDK renders map tiles and is not served by any
 * registry here): a plain view that draws its BaiduMap simply, a plain background (light for the
 * normal map, dark green for satellite) with the overlays and the user's position placed by a
 * Web-Mercator projection around the status centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in holds no engine, so the lifecycle calls have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF2E4D32 : 0xFFF2EFE9);
        if (target() == null) {
            return;
        }
        List<OverlayOptions> overlays = new ArrayList<>(map.overlays);
        Collections.sort(overlays, new Comparator<OverlayOptions>() {
            @Override
            public int compare(OverlayOptions a, OverlayOptions b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        for (OverlayOptions overlay : overlays) {
            overlay.draw(canvas, this, paint);
        }
        MyLocationData me = map.myLocation;
        if (map.myLocationEnabled && me != null) {
            PointF p = toScreen(new LatLng(me.latitude, me.longitude));
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(me.latitude)) / worldSize();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x332196F3);
            canvas.drawCircle(p.x, p.y, (float) Math.max(me.accuracy / metresPerPixel, 10), paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
    }

    /** Where a point falls on this view, by Web-Mercator pixels of the zoom level around the centre. */
    PointF toScreen(LatLng point) {
        double[] p = world(point);
        double[] c = world(target());
        return new PointF((float) (p[0] - c[0] + getWidth() / 2.0), (float) (p[1] - c[1] + getHeight() / 2.0));
    }

    /** The status centre, else the user's position, else none. */
    private LatLng target() {
        if (map.status.target != null) {
            return map.status.target;
        }
        return map.myLocation == null ? null : new LatLng(map.myLocation.latitude, map.myLocation.longitude);
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.status.zoom) * getResources().getDisplayMetrics().density;
    }

    private double[] world(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * worldSize(),
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
    }
}
