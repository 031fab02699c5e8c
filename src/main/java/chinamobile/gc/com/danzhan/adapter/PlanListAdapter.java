/*
 * RecyclerView adapter that lists PlanBean issue records, one row each with issue type, city, area
 * and an "enb-cell" pair. Tapping a row opens PlanSeeActivity with an Intent holding that bean's
 * identifiers, radio measurements, location, area, issue type, four picture URLs and four picture
 * angles. The Context passed in both inflates rows and starts the activity. The planList reference
 * is kept, not copied, so later changes to the list need an adapter notification from the caller.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.PlanSeeActivity;
import chinamobile.gc.com.danzhan.bean.PlanBean;

import java.util.ArrayList;

public class PlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private Context mcontext;
    private LayoutInflater inflater;

    private ArrayList<PlanBean> planList;

    public PlanListAdapter(Context mcontext, ArrayList<PlanBean> planList) {
        this.mcontext = mcontext;
        this.planList = planList;
        inflater = LayoutInflater.from(this.mcontext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root discards the XML root's layout params, so MATCH_PARENT width and
        // WRAP_CONTENT height are applied explicitly.
        View view = inflater.inflate(R.layout.item_plan_list_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The check always passes, because only ItemViewHolder is ever created.
        if (holder instanceof ItemViewHolder) {

            ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.text1.setText(planList.get(position).getIssueType());
            holder1.text2.setText(planList.get(position).getCity());
            holder1.text3.setText(planList.get(position).getAreaName());
            // Joins eNodeB id and cell id with a dash, so 123456 and 2 show as "123456-2".
            holder1.text4.setText(planList.get(position).getEnbId() + "-" + planList.get(position).getCellId());
            // A new listener is set on every bind, replacing the one from any earlier binding of
            // the recycled view. It captures the position passed to this bind.
            holder1.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each value below is stored under a fixed string key, and whatever reads this
                    // Intent must use the same key strings. The set has 21 extras: 13 record
                    // fields, then four picture URLs and four picture angles.
                    Intent intent = new Intent(mcontext, PlanSeeActivity.class);
                    intent.putExtra("EnbId", planList.get(position).getEnbId());
                    intent.putExtra("CellId", planList.get(position).getCellId());
                    intent.putExtra("City", planList.get(position).getCity());
                    intent.putExtra("PCI", planList.get(position).getPCI());
                    intent.putExtra("CellName", planList.get(position).getCellName());
                    intent.putExtra("TAC", planList.get(position).getTAC());
                    intent.putExtra("RSRP", planList.get(position).getRSRP());
                    intent.putExtra("RSRQ", planList.get(position).getRSRQ());
                    intent.putExtra("SINR", planList.get(position).getSINR());
                    intent.putExtra("Lat", planList.get(position).getLat());
                    intent.putExtra("Lon", planList.get(position).getLon());
                    intent.putExtra("AreaName", planList.get(position).getAreaName());
                    intent.putExtra("IssueType", planList.get(position).getIssueType());
                    intent.putExtra("PicUrl1", planList.get(position).getPicUrl1());
                    intent.putExtra("PicUrl2", planList.get(position).getPicUrl2());
                    intent.putExtra("PicUrl3", planList.get(position).getPicUrl3());
                    intent.putExtra("PicUrl4", planList.get(position).getPicUrl4());
                    intent.putExtra("PicAngle1", planList.get(position).getPicAngle1());
                    intent.putExtra("PicAngle2", planList.get(position).getPicAngle2());
                    intent.putExtra("PicAngle3", planList.get(position).getPicAngle3());
                    intent.putExtra("PicAngle4", planList.get(position).getPicAngle4());
                    // Starts the activity from the Context given to the constructor.
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Skips null or empty messages.
     */
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean with no cap, unlike the six-row limit of the neighbour adapter.
        return planList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text1, text2, text3, text4;
        RelativeLayout layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            text4 = (TextView) itemView.findViewById(R.id.text4);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
