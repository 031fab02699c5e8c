/*
 * Wraps a drill-down KPI response as a list of KPICity entries, null until set.
 */
package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * KPI 下钻（地市/区县/小区）查询的返回
 */
public class KPIModel {
    private List<KPICity> results;

    public List<KPICity> getResults() {
        return results;
    }

    public void setResults(List<KPICity> results) {
        this.results = results;
    }
}
