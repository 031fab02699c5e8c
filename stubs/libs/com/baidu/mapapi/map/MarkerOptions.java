/*
 * Stand-in for the Baidu map SDK's MarkerOptions (the SDK is not served by any registry here): an
 * icon standing on its point, turned counterclockwise by the rotation in degrees.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private BitmapDescriptor icon;
    private LatLng position;
    private float rotate;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    /** The stand-in map draws no titles. */
    public MarkerOptions title(String title) {
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        PointF p = view.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.bitmap(view.getResources());
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
        canvas.restore();
    }
}
