/*
 * Connects VolteTestActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. For the confirm button, the map-type button and the two title-bar image views, it also
 * attaches a debouncing click listener that forwards to the activity's onClick. unbind clears
 * every field that bind assigned, so it belongs after bind; afterwards the target holds no view
 * references.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

public class VolteTestActivity$$ViewBinder<T extends VolteTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws with its description string when the id is missing, so every
   * listed id must exist in the layout passed as source. The single local view is reused for every
   * lookup, which is why each listener is attached right after its own lookup and before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_pci, "field 'tvPci'");
    target.tvPci = finder.castView(view, R.id.tv_pci, "field 'tvPci'");
    view = finder.findRequiredView(source, R.id.tv_enbId, "field 'tvEnbId'");
    target.tvEnbId = finder.castView(view, R.id.tv_enbId, "field 'tvEnbId'");
    view = finder.findRequiredView(source, R.id.tv_call_count, "field 'tv_call_count'");
    target.tv_call_count = finder.castView(view, R.id.tv_call_count, "field 'tv_call_count'");
    view = finder.findRequiredView(source, R.id.tv_call_success, "field 'tv_call_success'");
    target.tv_call_success = finder.castView(view, R.id.tv_call_success, "field 'tv_call_success'");
    view = finder.findRequiredView(source, R.id.tv_call_fail, "field 'tv_call_fail'");
    target.tv_call_fail = finder.castView(view, R.id.tv_call_fail, "field 'tv_call_fail'");
    view = finder.findRequiredView(source, R.id.tv_cellId, "field 'tvCellId'");
    target.tvCellId = finder.castView(view, R.id.tv_cellId, "field 'tvCellId'");
    view = finder.findRequiredView(source, R.id.tv_longtitude, "field 'tvLongtitude'");
    target.tvLongtitude = finder.castView(view, R.id.tv_longtitude, "field 'tvLongtitude'");
    view = finder.findRequiredView(source, R.id.tv_latitude, "field 'tvLatitude'");
    target.tvLatitude = finder.castView(view, R.id.tv_latitude, "field 'tvLatitude'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recyclerview2, "field 'mRecyclerView2'");
    // The description names both a field and a method because this view is stored on the target
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. doClick hands
    // the view to the activity's shared onClick, where a switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'edt_phone_num'");
    target.edt_phone_num = finder.castView(view, R.id.edt_phone_num, "field 'edt_phone_num'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.switch_volte, "field 'mToggleVolte'");
    target.mToggleVolte = finder.castView(view, R.id.switch_volte, "field 'mToggleVolte'");
    view = finder.findRequiredView(source, R.id.btn_map_type, "field 'btn_map_type' and method 'onClick'");
    target.btn_map_type = finder.castView(view, R.id.btn_map_type, "field 'btn_map_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left and right image views are looked up only to attach listeners. No field holds them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same sixteen fields that bind assigned. The listeners set on the views stay attached
   * to those views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvPci = null;
    target.tvEnbId = null;
    target.tv_call_count = null;
    target.tv_call_success = null;
    target.tv_call_fail = null;
    target.tvCellId = null;
    target.tvLongtitude = null;
    target.tvLatitude = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.btn_confirm = null;
    target.edt_phone_num = null;
    target.mMapView = null;
    target.mToggleVolte = null;
    target.btn_map_type = null;
  }
}
