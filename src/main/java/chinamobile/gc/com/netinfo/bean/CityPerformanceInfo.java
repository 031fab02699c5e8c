/*
 * Groups one date's KPI results into five lists of KPIInfo, each set and read as a whole. Five
 * lookup methods each scan one list for the entry whose KPI name equals the requested name,
 * returning the first match or null. The KPIInfo that comes back can then be asked for a single
 * city's KPICity.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class CityPerformanceInfo implements Serializable{

    private String date;
    private List<KPIInfo> YWL;
    private List<KPIInfo> WLGM;
    private List<KPIInfo> WLZL;
    private List<KPIInfo> VolteWLGM;
    private List<KPIInfo> LHXQ;

    public void setDate(String date) {
        this.date = date;
    }

    public void setYWL(List<KPIInfo> YWL) {
        this.YWL = YWL;
    }

    public void setWLGM(List<KPIInfo> WLGM) {
        this.WLGM = WLGM;
    }

    public void setWLZL(List<KPIInfo> WLZL) {
        this.WLZL = WLZL;
    }

    public void setVolteWLGM(List<KPIInfo> volteWLGM) {
        VolteWLGM = volteWLGM;
    }

    public void setLHXQ(List<KPIInfo> LHXQ) {
        this.LHXQ = LHXQ;
    }

    public String getDate() {
        return date;
    }

    public List<KPIInfo> getYWL() {
        return YWL;
    }

    public List<KPIInfo> getWLGM() {
        return WLGM;
    }

    public List<KPIInfo> getWLZL() {
        return WLZL;
    }

    public List<KPIInfo> getVolteWLGM() {
        return VolteWLGM;
    }

    public List<KPIInfo> getLHXQ() {
        return LHXQ;
    }

    /**
     * Expects YWL to have been set, because the loop walks the list directly. Matching uses equals
     * on each entry's KPI name, so it is exact and case-sensitive, and when two entries share a
     * name the earlier one wins.
     */
    public KPIInfo getYWLKPIInfo(String name){
        for(KPIInfo kpiInfo : YWL){
            if(kpiInfo.getKPIName().equals(name)){
                return kpiInfo;
            }
        }
        return null;
    }

    public KPIInfo getWLGMKPIInfo(String name){
        for(KPIInfo kpiInfo : WLGM){
            if(kpiInfo.getKPIName().equals(name)){
                return kpiInfo;
            }
        }
        return null;
    }

    public KPIInfo getWLZLKPIInfo(String name){
        for(KPIInfo kpiInfo : WLZL){
            if(kpiInfo.getKPIName().equals(name)){
                return kpiInfo;
            }
        }
        return null;
    }

    public KPIInfo getVolteWLGMKPIInfo(String name){
        for(KPIInfo kpiInfo : VolteWLGM){
            if(kpiInfo.getKPIName().equals(name)){
                return kpiInfo;
            }
        }
        return null;
    }

    /**
     * Unlike KPIInfo.getKPICity, a miss here gives null rather than an empty object, so callers
     * that chain calls on the result must check it first.
     */
    public KPIInfo getLHXQKPIInfo(String name){
        for(KPIInfo kpiInfo : LHXQ){
            if(kpiInfo.getKPIName().equals(name)){
                return kpiInfo;
            }
        }
        return null;
    }


}
