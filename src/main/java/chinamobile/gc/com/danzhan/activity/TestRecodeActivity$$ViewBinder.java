/*
 * Connects TestRecodeActivity to its layout. bind looks up the title bar and the swipe list by id
 * and stores them in the activity's fields. It then routes clicks on the left image view to the
 * activity's onClick through a listener that filters rapid repeat clicks. unbind clears the two
 * view fields but leaves that click listener attached.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class TestRecodeActivity$$ViewBinder<T extends TestRecodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'"), R.id.titlebar1, "field 'titleBar'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.left_imageview, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mListView = null;
    }
}
