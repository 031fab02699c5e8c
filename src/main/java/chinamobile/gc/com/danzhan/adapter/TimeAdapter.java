/*
 * Binds a list of TimeData records to rows inflated from item_time, one row per element, showing
 * each record's type, scan time and address. The adapter keeps the caller's list reference, not a
 * copy, so changes to that list appear only after the caller notifies the adapter.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.TimeData;

import java.util.List;

/**
 * 考勤记录列表：每行一条签到/签退的类型、时间和地址
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    private Context context;
    private List<TimeData> list;

    public TimeAdapter(Context context, List<TimeData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // still passed so the layout params in item_time are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into list, so it stays in range only while list is not changed
        // without a notify call.
        TimeData data = list.get(position);
        holder.tv_wtype.setText(data.getWtype());
        holder.tv_time.setText(data.getScantime());
        holder.tv_address.setText(data.getAddress());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_wtype, tv_time, tv_address;

        public ViewHolder(View view) {
            super(view);
            // Each holder looks up its three views once and reuses them on every rebind, so
            // onBindViewHolder only sets text.
            tv_wtype = (TextView) view.findViewById(R.id.tv_wtype);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
