/*
 * Shows network balance results as a table, with one row per NetBalanceBean.ResultsBean.
 * onCreateView inflates the layout and hands the fragment's list to MyAdapter. MyAdapter builds or
 * reuses a row view for each position and fills its six columns, passing the scan time through
 * formatTime. The adapter keeps the same list reference the fragment holds, so the list must be in
 * place before onCreateView runs.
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
import chinamobile.gc.com.netinfo.bean.NetBalanceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class TableFragmentNetBalance extends Fragment implements View.OnClickListener{
    private Activity mContext;
    private List<NetBalanceBean.ResultsBean> results;
    private ListView listview;

    /**
     * The framework calls the no-argument form when it recreates the fragment. It starts with an
     * empty list so getCount returns zero instead of failing on a null list.
     */
    public TableFragmentNetBalance() {
        this.results=new ArrayList<NetBalanceBean.ResultsBean>();
    }

    /**
     * Keeps the caller's list reference as is; onCreateView replaces the Activity given here with
     * getActivity().
     */
    public TableFragmentNetBalance(Activity mContext, List<NetBalanceBean.ResultsBean> results) {
        this.mContext=mContext;
        this.results=results;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.activity_net_balance_degree_check,null);
        // Taken from the attached activity so rows inflate against the current host, even when the
        // fragment came from the no-argument constructor.
        mContext=getActivity();
        listview=  (ListView)root.findViewById(R.id.list_view);
        listview.setAdapter(new MyAdapter(mContext,results));
        return root;
    }

    @Override
    public void onClick(View v) {
        mContext.finish();
    }

    class MyAdapter extends BaseAdapter{
        private Activity mContext;
        private List<NetBalanceBean.ResultsBean> mResults;
        public MyAdapter(Activity mContext, List<NetBalanceBean.ResultsBean> mResults) {
            this.mContext=mContext;
            this.mResults=mResults;
        }

        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public Object getItem(int i) {
            return mResults.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, so an id only points to the same item while the
            // list is unchanged.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v=view;

            ViewHolder vh;
            // A null view means no recycled row is available, so a new row is inflated, its six
            // TextViews are looked up once and the holder is stored as the tag for later calls to
            // reuse.
            if (v==null){
                vh=new ViewHolder();
                v= View.inflate(mContext, R.layout.list_net_balance_item,null);
                vh.tv_date=(TextView)v.findViewById(R.id.content_01);
                vh.tv_city=(TextView)v.findViewById(R.id.content_02);
                vh.tv_dbl=(TextView)v.findViewById(R.id.content_03);
                vh.tv_jsl=(TextView)v.findViewById(R.id.content_04);
                vh.tv_gdwcl=(TextView)v.findViewById(R.id.content_05);
                vh.tv_zbs=(TextView)v.findViewById(R.id.content_06);
                v.setTag(vh);
            }else{
                vh=(ViewHolder)v.getTag();
            }
            // bind on every call so recycled rows show the current item
            vh.tv_date.setText(formatTime( mResults.get(i).getScantime()));
            vh.tv_city.setText(mResults.get(i).getCity());
            // Appending "" turns each value into text, so a numeric getter's value is shown rather
            // than going to the setText overload that takes a resource id.
            vh.tv_dbl.setText(mResults.get(i).getDBL()+"");
            vh.tv_jsl.setText(mResults.get(i).getJSL()+"");
            vh.tv_gdwcl.setText((mResults.get(i).getGDWCL()+""));
            vh.tv_zbs.setText((mResults.get(i).getZBS()+""));

            return v;
        }
    }
    static class ViewHolder{
        public TextView tv_date, tv_city, tv_dbl, tv_jsl, tv_gdwcl,tv_zbs;

    }

    /**
     * Builds a Date from the scan time string with the Date(String) constructor and keeps only
     * year, month and day, dropping the time of day. A null or unparseable string throws
     * IllegalArgumentException, which comes out of getView.
     */
    private String formatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(time));
        return date;

    }

}
