/*
 * Connects BianLiRePlayActivity to its layout: bind looks up four views into the activity's fields
 * and sends taps on the start button and on the left_imageview and right_imageview views to the
 * activity's onClick. unbind clears those fields again, and bind must run before the activity
 * touches them.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.view.MyPaintView;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BianLiRePlayActivity$$ViewBinder<T extends BianLiRePlayActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView call fails with an exception that names the field or method when the
	 * id is missing from the layout.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.paintView = (MyPaintView) finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_photo,
						"field 'paintView'"), R.id.iv_photo,
				"field 'paintView'");
		target.titleBar = (TitleBar) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.titlebar1, "field 'titleBar'"),
				R.id.titlebar1, "field 'titleBar'");
		target.mRecyclerView = (XRecyclerView) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"),
				R.id.recyclerview, "field 'mRecyclerView'");
		// The start button both fills btnStart and gets a click listener, so one lookup result
		// serves both.
		view = (View) finder.findRequiredView(source, R.id.btn_start,
				"field 'btnStart' and method 'onClick'");
		target.btnStart = (Button) finder.castView(view,
				R.id.btn_start, "field 'btnStart'");
		// DebouncingOnClickListener collapses taps that arrive in quick succession into a single
		// onClick call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.right_imageview, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.paintView = null;
		target.titleBar = null;
		target.mRecyclerView = null;
		target.btnStart = null;
	}
}
