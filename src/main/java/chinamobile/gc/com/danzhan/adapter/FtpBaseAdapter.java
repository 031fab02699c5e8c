/*
 * Binds a list of VolteBaseBean records to item_ftp_base rows in a RecyclerView, showing the enb
 * id, cell id, PCI, call count, longitude and latitude. The caller's list is held directly, so
 * remove and add change it and then notify the RecyclerView about the single affected position.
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

public class FtpBaseAdapter extends RecyclerView.Adapter<FtpBaseAdapter.ViewHolder>{

    public ArrayList<VolteBaseBean> datas = null;

    public FtpBaseAdapter(ArrayList<VolteBaseBean> info_list){
        this.datas = info_list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ftp_base,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Getter results are passed to setText as returned, with no empty-string concatenation
        // like the other adapters use.
        holder.tv_enbId.setText(datas.get(position).getEnbId());
        holder.tv_cellId.setText(datas.get(position).getCellId());
        holder.tv_pci.setText(datas.get(position).getPci());
        holder.tv_call_count.setText(datas.get(position).getCallCount());
        holder.tv_longtitude.setText(datas.get(position).getLongtitude());
        holder.tv_latitude.setText(datas.get(position).getLatitude());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list throws here.
        return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_enbId, tv_cellId, tv_pci,tv_call_count, tv_longtitude, tv_latitude;

        public ViewHolder(View view) {
            super(view);
            tv_enbId = (TextView) view.findViewById(R.id.tv_enbId);
            tv_cellId = (TextView) view.findViewById(R.id.tv_cellId);
            tv_pci = (TextView) view.findViewById(R.id.tv_pci);
            tv_call_count = (TextView) view.findViewById(R.id.tv_call_count);
            tv_longtitude = (TextView) view.findViewById(R.id.tv_longtitude);
            tv_latitude = (TextView) view.findViewById(R.id.tv_latitude);
        }
    }


    /**
     * 删除数据
     * @param position
     */
    public void remove(int position) {
        // The list changes first, so that when the RecyclerView reacts to notifyItemRemoved the
        // count already leaves out the row; an out-of-range index throws before any notify.
        datas.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * 添加数据
     * @param position
     */
    public void add(VolteBaseBean bean,int position) {
        // Valid positions run from 0 to size inclusive, and passing size appends the bean.
        datas.add(position,bean);
        notifyItemInserted(position);
    }
}
