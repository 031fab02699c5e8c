/*
 * Carries only a results list of PlanBean entries, with no success flag; the list is null until
 * set.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.ArrayList;

/**
 * 规划上报列表的返回
 */
public class PlanListModel {
    private ArrayList<PlanBean> results;

    public ArrayList<PlanBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<PlanBean> results) {
        this.results = results;
    }
}
