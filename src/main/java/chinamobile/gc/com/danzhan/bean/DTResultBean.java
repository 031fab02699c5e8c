/*
 * Holds the outcome of one drive-test result for a cell. It holds picture references, banded
 * counts and percentages for RSRP and SINR, pass/fail standards and a final result. Every field is
 * set directly by a setter or by the 26-argument constructor. The class computes nothing, so
 * counts, percentages and verdicts are consistent only if the caller fills them that way. A no-arg
 * instance starts with id 0, counts 0 and every String null.
 */
package chinamobile.gc.com.danzhan.bean;

public class DTResultBean {
    // 图片 RSRP、SINR、PCI
    private int id;
    /**
     * The picture fields are plain Strings, and the bean does no file or image handling with them.
     */
    private String rsrpPic;
    private String sinrPic;
    private String pciPic;
    // 小区 enbid cellid
    private String cellid;
    /**
     * Identifiers here are named cellid and enbid, all lowercase, giving getCellid and getEnbid.
     * These differ from the cellId and enodebId accessors in CQTInfoBean, so mapping code has to
     * match each spelling.
     */
    private String enbid;
    // 周边
    private String aroundPic;
    // RSRP 优 良 差
    private int rsrpGreen;
    /**
     * Each band keeps an int count and a String percentage, and the two are independent. For
     * counts of 80, 15 and 5, nothing here sets rsrpGreenP to a share of the total of 100, and the
     * percentages hold whatever strings were last set.
     */
    private int rsrpYellow;
    private int rsrpRed;
    private String rsrpGreenP;
    private String rsrpYellowP;
    private String rsrpRedP;
    // SINR 优 良 差
    private int sinrGreen;
    /**
     * SINR follows the same three-band structure as RSRP, with counts and separately set
     * percentage strings that are never derived from each other.
     */
    private int sinrYellow;
    private int sinrRed;
    private String sinrGreenP;
    private String sinrYellowP;
    private String sinrRedP;
    // 达标
    private String standardOne;
    /**
     * The success flags are Strings, not booleans, so any check on them depends on the exact text
     * the caller stores.
     */
    private String standardOneSuccess;
    private String standardTwo;
    private String standardTwoSuccess;
    // 室分信息
    private String cellName;
    /**
     * standardThree has no matching success field, unlike standardOne and standardTwo, and result
     * is a free-form String that no field here feeds into.
     */
    private String standardThree;
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRsrpPic() {
        return rsrpPic;
    }

    public void setRsrpPic(String rsrpPic) {
        this.rsrpPic = rsrpPic;
    }

    public String getSinrPic() {
        return sinrPic;
    }

    public void setSinrPic(String sinrPic) {
        this.sinrPic = sinrPic;
    }

    public String getPciPic() {
        return pciPic;
    }

    public void setPciPic(String pciPic) {
        this.pciPic = pciPic;
    }

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getEnbid() {
        return enbid;
    }

    public void setEnbid(String enbid) {
        this.enbid = enbid;
    }

    public String getAroundPic() {
        return aroundPic;
    }

    public void setAroundPic(String aroundPic) {
        this.aroundPic = aroundPic;
    }

    public int getRsrpGreen() {
        return rsrpGreen;
    }

    public void setRsrpGreen(int rsrpGreen) {
        this.rsrpGreen = rsrpGreen;
    }

    public int getRsrpYellow() {
        return rsrpYellow;
    }

    public void setRsrpYellow(int rsrpYellow) {
        this.rsrpYellow = rsrpYellow;
    }

    public int getRsrpRed() {
        return rsrpRed;
    }

    public void setRsrpRed(int rsrpRed) {
        this.rsrpRed = rsrpRed;
    }

    public String getRsrpGreenP() {
        return rsrpGreenP;
    }

    public void setRsrpGreenP(String rsrpGreenP) {
        this.rsrpGreenP = rsrpGreenP;
    }

    public String getRsrpYellowP() {
        return rsrpYellowP;
    }

    public void setRsrpYellowP(String rsrpYellowP) {
        this.rsrpYellowP = rsrpYellowP;
    }

