/*
 * Holds one KPI value for a city, county or cell on a given date, together with an hb string, and
 * formats these values for display. It implements Parcelable by writing and reading its seven
 * string fields in a fixed order, and it also implements Serializable.
 */
package chinamobile.gc.com.netinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import chinamobile.gc.com.utils.CommonUtil;

import java.io.Serializable;

public class KPICity implements Serializable, Parcelable {

    /**
     * Most fields default to the empty string, so a fresh instance does not return null from their
     * getters; KpiName alone starts as null.
     */
    private String city = "";
    private String kpi = "";
    private String hb = "";
    private String KpiName;
    private String county = "";
    private String date = "";
    private String cell = "";

    /**
     * This must read the fields in exactly the order writeToParcel writes them: county, city, kpi,
     * hb, date, cell, KpiName. Adding or reordering a field in only one of the two places shifts
     * every value that follows it.
     */
    protected KPICity(Parcel in) {
        county = in.readString();
        city = in.readString();
        kpi = in.readString();
        hb = in.readString();
        date = in.readString();
        cell = in.readString();
        KpiName = in.readString();
    }

    public KPICity(){

    }
    public String getCity() {
        return city;
    }

    /**
     * 获得KPI值，并格式化，如果没有则返回0，不含小数点的值原样返回，
     * 含小数点的值保留四位小数，例如 原：.3333 格式化后：0.3333
     * @return 格式化后的字符串
     */
    public String getKpi() {
        if (kpi == null || kpi.equals("")) {
            return "0";
        } else {
            // For example, "1234" comes back unchanged, while "1.5" becomes "1.5000". A value that
            // contains a dot but cannot be parsed is returned as it is, after its stack trace is
            // printed.
            if(!kpi.contains(".")) {
                return kpi;
            } else {
                try {
                    return String.format("%.4f", (Float.parseFloat(kpi)));
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                    return kpi;
                }

            }
        }
    }

    public String getHb() {
        if (hb == null || hb.equals("")){
            // This branch returns hb itself, so the result is null or empty, never "0" as getKpi
            // would give.
            return hb;
        } else {
            // Otherwise the value is parsed as a double, turned back into a string, passed through
            // CommonUtil.NumberFormatTranferTwo and given a trailing percent sign.
            return CommonUtil.NumberFormatTranferTwo(Double.parseDouble(hb)+"")+"%";

        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getKpiName() {
        return KpiName;
    }

    public String getGbKpi(){
        if (kpi != null && !kpi.equals("")) {
            try {
                // Divides by 1000 and keeps two decimals, so "2500" gives "2.50". An empty or null
                // kpi gives "0" with no decimals.
                return String.format("%.2f", (Float.parseFloat(kpi)/1000));
            }
            catch(NumberFormatException e) {
                e.printStackTrace();
                return kpi;
            }

        }
        else
            return "0";
    }

    public String getTbKpi(){
        if (kpi != null && !kpi.equals(""))
            try {
                // Divides by one million, so "2500000" gives "2.50".
                return String.format("%.2f", (Float.parseFloat(kpi)/(1000*1000)));
            }
            catch(NumberFormatException e) {
                e.printStackTrace();
                return kpi;
            }
        else
            return "0";
    }



    public void setKpiName(String kpiName) {
        this.KpiName = kpiName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }


    public static final Creator<KPICity> CREATOR = new Creator<KPICity>() {
        @Override
        public KPICity createFromParcel(Parcel in) {
            return new KPICity(in);
        }

        @Override
        public KPICity[] newArray(int size) {
            return new KPICity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(county);
        dest.writeString(city);
        dest.writeString(kpi);
        dest.writeString(hb);
        dest.writeString(date);
        dest.writeString(cell);
        dest.writeString(KpiName);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }
}
