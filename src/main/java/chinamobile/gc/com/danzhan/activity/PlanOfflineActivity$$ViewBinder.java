/*
 * Binds three views from the layout to fields of PlanOfflineActivity and sends clicks on the
 * offline button to the activity's onClick. bind must run before those fields are read, and unbind
 * clears them again.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanOfflineActivity$$ViewBinder<T extends PlanOfflineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_offline, "field 'btn_offline' and method 'onClick'");
    target.btn_offline = finder.castView(view, R.id.btn_offline, "field 'btn_offline'");
    // The debouncing listener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
    target.btn_offline = null;
  }
}
