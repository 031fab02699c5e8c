/*
 * Connects IssueActivity's view fields to the views in its layout and sends clicks on four of
 * those views to the activity's single onClick handler. bind must run before the activity reads
 * any bound field. It looks up each view by id in the source, casts it, and stores it on the
 * target. Each clickable view gets a debouncing listener that forwards the clicked view, so
 * onClick can branch on its id. unbind sets the same fields back to null, so the activity no
 * longer holds the views after teardown.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

/**
 * Its typed parameter T lets one binder also serve subclasses of IssueActivity, writing only the
 * fields that IssueActivity declares.
 */
public class IssueActivity$$ViewBinder<T extends IssueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source, because findRequiredView fails with the quoted description when
   * it is missing. Every field assignment relies on the view's real type matching the field's
   * declared type at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    // The confirm button is both stored and made clickable. The listener captures target, so the
    // click always reaches the same activity instance that was bound.
    view = finder.findRequiredView(source, R.id.confirmbtn, "field 'confirmbtn' and method 'onClick'");
    target.confirmbtn = finder.castView(view, R.id.confirmbtn, "field 'confirmbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    target.ll_whole = finder.castView(view, R.id.ll_whole, "field 'll_whole'");
    view = finder.findRequiredView(source, R.id.ll_layout3, "field 'll_layout3'");
    target.ll_layout3 = finder.castView(view, R.id.ll_layout3, "field 'll_layout3'");
    view = finder.findRequiredView(source, R.id.ll_layout2, "field 'll_layout2'");
    target.ll_layout2 = finder.castView(view, R.id.ll_layout2, "field 'll_layout2'");
    view = finder.findRequiredView(source, R.id.tv_special1, "field 'tv_special1'");
    target.tv_special1 = finder.castView(view, R.id.tv_special1, "field 'tv_special1'");
    view = finder.findRequiredView(source, R.id.tv_special2, "field 'tv_special2'");
    target.tv_special2 = finder.castView(view, R.id.tv_special2, "field 'tv_special2'");
    view = finder.findRequiredView(source, R.id.edt_special2, "field 'edt_special2'");
    target.edt_special2 = finder.castView(view, R.id.edt_special2, "field 'edt_special2'");
    view = finder.findRequiredView(source, R.id.edt_special1, "field 'edt_special1'");
    target.edt_special1 = finder.castView(view, R.id.edt_special1, "field 'edt_special1'");
    view = finder.findRequiredView(source, R.id.edt_issue, "field 'edt_issue'");
    target.edt_issue = finder.castView(view, R.id.edt_issue, "field 'edt_issue'");
    view = finder.findRequiredView(source, R.id.edt_scheme, "field 'edt_scheme'");
    target.edt_scheme = finder.castView(view, R.id.edt_scheme, "field 'edt_scheme'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline' and method 'onClick'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_duty_person, "field 'edt_duty_person'");
    target.edt_duty_person = finder.castView(view, R.id.edt_duty_person, "field 'edt_duty_person'");
    // The back image is looked up only to attach the click forwarder; no field keeps it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order; the listeners already set on the
   * views are left in place.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.confirmbtn = null;
    target.tv_type = null;
    target.ll_whole = null;
    target.ll_layout3 = null;
    target.ll_layout2 = null;
    target.tv_special1 = null;
    target.tv_special2 = null;
    target.edt_special2 = null;
    target.edt_special1 = null;
    target.edt_issue = null;
    target.edt_scheme = null;
    target.tv_deadline = null;
    target.edt_duty_person = null;
  }
}
