/*
 * Holds one record as an int id plus 23 strings: cell identifiers, an issue type, a position,
 * signal values, a place and city, four numbered picture and angle pairs, a json string and a
 * time. Each accessor reads or replaces one field with no validation, so the only defaults are
 * Java's own: id starts at 0 and every string starts at null.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 本地离线数据库
 */

public class PlanOffline {

    /**
     * As a primitive int, id has no unset state. A new instance reports 0, which cannot be told
     * apart from a record whose id really is 0.
     */
    private int id;
    private String enodebId;// 基站号
    private String cellId;//小区号
    private String issueType;//问题类型
    private String pci;
    private String cellName;//小区名称
    /**
     * Both coordinates are text. Turning "30.5" into a number needs Double.parseDouble, which
     * throws NumberFormatException on non-numeric text and NullPointerException while the field is
     * null.
     */
    private String latl;//纬度
    private String lonl;//经度
    private String rsrp;//信号强度
    private String sinr;//信噪比
    private String rsrq;//参考信号接收质量
    private String tac;//跟踪区域
    private String issuePlace;//问题位置
    private String city;//所属城市
    /**
     * pic1 through pic4 and angle1 through angle4 pair only by their digit. Each setter touches
     * one field, so a path can be stored without its angle, and an angle without its path.
     */
    private String pic1;//文件路径
    private String angle1;//角度
    private String pic2;
    private String angle2;
    private String pic3;
    private String angle3;
    private String pic4;
    private String angle4;
    /**
     * json is an opaque string. Nothing here builds it from, or checks it against, the other
     * fields, so it keeps whatever was last set even after those fields change.
     */
    private String json;
    /**
     * time is plain text with no format enforced. Comparing two values uses String order, so "9"
     * sorts after "10" unless every value has the same fixed width.
     */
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

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getPci() {
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getLatl() {
        return latl;
    }

    public void setLatl(String latl) {
        this.latl = latl;
    }

    public String getLonl() {
        return lonl;
    }

    public void setLonl(String lonl) {
        this.lonl = lonl;
    }

    public String getRsrp() {
        return rsrp;
    }

    public void setRsrp(String rsrp) {
        this.rsrp = rsrp;
    }

    public String getSinr() {
        return sinr;
    }

    public void setSinr(String sinr) {
        this.sinr = sinr;
    }

    public String getRsrq() {
        return rsrq;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getAngle1() {
        return angle1;
    }

    public void setAngle1(String angle1) {
        this.angle1 = angle1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getAngle2() {
        return angle2;
    }

    public void setAngle2(String angle2) {
        this.angle2 = angle2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getAngle3() {
        return angle3;
    }

    public void setAngle3(String angle3) {
        this.angle3 = angle3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getAngle4() {
        return angle4;
    }

    public void setAngle4(String angle4) {
        this.angle4 = angle4;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
