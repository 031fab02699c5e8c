/*
 * Holds call counts and a location for one enbId and cellId, with every value, counts included,
 * stored as a String.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 一个小区的呼叫/测试统计
 */
public class VolteBaseBean {
    private String enbId;
    private String cellId;
    private String pci;
    /**
     * callCount, callFail and callSuccess are independent strings; nothing checks that fail and
     * success add up to the count, and a rate such as 18 of 20 giving 90% needs all of them parsed
     * first.
     */
    private String callCount;
    private String callFail;
    private String callSuccess;
    private String latitude;
    /**
     * The field, getter and setter all use the spelling longtitude, so any code or mapping that
     * refers to this property must use that spelling too.
     */
    private String longtitude;

    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getPci() {
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getCallCount() {
        return callCount;
    }

    public void setCallCount(String callCount) {
        this.callCount = callCount;
    }

    public String getCallFail() {
        return callFail;
    }

    public void setCallFail(String callFail) {
        this.callFail = callFail;
    }

    public String getCallSuccess() {
        return callSuccess;
    }

    public void setCallSuccess(String callSuccess) {
        this.callSuccess = callSuccess;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }
}
