/*
 * Holds one attendance scan with its time, address and type as strings, each null until set;
 * unlike TimeData, its fields can be changed through setters.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 一条签到/签退记录
 */
public class Kaoqin {
    private String scantime;
    private String address;
    private String wtype;

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }
}
