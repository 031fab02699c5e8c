/*
 * Carries one drive-test sample: rsrp, rsrq, pci and sinr as ints, alongside string-typed cellid,
 * enbid, latl, longl and time. The int fields default to 0 when never set, so a zero cannot be
 * told apart from a missing reading, while unset strings stay null.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 数据库 dt 表的一条路测记录
 */
public class DTInfoBean {
    private int id;
    private int rsrp;
    private int rsrq;
    private int pci;
    private int sinr;
    private String cellid;
    /**
     * latl and longl are kept as strings, so any arithmetic on them needs parsing first, and
     * parsing fails on null or non-numeric text.
     */
    private String latl;
    private String longl;
    private String enbid;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public int getPci() {
        return pci;
    }

    public void setPci(int pci) {
        this.pci = pci;
    }

    public int getSinr() {
        return sinr;
    }

    public void setSinr(int sinr) {
        this.sinr = sinr;
    }

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getLatl() {
        return latl;
    }

    public void setLatl(String latl) {
        this.latl = latl;
    }

    public String getLongl() {
        return longl;
    }

    public void setLongl(String longl) {
        this.longl = longl;
    }

    public String getEnbid() {
        return enbid;
    }

    public void setEnbid(String enbid) {
        this.enbid = enbid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
