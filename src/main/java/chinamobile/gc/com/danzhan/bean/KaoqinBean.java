/*
 * Pairs a success flag with a list of Kaoqin records; results stays null until setResults is
 * called, so check it as well as the flag.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.List;

/**
 * 考勤记录查询的返回
 */
public class KaoqinBean {
    private boolean success;
    private List<Kaoqin> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Kaoqin> getResults() {
        return results;
    }

    public void setResults(List<Kaoqin> results) {
        this.results = results;
    }
}
