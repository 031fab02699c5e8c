/*
 * Binds KPICity rows, sorted by descending kpi, to list items with three text columns. flag picks
 * the page layout: city and service pages show an underlined colored name, the value and hb; date
 * pages show county, an underlined colored date and the value; the cell page shows county, cell
 * and value. unitString picks which numeric field is shown (tbKpi, gbKpi or kpi) and how it is
 * formatted. A ViewCache stored in each row's tag means findViewById runs once per inflated row.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DataListAdapter extends BaseAdapter {
    private Context context;
    private List<KPICity> kpiCityList;
    /**
     * Layout id inflated for new rows; every branch of getView writes to content_01, content_02
     * and content_03, so the layout needs all three ids.
     */
    private int resource;
    /**
     * Overwritten by both constructors; it selects the value field and format in getView.
     */
    private String unitString = "MB";

    /**
     * Compared with equals in getView, so it must be non-null; an unmatched value leaves the row's
     * texts as the layout or an earlier binding left them.
     */
    private String flag;

    /**
     * Keeps the caller's list itself and sorts it in place, so the caller sees its order change. A
     * null list gives an empty adapter, with context, resource and flag still stored.
     */
    public DataListAdapter(String unitString, List<KPICity> kpiCityList, Context context, int resource, String flag) {
        this.unitString = unitString;

        this.kpiCityList = new ArrayList<>();
        this.kpiCityList = kpiCityList;

        //根据kpi排序
        if (kpiCityList == null) {
            this.kpiCityList = new ArrayList<>();
            this.context = context;
            this.resource = resource;
            this.flag = flag;
            return;
        }
        //根据kpi排倒序
        for (int i = 0; i < this.kpiCityList.size() - 1; i++) {
            for (int j = i + 1; j < this.kpiCityList.size(); j++) {
                if (Float.parseFloat(this.kpiCityList.get(i).getKpi()) < Float.parseFloat(this.kpiCityList.get(j).getKpi())) {

                    KPICity kpiCity = this.kpiCityList.get(j);

                    this.kpiCityList.set(j, this.kpiCityList.get(i));
                    this.kpiCityList.set(i, kpiCity);
                }
            }
        }
        this.context = context;
        this.resource = resource;

        this.flag = flag;

    }

    /**
     * Builds its own filtered copy, so the caller's list keeps its order; kpiCityList must be
     * non-null here, unlike in the other constructor.
     */
    public DataListAdapter(String unitString, List<KPICity> kpiCityList, Context context, int resource, String needRemoveData,String flag) {
        this.unitString = unitString;
        this.kpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            // The display name is the county when city is empty, otherwise the city; the row is
            // dropped when that name equals needRemoveData, matching the name city pages show in
            // content_01.
            if (kpiCityList.get(i).getCity().equals("")){//城市无数值
                if (kpiCityList.get(i).getCounty().equals(needRemoveData))
                    continue;
                this.kpiCityList.add(kpiCityList.get(i));
            }  else{
                if (kpiCityList.get(i).getCity().equals(needRemoveData))
                    continue;
                this.kpiCityList.add(kpiCityList.get(i));
            }
        }
        //根据kpi排倒序
        for (int i = 0; i < this.kpiCityList.size() - 1; i++) {
            for (int j = i + 1; j < this.kpiCityList.size(); j++) {
                if (Float.parseFloat(this.kpiCityList.get(i).getKpi()) < Float.parseFloat(this.kpiCityList.get(j).getKpi())) {

                    KPICity kpiCity = this.kpiCityList.get(j);

                    this.kpiCityList.set(j, this.kpiCityList.get(i));
                    this.kpiCityList.set(i, kpiCity);
                }
            }
        }
        this.context = context;
        this.resource = resource;
        this.flag = flag;


    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<KPICity> getKpiCityList() {
        return kpiCityList;
    }

    /**
     * Replaces the rows without filtering or sorting; the list view redraws only after
     * notifyDataSetChanged is called.
     */
    public void setKpiCityList(List<KPICity> kpiCityList) {
        this.kpiCityList = kpiCityList;
    }

    @Override
    public int getCount() {
        return kpiCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return kpiCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids do not follow a row when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its three TextViews are cached in its tag; a recycled row
        // reuses the cached ones, so each branch must set every column it shows or another
        // position's text stays visible.
        ViewCache cache = null;
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            cache = new ViewCache();
            cache.content_01 = (TextView) convertView.findViewById(R.id.content_01);
            cache.content_02 = (TextView) convertView.findViewById(R.id.content_02);
            cache.content_03 = (TextView) convertView.findViewById(R.id.content_03);
            convertView.setTag(cache);
        } else {
            cache = (ViewCache) convertView.getTag();
        }

        // City page: the unit-formatted value goes in content_02, the underlined name in
        // content_01 and the hb text in content_03.
        if (flag.equals("城市")) {//地市页面
            if (unitString.equals("TB")) {
                // TB and GB read tbKpi and gbKpi; TBnum (tbKpi) and num (kpi) go through
                // getFormatValue0; per appends "%" to NumberFormatTranferTwo's output; any other
                // unit formats kpi with NumberFormatTranferTwo.
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            } else if (unitString.equals("per123")) {
                // per123 treats kpi as a fraction: "0.0567" times 100 gives "5.67%".
                float value = Float.parseFloat(kpiCityList.get(position).getKpi()+"")*100;
                String result = String.format("%.2f",value);
                cache.content_02.setText(result + "%");
            } else {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }

            cache.content_01.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            // The name is wrapped in <u> and rendered by Html.fromHtml so it shows underlined;
            // county replaces city when city is empty.
            cache.content_01.setText(Html.fromHtml("<u>" + (kpiCityList.get(position).getCity().equals("") ? kpiCityList.get(position).getCounty() : kpiCityList.get(position).getCity()) + "</u>"));
            cache.content_03.setText(kpiCityList.get(position).getHb());
        }
        else  if (flag.equals("日期")) {// 日期页面

            // Date page: the value moves to content_03 and the date from getFromatString(date, 10)
            // fills the underlined, colored content_02; per123 is not matched here and goes to the
            // last branch.
            if (unitString.equals("TB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            } else {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }
            cache.content_01.setText(kpiCityList.get(position).getCounty());
            cache.content_02.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cache.content_02.setText(Html.fromHtml("<u>" + CommonUtil.getFromatString(kpiCityList.get(position).getDate(),10)+ "</u>"));
        }

      else  if (flag.equals("小区")) {
            // Cell page: plain county and cell texts with the value in content_03; TB and GB are
            // not matched here, so those units show kpi through the last branch.
            cache.content_01.setText(kpiCityList.get(position).getCounty());
            cache.content_02.setText(kpiCityList.get(position).getCell());

            if (unitString.equals("num")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi())+""   )+"%");
            }else if (unitString.equals("per123")) {
                float value = Float.parseFloat(kpiCityList.get(position).getKpi()+"")*100;
                String result = String.format("%.2f",value);
                cache.content_03.setText(result + "%");
            }else {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }
        }

        else  if (flag.equals("空口业务")) {//空口业务页面
            // Same columns and formats as the city page, except that per123 goes to the last
            // branch.
            if (unitString.equals("TB")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            } else {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }

            cache.content_01.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cache.content_01.setText(Html.fromHtml("<u>" + (kpiCityList.get(position).getCity().equals("") ? kpiCityList.get(position).getCounty() : kpiCityList.get(position).getCity()) + "</u>"));
            cache.content_03.setText(kpiCityList.get(position).getHb());
        }else  if (flag.equals("非空口业务")) {//非空口业务页面
            // Same columns and formats as the city page, per123 included.
            if (unitString.equals("TB")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_02.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            } else if (unitString.equals("per123")) {
                float value = Float.parseFloat(kpiCityList.get(position).getKpi()+"")*100;
                String result = String.format("%.2f",value);
                cache.content_02.setText(result + "%");
            } else {
                cache.content_02.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }

            cache.content_01.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cache.content_01.setText(Html.fromHtml("<u>" + (kpiCityList.get(position).getCity().equals("") ? kpiCityList.get(position).getCounty() : kpiCityList.get(position).getCity()) + "</u>"));
            cache.content_03.setText(kpiCityList.get(position).getHb());
        }
      else  if (flag.equals("空口业务_1")) {// 空口业务日期页面

            // Date-page columns; per123 goes to the last branch.
            if (unitString.equals("TB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            } else {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }
            cache.content_01.setText(kpiCityList.get(position).getCounty());
            cache.content_02.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cache.content_02.setText(Html.fromHtml("<u>" + CommonUtil.getFromatString(kpiCityList.get(position).getDate(),10)+ "</u>"));
        }else  if (flag.equals("非空口业务_1")) {// 非空口业务日期页面

            // Date-page columns, with per123 shown as a percentage.
            if (unitString.equals("TB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getTbKpi()))));
            } else if (unitString.equals("GB")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getGbKpi()))));
            } else if (unitString.equals("TBnum")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getTbKpi())));
            } else if (unitString.equals("num")) {
                cache.content_03.setText(CommonUtil.getFormatValue0(Float.parseFloat(kpiCityList.get(position).getKpi())));
            } else if (unitString.equals("per")) {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(Float.parseFloat(kpiCityList.get(position).getKpi()) + "") + "%");
            }  else if (unitString.equals("per123")) {
                float value = Float.parseFloat(kpiCityList.get(position).getKpi()+"")*100;
                String result = String.format("%.2f",value);
                cache.content_03.setText(result + "%");
            } else {
                cache.content_03.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(Float.parseFloat(kpiCityList.get(position).getKpi()))));
            }
            cache.content_01.setText(kpiCityList.get(position).getCounty());
            cache.content_02.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cache.content_02.setText(Html.fromHtml("<u>" + CommonUtil.getFromatString(kpiCityList.get(position).getDate(),10)+ "</u>"));
        }



        return convertView;
    }

    /**
     * Holder kept in each row's tag; its fields map to content_01, content_02 and content_03 of
     * the row layout.
     */
    private class ViewCache {
        public TextView content_01;
        public TextView content_02;
        public TextView content_03;
    }
}
