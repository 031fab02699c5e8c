/*
 * RecyclerView adapter that shows PlanOffline records in the same row layout as the online plan
 * list. The third column holds the issue place and the fourth joins eNodeB id and cell id with a
 * dash. A tap does not open anything itself. It passes the row position to the OnClickCallBack
 * supplied at construction, and the caller decides what to show.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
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
import chinamobile.gc.com.danzhan.bean.PlanOffline;

import java.util.ArrayList;

public class PlanOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private Context mcontext;
    private LayoutInflater inflater;
    /**
     * Supplied through the constructor and called on every row tap, so it must not be null when
     * rows can be clicked.
     */
    private OnClickCallBack listener;
    private ArrayList<PlanOffline> planList;

    public PlanOfflineAdapter(Context mcontext, ArrayList<PlanOffline> planList, OnClickCallBack
            listener) {
        this.mcontext = mcontext;
        this.planList = planList;
        inflater = LayoutInflater.from(this.mcontext);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as PlanListAdapter, inflated without a parent, so the width and height
        // params are set again by hand.
        View view = inflater.inflate(R.layout.item_plan_list_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new PlanOfflineAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true, since onCreateViewHolder returns only ItemViewHolder.
        if (holder instanceof PlanOfflineAdapter.ItemViewHolder) {

            PlanOfflineAdapter.ItemViewHolder holder1 = (PlanOfflineAdapter.ItemViewHolder) holder;
            holder1.text1.setText(planList.get(position).getIssueType());
            holder1.text2.setText(planList.get(position).getCity());
            holder1.text3.setText(planList.get(position).getIssuePlace());
            // With eNodeB id 1001 and cell id 3, the text reads "1001-3".
            holder1.text4.setText(planList.get(position).getEnodebId() + "-" + planList.get
                    (position).getCellId());
            holder1.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, which the callback can use to
                    // index the same planList it passed in.
                    listener.showDig(position);
                }
            });
        }
    }

    /**
     * Shows a short toast only when the message has text.
     */
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // One row per record with no cap, so an empty list shows nothing.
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

    /**
     * Implemented by the owner of the list, which receives the tapped row's index and handles it.
     */
    public interface OnClickCallBack {
        public void showDig(int position);
    }
}
