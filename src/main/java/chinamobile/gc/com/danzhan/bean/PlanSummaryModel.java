/*
 * Carries only an ArrayList of PlanSummaryDetailBean results with no success flag, so callers can
 * only test for a null or empty list.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.ArrayList;

/**
 * 规划汇总查询的返回
 */
public class PlanSummaryModel {
    private ArrayList<PlanSummaryDetailBean> results;

    public ArrayList<PlanSummaryDetailBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<PlanSummaryDetailBean> results) {
        this.results = results;
    }
}
