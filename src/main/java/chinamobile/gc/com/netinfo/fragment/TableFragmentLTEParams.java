/*
 * Shows a fixed table of LTE parameter-check counts: one row for each of twelve cities, with
 * columns taken from up to five ConfigParamsBean.ResultsBean records. onCreateView reads the
 * records from the static Results holder and hands them to an inner BaseAdapter. getView maps the
 * row position to a city name, fills the date column from the first record's scan time, and fills
 * each count column from that city's getter on one record. The adapter reads whatever Results
 * holds when the view is created, and no shown code refreshes it later.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.ConfigParamsBean;
import chinamobile.gc.com.utils.Results;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The click handler closes the hosting activity, so this fragment is meant to sit inside an
 * Activity, which getActivity supplies.
 */
@SuppressLint("ValidFragment")
public class TableFragmentLTEParams extends Fragment implements View.OnClickListener {

    /**
     * Hosting activity, taken in onCreateView; it is also the context used to inflate each row.
     */
    private Activity mContext;
    private ListView listview;
    private ImageView back;
    /**
     * Column records, not rows: each entry holds one value per city.
     */
    private List<ConfigParamsBean.ResultsBean> mResultsBeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


       // Inflating with a null root means the layout's root parameters for a parent are not
       // applied.
       View view = inflater.inflate(R.layout.activity_iteparamscheck_data_list, null);
        mContext = getActivity();
        listview = (ListView) view.findViewById(R.id.list_view);

