/*
 * Stores one eNodeB relation record as fifteen string fields, from id, enodebId and enodebName
 * through cellId, type, jizhanCode, country, deviceType, address and cof to signFileName,
 * phoneNum, tester, city and time. Every field, id included, is a String; nothing here parses or
 * validates them, and each stays null until its setter is called.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 基站关联信息（数据库 relation 表）
 */
public class RelationInfoBean {
    /**
     * id is a String here, unlike the int id of DTInfoBean and TestBean, so ordering by it is
     * lexical: "10" sorts before "9".
     */
    private String id;
    private String enodebId;
    private String enodebName;
    private String cellId;
    private String type;
    private String jizhanCode;
    private String country;
    private String deviceType;
    private String address;
    private String cof;
    /**
     * signFileName holds only a name as text; nothing here checks that a file with that name
     * exists.
     */
    private String signFileName;
    /**
     * phoneNum and tester are independent strings, and no link between them is enforced here.
     */
    private String phoneNum;
    private String tester;
    private String city;
    /**
     * time is text, so comparing two records by time depends entirely on the string format used by
     * whoever sets it.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnodebId() {
        return enodebId;
    }

    public void setEnodebId(String enodebId) {
        this.enodebId = enodebId;
    }

    public String getEnodebName() {
        return enodebName;
    }

    public void setEnodebName(String enodebName) {
        this.enodebName = enodebName;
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

    public String getJizhanCode() {
        return jizhanCode;
    }

    public void setJizhanCode(String jizhanCode) {
        this.jizhanCode = jizhanCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCof() {
        return cof;
    }

    public void setCof(String cof) {
        this.cof = cof;
    }

    public String getSignFileName() {
        return signFileName;
    }

    public void setSignFileName(String signFileName) {
        this.signFileName = signFileName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getTester() {
        return tester;
    }

    public void setTester(String tester) {
        this.tester = tester;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
