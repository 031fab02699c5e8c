/*
 * Connects HomeActivity's views to its fields. bind looks up each view by id in the source, casts
 * it to the field's type and stores it on the target. The three image buttons also get a click
 * listener that forwards to target.onClick, while the recycler view is only assigned. unbind
 * clears the same four fields so the activity stops holding the views.
 */
package chinamobile.gc.com;

import android.view.View;

public class HomeActivity$$ViewBinder<T extends chinamobile.gc.com.HomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, chinamobile.gc.com.R.id.ibtn_person, "field 'ibtn_person' and method 'onClick'");
        target.ibtn_person = finder.castView(view, chinamobile.gc.com.R.id.ibtn_person, "field 'ibtn_person'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so rapid taps on a button reach onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, chinamobile.gc.com.R.id.ibtn_problem, "field 'ibtn_problem' and method 'onClick'");
        target.ibtn_problem = finder.castView(view, chinamobile.gc.com.R.id.ibtn_problem, "field 'ibtn_problem'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, chinamobile.gc.com.R.id.ibtn_about, "field 'ibtn_about' and method 'onClick'");
        target.ibtn_about = finder.castView(view, chinamobile.gc.com.R.id.ibtn_about, "field 'ibtn_about'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // No click method is bound to the recycler view, so only the field is set, and initView
        // looks it up again after binding.
        view = finder.findRequiredView(source, chinamobile.gc.com.R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, chinamobile.gc.com.R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.ibtn_person = null;
        target.ibtn_problem = null;
        target.ibtn_about = null;
        target.mRecyclerView = null;
    }
}
