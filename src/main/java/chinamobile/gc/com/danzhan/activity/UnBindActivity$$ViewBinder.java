/*
 * Wires UnBindActivity to its layout. bind fetches the title bar, the confirm button and the key
 * input by id into the activity's fields. It also attaches debounced click listeners to the
 * confirm button and to the left image view, and both listeners forward to the activity's onClick.
 * unbind clears the three view fields but not the listeners.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

public class UnBindActivity$$ViewBinder<T extends UnBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'"), R.id.titlebar1, "field 'titleBar'");
        View view;
        // The confirm button is looked up once and that view is used both to set the field and to
        // attach the listener. The description names both uses, so a missing id is reported for
        // either one.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.edt_key = finder.castView((View) finder.findRequiredView(source, R.id.edt_key, "field 'edt_key'"), R.id.edt_key, "field 'edt_key'");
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
        target.btn_confirm = null;
        target.edt_key = null;
    }
}
