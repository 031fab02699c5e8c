/*
 * Lists IssueBean entries in item_issue rows whose layout depends on a mode string given at
 * construction. In "宏站单站" mode only the type name and issue text show, with both title/special
 * pairs hidden. In any other mode the first special value is shown, and the numeric issue type
 * decides whether the second pair is visible and which label tv_title1 carries. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package chinamobile.gc.com.danzhan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.IssueBean;

import java.util.List;

public class IssueAdapter extends android.widget.BaseAdapter{

    public List<IssueBean> datas = null;
    public Context mContext;
    /**
     * Compared with "宏站单站" on every getView call to pick the row layout, so a null value throws on
     * the first row.
     */
    public String type;

    public IssueAdapter(List<IssueBean> datas, Context context,String type) {
        this.datas = datas;
        this.mContext = context;
        this.type = type;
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
        // The position serves as the id, so ids move after a remove.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The ViewHolder constructor tags the new view, so the getTag below yields a holder
        // whether the row was just inflated or recycled.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_issue,null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        // This branch only hides the two title/special pairs and never sets them visible again.
        if (type.equals("宏站单站")){
            holder.tv_title2.setVisibility(View.GONE);
            holder.tv_special2.setVisibility(View.GONE);
            holder.tv_title1.setVisibility(View.GONE);
            holder.tv_special1.setVisibility(View.GONE);
            holder.tv_type.setText(datas.get(position).getIssueTypeName());
            holder.tv_issue.setText(datas.get(position).getIssue());
        }else {
            holder.tv_type.setText(datas.get(position).getIssueTypeName());
            // tv_special1 and tv_title1 are never hidden in this branch; only tv_title1's label
            // changes, below.
            holder.tv_special1.setText(datas.get(position).getSpecial1());
            holder.tv_issue.setText(datas.get(position).getIssue());
            // Type 2 shows the second pair and restores tv_title1's layout text. Types 1, 3, 4 and 5 hide
            // the pair and relabel tv_title1. Any other value keeps a recycled row's visibility
            // and label.
            if (datas.get(position).getIssueType() == 2){
                holder.tv_title2.setVisibility(View.VISIBLE);
                holder.tv_special2.setVisibility(View.VISIBLE);
                holder.tv_special2.setText(datas.get(position).getSpecial2());
                holder.tv_title1.setText(holder.title1Default);
            }else if (datas.get(position).getIssueType() == 1){
                holder.tv_title2.setVisibility(View.GONE);
                holder.tv_special2.setVisibility(View.GONE);
                holder.tv_title1.setText("测试位置");
            }else if (datas.get(position).getIssueType() == 3){
                holder.tv_title2.setVisibility(View.GONE);
                holder.tv_special2.setVisibility(View.GONE);
                holder.tv_title1.setText("是否存在外泄");
            }else if (datas.get(position).getIssueType() == 4){
                holder.tv_title2.setVisibility(View.GONE);
                holder.tv_special2.setVisibility(View.GONE);
                holder.tv_title1.setText("问题指标名称");
            }else if (datas.get(position).getIssueType() == 5){
                holder.tv_title2.setVisibility(View.GONE);
                holder.tv_special2.setVisibility(View.GONE);
                holder.tv_title1.setText("问题类型");
            }
        }

        return convertView;
    }

    class ViewHolder{

        public TextView tv_type;
        public TextView tv_special1,tv_special2, tv_issue,tv_title1, tv_title2;
        /**
         * Captured in the constructor from the freshly inflated layout, before any bind relabels
         * tv_title1, so it keeps the layout's own text even on a reused holder. For example, a
         * holder first bound to type 1 shows 测试位置, and rebinding it to type 2 restores the layout
         * text from this field.
         */
        public CharSequence title1Default;

        public ViewHolder(View view) {
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_special1 = (TextView) view.findViewById(R.id.tv_special1);
            tv_special2 = (TextView) view.findViewById(R.id.tv_special2);
            tv_issue = (TextView) view.findViewById(R.id.tv_issue);
            tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
            title1Default = tv_title1.getText();
            tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
            view.setTag(this);
        }
    }

    /**
     * 删除数据
     * @param position
     */
    public void remove(int position) {
        // notifyDataSetChanged redraws every visible row. The position must be within 0..size-1,
        // or the list throws before any refresh.
        datas.remove(position);
        notifyDataSetChanged();
    }
}
