/*
 * Shows a list of LTEBean records in a RecyclerView, one item_bian_li_lte row per bean. The
 * adapter holds the caller's list itself, not a copy, so remove and add change that same list and
 * then notify the view about the single changed position. The list must change before the notify
 * call so that getItemCount already reports the new size when the RecyclerView reacts.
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

public class BianLiLteListAdapter extends RecyclerView.Adapter<BianLiLteListAdapter.ViewHolder>{

    public ArrayList<LTEBean> datas = null;

    /**
     * The list is stored as given, so a null list makes getItemCount throw the first time the
     * RecyclerView asks for the count.
     */
    public BianLiLteListAdapter(ArrayList<LTEBean> info_list){
        this.datas = info_list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bian_li_lte,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each value is concatenated onto an empty string so that setText always receives text,
        // whatever type the getter returns.
        holder.tv_time.setText(""+datas.get(position).getTime());
        holder.tv_enb.setText(""+datas.get(position).getTac());
        holder.tv_cellid.setText(""+datas.get(position).getPci());
        holder.tv_tac.setText(""+datas.get(position).getEnodbid());
        holder.tv_pci.setText(""+datas.get(position).getCId());
        holder.tv_rsrp.setText(""+datas.get(position).getRsrp());
        holder.tv_sinr.setText(""+datas.get(position).getSinr());
        holder.tv_speed.setText(""+datas.get(position).getDownloadRate());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_time;
        public TextView tv_tac;
        public TextView tv_pci;
        public TextView tv_cellid;
        public TextView tv_enb;
        public TextView tv_rsrp;
        public TextView tv_sinr;
        public TextView tv_speed;

        public ViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per inflated row, and binding only sets text on the cached
            // references.
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_tac = (TextView) itemView.findViewById(R.id.tv_tac);
            tv_pci = (TextView) itemView.findViewById(R.id.tv_pci);
            tv_cellid = (TextView) itemView.findViewById(R.id.tv_cellid);
            tv_enb = (TextView) itemView.findViewById(R.id.tv_enb);
            tv_rsrp = (TextView) itemView.findViewById(R.id.tv_rsrp);
            tv_sinr = (TextView) itemView.findViewById(R.id.tv_sinr);
            tv_speed = (TextView) itemView.findViewById(R.id.tv_speed);
        }
    }


    /**
     * 删除数据
     * @param position
     */
    public void remove(int position) {
        // Removing shifts later items down by one. For example, removing index 2 from five items
        // leaves four, and the old indices 3 and 4 become 2 and 3. An index outside 0..size-1
        // makes the ArrayList throw before any notify runs.
        datas.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * 添加数据
     * @param position
     */
    public void add(LTEBean bean,int position) {
        // The position may range from 0 to size inclusive, and inserting at size appends the bean
        // to the end.
        datas.add(position,bean);
        notifyItemInserted(position);
    }
}
