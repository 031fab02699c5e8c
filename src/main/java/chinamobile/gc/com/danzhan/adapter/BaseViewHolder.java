/*
 * View holder that looks each child view up by id once and caches it in a SparseArray, so later
 * getView calls skip findViewById. setVisibility returns the holder so calls can be chained.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one BaseAdapter item: looks its views up by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child view, filled on first use of each id.
     */
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored too. Since the check is for null, that id is looked up again on
        // its next use.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Returns this so several setters can be chained on one holder.
     */
    public BaseViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
