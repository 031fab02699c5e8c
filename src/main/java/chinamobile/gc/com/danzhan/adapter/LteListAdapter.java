/*
 * RecyclerView adapter that shows LTE measurement samples, one LTEBean per row across seven text
 * columns. The caller owns the ArrayList. It can edit it through remove and add, which change the
 * list and send a matching item notification so only that row animates.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.LTEBean;

import java.util.ArrayList;

public class LteListAdapter extends RecyclerView.Adapter<LteListAdapter.ViewHolder> {

    public ArrayList<LTEBean> datas = null;

    public LteListAdapter(ArrayList<LTEBean> datas) {

        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lte, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Prefixing "" turns any getter type into text; a null value shows as "null".
        holder.tv_time.setText("" + datas.get(position).getTime());
        // The view ids do not match the getters: tv_enb shows TAC, tv_cellid shows PCI, tv_tac
        // shows the eNodeB id and tv_pci shows the cell id.
        holder.tv_enb.setText("" + datas.get(position).getTac());
        holder.tv_cellid.setText("" + datas.get(position).getPci());
        holder.tv_tac.setText("" + datas.get(position).getEnodbid());
        holder.tv_pci.setText("" + datas.get(position).getCId());
        holder.tv_rsrp.setText("" + datas.get(position).getRsrp());
        holder.tv_sinr.setText("" + datas.get(position).getSinr());

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time, tv_tac, tv_pci, tv_cellid, tv_enb, tv_rsrp, tv_sinr;
        public ViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_tac = (TextView) view.findViewById(R.id.tv_tac);
            tv_pci = (TextView) view.findViewById(R.id.tv_pci);
            tv_cellid = (TextView) view.findViewById(R.id.tv_cellid);
            tv_enb = (TextView) view.findViewById(R.id.tv_enb);
            tv_rsrp = (TextView) view.findViewById(R.id.tv_rsrp);
            tv_sinr = (TextView) view.findViewById(R.id.tv_sinr);
        }
    }

    /**
     * pos must be in range, or the list throws IndexOutOfBoundsException before any notification
     * is sent.
     */
    public void remove(int pos) {
        datas.remove(pos);
        notifyItemRemoved(pos);

    }

    /**
     * pos may equal the list size, which appends; inserting at 0 shifts every existing row down by
     * one.
     */
    public void add(LTEBean bean, int pos) {
        datas.add(pos, bean);
        notifyItemInserted(pos);

    }
}
