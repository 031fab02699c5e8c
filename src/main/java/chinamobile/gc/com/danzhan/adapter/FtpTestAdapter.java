/*
 * Displays VolteInfoBean records in a RecyclerView using item_ftp_lte rows with eleven text
 * fields. Those fields show the enb and cell ids, the average, maximum and minimum RSRP and SINR,
 * and the maximum, minimum and average speed. The caller's list is held directly, and remove and
 * add change it before notifying the RecyclerView about the one changed position.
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

public class FtpTestAdapter extends RecyclerView.Adapter<FtpTestAdapter.ViewHolder>{

    public ArrayList<VolteInfoBean> datas = null;

    public FtpTestAdapter(ArrayList<VolteInfoBean> info_list){
        this.datas = info_list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ftp_lte,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The fields are filled in this order: tv_enbid and tv_cell get the ids. tv_time, tv_tac
        // and tv_pci get the average, max and min RSRP. tv_enb, tv_cellid and tv_rsrp get the
        // average, max and min SINR. tv_sinr, tv_10 and tv_11 get the max, min and average speed.
        holder.tv_enbid.setText(datas.get(position).getEnbId());
        holder.tv_cell.setText(datas.get(position).getCellId());
        // The RSRP and SINR values are concatenated onto an empty string so that setText gets
        // text, while the ids and speeds are passed exactly as their getters return them.
        holder.tv_time.setText(""+datas.get(position).getAvgRsrp());
        holder.tv_tac.setText(""+datas.get(position).getMaxRsrp());
        holder.tv_pci.setText(""+datas.get(position).getMinRsrp());
        holder.tv_enb.setText(""+datas.get(position).getAvgSinr());
        holder.tv_cellid.setText(""+datas.get(position).getMaxSinr());
        holder.tv_rsrp.setText(""+datas.get(position).getMinSinr());
        holder.tv_sinr.setText(datas.get(position).getMaxSpeed());
        holder.tv_10.setText(datas.get(position).getMinSpeed());
        holder.tv_11.setText(datas.get(position).getAvgSpeed());
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_time, tv_tac, tv_pci,tv_cellid, tv_enb, tv_rsrp, tv_sinr, tv_cell,tv_enbid, tv_10, tv_11;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder caches all eleven lookups once per inflated view, so binding does no view
            // searches.
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_tac = (TextView) itemView.findViewById(R.id.tv_tac);
            tv_pci = (TextView) itemView.findViewById(R.id.tv_pci);
            tv_cellid = (TextView) itemView.findViewById(R.id.tv_cellid);
            tv_enb = (TextView) itemView.findViewById(R.id.tv_enb);
            tv_rsrp = (TextView) itemView.findViewById(R.id.tv_rsrp);
            tv_sinr = (TextView) itemView.findViewById(R.id.tv_sinr);
            tv_cell = (TextView) itemView.findViewById(R.id.tv_cell);
            tv_enbid = (TextView) itemView.findViewById(R.id.tv_enbid);
            tv_10 = (TextView) itemView.findViewById(R.id.tv_10);
            tv_11 = (TextView) itemView.findViewById(R.id.tv_11);
        }
    }


    /**
     * 删除数据
     * @param position
     */
    public void remove(int position) {
        // The item is removed before the notify call so that the RecyclerView sees a count that
        // already excludes the row; an index outside 0..size-1 throws first.
        datas.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * 添加数据
     * @param position
     */
    public void add(VolteInfoBean bean,int position) {
        // The position may be anything from 0 to size inclusive, and size appends the bean at the
        // end.
        datas.add(position,bean);
        notifyItemInserted(position);
    }
}
