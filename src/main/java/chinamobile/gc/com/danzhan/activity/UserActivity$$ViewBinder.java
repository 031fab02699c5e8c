/*
 * Fills UserActivity's view fields from its layout. bind fetches the title bar and five text views
 * (name, phone, mail, role and organization) by id and casts each one to its field type. It then
 * gives the left image view a debounced listener that forwards clicks to the activity's onClick.
 * unbind sets the six view fields back to null but leaves the listener attached.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import chinamobile.gc.com.R;
import chinamobile.gc.com.view.TitleBar;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar1, "field 'titleBar'"), R.id.titlebar1, "field 'titleBar'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        target.tv_mail = finder.castView((View) finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'"), R.id.tv_mail, "field 'tv_mail'");
        target.tv_role = finder.castView((View) finder.findRequiredView(source, R.id.tv_role, "field 'tv_role'"), R.id.tv_role, "field 'tv_role'");
        target.tv_organization = finder.castView((View) finder.findRequiredView(source, R.id.tv_organization, "field 'tv_organization'"), R.id.tv_organization, "field 'tv_organization'");
        View view;
        // The left image view has no field of its own. It is looked up only so it can receive the
        // listener, and a missing id makes binding fail with the quoted description.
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
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_mail = null;
        target.tv_role = null;
        target.tv_organization = null;
    }
}
