/*
 * Wires the views of LteSettingActivity for ButterKnife. bind looks up each view by its resource
 * id in the given source and casts it into the matching field of the activity. It also routes
 * clicks on the confirm button and on two image views to the activity's onClick. unbind sets every
 * view field back to null. bind must run before the activity touches any of these fields, because
 * they stay null until then.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

/**
 * Generic over T, so the same binder also serves subclasses of LteSettingActivity; ButterKnife
 * finds it through the $$ViewBinder suffix on the activity's class name.
 */
public class LteSettingActivity$$ViewBinder<T extends LteSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to
        // whichever view was found just before it. Moving a lookup between a find and its listener
        // would attach the listener to the wrong view.
        View view;
        // findRequiredView throws if the id is missing from source and uses the description string
        // in the message. castView then casts to the field's declared type, here TitleBar, and
        // fails with the same kind of message on a mismatch.
        view = (View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
        // The confirm button is both stored in a field and wired to onClick, which is why its
        // description names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap on confirm invokes onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Indoor edit boxes hold four boundaries for RSRP, then four for SINR.
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_1, "field 'edt_rsrp_1'");
        target.edt_rsrp_1 = finder.castView(view, R.id.edt_rsrp_1, "field 'edt_rsrp_1'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_2, "field 'edt_rsrp_2'");
        target.edt_rsrp_2 = finder.castView(view, R.id.edt_rsrp_2, "field 'edt_rsrp_2'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_3, "field 'edt_rsrp_3'");
        target.edt_rsrp_3 = finder.castView(view, R.id.edt_rsrp_3, "field 'edt_rsrp_3'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_4, "field 'edt_rsrp_4'");
        target.edt_rsrp_4 = finder.castView(view, R.id.edt_rsrp_4, "field 'edt_rsrp_4'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_1, "field 'edt_sinr_1'");
        target.edt_sinr_1 = finder.castView(view, R.id.edt_sinr_1, "field 'edt_sinr_1'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_2, "field 'edt_sinr_2'");
        target.edt_sinr_2 = finder.castView(view, R.id.edt_sinr_2, "field 'edt_sinr_2'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_3, "field 'edt_sinr_3'");
        target.edt_sinr_3 = finder.castView(view, R.id.edt_sinr_3, "field 'edt_sinr_3'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_4, "field 'edt_sinr_4'");
        target.edt_sinr_4 = finder.castView(view, R.id.edt_sinr_4, "field 'edt_sinr_4'");
        // The _out boxes hold the outdoor boundaries and are bound the same way, but to separate
        // fields.
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_1_out, "field 'edt_rsrp_1_out'");
        target.edt_rsrp_1_out = finder.castView(view, R.id.edt_rsrp_1_out, "field 'edt_rsrp_1_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_2_out, "field 'edt_rsrp_2_out'");
        target.edt_rsrp_2_out = finder.castView(view, R.id.edt_rsrp_2_out, "field 'edt_rsrp_2_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_3_out, "field 'edt_rsrp_3_out'");
        target.edt_rsrp_3_out = finder.castView(view, R.id.edt_rsrp_3_out, "field 'edt_rsrp_3_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_rsrp_4_out, "field 'edt_rsrp_4_out'");
        target.edt_rsrp_4_out = finder.castView(view, R.id.edt_rsrp_4_out, "field 'edt_rsrp_4_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_1_out, "field 'edt_sinr_1_out'");
        target.edt_sinr_1_out = finder.castView(view, R.id.edt_sinr_1_out, "field 'edt_sinr_1_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_2_out, "field 'edt_sinr_2_out'");
        target.edt_sinr_2_out = finder.castView(view, R.id.edt_sinr_2_out, "field 'edt_sinr_2_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_3_out, "field 'edt_sinr_3_out'");
        target.edt_sinr_3_out = finder.castView(view, R.id.edt_sinr_3_out, "field 'edt_sinr_3_out'");
        view = (View) finder.findRequiredView(source, R.id.edt_sinr_4_out, "field 'edt_sinr_4_out'");
        target.edt_sinr_4_out = finder.castView(view, R.id.edt_sinr_4_out, "field 'edt_sinr_4_out'");
        // Labels that show the three band ranges per measure, indoor first and outdoor below.
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView1, "field 'rsrp_textView1'");
        target.rsrp_textView1 = finder.castView(view, R.id.rsrp_textView1, "field 'rsrp_textView1'");
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView2, "field 'rsrp_textView2'");
        target.rsrp_textView2 = finder.castView(view, R.id.rsrp_textView2, "field 'rsrp_textView2'");
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView3, "field 'rsrp_textView3'");
        target.rsrp_textView3 = finder.castView(view, R.id.rsrp_textView3, "field 'rsrp_textView3'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView1, "field 'sinr_textView1'");
        target.sinr_textView1 = finder.castView(view, R.id.sinr_textView1, "field 'sinr_textView1'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView2, "field 'sinr_textView2'");
        target.sinr_textView2 = finder.castView(view, R.id.sinr_textView2, "field 'sinr_textView2'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView3, "field 'sinr_textView3'");
        target.sinr_textView3 = finder.castView(view, R.id.sinr_textView3, "field 'sinr_textView3'");
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView1_out, "field 'rsrp_textView1_out'");
        target.rsrp_textView1_out = finder.castView(view, R.id.rsrp_textView1_out, "field 'rsrp_textView1_out'");
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView2_out, "field 'rsrp_textView2_out'");
        target.rsrp_textView2_out = finder.castView(view, R.id.rsrp_textView2_out, "field 'rsrp_textView2_out'");
        view = (View) finder.findRequiredView(source, R.id.rsrp_textView3_out, "field 'rsrp_textView3_out'");
        target.rsrp_textView3_out = finder.castView(view, R.id.rsrp_textView3_out, "field 'rsrp_textView3_out'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView1_out, "field 'sinr_textView1_out'");
        target.sinr_textView1_out = finder.castView(view, R.id.sinr_textView1_out, "field 'sinr_textView1_out'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView2_out, "field 'sinr_textView2_out'");
        target.sinr_textView2_out = finder.castView(view, R.id.sinr_textView2_out, "field 'sinr_textView2_out'");
        view = (View) finder.findRequiredView(source, R.id.sinr_textView3_out, "field 'sinr_textView3_out'");
        target.sinr_textView3_out = finder.castView(view, R.id.sinr_textView3_out, "field 'sinr_textView3_out'");
        // This view gets only a click listener and no field, so unbind has nothing to clear for
        // it. The lookup still throws if the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Routed to the same onClick as the confirm button and the left image view.
        view = (View) finder.findRequiredView(source, R.id.right_imageview, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the thirty fields that bind assigned, so the activity no longer refers to
        // its views; the click listeners set in bind stay on the views.
        target.titleBar = null;
        target.btn_confirm = null;
        target.edt_rsrp_1 = null;
        target.edt_rsrp_2 = null;
        target.edt_rsrp_3 = null;
        target.edt_rsrp_4 = null;
        target.edt_sinr_1 = null;
        target.edt_sinr_2 = null;
        target.edt_sinr_3 = null;
        target.edt_sinr_4 = null;
        target.edt_rsrp_1_out = null;
        target.edt_rsrp_2_out = null;
        target.edt_rsrp_3_out = null;
        target.edt_rsrp_4_out = null;
        target.edt_sinr_1_out = null;
        target.edt_sinr_2_out = null;
        target.edt_sinr_3_out = null;
        target.edt_sinr_4_out = null;
        target.rsrp_textView1 = null;
        target.rsrp_textView2 = null;
        target.rsrp_textView3 = null;
        target.sinr_textView1 = null;
        target.sinr_textView2 = null;
        target.sinr_textView3 = null;
        target.rsrp_textView1_out = null;
        target.rsrp_textView2_out = null;
        target.rsrp_textView3_out = null;
        target.sinr_textView1_out = null;
        target.sinr_textView2_out = null;
        target.sinr_textView3_out = null;
    }
}
