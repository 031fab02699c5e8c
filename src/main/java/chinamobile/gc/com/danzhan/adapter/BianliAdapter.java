/*
 * Fills a ListView-style AdapterView with one item_bian_li row per BianLiInfoBean, showing the
 * building, the scene, and the cover and download rates, each followed by a pass label. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag. remove and add edit the
 * caller's list and then ask for a full refresh.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;

import java.util.List;

public class BianliAdapter extends android.widget.BaseAdapter{

    public List<BianLiInfoBean> datas = null;
    public Context mContext;

    public BianliAdapter(List<BianLiInfoBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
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
        // The position serves as the id, so an item's id changes after a remove or add before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated only when no recycled view is passed in. The ViewHolder
        // constructor tags the new view, so the getTag call below finds a holder on both new and
        // reused rows.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_bian_li,null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.tv_building.setText(""+datas.get(position).getBuilding());
        holder.tv_scene.setText(""+datas.get(position).getScene());
        String cover_status = "",download_status = "";
        // Only the exact string "合格" counts as a pass and gives "达标", and any other value gives
        // "不达标". For example, a cover rate of 96 with "合格" is shown as 96(达标).
        if (datas.get(position).getCoverSuccess().equals("合格")){
            cover_status = "达标";
        }else {
            cover_status = "不达标";
        }
        if (datas.get(position).getDownloadSuccess().equals("合格")){
            download_status = "达标";
        }else {
            download_status = "不达标";
        }

        holder.tv_cover_rate.setText(datas.get(position).getCoverRate()+"("+cover_status+")");
        holder.tv_download_rate.setText(datas.get(position).getDownloadRate()+"("+download_status+")");
        return convertView;
    }

    class ViewHolder{

        public TextView tv_building;
        public TextView tv_scene;
        public TextView tv_cover_rate;
        public TextView tv_download_rate;

        public ViewHolder(View view) {
            tv_building = (TextView) view.findViewById(R.id.tv_building);
            tv_scene = (TextView) view.findViewById(R.id.tv_scene);
            tv_cover_rate = (TextView) view.findViewById(R.id.tv_cover_rate);
            tv_download_rate = (TextView) view.findViewById(R.id.tv_download_rate);
            view.setTag(this);
        }
    }

    /**
     * 删除数据
     * @param position
     */
    public void remove(int position) {
        datas.remove(position);
        // notifyDataSetChanged makes the list request every visible row again, because this
        // adapter type has no per-item notifications.
        notifyDataSetChanged();
    }
    /**
     * 添加数据
     * @param position
     */
    public void add(BianLiInfoBean bean,int position) {
        datas.add(position,bean);
        notifyDataSetChanged();
    }
}
