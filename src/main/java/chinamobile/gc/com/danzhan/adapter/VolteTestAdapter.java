/*
 * Shows a list of VolteInfoBean records as RecyclerView rows with nine text fields: enb id, cell
 * id, average, maximum and minimum RSRP, average, maximum and minimum SINR, and a result. Rows are
 * inflated and their views looked up once in ViewHolder. onBindViewHolder fills them for each
 * position from the public datas list. remove and add edit that list and make the matching notify
 * calls.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.VolteInfoBean;

import java.util.ArrayList;

public class VolteTestAdapter extends RecyclerView.Adapter<VolteTestAdapter.ViewHolder> {
    /**
     * This is the caller's own list object. Edits made outside remove and add need a notify call
     * afterwards.
     */
    public ArrayList<VolteInfoBean> datas = null;

    public VolteTestAdapter(ArrayList<VolteInfoBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_volte_lte, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv_enbid.setText(datas.get(i).getEnbId());
        viewHolder.tv_cell.setText(datas.get(i).getCellId());
        // The view names do not follow the values: tv_time gets average RSRP, tv_tac the maximum
        // and tv_pci the minimum, tv_enb average SINR, tv_cellid the maximum and tv_rsrp the
        // minimum, and tv_sinr gets the result. Appending "" turns each value into text.
        viewHolder.tv_time.setText(datas.get(i).getAvgRsrp()+"");
        viewHolder.tv_tac.setText(datas.get(i).getMaxRsrp()+"");
        viewHolder.tv_pci.setText(datas.get(i).getMinRsrp()+"");
        viewHolder.tv_enb.setText(datas.get(i).getAvgSinr()+"");
        viewHolder.tv_cellid.setText(datas.get(i).getMaxSinr()+"");
        viewHolder.tv_rsrp.setText(datas.get(i).getMinSinr()+"");
        viewHolder.tv_sinr.setText(datas.get(i).getResult()+"");

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_tac;
        public TextView tv_pci;
        public TextView tv_cellid;
        public TextView tv_enb;
        public TextView tv_rsrp;
        public TextView tv_sinr;
        public TextView tv_cell;
        public TextView tv_enbid;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tac =  itemView.findViewById(R.id.tv_tac);
            tv_pci =  itemView.findViewById(R.id.tv_pci);
            tv_cellid =  itemView.findViewById(R.id.tv_cellid);
            tv_enb =  itemView.findViewById(R.id.tv_enb);
            tv_rsrp =  itemView.findViewById(R.id.tv_rsrp);
            tv_sinr =  itemView.findViewById(R.id.tv_sinr);
            tv_cell =  itemView.findViewById(R.id.tv_cell);
            tv_enbid =  itemView.findViewById(R.id.tv_enbid);
        }
    }

    /**
     * position must be between 0 and size-1, or ArrayList throws IndexOutOfBoundsException and no
     * notify call is made.
     */
    public void remove(int position){
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * position may be 0 to size, where size appends; with 2 items, adding at 2 gives a third row
     * and adding at 3 throws.
     */
    public void add(VolteInfoBean bean, int position) {
        datas.add(position, bean);
        notifyItemInserted(position);
    }
}
