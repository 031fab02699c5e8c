/*
 * Wires PlanSummaryActivity's views for ButterKnife. bind finds the title bar, the recycler view,
 * two date labels and the root layout by id and stores each one in the matching field of target.
 * It also attaches debounced click listeners that send the two date labels and the left image view
 * to target.onClick. unbind nulls the five fields.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanSummaryActivity$$ViewBinder<T extends PlanSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // One lookup serves both the field tv_end_time and the onClick binding, so the same view gets
    // the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    // ll_whole gets no listener; in the activity it serves only as the anchor view for the area
    // popup.
    view = (View) finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    target.ll_whole = (RelativeLayout) finder.castView(view, R.id.ll_whole, "field 'll_whole'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * The listeners set in bind stay on their views after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
    target.tv_end_time = null;
    target.ll_whole = null;
    target.tv_start_time = null;
  }
}
