/*
 * RecyclerView adapter that shows GSM samples stored as LTEBean, one per row with time, PCI, TAC
 * and RxLev. The caller owns the list and edits it through remove and add, which keep the
 * RecyclerView in step with per-item notifications.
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

public class LteListGSMAdapter extends RecyclerView.Adapter<LteListGSMAdapter.ViewHolder> {

    public ArrayList<LTEBean> datas = null;

    public LteListGSMAdapter(ArrayList<LTEBean> datas) {

        this.datas = datas;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_lte_gsm, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Prefixing "" converts each getter result to text; a null shows as "null".
        holder.tv_time.setText("" + datas.get(position).getTime());
        holder.tv_cellid.setText("" + datas.get(position).getPci());
        holder.tv_tac.setText("" + datas.get(position).getTac());
        // The view named tv_rsrp shows the RxLev value, reusing the RSRP column of the layout.
        holder.tv_rsrp.setText("" + datas.get(position).getRxlev());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time, tv_tac, tv_cellid, tv_rsrp;

        public ViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_tac = (TextView) view.findViewById(R.id.tv_tac);
            tv_cellid = (TextView) view.findViewById(R.id.tv_cellid);
            tv_rsrp = (TextView) view.findViewById(R.id.tv_rsrp);
        }
    }

    /**
     * pos must be a valid index; notifyItemRemoved runs only after the removal succeeds.
     */
    public void remove(int pos) {
        datas.remove(pos);
        notifyItemRemoved(pos);

    }

    /**
     * pos may range from 0 to the list size inclusive, and a value equal to the size appends at
     * the end.
     */
    public void add(LTEBean bean, int pos) {
        datas.add(pos, bean);
        notifyItemInserted(pos);

    }
}
