/*
 * RecyclerView adapter that lists base-station records under a fixed header row. Position 0 always
 * shows three column titles and each later position shows one EnbId, so list index equals position
 * minus one. Tapping a data row sends that record's id and number through the AdapterCallInterface
 * callback, which setCallfuc installs.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.EnbId;

import java.util.List;

public class JiZhanInfoAdapter extends RecyclerView.Adapter<JiZhanInfoAdapter.ViewHolder> {

    /**
     * Backing list with no header entry; the header is added only by the position offset in
     * onBindViewHolder and getItemCount.
     */
    public List<EnbId> datas = null;

    public JiZhanInfoAdapter(List<EnbId> datas) {

        this.datas = datas;

    }

    public void setCallfuc(AdapterCallInterface mc){
        this.mc = mc;
    }

    /**
     * The click handler calls this directly, so setCallfuc has to run before any data row can be
     * tapped.
     */
    public AdapterCallInterface mc;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //给ViewHolder设置布局文件


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_danzhan_info, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {
        // With three beans the rows are header, then positions 1, 2 and 3 reading datas indexes 0,
        // 1 and 2. The header row gets no click listener.
        if (position == 0){
            holder.tv_enbid.setText("基站号");
            holder.tv_enbno.setText("基站编号");
            holder.tv_code.setText("工单编号");
        }else {
            holder.tv_enbid.setText(datas.get(position-1).getEnodebid());
            holder.tv_enbno.setText(datas.get(position-1).getEnodebno());
            holder.tv_code.setText(datas.get(position-1).getWorkorder());

            holder.whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the id slot and the No slot carry values; the other eight interface
                    // arguments are filled with empty strings.
                    mc.itemClick(datas.get(position-1).getEnodebid(),"","","","","","","",datas.get(position-1).getEnodebno(),"");

                }
            });
        }
    }

    @Override
    public int getItemCount() {
      // One extra row for the header, so an empty list still shows the header row.
      return datas.size()+1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_enbid,  tv_enbno, tv_code;

        public LinearLayout whole;
        public ViewHolder(View view) {
            super(view);
            tv_enbid = (TextView) view.findViewById(R.id.tv_enbid);
            tv_enbno = (TextView) view.findViewById(R.id.tv_enbno);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            whole = (LinearLayout)view.findViewById(R.id.whole);
        }
    }

    public interface AdapterCallInterface{
        public void itemClick(String id, String cellnum, String longitude , String latitude, String name, String cellname,String pci,String azimuth,String No,String cellNo);
    }
}
