/*
 * Holds three String values (workorder, enodebid and enodebno) with plain accessors. Nothing is
 * validated or derived, and each value is null until its setter is called.
 */
package chinamobile.gc.com.danzhan.bean;

public class EnbId {
    private String workorder;
    private String enodebid;
    private String enodebno;

    public String getWorkorder() {
        return workorder;
    }

    public void setWorkorder(String workorder) {
        this.workorder = workorder;
    }

    public String getEnodebid() {
        return enodebid;
    }

    public void setEnodebid(String enodebid) {
        this.enodebid = enodebid;
    }

    public String getEnodebno() {
        return enodebno;
    }

    public void setEnodebno(String enodebno) {
        this.enodebno = enodebno;
    }
}
