/*
 * Lists the results of a PerformanceBean received in the performanceBean intent extra, one row per
 * result. Each row shows the cell name, the base-station number and cell number joined by a dash,
 * and the time. Tapping a row sends that result as perbean to PerformanceDetailsActivity.
 * MyADapter reads perbean on every call, so perbean must be set in initView before the adapter is
 * attached, as it is here.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.PerformanceBean;

import java.io.Serializable;

public class PerformanceItemActivity extends BaseActivity implements View.OnClickListener {
    private ListView perListView;
    private Context mContext;
    private PerformanceBean perbean;

    @Override
    public int getMainLayout() {
        return R.layout.activity_per_new_layout;
    }

    @Override
    public void initView() {
        mContext = this;
        // Read before the adapter is set, since getCount and getView depend on it.
        perbean = (PerformanceBean) getIntent().getSerializableExtra("performanceBean");
        TextView titleContext = (TextView) findViewById(R.id.title_content);
        ImageView leftImageView = (ImageView) findViewById(R.id.left_imageview);
        titleContext.setText("性能");
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.mipmap.back_arrow);
        leftImageView.setOnClickListener(this);
        perListView =(ListView)findViewById(R.id.per_list_view);
        perListView.setAdapter(new MyADapter());
        perListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes the results list directly, matching getItemId, which
                // returns the position.
                intent.putExtra("perbean", (Serializable) perbean.getResults().get(position));
                intent.setClass(PerformanceItemActivity.this,PerformanceDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.left_imageview){

            finish();
        }
    }
    /**
     * Keeps a row's TextViews in the view tag so recycled rows skip findViewById; getDetail is
     * looked up but never given text.
     */
    static class ViewHolder{

        public TextView ECIText;
        public TextView TimeText;
        public TextView cellName;
        public TextView getDetail;
    }
    class MyADapter extends BaseAdapter{

        @Override
        public int getCount() {
            return perbean.getResults().size();
        }

        @Override
        public Object getItem(int position) {
            return perbean.getResults().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only new rows inflate a layout and attach a holder; a recycled convertView already
            // carries one from an earlier call.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.activity_per_new_item_layout, null);
                holder.cellName = (TextView)convertView.findViewById(R.id.tv_cell_name);
                holder.ECIText = (TextView) convertView.findViewById(R.id.tv_perECI);
                holder.TimeText = (TextView) convertView.findViewById(R.id.tv_perTime);
                holder.getDetail = (TextView)convertView.findViewById(R.id.bt_show_details);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Bind on every call so recycled rows show their own data
            holder.cellName.setText("小区名:"+perbean.getResults().get(position).getCellname());
            // For example, base-station number 123456 and cell number 1 show as ECI:123456-1.
            holder.ECIText.setText("ECI:"+perbean.getResults().get(position).get基站号()+"-"+perbean.getResults().get(position).get小区号());
            holder.TimeText.setText("时间:"+perbean.getResults().get(position).get时间());
            return convertView;
        }
    }

}
