/*
 * RecyclerView adapter that shows at most six neighbour-cell entries. Each row holds the neighbour
 * name, the first two dash-separated parts of the main cell's CGI, and the distance to two
 * decimals in metres. Every position uses the single ItemViewHolder type, so binding always takes
 * the item branch.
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
import chinamobile.gc.com.netinfo.bean.NeighborBeen;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlanAroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private Context mcontext;
    private LayoutInflater inflater;

    private ArrayList<NeighborBeen.ResultsEntity> planList;

    public PlanAroundAdapter(Context mcontext, ArrayList<NeighborBeen.ResultsEntity> planList) {
        this.mcontext = mcontext;
        this.planList = planList;
        inflater = LayoutInflater.from(this.mcontext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's root parameters, so full width and wrap
        // height are set here by hand.
        View view = inflater.inflate(R.layout.item_plan_around_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new PlanAroundAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true, because getItemViewType returns only TYPE_ITEM and onCreateViewHolder
        // builds only ItemViewHolder.
        if (holder instanceof PlanAroundAdapter.ItemViewHolder) {

            PlanAroundAdapter.ItemViewHolder holder1 = (PlanAroundAdapter.ItemViewHolder) holder;
            holder1.text1.setText(planList.get(position).get邻小区名称());

            // For a CGI of "A-B-C", text2 shows "A" and text3 shows "B". A CGI with no dash leaves
            // ss with one element, and ss[1] then throws ArrayIndexOutOfBoundsException.
            String[] ss = planList.get(position).get主小区CGI().split("-");
            holder1.text2.setText(ss[0]);
            holder1.text3.setText(ss[1]);
            // With the "0.00" pattern, a distance of 123.456 shows as "123.46米" and 5 shows as
            // "5.00米".
            holder1.text4.setText(df.format(planList.get(position).get距离()) + "米");

        }
    }

    /**
     * Null or empty messages are ignored, so no blank toast appears.
     */
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most the first six entries: a list of 10 yields 6 rows, and a list of 4 yields
        // 4.
        if (planList.size() < 6) {
            return planList.size();
        } else {
            return 6;
        }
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
     * One shared formatter that always keeps two decimal places, used by every bind.
     */
    DecimalFormat df=new DecimalFormat("0.00");

}
