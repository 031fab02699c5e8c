/*
 * Connects PlanListActivity's layout to its fields and its click handler. bind looks up each id in
 * source through the finder, casts the view to the field's type and stores it on the target. For
 * tv_time, tv_city, btn_search and left_imageview it also installs a listener that forwards the
 * tap to target.onClick, so one switch in the activity handles every click. unbind only nulls the
 * eight view fields and leaves the listeners on the views.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanListActivity$$ViewBinder<T extends PlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the current one has been
    // handled, so a quick double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_cell_name, "field 'edt_cell_name'");
    target.edt_cell_name = finder.castView(view, R.id.edt_cell_name, "field 'edt_cell_name'");
    view = finder.findRequiredView(source, R.id.edt_type, "field 'edt_type'");
    target.edt_type = finder.castView(view, R.id.edt_type, "field 'edt_type'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_whole, "field 'll_whole'");
    target.ll_whole = finder.castView(view, R.id.ll_whole, "field 'll_whole'");
    // left_imageview gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; after this, any activity code that touches these views would see
   * null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
    target.tv_time = null;
    target.tv_city = null;
    target.edt_cell_name = null;
    target.edt_type = null;
    target.btn_search = null;
    target.ll_whole = null;
  }
}
