/*
 * Wraps the KPI overview response as a list of CityPerformanceInfo entries under results, null
 * until set.
 */
package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * 网络概况 KPI 查询的返回
 */
public class DataModel {
    private List<CityPerformanceInfo> results;

    public List<CityPerformanceInfo> getResults() {
        return results;
    }

    public void setResults(List<CityPerformanceInfo> results) {
        this.results = results;
    }
}
