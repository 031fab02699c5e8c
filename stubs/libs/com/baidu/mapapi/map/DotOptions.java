/*
 * Stand-in for the Baidu map SDK's DotOptions (the SDK is not served by any registry here): a
 * filled circle of a given pixel radius and colour.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class DotOptions extends OverlayOptions {

    private LatLng center;
    private int color = 0xFF000000;
    private int radius = 5;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    public DotOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public DotOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        PointF p = view.toScreen(center);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(p.x, p.y, radius, paint);
    }
}
