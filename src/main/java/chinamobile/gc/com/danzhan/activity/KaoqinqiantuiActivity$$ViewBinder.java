/*
 * Connects the activity's annotated view fields to views found in its layout and routes clicks to
 * the activity's onClick. bind looks up each id through the finder, casts the view into the
 * matching field, and for four ids installs a listener that forwards to target.onClick. unbind
 * clears the same eight fields afterwards. bind must run before any of these fields is read.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

public class KaoqinqiantuiActivity$$ViewBinder<T extends KaoqinqiantuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_kaoqin, "field 'btn_kaoqin' and method 'onClick'");
    target.btn_kaoqin = finder.castView(view, R.id.btn_kaoqin, "field 'btn_kaoqin'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.activity_rlview, "field 'activity_rlview'");
    target.activity_rlview = finder.castView(view, R.id.activity_rlview, "field 'activity_rlview'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_line, "field 'll_line'");
    target.ll_line = finder.castView(view, R.id.ll_line, "field 'll_line'");
    // This view only needs a click handler, so it is looked up but never stored, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btn_kaoqin = null;
    target.tv_time = null;
    target.activity_rlview = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_address = null;
    target.ll_line = null;
  }
}
