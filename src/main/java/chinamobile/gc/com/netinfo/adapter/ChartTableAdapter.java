/*
 * Feeds a chart view with KPI rows: each constructor copies the incoming KPICity list minus one
 * excluded entry and sorts the copy by descending kpi. The ChartAdapter callbacks then read that
 * copy by index. unitString picks which field getValue and getMaxKpi parse (tbKpi, gbKpi or kpi),
 * and whether getText labels a bar with a date part or with a city or county name. getYValueText
 * formats the value, choosing first by unitString and then by isNum and isPercent. Values are
 * strings parsed on every call, so a non-numeric field throws NumberFormatException.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.util.Log;

import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.view.chart.ChartAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChartTableAdapter implements ChartAdapter {

    /**
     * Filtered, sorted copy owned by this adapter, so the caller's list keeps its order; chart
     * index i maps to element i here.
     */
    private List<KPICity> notAllKpiCityList;
    /**
     * Read only by getYValueText for units other than per, perdata and per123; isNum takes
     * precedence when both flags are true.
     */
    private boolean isPercent = false;
    private boolean isNum = false;
    /**
     * Selects the value field and label style; the five-argument constructor leaves it "", so
     * values come from getKpi and labels from city or county.
     */
    private String unitString = "";

    private String flag;


    /**
     * Skips the row whose city is "全区", so it never becomes a bar; the sort reads only kpi, so
     * setting the flags afterwards does not affect it.
     */
    public ChartTableAdapter(String unitString, List<KPICity> kpiCityList, boolean isPercent) {
        this.unitString = unitString;
        notAllKpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            if (kpiCityList.get(i).getCity().equals("全区"))
                continue;
            notAllKpiCityList.add(kpiCityList.get(i));
        }
        sortByKpiDescending(notAllKpiCityList);
        this.isPercent = isPercent;
    }

    /**
     * Excludes by county instead of by city; every row's county must be non-null because equals is
     * called on it.
     */
    public ChartTableAdapter(String unitString, List<KPICity> kpiCityList, boolean isPercent, String needRemoveCountry) {
        this.unitString = unitString;
        notAllKpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            if (kpiCityList.get(i).getCounty().equals(needRemoveCountry))
                continue;
            notAllKpiCityList.add(kpiCityList.get(i));
        }
        sortByKpiDescending(notAllKpiCityList);
        this.isPercent = isPercent;
    }

    public ChartTableAdapter(String unitString, List<KPICity> kpiCityList, boolean isPercent, boolean isNum) {
        this.unitString = unitString;
        notAllKpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            if (kpiCityList.get(i).getCity().equals("全区"))
                continue;
            notAllKpiCityList.add(kpiCityList.get(i));
        }
        sortByKpiDescending(notAllKpiCityList);
        this.isPercent = isPercent;
        this.isNum = isNum;
    }

    public ChartTableAdapter(String unitString, List<KPICity> kpiCityList, boolean isPercent, boolean isNum, String needRemoveCountry) {
        this.unitString = unitString;
        notAllKpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            if (kpiCityList.get(i).getCounty().equals(needRemoveCountry))
                continue;
            notAllKpiCityList.add(kpiCityList.get(i));
        }
        sortByKpiDescending(notAllKpiCityList);
        this.isPercent = isPercent;
        this.isNum = isNum;
    }

    /**
     * Never assigns unitString, so getValue and getMaxKpi fall through to getKpi and getText uses
     * the city or county label.
     */
    public ChartTableAdapter(List<KPICity> kpiCityList, boolean isPercent, boolean isNum, String needRemoveCountry,String flag) {
        notAllKpiCityList = new ArrayList<>();
        for (int i = 0; i < kpiCityList.size(); i++) {
            if (kpiCityList.get(i).getCounty().equals(needRemoveCountry))
                continue;
            notAllKpiCityList.add(kpiCityList.get(i));
        }
        sortByKpiDescending(notAllKpiCityList);
        this.isPercent = isPercent;
        this.isNum = isNum;
        this.flag = flag;
    }

    /**
     * Exchange sort in O(n squared): each slot i takes any later element with a larger kpi, ending
     * with the maximum of the rest. Example kpis 1, 3, 2: i=0 swaps in 3 giving 3, 1, 2; i=1 swaps
     * in 2 giving 3, 2, 1. Ties keep no guaranteed order, since earlier swaps can reorder them.
     * Order always follows kpi, even when unitString makes the chart show tbKpi or gbKpi.
     */
    public void sortByKpiDescending(List<KPICity> kpiCityList) {
        //根据kpi排倒序
        for (int i = 0; i < kpiCityList.size() - 1; i++) {
            for (int j = i + 1; j < kpiCityList.size(); j++) {
                if (Double.parseDouble(kpiCityList.get(i).getKpi()) < Double.parseDouble(kpiCityList.get(j).getKpi())) {

                    KPICity kpiCity = kpiCityList.get(j);

                    kpiCityList.set(j, kpiCityList.get(i));
                    kpiCityList.set(i, kpiCity);
                }
            }
        }
    }

    @Override
    public double getValue(int index) {
        // TB and TB-data read tbKpi, GB reads gbKpi; per, perdata, per123 and any other unit read
        // kpi.
        if (unitString.equals("TB") || unitString.equals("TB-data")) {
            return Double.parseDouble(notAllKpiCityList.get(index).getTbKpi());
        } else if (unitString.equals("GB")) {
            return Double.parseDouble(notAllKpiCityList.get(index).getGbKpi());
        } else if (unitString.equals("per")) {
            Log.d("tag", "" + Double.parseDouble(notAllKpiCityList.get(index).getKpi()));
            return Double.parseDouble(notAllKpiCityList.get(index).getKpi());
        } else if (unitString.equals("perdata")) {
            return Double.parseDouble(notAllKpiCityList.get(index).getKpi());
        }else if (unitString.equals("per123")) {
            // Rounds kpi to four decimals through a float and a formatted string: "0.123456"
            // becomes 0.1235.
            float value = Float.parseFloat(notAllKpiCityList.get(index).getKpi()+"");
            String resultPer123 = String.format("%.4f", value);
            return Double.parseDouble(resultPer123);
        }
        return Double.parseDouble(notAllKpiCityList.get(index).getKpi());
    }

    @Override
    public int getCount() {

        return notAllKpiCityList.size();
    }

    @Override
    public double getMaxValue() {
        return getMaxKpi(notAllKpiCityList);
    }

    @Override
    public String getText(int index) {
        // Date units label a bar with the third '/'-separated field of getFromatString(date, 2);
        // that string needs at least two '/' or indexing throws.
        if (unitString.equals("TB-data") || unitString.equals("data")) {
            String date = CommonUtil.getFromatString(notAllKpiCityList.get(index).getDate(), 2);
            String timeStrings[] = date.split("/");
            return timeStrings[2];
        }
        else if (unitString.equals("perdata")) {
            String date = CommonUtil.getFromatString(notAllKpiCityList.get(index).getDate(), 2);
            String timeStrings[] = date.split("/");
            return timeStrings[2];
        }

        else if (notAllKpiCityList.get(index).getCity().equals(""))
            return CommonUtil.getFromatString(notAllKpiCityList.get(index).getCounty(), 5);
        // The county is used when city is empty, otherwise the city; both go through
        // getFromatString with 5.
        return CommonUtil.getFromatString(notAllKpiCityList.get(index).getCity(), 5);

    }

    @Override
    public String getYValueText(int index) {
        // Shows the rounded value as a percentage without a % sign: 0.1235 times 100 gives
        // "12.35".
        if (unitString.equals("per123")) {
            float value = Float.parseFloat(getValue(index) + "") * 100;
            String result = String.format("%.2f", value);
            return result;

        } else {
            if (unitString.equals("per") || unitString.equals("perdata")) {
                return CommonUtil.getFormatValue2(getValue(index));
            } else {
                // With neither flag set the value is printed with two decimals, so 3.14159 gives
                // "3.14".
                if (isNum) {
                    return CommonUtil.getFormatValue0(getValue(index));
                } else if (isPercent) {
                    return CommonUtil.getFormatValue2(getValue(index));
                } else {
                    String value = getValue(index) + "";
                    return String.format("%.2f", Float.parseFloat(value));
                }
            }
        }

    }

    /**
     * Linear scan over the same field getValue reads; it starts from 0, so an empty list yields 0,
     * and per123 compares unrounded kpi values.
     */
    public double getMaxKpi(List<KPICity> kpiCityList) {
        double maxKpi = 0;
        for (int i = 0; i < kpiCityList.size(); i++) {
            double currentKpi;
            if (unitString.equals("TB") || unitString.equals("TB-data"))
                currentKpi = Double.parseDouble(kpiCityList.get(i).getTbKpi());
            else if (unitString.equals("GB"))
                currentKpi = Double.parseDouble(kpiCityList.get(i).getGbKpi());
            else if (unitString.equals("per")||unitString.equals("perdata"))
                currentKpi = Double.parseDouble(kpiCityList.get(i).getKpi());
            else currentKpi = Double.parseDouble(kpiCityList.get(i).getKpi());
            // Seeding with the first element lets all-negative data give its real maximum instead
            // of 0.
            if (i == 0)
                maxKpi = currentKpi;
            else {
                double preKpi;
                if (unitString.equals("TB") || unitString.equals("TB-data"))
                    preKpi = Double.parseDouble(kpiCityList.get(i - 1).getTbKpi());
                else if (unitString.equals("GB"))
                    preKpi = Double.parseDouble(kpiCityList.get(i - 1).getGbKpi());
                else if (unitString.equals("per")||unitString.equals("perdata"))
                    preKpi = Double.parseDouble(kpiCityList.get(i - 1).getKpi());
                else preKpi = Double.parseDouble(kpiCityList.get(i - 1).getKpi());
                if (currentKpi > maxKpi)
                    maxKpi = currentKpi;
            }
        }
        return maxKpi;
    }

}
