/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the SDK is not served by any registry here):
 * something the stand-in map keeps and draws over its background, lower zIndex first.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class OverlayOptions {

    int zIndex;

    abstract void draw(Canvas canvas, MapView view, Paint paint);
}
