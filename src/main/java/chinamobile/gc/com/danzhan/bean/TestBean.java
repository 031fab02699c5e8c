/*
 * Stores one test run for a cell: id, enodebId, cellId, type, pci and coordinates, then the
 * average, maximum and minimum of RSRP, SINR and speed, plus a result and a time. Only id is
 * numeric. Every measurement is a String, whereas VolteInfoBean keeps RSRP and SINR as ints, so
 * copying from one to the other needs a conversion such as String.valueOf. Unset strings stay
 * null, and an unset id reads as 0.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 一次 VoLTE/FTP 测试记录（数据库 volte_ftp_test 表）
 */
public class TestBean {
    private int id;
    private String enodebId;
    private String cellId;
    private String type;
    /**
     * pci is a String here but an int in DTInfoBean, so moving a value between them needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String pci;
    /**
     * lat and lon are text, so a missing coordinate is null rather than 0.
     */
    private String lat;
    private String lon;
    /**
     * The three RSRP values are independent strings; nothing here checks that min is no greater
     * than avg and avg no greater than max.
     */
    private String avgRsrp;
    private String maxRsrp;
    private String minRsrp;
    private String avgSinr;
    private String maxSinr;
    private String minSinr;
    /**
     * Speeds compare wrongly as strings: "12.5" sorts before "9.8" because '1' precedes '9', so
     * parse them before ranking or averaging.
     */
    private String avgSpeed;
    private String maxSpeed;
    private String minSpeed;
    /**
     * result is free text with no fixed set of values enforced here.
     */
    private String result;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnodebId() {
        return enodebId;
    }

    public void setEnodebId(String enodebId) {
        this.enodebId = enodebId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPci() {
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAvgRsrp() {
        return avgRsrp;
    }

    public void setAvgRsrp(String avgRsrp) {
        this.avgRsrp = avgRsrp;
    }

    public String getMaxRsrp() {
        return maxRsrp;
    }

    public void setMaxRsrp(String maxRsrp) {
        this.maxRsrp = maxRsrp;
    }

    public String getMinRsrp() {
        return minRsrp;
    }

    public void setMinRsrp(String minRsrp) {
        this.minRsrp = minRsrp;
    }

    public String getAvgSinr() {
        return avgSinr;
    }

    public void setAvgSinr(String avgSinr) {
        this.avgSinr = avgSinr;
    }

    public String getMaxSinr() {
        return maxSinr;
    }

    public void setMaxSinr(String maxSinr) {
        this.maxSinr = maxSinr;
    }

    public String getMinSinr() {
        return minSinr;
    }

    public void setMinSinr(String minSinr) {
        this.minSinr = minSinr;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
