/*
 * Holds one network test record for an eNodeB: four test values, a comment, pass and result text,
 * and a phone number, all stored as strings that stay null until set.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 单站验证的网络测试记录（数据库 network 表）
 */
public class NetWorkBean {
    private String enbId;
    /**
     * test1 to test4 are independent slots; nothing here ties them to a fixed order or format.
     */
    private String test1;
    private String test2;
    private String test3;
    private String test4;
    private String comment;
    /**
     * pass and result are both plain strings and are not linked, so setting one leaves the other
     * unchanged.
     */
    private String pass;
    private String result;
    /**
     * phoneNum is kept as text, so leading zeros and a plus sign survive as given.
     */
    private String phoneNum;

    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public String getTest1() {
        return test1;
    }

    public void setTest1(String test1) {
        this.test1 = test1;
    }

    public String getTest2() {
        return test2;
    }

    public void setTest2(String test2) {
        this.test2 = test2;
    }

    public String getTest3() {
        return test3;
    }

    public void setTest3(String test3) {
        this.test3 = test3;
    }

    public String getTest4() {
        return test4;
    }

    public void setTest4(String test4) {
        this.test4 = test4;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
