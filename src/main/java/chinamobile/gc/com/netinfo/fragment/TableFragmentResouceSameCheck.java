/*
 * Shows resource consistency check results as a table, with one row per
 * ResourcesSameBean.ResultsBean. onCreateView loads the list from Results.getResourcesSameBean()
 * into mResultbean and builds MyAdapter over it. MyAdapter reads that outer field directly for its
 * count and for every row. The fragment's mResultbean is therefore the one source the table draws
 * from, whatever list the constructor received.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.ResourcesSameBean;
import chinamobile.gc.com.utils.Results;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class TableFragmentResouceSameCheck extends Fragment implements View.OnClickListener{
    private Activity mContext;
    private ListView listview;
    private ImageView back;

    private List<ResourcesSameBean.ResultsBean> mResultbean;
    private ResourcesSameBean resourcebean;

    public TableFragmentResouceSameCheck() {
    }

    /**
     * The list given here lasts only until onCreateView overwrites mResultbean; getActivity()
     * likewise replaces the Activity.
     */
    @SuppressLint("ValidFragment")
    public TableFragmentResouceSameCheck(Activity mContext ,List<ResourcesSameBean.ResultsBean> resultbean) {
        this.mContext=mContext;
        this.mResultbean=resultbean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.activity_resource_same_check,null);
        mContext=getActivity();
        // Reloaded on every view creation, so a fragment recreated through the no-argument
        // constructor still gets data. If this yields null, the size call in getCount throws.
        mResultbean = Results.getResourcesSameBean();
        listview=  (ListView)root.findViewById(R.id.list_view);
        listview.setAdapter(new MyAdapter(mContext,mResultbean));
        return root;
    }

    @Override
    public void onClick(View v) {
        mContext.finish();
    }

    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<ResourcesSameBean.ResultsBean> mResultsBean;
        public MyAdapter(Context context, List<ResourcesSameBean.ResultsBean> mResultsBean) {
            this.context=context;
            this.mResultsBean=mResultsBean;
        }

        @Override
        public int getCount() {
            // Size and items come from the enclosing fragment's mResultbean rather than the
            // adapter's own list field, so reassigning that fragment field changes what the
            // adapter reports.
            return mResultbean.size();
        }

        @Override
        public Object getItem(int i) {
            return mResultbean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            View v=view;
            // With no recycled row, a new one is inflated using the fragment's mContext. Its six
            // TextViews are cached in a ViewHolder stored as the tag.
            if (v==null){
                vh=new ViewHolder();
                v= View.inflate(mContext, R.layout.list_resouce_same_check_item_one,null);
                vh.tv_date=(TextView)v.findViewById(R.id.content_01);
                vh.tv_city=(TextView)v.findViewById(R.id.content_02);
                vh.tv_qianji=(TextView)v.findViewById(R.id.content_03);
                vh.tv_huatong=(TextView)v.findViewById(R.id.content_04);
                vh.tv_rongyu=(TextView)v.findViewById(R.id.content_05);
                vh.tv_queshi=(TextView)v.findViewById(R.id.content_06);
                v.setTag(vh);
            }else{
                vh=(ViewHolder)v.getTag();
            }
            // bind on every call so recycled rows show the current item
            vh.tv_date.setText(formatTime(mResultbean.get(i).getScantime()));
            vh.tv_city.setText(mResultbean.get(i).getCityname());
            // Columns go by position: content_03 to content_06 get the cell count, error count,
            // compliance and Jiaoweistate values, each turned into text by appending "".
            vh.tv_qianji.setText(mResultbean.get(i).getCellcount()+"");
            vh.tv_huatong.setText(mResultbean.get(i).getErrorcount()+"");
            vh.tv_rongyu.setText((mResultbean.get(i).getCompliance()+""));
            vh.tv_queshi.setText((mResultbean.get(i).getJiaoweistate()+""));

            return v;
        }
    }
    static class ViewHolder{
        public TextView tv_date, tv_city, tv_qianji, tv_huatong, tv_rongyu,tv_queshi;

    }

    /**
     * Parses the scan time with the Date(String) constructor and keeps only the yyyy-MM-dd part. A
     * null or unparseable value throws IllegalArgumentException from getView.
     */
    private String formatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(time));
        return date;

    }

}
