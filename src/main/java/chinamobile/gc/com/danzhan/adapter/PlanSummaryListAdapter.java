/*
 * Turns a list of PlanSummaryDetailBean objects into RecyclerView rows, one row per bean, each
 * showing six text fields. The constructor keeps the caller's list and builds a LayoutInflater
 * from the context. onCreateViewHolder inflates a row, and ItemViewHolder looks up its six
 * TextViews once. onBindViewHolder then fills them from the bean at that row's position.
 * getItemViewType reports a single type, so every holder is an ItemViewHolder.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.PlanSummaryDetailBean;

import java.util.ArrayList;

public class PlanSummaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    /**
     * Holds the caller's list object rather than a copy, so changes the caller makes appear only
     * after a notify call on this adapter.
     */
    private ArrayList<PlanSummaryDetailBean> planList;
    private LayoutInflater inflater;
    private static final int TYPE_ITEM = 0;

    public PlanSummaryListAdapter(Context context, ArrayList<PlanSummaryDetailBean> planList) {
        this.mcontext = context;
        this.planList = planList;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with a null parent drops the XML root's layout parameters, so the next line
        // supplies them: -1 is match_parent width and -2 is wrap_content height.
        view = inflater.inflate(R.layout.item_plan_summary_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return new PlanSummaryListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is always true while getItemViewType returns only TYPE_ITEM; a holder of any other
        // type would be left blank.
        if ( holder instanceof PlanSummaryListAdapter.ItemViewHolder) {
            PlanSummaryListAdapter.ItemViewHolder temp = (PlanSummaryListAdapter.ItemViewHolder) holder;
            temp.text1.setText(planList.get(position).getCity());
            // Appending an empty string turns the value into text, so a number 3 becomes "3" and a
            // null becomes "null".
            temp.text2.setText(planList.get(position).getIssueType()+"");
            temp.text3.setText(planList.get(position).getQuescount());
            temp.text4.setText(planList.get(position).getChengshi()+"");
            temp.text5.setText(planList.get(position).getXiancheng());
            temp.text6.setText(planList.get(position).getNongcun()+"");
        }
    }
    protected void showToast(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
        TextView text6;

        public ItemViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView)itemView.findViewById(R.id.text1);
            text2 = (TextView)itemView.findViewById(R.id.text2);
            text3 = (TextView)itemView.findViewById(R.id.text3);
            text4 = (TextView)itemView.findViewById(R.id.text4);
            text5 = (TextView)itemView.findViewById(R.id.text5);
            text6 = (TextView)itemView.findViewById(R.id.text6);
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
