/*
 * Carries 23 string values for one record: Enb and cell identifiers, a creator and creation time,
 * a city and area, PCI, TAC, RSRP, RSRQ and SINR, a position as Lat and Lon, an issue type, and
 * four numbered picture URL and angle slots. Each getter and setter reads or replaces one field
 * only, with no checks or conversion, so unset fields stay null.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 问题上传参数
 */

public class PlanBean {
    private String EnbId;
    private String CellId;
    private String Creater;
    private String CreaterTime;
    private String CellName;
    private String City;
    private String PCI;
    private String TAC;
    /**
     * The signal values are kept as text, so a value of -95 is stored as "-95". Any comparison or
     * average needs parsing first, and parsing fails with NumberFormatException on non-numeric
     * text.
     */
    private String RSRP;
    private String RSRQ;
    private String SINR;
    private String Lat;
    private String Lon;
    private String AreaName;
    private String IssueType;
    /**
     * The four PicUrlN and four PicAngleN fields pair only by their digit. No setter checks the
     * other half, so PicUrl2 can be set while PicAngle2 stays null, and slots can be filled in any
     * order.
     */
    private String PicUrl1;
    private String PicUrl2;
    private String PicUrl3;
    private String PicUrl4;
    private String PicAngle1;
    private String PicAngle2;
    private String PicAngle3;
    private String PicAngle4;

    public String getEnbId() {
        return EnbId;
    }

    /**
     * The parameter enbId differs from the field EnbId only in case, and Java treats them as
     * different names, so this line writes the field without a this prefix. Renaming the parameter
     * to EnbId would turn the line into a self-assignment that leaves the field unchanged.
     */
    public void setEnbId(String enbId) {
        EnbId = enbId;
    }

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String cellId) {
        CellId = cellId;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String creater) {
        Creater = creater;
    }

    public String getCreaterTime() {
        return CreaterTime;
    }

    public void setCreaterTime(String createrTime) {
        CreaterTime = createrTime;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String cellName) {
        CellName = cellName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPCI() {
        return PCI;
    }

    /**
     * Here parameter and field are both named PCI, so the this prefix is required. setTAC,
     * setRSRP, setRSRQ and setSINR follow the same pattern.
     */
    public void setPCI(String PCI) {
        this.PCI = PCI;
    }

    public String getTAC() {
        return TAC;
    }

    public void setTAC(String TAC) {
        this.TAC = TAC;
    }

    public String getRSRP() {
        return RSRP;
    }

    public void setRSRP(String RSRP) {
        this.RSRP = RSRP;
    }

    public String getRSRQ() {
        return RSRQ;
    }

    public void setRSRQ(String RSRQ) {
        this.RSRQ = RSRQ;
    }

    public String getSINR() {
        return SINR;
    }

    public void setSINR(String SINR) {
        this.SINR = SINR;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getIssueType() {
        return IssueType;
    }

    public void setIssueType(String issueType) {
        IssueType = issueType;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public void setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
    }

    public String getPicUrl3() {
        return PicUrl3;
    }

    public void setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
    }

    public String getPicUrl4() {
        return PicUrl4;
    }

    public void setPicUrl4(String picUrl4) {
        PicUrl4 = picUrl4;
    }

    public String getPicAngle1() {
        return PicAngle1;
    }

    public void setPicAngle1(String picAngle1) {
        PicAngle1 = picAngle1;
    }

    public String getPicAngle2() {
        return PicAngle2;
    }

    public void setPicAngle2(String picAngle2) {
        PicAngle2 = picAngle2;
    }

    public String getPicAngle3() {
        return PicAngle3;
    }

    public void setPicAngle3(String picAngle3) {
        PicAngle3 = picAngle3;
    }

    public String getPicAngle4() {
        return PicAngle4;
    }

    public void setPicAngle4(String picAngle4) {
        PicAngle4 = picAngle4;
    }
}
