/*
 * Feeds one page of KPI cells to a GridView. Each KPICity becomes a round progress cell that shows
 * the name, the value and the change. When the list holds fewer than eight entries, one extra
 * trailing cell is drawn from the add layout. The value is formatted one of two ways, chosen by
 * the type passed in. Clicks are reported through OnGridViewItemClickListener with an index that
 * grows by eight per ViewPager page, so the caller gets a position across all pages.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.view.RoundProgressBar;

import java.util.List;

/**
 * 指标GridView的Adapter，不足8项时末尾追加一个添加项
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<KPICity> dataList;
    private OnGridViewItemClickListener onGridViewItemClicklistener;
    /**
     * Page index within the enclosing ViewPager. It stays 0 with the two-argument constructor, so
     * clicks then report the plain cell position.
     */
    private int viewPagerPosition;
    /**
     * With 0, the KPI string is formatted by CommonUtil.getFormatValue3 as it is. With any other
     * value, the KPI is treated as a fraction and multiplied by 100 for display.
     */
    private int type = 0;

    public GridViewAdapter(Context context, List<KPICity> dataList) {
        this.context = context;
        this.dataList = dataList;
        Log.i("wyg", "dataList.size() == " + dataList.size());
    }

    public GridViewAdapter(Context context, List<KPICity> dataList, int viewPagerPosition) {
        this.context = context;
        this.dataList = dataList;
        this.viewPagerPosition = viewPagerPosition;
        Log.i("wyg", "dataList.size() == " + dataList.size());
    }

    public GridViewAdapter(Context context, List<KPICity> dataList, int viewPagerPosition, int type) {
        this.context = context;
        this.dataList = dataList;
        this.viewPagerPosition = viewPagerPosition;
        this.type = type;
        Log.i("wyg", "dataList.size() == " + dataList.size());
    }

    @Override
    public int getCount() {
        // One slot is added for the add cell only below eight items: 5 items give 6 cells, and 8
        // items give 8 cells with no add cell. An empty list yields a single cell, the add cell
        // alone.
        return dataList.size()<8? dataList.size() + 1:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 复用的添加项视图没有ViewHolder，需重新创建
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.round_layout, null);
            holder = new ViewHolder();
            holder.rateTitle = (TextView) convertView.findViewById(R.id.rate_text);
            holder.rateValue = (TextView) convertView.findViewById(R.id.rate_value);
            holder.risingRange = (TextView) convertView.findViewById(R.id.range_value);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.progress_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the last data index are the add cell. Its view is inflated fresh and
        // without a tag, which is why the reuse check above also tests for a null tag. The holder
        // built above is not used on this path.
        if (position > dataList.size() - 1) {
            convertView = View.inflate(context, R.layout.grid_view_add, null);
        } else {
            holder.rateTitle.setText(dataList.get(position).getKpiName());
            Log.e("datalist_KPI2" + dataList.get(position).getKpiName(), dataList.get(position).getKpi());
            // Float.parseFloat throws NumberFormatException for a KPI string that is not numeric,
            // so every KPI here must be a plain number.
            Float kpi = Float.parseFloat(dataList.get(position).getKpi());
            Log.e("datalist_KPI" + dataList.get(position).getKpiName(), kpi + "");
            if (type == 0) {
                holder.rateValue.setText(CommonUtil.getFormatValue3(Float.parseFloat(dataList.get(position).getKpi()))
                        + "%");
            } else {
                // Treats the KPI as a fraction, so "0.9883" becomes 98.83 and is shown as
                // "98.83%".
                float f = Float.parseFloat(dataList.get(position).getKpi()) * 100;
                holder.rateValue.setText(String.format("%.2f", f) + "%");
            }
            // A negative zero change is shown without its sign.
            if (dataList.get(position).getHb().equals("-0.00%")) {
                holder.risingRange.setText("0.00%");
            } else {
                holder.risingRange.setText(dataList.get(position).getHb());
            }
            // The cast truncates toward zero, so a KPI of 98.83 sets the progress to 98.
            holder.progressBar.setProgress((int) Float.parseFloat(dataList.get(position).getKpi()));
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set after the grid is
                // filled. With none set, a tap does nothing.
                if (onGridViewItemClicklistener != null) {
                    // Converts the cell position to an index across pages of eight; for example,
                    // page 2, cell 3 gives 19. On page 0 with 5 items, the add cell reports 5.
                    int p = viewPagerPosition*8 + position;
                    onGridViewItemClicklistener.onClick(p);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView rateTitle, rateValue, risingRange; // 指标名称(忙时呼叫建立成功率,....),指标值(98.83%，....),回落范围(0.50%,....)
        private RoundProgressBar progressBar; // 指标值与100.00的比例

    }

    public interface OnGridViewItemClickListener {
        public void onClick(int pos);
    }

    // gridview单击事件
    public void setOnGridViewItemClicklistener(OnGridViewItemClickListener onGridViewItemClicklistener) {

        this.onGridViewItemClicklistener = onGridViewItemClicklistener;

    }
}
