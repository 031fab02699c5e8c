/*
 * Wires PlanSeeActivity's views for ButterKnife. bind looks up the title bar, the tab strip and
 * the pager by id in source, casts each one into the matching field of target, and sends clicks on
 * the left image view to target.onClick. unbind clears the three fields.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

public class PlanSeeActivity$$ViewBinder<T extends PlanSeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id used here.
    view = (View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (SlidingTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too quickly, then forwards the
    // clicked view to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener attached in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout_2 = null;
    target.viewPager = null;
  }
}
