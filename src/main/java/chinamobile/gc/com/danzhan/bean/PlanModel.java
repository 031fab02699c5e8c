/*
 * Pairs a success flag with a list of Plan results; they default to false and null, so an unset
 * response reads as a failure with no results.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.List;

/**
 * 规划参数查询的返回
 */
public class PlanModel {
    private boolean success;
    private List<Plan> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Plan> getResults() {
        return results;
    }

    public void setResults(List<Plan> results) {
        this.results = results;
    }
}
