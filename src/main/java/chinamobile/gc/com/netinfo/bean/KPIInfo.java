/*
 * Pairs a KPI name with its list of per-area values and looks entries up by city or by county
 * name. Both lookups return the first exact match, or a new empty KPICity when nothing matches, so
 * callers do not get null back.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class KPIInfo implements Serializable{

    private String KPIName;
    private List<KPICity> KPI;

    public void setKPIName(String KPIName) {
        this.KPIName = KPIName;
    }

    public void setKPI(List<KPICity> KPI) {
        this.KPI = KPI;
    }

    public String getKPIName() {
        return KPIName;
    }

    /**
     * 获得城市集合
     */
    public List<KPICity> getKPI() {
        return KPI;
    }

    /**
     * 根据城市名，获得城市对象
     * @param name 城市名
     * @return 对应的城市
     */
    public KPICity getKPICity(String name){
        for (KPICity kpiCity : KPI){
            if (kpiCity.getCity().equals(name)){
                return kpiCity;
            }
        }
        // The empty fallback has city "" and its getKpi returns "0".
        return new KPICity();
    }
    public KPICity getKPICountry(String name){
        for (KPICity kpiCity : KPI){
            if (kpiCity.getCounty().equals(name)){
                return kpiCity;
            }
        }
        return new KPICity();
    }
}
