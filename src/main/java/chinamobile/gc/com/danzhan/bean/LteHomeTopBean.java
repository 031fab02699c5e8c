/*
 * Holds one row of per-cell summary values: cell identifiers, a test count, and average RSRP and
 * SINR, all as Strings set and read through plain accessors.
 */
package chinamobile.gc.com.danzhan.bean;

public class LteHomeTopBean {

    private String enbId;
    private String cellid;
    /**
     * Counts and averages are kept as text and never computed here, so numeric handling is up to
     * callers.
     */
    private String testNum;
    private String avgRsrp;
    private String avgSinr;


    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getAvgRsrp() {
        return avgRsrp;
    }

    public void setAvgRsrp(String avgRsrp) {
        this.avgRsrp = avgRsrp;
    }

    public String getAvgSinr() {
        return avgSinr;
    }

    public void setAvgSinr(String avgSinr) {
        this.avgSinr = avgSinr;
    }

}
