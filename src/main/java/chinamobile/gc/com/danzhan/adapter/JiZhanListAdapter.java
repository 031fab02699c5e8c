/*
 * RecyclerView adapter that shows one row per JiZhanInfoBean with the cell name and three labelled
 * fields. Tapping the row's play view hands ten of that bean's fields to the AdapterCallInterface
 * installed through setCallfuc. The list is read live on each bind, so callers that change it must
 * notify the adapter themselves.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.JiZhanInfoBean;

import java.util.List;

public class JiZhanListAdapter extends RecyclerView.Adapter<JiZhanListAdapter.ViewHolder> {

    /**
     * Row i shows datas.get(i), with no header offset.
     */
    public List<JiZhanInfoBean> datas = null;

    public JiZhanListAdapter(List<JiZhanInfoBean> datas) {
        this.datas = datas;

    }

    public void setCallfuc(AdapterCallInterface mc){
        this.mc = mc;
    }

    /**
     * Must be set through setCallfuc before the play view is tapped, because the click handler
     * calls it without checking.
     */
    public AdapterCallInterface mc;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_danzhan, parent, false);

        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tv_cell_name.setText(datas.get(position).getCellName());
        // Each field is shown with a fixed Chinese label prefix, so a bean of type "X" shows
        // "覆盖类型:X".
        holder.tv_enb.setText("覆盖类型:"+datas.get(position).getType());
        holder.tv_location.setText("基站编号:"+datas.get(position).getEnbNo());
        holder.tv_cellId.setText("小区标识:"+datas.get(position).getCellNo());
        // The listener is attached to the play view only, not to the whole row, and it captures
        // the position in effect at bind time.
        holder.tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments follow the interface order: eNodeB id, cell id, longitude, latitude,
                // eNodeB name, cell name, PCI, rotation as azimuth, eNodeB number, cell number.
                mc.itemClick(datas.get(position).getEnodebId(), datas.get(position).getCellId(), datas.get(position).getLongl(), datas.get(position).getLatl(), datas.get(position).getEnodebName(), datas.get(position).getCellName(), datas.get(position).getPci(), datas.get(position).getRotate(),datas.get(position).getEnbNo(),datas.get(position).getCellNo());

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cell_name, tv_enb, tv_location, tv_play,tv_cellId;
        public ViewHolder(View view) {
            super(view);
            tv_cell_name = (TextView) view.findViewById(R.id.tv_cell_name);
            tv_enb = (TextView) view.findViewById(R.id.tv_enb);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_play = (TextView) view.findViewById(R.id.tv_play);
            tv_cellId = (TextView) view.findViewById(R.id.tv_cellId);
        }
    }

    public interface AdapterCallInterface{
        public void itemClick(String id, String cellnum, String longitude , String latitude, String name, String cellname,String pci,String azimuth,String No,String cellNo);
    }
}
