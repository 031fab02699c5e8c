/*
 * Binds the FtpTestActivity layout to the target's view fields, sends four views' clicks to its
 * onClick, and clears those fields on unbind. bind looks up each id in source through the finder
 * and casts the view to the field's type. For the confirm button, the map-type button and the two
 * title-bar image views it also installs a debouncing click listener. unbind only nulls fields, so
 * it belongs after bind, and the listeners stay on the views.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

public class FtpTestActivity$$ViewBinder<T extends FtpTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description when the id is not in source. A layout
   * lacking one of these ids therefore stops binding partway, with the earlier fields already
   * assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_pci, "field 'tvPci'");
    target.tvPci = finder.castView(view, R.id.tv_pci, "field 'tvPci'");
    view = (View) finder.findRequiredView(source, R.id.tv_enbId, "field 'tvEnbId'");
    target.tvEnbId = finder.castView(view, R.id.tv_enbId, "field 'tvEnbId'");
    view = (View) finder.findRequiredView(source, R.id.tv_cellId, "field 'tvCellId'");
    target.tvCellId = finder.castView(view, R.id.tv_cellId, "field 'tvCellId'");
    view = (View) finder.findRequiredView(source, R.id.tv_longtitude, "field 'tvLongtitude'");
    target.tvLongtitude = finder.castView(view, R.id.tv_longtitude, "field 'tvLongtitude'");
    view = (View) finder.findRequiredView(source, R.id.tv_latitude, "field 'tvLatitude'");
    target.tvLatitude = finder.castView(view, R.id.tv_latitude, "field 'tvLatitude'");
    // This view both fills a field and gets a click listener, so the description names both. The
    // same View object is reused for the listener after the cast.
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted to the
    // main thread, has run. This filters duplicate clicks delivered together, so one tap on
    // confirm starts one test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.radioGroupID, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroupID, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.radio_rsrp, "field 'RadioButtonRSRP'");
    target.RadioButtonRSRP = finder.castView(view, R.id.radio_rsrp, "field 'RadioButtonRSRP'");
    view = (View) finder.findRequiredView(source, R.id.radio_sinr, "field 'RadioButtonSINR'");
    target.RadioButtonSINR = finder.castView(view, R.id.radio_sinr, "field 'RadioButtonSINR'");
    view = (View) finder.findRequiredView(source, R.id.radio_pci, "field 'RadioButtonPCI'");
    target.RadioButtonPCI = finder.castView(view, R.id.radio_pci, "field 'RadioButtonPCI'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recyclerview2, "field 'mRecyclerView2'");
    view = (View) finder.findRequiredView(source, R.id.btn_map_type, "field 'btn_map_type' and method 'onClick'");
    target.btn_map_type = finder.castView(view, R.id.btn_map_type, "field 'btn_map_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two title-bar image views have no field; they are looked up only to attach the listener,
    // and onClick tells them apart by id.
    view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the same sixteen fields that bind assigned. The listeners set in bind stay attached to
   * their views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvPci = null;
    target.tvEnbId = null;
    target.tvCellId = null;
    target.tvLongtitude = null;
    target.tvLatitude = null;
    target.btn_confirm = null;
    target.mMapView = null;
    target.radioGroup = null;
    target.RadioButtonRSRP = null;
    target.RadioButtonSINR = null;
    target.RadioButtonPCI = null;
    target.tv_count = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.btn_map_type = null;
  }
}