    public String getRsrpRedP() {
        return rsrpRedP;
    }

    public void setRsrpRedP(String rsrpRedP) {
        this.rsrpRedP = rsrpRedP;
    }

    public int getSinrGreen() {
        return sinrGreen;
    }

    public void setSinrGreen(int sinrGreen) {
        this.sinrGreen = sinrGreen;
    }

    public int getSinrYellow() {
        return sinrYellow;
    }

    public void setSinrYellow(int sinrYellow) {
        this.sinrYellow = sinrYellow;
    }

    public int getSinrRed() {
        return sinrRed;
    }

    public void setSinrRed(int sinrRed) {
        this.sinrRed = sinrRed;
    }

    public String getSinrGreenP() {
        return sinrGreenP;
    }

    public void setSinrGreenP(String sinrGreenP) {
        this.sinrGreenP = sinrGreenP;
    }

    public String getSinrYellowP() {
        return sinrYellowP;
    }

    public void setSinrYellowP(String sinrYellowP) {
        this.sinrYellowP = sinrYellowP;
    }

    public String getSinrRedP() {
        return sinrRedP;
    }

    public void setSinrRedP(String sinrRedP) {
        this.sinrRedP = sinrRedP;
    }

    public String getStandardOne() {
        return standardOne;
    }

    public void setStandardOne(String standardOne) {
        this.standardOne = standardOne;
    }

    public String getStandardOneSuccess() {
        return standardOneSuccess;
    }

    public void setStandardOneSuccess(String standardOneSuccess) {
        this.standardOneSuccess = standardOneSuccess;
    }

    public String getStandardTwo() {
        return standardTwo;
    }

    public void setStandardTwo(String standardTwo) {
        this.standardTwo = standardTwo;
    }

    public String getStandardTwoSuccess() {
        return standardTwoSuccess;
    }

    public void setStandardTwoSuccess(String standardTwoSuccess) {
        this.standardTwoSuccess = standardTwoSuccess;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getStandardThree() {
        return standardThree;
    }

    public void setStandardThree(String standardThree) {
        this.standardThree = standardThree;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Because id is an int it starts at 0, not null, so an unset id looks like a real id of 0.
     */
    public DTResultBean() {
    }

    /**
     * Assigns all 26 fields in declaration order without checks. Long runs of same-typed
     * parameters, such as the six band counts and the percentage Strings, mean that a swapped
     * argument still compiles and quietly lands in the wrong field.
     */
    public DTResultBean(int id, String rsrpPic, String sinrPic, String pciPic, String cellid, String enbid, String aroundPic, int rsrpGreen, int rsrpYellow, int rsrpRed, String rsrpGreenP, String rsrpYellowP, String rsrpRedP, int sinrGreen, int sinrYellow, int sinrRed, String sinrGreenP, String sinrYellowP, String sinrRedP, String standardOne, String standardOneSuccess, String standardTwo, String standardTwoSuccess, String cellName, String standardThree, String result) {
        this.id = id;
        this.rsrpPic = rsrpPic;
        this.sinrPic = sinrPic;
        this.pciPic = pciPic;
        this.cellid = cellid;
        this.enbid = enbid;
        this.aroundPic = aroundPic;
        this.rsrpGreen = rsrpGreen;
        this.rsrpYellow = rsrpYellow;
        this.rsrpRed = rsrpRed;
        this.rsrpGreenP = rsrpGreenP;
        this.rsrpYellowP = rsrpYellowP;
        this.rsrpRedP = rsrpRedP;
        this.sinrGreen = sinrGreen;
        this.sinrYellow = sinrYellow;
        this.sinrRed = sinrRed;
        this.sinrGreenP = sinrGreenP;
        this.sinrYellowP = sinrYellowP;
        this.sinrRedP = sinrRedP;
        this.standardOne = standardOne;
        this.standardOneSuccess = standardOneSuccess;
        this.standardTwo = standardTwo;
        this.standardTwoSuccess = standardTwoSuccess;
        this.cellName = cellName;
        this.standardThree = standardThree;
        this.result = result;
    }
}
