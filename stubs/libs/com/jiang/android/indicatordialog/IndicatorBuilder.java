/*
 * Stand-in for IndicatorDialog's IndicatorBuilder (com.jiang.android.indicatordialog, not served by
 * any registry here): the size, colour, corner radius, dimming and arrow position of the pop-up
 * and the list it shows. Sizes are in pixels; a size of 0 or less leaves the list its own size.
 */
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

public class IndicatorBuilder {

    final Activity activity;
    int width;
    int height;
    int bgColor = 0xFFFFFFFF;
    int radius;
    boolean dimEnabled = true;
    float arrowRectage = 0.5f;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    /** The pop-up always opens below its anchor, as the code's direction 12 (arrow on top) asks. */
    public IndicatorBuilder ArrowDirection(int direction) {
        return this;
    }

    /** The pop-up is placed by the arrow position alone. */
    public IndicatorBuilder gravity(int gravity) {
        return this;
    }

    public IndicatorBuilder bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /** Where along the pop-up's width (0 to 1) the anchor's centre falls. */
    public IndicatorBuilder ArrowRectage(float arrowRectage) {
        this.arrowRectage = arrowRectage;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
