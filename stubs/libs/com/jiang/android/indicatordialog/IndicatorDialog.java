/*
 * Stand-in for IndicatorDialog (com.jiang.android.indicatordialog, not served by any registry
 * here): a dialog showing the caller's adapter as a list in a rounded box just below the anchor
 * view, placed so that the anchor's centre falls at the arrow position along its width.
 */
package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds the dialog once from the builder's settings. Each show(anchor) then places its window by
 * screen coordinates just below the anchor. No arrow is drawn, unlike the library, whose pop-up
 * points at the anchor with one.
 */
public class IndicatorDialog {

    private final IndicatorBuilder builder;
    private final Dialog dialog;

    IndicatorDialog(IndicatorBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView list = new RecyclerView(builder.activity);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.radius);
        list.setBackground(background);
        dialog.setContentView(list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!builder.dimEnabled) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = Math.max(0, location[0] + anchor.getWidth() / 2 - (int) (builder.arrowRectage * Math.max(builder.width, 0)));
        params.y = location[1] + anchor.getHeight();
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
