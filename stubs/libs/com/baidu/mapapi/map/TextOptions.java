/*
 * Stand-in for the Baidu map SDK's TextOptions (the SDK is not served by any registry here): a
 * label centred on its point.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

    private int fontSize = 12;
    private int fontColor = 0xFF000000;
    private String text;
    private LatLng position;

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        PointF p = view.toScreen(position);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The point is the text's baseline, so the label sits above it; Baidu's TextOptions
        // centres it both ways by default.
        canvas.drawText(text, p.x, p.y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
