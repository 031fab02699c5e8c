/*
 * Fills BianLiActivity's view fields from the given source by resource id, attaches click
 * listeners, and clears those fields again in unbind. findRequiredView throws if a view is
 * missing, and its description string names the field or method in that error. Six views route
 * clicks to the single target.onClick, which must tell them apart by the clicked view.
 * ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances, so a
 * second click on any of these views is dropped until the main thread re-enables it.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.view.MyPaintView;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BianLiActivity$$ViewBinder<T extends BianLiActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup comes first and the cast second, so a missing view and a view of the wrong
        // type fail with different errors, both naming paintView.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'paintView'");
        target.paintView = finder.castView(view, R.id.iv_photo, "field 'paintView'");
        view = finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar1, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        // The description names both the field and the method, because this one view supplies the
        // field and also receives the click handler.
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
        target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
        // The listener goes on the looked-up view, which is the same object as btnStart, and
        // captures target for the click.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
        target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_retest, "field 'btnRetest' and method 'onClick'");
        target.btnRetest = finder.castView(view, R.id.btn_retest, "field 'btnRetest'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        // llFinish, tv_title2 and container take only a field, with no click handling.
        view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
        target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
        target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        // left_imageview and right_imageview get a listener but no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.right_imageview, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
    }

    /**
     * Only the ten fields assigned in bind are cleared; the listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.paintView = null;
        target.titleBar = null;
        target.mRecyclerView = null;
        target.btnStart = null;
        target.btnStop = null;
        target.btnRetest = null;
        target.btnConfirm = null;
        target.llFinish = null;
        target.tv_title2 = null;
        target.container = null;
    }
}
