/*
 * Shows a list of VolteBaseBean records as RecyclerView rows, one row per bean, with eight text
 * fields filled from the bean's getters. ViewHolder finds the TextViews once for each inflated
 * row, and onBindViewHolder copies values into them for each position. The public datas list is
 * the source for binding and also the list that remove and add edit. Each edit is followed by the
 * matching notify call, so the view animates the change.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.VolteBaseBean;

import java.util.ArrayList;

public class VolteBaseAdapter extends RecyclerView.Adapter<VolteBaseAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in. Editing it directly needs a notify call
     * afterwards, or the RecyclerView falls out of step with the data.
     */
    public ArrayList<VolteBaseBean> datas = null;

    public VolteBaseAdapter(ArrayList<VolteBaseBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the layout parameters of the row's XML
        // root without adding the row to the parent yet.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_volte_base, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv_enbId.setText(datas.get(i).getEnbId());
        viewHolder.tv_cellId.setText(datas.get(i).getCellId());
        viewHolder.tv_pci.setText(datas.get(i).getPci());
        viewHolder.tv_call_count.setText(datas.get(i).getCallCount());
        viewHolder.tv_call_success.setText(datas.get(i).getCallSuccess());
        viewHolder.tv_call_fail.setText(datas.get(i).getCallFail());
        viewHolder.tv_longtitude.setText(datas.get(i).getLongtitude());
        viewHolder.tv_latitude.setText(datas.get(i).getLatitude());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_enbId;
        public TextView tv_cellId;
        public TextView tv_pci;
        public TextView tv_call_count;
        public TextView tv_call_success;
        public TextView tv_call_fail;
        public TextView tv_longtitude;
        public TextView tv_latitude;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_enbId = itemView.findViewById(R.id.tv_enbId);
            tv_cellId = itemView.findViewById(R.id.tv_cellId);
            tv_pci = itemView.findViewById(R.id.tv_pci);
            tv_call_count = itemView.findViewById(R.id.tv_call_count);
            tv_call_success = itemView.findViewById(R.id.tv_call_success);
            tv_call_fail = itemView.findViewById(R.id.tv_call_fail);
            tv_longtitude = itemView.findViewById(R.id.tv_longtitude);
            tv_latitude = itemView.findViewById(R.id.tv_latitude);
        }
    }

    /**
     * position must lie between 0 and size-1, or ArrayList throws IndexOutOfBoundsException before
     * any notify call. For example, removing index 1 from three items shifts the last item to
     * index 1.
     */
    public void remove(int position){
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void add(VolteBaseBean bean, int position) {
        // position may equal size, which appends: with 3 items, adding at 3 makes a fourth row.
        // Any index above size throws before the notify call.
        datas.add(position, bean);
        notifyItemInserted(position);
    }
}
