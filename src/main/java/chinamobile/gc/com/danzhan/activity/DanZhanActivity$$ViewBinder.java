/*
 * Connects DanZhanActivity's title bar, tab strip and pager fields to their views by id: bind
 * looks up each one in source and casts it to the field's type, and unbind sets the same three
 * fields back to null.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.NoScrollViewPager;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

public class DanZhanActivity$$ViewBinder<T extends DanZhanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing titlebar1, tl_2 or vp fails here and names the
   * quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout_2 = null;
    target.viewPager = null;
  }
}