        mResultsBeen = new ArrayList<>();
        // The rows come from Results.getResultsBeen(), a static call, and the same list object is
        // passed to the adapter.
        mResultsBeen = Results.getResultsBeen();
        listview.setAdapter(new MyAdapter(mContext, mResultsBeen));
        return view;
    }

    //列表适配器
    class MyAdapter extends BaseAdapter {

        /**
         * Kept from the constructor; getView inflates rows with the fragment's mContext rather
         * than this field.
         */
        private Context context;
        private List<ConfigParamsBean.ResultsBean> mResultsBeen;

        public MyAdapter(Context context, List<ConfigParamsBean.ResultsBean> resultsBeen) {
            this.context = context;
            mResultsBeen = resultsBeen;
        }

        @Override
        public int getCount() {
            // The row count is fixed at twelve, one per entry of the cityName array in getView,
            // whatever the number of records in the list.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            // Returns a column record, not a row; position must be below the list size or get
            // throws IndexOutOfBoundsException.
            return mResultsBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder;

            // View-holder reuse: a row is inflated and its seven TextViews cached in the tag only
            // when no recycled view is supplied; otherwise the cached holder is read back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(mContext, R.layout.list_lte_params_check_item, null);

                viewHolder.tv_date = (TextView) view.findViewById(R.id.content_01);
                viewHolder.tv_city = (TextView) view.findViewById(R.id.content_02);
                viewHolder.tv_cell = (TextView) view.findViewById(R.id.content_03);
                viewHolder.tv_unstandard = (TextView) view.findViewById(R.id.content_04);
                viewHolder.tv_un_unstandard = (TextView) view.findViewById(R.id.content_05);
                viewHolder.tv_uncorrert = (TextView) view.findViewById(R.id.content_06);
                viewHolder.tv_7 = (TextView) view.findViewById(R.id.content_07);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

                // The five column records, in display order after the date and city columns; each
                // branch below assigns all five.
                ConfigParamsBean.ResultsBean resultsBean = null;
                ConfigParamsBean.ResultsBean resultsBean1 = null;
                ConfigParamsBean.ResultsBean resultsBean2 = null;
                ConfigParamsBean.ResultsBean resultsBean3 = null;
                ConfigParamsBean.ResultsBean resultsBean4 = null;

                // With exactly five records they fill the five count columns in list order.
                if (mResultsBeen.size() == 5) {
                    resultsBean = mResultsBeen.get(0);
                    resultsBean1 = mResultsBeen.get(1);
                    resultsBean2 = mResultsBeen.get(2);
                    resultsBean3 = mResultsBeen.get(3);
                    resultsBean4 = mResultsBeen.get(4);

                } else {
                    // With any other size only indexes 0 to 3 are read, so at least four records
                    // are needed. The fourth count column then shows a new, empty ResultsBean, and
                    // record 3 moves to the fifth column. Example: with four records, column 7
                    // shows list.get(3).
                    resultsBean = mResultsBeen.get(0);
                    resultsBean1 = mResultsBeen.get(1);
                    resultsBean2 = mResultsBeen.get(2);
                    resultsBean3 = new ConfigParamsBean.ResultsBean();
                    resultsBean4 = mResultsBeen.get(3);

                }

                // Logs the formatted scan time of the first record each time a row is bound;
                // formatTime runs here too, so a bad timestamp throws before any text is set.
                Log.e("xxxx", "getView" + formatTime(resultsBean.getScantime()));
                // Row order: position 0 is 阿盟 through position 11 兴安盟; these twelve names match
                // getCount.
                String[] cityName = new String[]{"阿盟", "巴彦淖尔", "包头", "赤峰", "鄂尔多斯", "呼伦贝尔", "呼和浩特", "通辽", "乌海", "乌兰察布", "锡盟", "兴安盟"};
                for (int i = 0; i < cityName.length; i++) {
                    String s = cityName[position];
                    if (s.equals("阿盟")) {
                        // Example: position 0 gives 阿盟, so the row shows the first record's scan
                        // date, the name, then getAmeng() from records 0 through 4 in that order.
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText("阿盟");
                        // Concatenating with "" turns each getter's value into text; a null object
                        // value shows as "null".
                        viewHolder.tv_cell.setText("" + resultsBean.getAmeng());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getAmeng());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getAmeng());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getAmeng());
                        viewHolder.tv_7.setText("" +  resultsBean4.getAmeng());
                        // Sets the same holder again; it was already attached when the row was
                        // inflated.
                        view.setTag(viewHolder);
                    } else if (s.equals("巴彦淖尔")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText("巴彦淖尔");
                        viewHolder.tv_cell.setText("" + resultsBean.getBayannaoer());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getBayannaoer());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getBayannaoer());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getBayannaoer());
                        viewHolder.tv_7.setText("" + resultsBean4.getBayannaoer());
                        view.setTag(viewHolder);
                    } else if (s.equals("包头")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        // From here on the city label comes from s itself; the first two branches
                        // write the same text as literals.
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" + resultsBean.getBaotou());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getBaotou());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getBaotou());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getBaotou());
                        viewHolder.tv_7.setText("" + resultsBean4.getBaotou());
                        view.setTag(viewHolder);
                    } else if (s.equals("赤峰")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" + resultsBean.getChifeng());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getChifeng());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getChifeng());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getChifeng());
                        viewHolder.tv_7.setText("" + resultsBean4.getChifeng());
                        view.setTag(viewHolder);
                    } else if (s.equals("鄂尔多斯")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" + resultsBean.getEerduosi());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getEerduosi());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getEerduosi());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getEerduosi());
                        viewHolder.tv_7.setText("" + resultsBean4.getEerduosi());
                        view.setTag(viewHolder);
                    } else if (s.equals("呼伦贝尔")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" + resultsBean.getHulunbeier());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getHulunbeier());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getHulunbeier());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getHulunbeier());
                        viewHolder.tv_7.setText("" + resultsBean4.getHulunbeier());
                        view.setTag(viewHolder);
                    } else if (s.equals("呼和浩特")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" +resultsBean.getHuhehaote());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getHuhehaote());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getHuhehaote());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getHuhehaote());
                        viewHolder.tv_7.setText("" + resultsBean4.getHuhehaote());
                        view.setTag(viewHolder);
                    } else if (s.equals("通辽")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" + resultsBean.getTongliao());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getTongliao());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getTongliao());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getTongliao());
                        viewHolder.tv_7.setText("" + resultsBean4.getTongliao());
                        view.setTag(viewHolder);
                    } else if (s.equals("乌海")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" +resultsBean.getWuhai());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getWuhai());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getWuhai());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getWuhai());
                        viewHolder.tv_7.setText("" + resultsBean4.getWuhai());
                        view.setTag(viewHolder);
                    } else if (s.equals("乌兰察布")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText(""+ resultsBean.getWulanchabu());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getWulanchabu());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getWulanchabu());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getWulanchabu());
                        viewHolder.tv_7.setText("" + resultsBean4.getWulanchabu());
                        view.setTag(viewHolder);
                    } else if (s.equals("锡盟")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" +resultsBean.getXimeng());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getXimeng());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getXimeng());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getXimeng());
                        viewHolder.tv_7.setText("" +resultsBean4.getXimeng());
                        view.setTag(viewHolder);
                    } else if (s.equals("兴安盟")) {
                        viewHolder.tv_date.setText(formatTime(resultsBean.getScantime()));
                        viewHolder.tv_city.setText(s);
                        viewHolder.tv_cell.setText("" +resultsBean.getXingan());
                        viewHolder.tv_unstandard.setText("" + resultsBean1.getXingan());
                        viewHolder.tv_un_unstandard.setText("" + resultsBean2.getXingan());
                        viewHolder.tv_uncorrert.setText("" + resultsBean3.getXingan());
                        viewHolder.tv_7.setText("" + resultsBean4.getXingan());
                        view.setTag(viewHolder);
                    }
                }


            // Returns the recycled or new row, now filled for this position's city.
            return view;
        }

    }

    /**
     * Caches one row's seven TextViews so recycled rows skip findViewById; tv_date through tv_7
     * map to content_01 through content_07.
     */
    static class ViewHolder {
        public TextView tv_date;
        public TextView tv_city;
        public TextView tv_cell;
        public TextView tv_unstandard;
        public TextView tv_un_unstandard;
        public TextView tv_uncorrert;
        public TextView tv_7;
    }

    /**
     * Parses timeStamp with the deprecated Date(String) constructor and prints it as yyyy-MM-dd in
     * the default time zone. An unparsable string throws IllegalArgumentException, and a new
     * formatter is built on every call.
     */
    private String formatTime(String timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(timeStamp));
        return date;
    }

    @Override
    public void onClick(View v) {
        // Any click routed here ends the hosting activity, whichever view was clicked.
        mContext.finish();
    }
}
