/*
 * Lists the alarms carried in the "warningBean" intent extra and opens a detail screen for the
 * tapped one. initView reads the bean first, then attaches MyADapter, whose methods all read
 * warningBean.getResults(); the click handler sends the entry at that position to
 * WarningDetailsActivity as "resultsBean". The back arrow closes the screen.
 */
package chinamobile.gc.com.datasearch.activity;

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
import chinamobile.gc.com.netinfo.bean.WarningBean;

import java.io.Serializable;

public class WarningItemActivity extends BaseActivity implements View.OnClickListener {
    private WarningBean warningBean;
    private ListView alarmList;

    @Override
    public int getMainLayout() {
        return R.layout.activity_alarm_layout;
    }

    @Override
    public void initView() {
        ImageView leftImageView = (ImageView) findViewById(R.id.left_imageview);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.mipmap.back_arrow);
        leftImageView.setOnClickListener(this);
        // Must be read before the adapter is attached, because getCount dereferences warningBean
        // straight away.
        warningBean = (WarningBean) getIntent().getSerializableExtra("warningBean");
        alarmList = (ListView) findViewById(R.id.alarm_list_view);
        alarmList.setAdapter(new MyADapter());
        alarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The list position maps directly to the results index, as in getItem, so the
                // detail screen gets the same entry the row shows.
                intent.putExtra("resultsBean", (Serializable) warningBean.getResults().get(position));
                intent.setClass(WarningItemActivity.this, WarningDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    /**
     * adapter
     */
    class MyADapter extends BaseAdapter {
        @Override
        public int getCount() {
            return warningBean.getResults().size();
        }

        @Override
        public Object getItem(int position) {
            return warningBean.getResults().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so the findViewById lookups run
            // only when a new row is inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(WarningItemActivity.this, R.layout.activity_alarm_new_item_layout, null);
                holder.cellName = (TextView) convertView.findViewById(R.id.tv_cell_name);
                holder.alarmLever = (TextView) convertView.findViewById(R.id.tv_alarmlever);
                holder.alarmName = (TextView) convertView.findViewById(R.id.tv_alarmdetail);
                holder.alarmTime = (TextView) convertView.findViewById(R.id.tv_alarmTime);
                holder.getDetail = (TextView) convertView.findViewById(R.id.bt_show_details);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each text is a fixed label plus the field value; a null field is shown as "null" by
            // string concatenation.
            holder.cellName.setText("小区名:" + warningBean.getResults().get(position).get小区名());
            holder.alarmLever.setText("告警级别:" + warningBean.getResults().get(position).get告警级别());
            holder.alarmName.setText("告警名称:" + warningBean.getResults().get(position).get告警详细内容());
            holder.alarmTime.setText("告警时间:" + warningBean.getResults().get(position).get告警发生时间());
            return convertView;
        }
    }


    /**
     * Static so it holds no reference to the activity; it exists only to cache a row's text views.
     */
    static class ViewHolder {
        public TextView cellName;
        public TextView alarmLever;
        public TextView alarmName;
        public TextView alarmTime;
        public TextView getDetail;
    }

}
