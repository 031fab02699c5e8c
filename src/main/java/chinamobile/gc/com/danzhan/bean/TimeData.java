/*
 * Holds three strings fixed at construction and only read back through getters, so a record never
 * changes after it is built.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 考勤时间轴上的一条记录
 */
public class TimeData {
    private final String scantime;
    private final String address;
    private final String wtype;

    /**
     * No argument is checked, so any of the three values may be null, and its getter then returns
     * null.
     */
    public TimeData(String scantime, String address, String wtype) {
        this.scantime = scantime;
        this.address = address;
        this.wtype = wtype;
    }

    public String getScantime() {
        return scantime;
    }

    public String getAddress() {
        return address;
    }

    public String getWtype() {
        return wtype;
    }
}
