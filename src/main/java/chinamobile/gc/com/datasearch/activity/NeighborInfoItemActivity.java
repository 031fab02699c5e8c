/*
 * Lists the neighbour cells of one main cell and opens the details screen for a tapped row. The
 * whole NeighborBeen arrives under "neighborInfoBean". The header shows the first result's
 * main-cell city, name and CGI and the number of results. Each row shows one result's neighbour
 * name, CGI and rounded distance. A tap sends that single result to NeighborInfoDetailsActivity
 * under the same key.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.NeighborBeen;
import chinamobile.gc.com.view.TitleBar;

import java.math.BigDecimal;

public class NeighborInfoItemActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private NeighborBeen neighborInfoBean;
    private ListView list;
    private Context mContext;
    private TextView city;
    private TextView eci;
    private TextView name;
    private TextView count;

    @Override
    public int getMainLayout() {
        return R.layout.neigbor_layout;
    }

    /**
     * Must run after neighborInfoBean is set, because the ListView queries getCount as soon as the
     * adapter is attached.
     */
    private void initData() {
        list.setAdapter(new MyADapter());
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NeighborInfoDetailsActivity.class);
        // The same key carries a single ResultsEntity here, which the details screen casts back.
        intent.putExtra("neighborInfoBean", neighborInfoBean.getResults().get(position));
        startActivity(intent);
    }

    @Override
    public void initView() {
        mContext = this;
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        list = (ListView) findViewById(R.id.list_view);
        titleBar.setLeftOnclickListner(this);
        titleBar.setTitle_content("邻区详情");
        neighborInfoBean = ((NeighborBeen) getIntent().getSerializableExtra("neighborInfoBean"));
        city=(TextView)findViewById(R.id.city);
        eci=(TextView)findViewById(R.id.eci);
        name=(TextView)findViewById(R.id.name);
        count=(TextView)findViewById(R.id.count);


        // The header reads index 0, so the results list must hold at least one entry or this
        // throws.
        city.setText(neighborInfoBean.getResults().get(0).get主小区城市());
        name.setText(neighborInfoBean.getResults().get(0).get主小区名称());
        eci.setText(neighborInfoBean.getResults().get(0).get主小区CGI());
        // The count is the number of results, which is also the number of rows shown.
        count.setText(String.valueOf(neighborInfoBean.getResults().size()).toString());

        initData();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Holds the three row TextViews in the row's tag so recycled rows skip lookups.
     */
    static class ViewHolder {
        public TextView tv_cell_name;
        public TextView tv_city;
        public TextView tv_jizhan;
    }

    class MyADapter extends BaseAdapter {

        @Override
        public int getCount() {
            return neighborInfoBean.getResults().size();
        }

        @Override
        public Object getItem(int position) {
            return neighborInfoBean.getResults().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.activity_project_params_item2, null);
                holder.tv_cell_name = ((TextView) convertView.findViewById(R.id.tv_cell_name));
                holder.tv_city = ((TextView) convertView.findViewById(R.id.tv_city));
                holder.tv_jizhan = ((TextView) convertView.findViewById(R.id.tv_jizhan));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_cell_name.setText("小区名:" + neighborInfoBean.getResults().get(position).get邻小区名称());
            holder.tv_city.setText("ECI:" + neighborInfoBean.getResults().get(position).get邻小区CGI());
            // The distance is rounded half-up to two decimals, so 123.456 shows as "123.46米" and
            // 10 shows as "10.00米".
            BigDecimal bigDecimal = new BigDecimal(neighborInfoBean.getResults().get(position).get距离());
            holder.tv_jizhan.setText("距离:" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "米");
            return convertView;
        }
    }
}
