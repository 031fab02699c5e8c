/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served by any
 * registry here): the coordinate type, the scan span, whether GPS is used and whether the address
 * is wanted. The SDK's other switches have nothing to act on here and are accepted as they are.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Below 1000 ms a client reports one fix; from 1000 ms on, one fix every span. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address too. */
    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            this.needAddress = true;
        }
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
