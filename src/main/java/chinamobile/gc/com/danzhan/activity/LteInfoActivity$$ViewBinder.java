/*
 * Wires LteInfoActivity's layout views into its fields and routes clicks on left_imageview to its
 * onClick. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. unbind later clears those same fields so the activity stops holding the
 * views. bind must run before any field is read, and the bind and unbind lists have to be kept in
 * step whenever a field is added or removed.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;

/**
 * The type bound lets this binder serve LteInfoActivity or any subclass, writing straight into the
 * package-visible fields.
 */
public class LteInfoActivity$$ViewBinder<T extends chinamobile.gc.com.danzhan.activity.LteInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of handing back null, and the quoted text
    // names the field in that failure. castView then converts the view to the field's declared
    // type, such as TitleBar or XRecyclerView.
    view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_tac, "field 'tvTac'");
    target.tvTac = finder.castView(view, R.id.tv_tac, "field 'tvTac'");
    view = finder.findRequiredView(source, R.id.tv_pci, "field 'tvPci'");
    target.tvPci = finder.castView(view, R.id.tv_pci, "field 'tvPci'");
    view = finder.findRequiredView(source, R.id.tv_enbId, "field 'tvEnbId'");
    target.tvEnbId = finder.castView(view, R.id.tv_enbId, "field 'tvEnbId'");
    view = finder.findRequiredView(source, R.id.tv_cellId, "field 'tvCellId'");
    target.tvCellId = finder.castView(view, R.id.tv_cellId, "field 'tvCellId'");
    view = finder.findRequiredView(source, R.id.tv_rsrp, "field 'tvRsrp'");
    target.tvRsrp = finder.castView(view, R.id.tv_rsrp, "field 'tvRsrp'");
    view = finder.findRequiredView(source, R.id.tv_rsrq, "field 'tvRsrq'");
    target.tvRsrq = finder.castView(view, R.id.tv_rsrq, "field 'tvRsrq'");
    view = finder.findRequiredView(source, R.id.tv_sinr, "field 'tvSinr'");
    target.tvSinr = finder.castView(view, R.id.tv_sinr, "field 'tvSinr'");
    view = finder.findRequiredView(source, R.id.tv_longtitude, "field 'tvLongtitude'");
    target.tvLongtitude = finder.castView(view, R.id.tv_longtitude, "field 'tvLongtitude'");
    view = finder.findRequiredView(source, R.id.tv_latitude, "field 'tvLatitude'");
    target.tvLatitude = finder.castView(view, R.id.tv_latitude, "field 'tvLatitude'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_system, "field 'tv_system'");
    target.tv_system = finder.castView(view, R.id.tv_system, "field 'tv_system'");
    view = finder.findRequiredView(source, R.id.tv_imsi, "field 'tv_imsi'");
    target.tv_imsi = finder.castView(view, R.id.tv_imsi, "field 'tv_imsi'");
    view = finder.findRequiredView(source, R.id.tv_imei, "field 'tv_imei'");
    target.tv_imei = finder.castView(view, R.id.tv_imei, "field 'tv_imei'");
    view = finder.findRequiredView(source, R.id.tv_lac, "field 'tv_lac'");
    target.tv_lac = finder.castView(view, R.id.tv_lac, "field 'tv_lac'");
    view = finder.findRequiredView(source, R.id.tv_cid, "field 'tv_cid'");
    target.tv_cid = finder.castView(view, R.id.tv_cid, "field 'tv_cid'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    // The click view is looked up but stored on no field, so only the listener below keeps a
    // reference to it and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a rapid double tap calls target.onClick only once.
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the view fields in the same order bind set them. The click listener stays on its view
   * because no field refers to it.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvTac = null;
    target.tvPci = null;
    target.tvEnbId = null;
    target.tvCellId = null;
    target.tvRsrp = null;
    target.tvRsrq = null;
    target.tvSinr = null;
    target.tvLongtitude = null;
    target.tvLatitude = null;
    target.mRecyclerView = null;
    target.tv_phone = null;
    target.tv_system = null;
    target.tv_imsi = null;
    target.tv_imei = null;
    target.tv_lac = null;
    target.tv_cid = null;
    target.tv_sign = null;
  }
}
