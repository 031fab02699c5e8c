/*
 * ListView adapter for test records. Each row shows the time, the cell, RSRP and SINR, and then
 * either the FTP speed or the call result. Rows are recycled through a ViewHolder kept in the
 * view's tag, so findViewById runs only when a row is first inflated. Each call to getView fills
 * the row again from datas at that position.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.TestBean;

/**
 * 测试记录列表的Adapter：一行一条FTP或呼叫测试记录（时间、小区、RSRP/SINR、速率或接通结果）
 */
public class RecodeAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given. After changing it, call notifyDataSetChanged to update
     * the rows.
     */
    private ArrayList<TestBean> datas;
    private Context context;

    public RecodeAdapter(ArrayList<TestBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each record's getId.
        return datas.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. The holder then goes into
        // the tag, so a recycled view only needs its text reset.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_test_recode, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_cell = (TextView) convertView.findViewById(R.id.tv_cell);
            holder.tv_rsrp = (TextView) convertView.findViewById(R.id.tv_rsrp);
            holder.tv_sinr = (TextView) convertView.findViewById(R.id.tv_sinr);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TestBean bean = datas.get(position);
        holder.tv_time.setText(bean.getTime());
        // For example, eNB 123, cell 2 and PCI 45 show as "eNB 123  小区 2  PCI 45".
        holder.tv_cell.setText("eNB " + bean.getEnodebId() + "  小区 " + bean.getCellId() + "  PCI " + bean.getPci());
        holder.tv_rsrp.setText("RSRP 均/大/小 " + bean.getAvgRsrp() + "/" + bean.getMaxRsrp() + "/" + bean.getMinRsrp());
        holder.tv_sinr.setText("SINR 均/大/小 " + bean.getAvgSinr() + "/" + bean.getMaxSinr() + "/" + bean.getMinSinr());
        // 呼叫测试记录的速率为空，显示接通结果；FTP测试记录显示速率
        if (bean.getAvgSpeed() == null || bean.getAvgSpeed().length() == 0) {
            holder.tv_result.setText(bean.getResult());
        } else {
            // For example, speeds 12.3, 20.1 and 5.0 show as "速率 均/大/小 12.3/20.1/5.0 Mbps".
            holder.tv_result.setText("速率 均/大/小 " + bean.getAvgSpeed() + "/" + bean.getMaxSpeed() + "/" + bean.getMinSpeed() + " Mbps");
        }
        return convertView;
    }

    /**
     * Holds the five text views of one row. It is created once per inflated view.
     */
    class ViewHolder {
        TextView tv_time, tv_cell, tv_rsrp, tv_sinr, tv_result;
    }
}
