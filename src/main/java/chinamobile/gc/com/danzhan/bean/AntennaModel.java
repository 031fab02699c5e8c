/*
 * Pairs a success flag with a list of Antenna results; results stays null until setResults is
 * called, so readers check it as well as the flag.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.List;

/**
 * 天线信息查询的返回
 */
public class AntennaModel {
    private boolean success;
    private List<Antenna> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Antenna> getResults() {
        return results;
    }

    public void setResults(List<Antenna> results) {
        this.results = results;
    }
}
