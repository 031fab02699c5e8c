/*
 * Pairs a success flag with a list of NetWork results; success defaults to false and results stays
 * null until set.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.List;

/**
 * 站址核查的返回
 */
public class NetWorkModel {
    private boolean success;
    private List<NetWork> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<NetWork> getResults() {
        return results;
    }

    public void setResults(List<NetWork> results) {
        this.results = results;
    }
}
