/*
 * Shows network structure check results as a table, with one row per NetStruc.ResultsBean holding
 * a date, a city and five cell counts. onCreateView inflates the layout, puts in an empty list
 * when none was supplied, and gives that list to MyAdapter. MyAdapter creates or recycles a row
 * for each position and fills it. Scan times pass through formatTime, which keeps only the
 * calendar date.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.NetStruc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public  class TableFragmentNetStruc extends Fragment implements View.OnClickListener{
    private Activity mContext;
    private List<NetStruc.ResultsBean> resultsBeen;
    private ListView listview;
    /**
     * Leaves the list null; onCreateView swaps a null list for an empty one, so a fragment
     * recreated through this constructor shows no rows.
     */
    public TableFragmentNetStruc() {
    }

    /**
     * Stores the caller's list reference as is; getActivity() overwrites the Activity once the
     * view is created.
     */
    public TableFragmentNetStruc(Activity mContext, List<NetStruc.ResultsBean> resultsBeen) {

        this.mContext=mContext;
        this.resultsBeen=resultsBeen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.activity_net_struc,null);
        mContext=getActivity();
        // Without this, getCount would throw on a null list as soon as the ListView asks for its
        // size.
        if (resultsBeen==null){
            resultsBeen=new ArrayList<NetStruc.ResultsBean>();
        }
        listview=  (ListView)root.findViewById(R.id.list_view);
        // The adapter keeps this same list object, so its contents when the rows are drawn decide
        // what appears.
        listview.setAdapter(new MyAdapter(mContext,resultsBeen));
        return root;
    }

    @Override
    public void onClick(View v) {
        mContext.finish();
    }

    class MyAdapter extends BaseAdapter{
        private Activity mContext;
        List<NetStruc.ResultsBean> mResultsBean;

        public MyAdapter(Activity mContext, List<NetStruc.ResultsBean> mResultsBean) {
            this.mContext=mContext;
            this.mResultsBean=mResultsBean;
        }

        @Override
        public int getCount() {
            return mResultsBean.size();
        }

        @Override
        public Object getItem(int i) {
            return mResultsBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v=view;

            ViewHolder vh;
            // Rows come from list_resouce_same_check_item. Its seven content TextViews are found
            // once and cached in the ViewHolder tag, so recycled rows skip the lookups.
            if (v==null){
                vh=new ViewHolder();
                v= View.inflate(mContext, R.layout.list_resouce_same_check_item,null);
                vh.tv_date=(TextView)v.findViewById(R.id.content_01);
                vh.tv_city=(TextView)v.findViewById(R.id.content_02);
                vh.tv_super_high=(TextView)v.findViewById(R.id.content_03);
                vh.tv_super_far=(TextView)v.findViewById(R.id.content_04);
                vh.tv_super_near=(TextView)v.findViewById(R.id.content_05);
                vh.tv_same=(TextView)v.findViewById(R.id.content_06);
                vh.tv_unsame=(TextView)v.findViewById(R.id.content_07);
                v.setTag(vh);
            }else{
                vh=(ViewHolder)v.getTag();
            }
            // bind on every call so recycled rows show the current item
            vh.tv_date.setText(formatTime(mResultsBean.get(i).getScantime()));
            vh.tv_city.setText(mResultsBean.get(i).getCity());
            // Columns go by position: content_03 to content_07 receive the lack, check, traffic,
            // redundance and unstandard cell counts in that order, whatever the holder field is
            // called.
            vh.tv_super_high.setText(mResultsBean.get(i).getLackCellCount()+"");//小区缺失
            vh.tv_super_far.setText(mResultsBean.get(i).getCheckCellCount()+"");
            vh.tv_super_near.setText(mResultsBean.get(i).getTrafficCellCount()+"");
            vh.tv_same.setText((mResultsBean.get(i).getRedundanceCellCount()+""));//小区多余
            // Each numeric value is joined with "" so setText gets text instead of a number it
            // could treat as a resource id.
            vh.tv_unsame.setText((mResultsBean.get(i).getUnStandardCellCount()+""));

            return v;
        }
    }
    static class ViewHolder{
        public TextView tv_date, tv_city, tv_super_high, tv_super_far, tv_super_near,tv_same,tv_unsame;

    }
    /**
     * Parses the scan time with the Date(String) constructor and formats it as yyyy-MM-dd,
     * dropping the time of day. A null or unparseable string makes it throw
     * IllegalArgumentException out of getView.
     */
    private String formatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(time));
        return date;

    }

}
