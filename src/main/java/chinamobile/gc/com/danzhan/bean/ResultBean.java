/*
 * Holds one verification result keyed by enodebId and cellId, with a type and a time, all strings
 * that stay null until set.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 单站验证结果（数据库 test 表）
 */
public class ResultBean {
    private String enodebId;
    private String cellId;
    /**
     * type is free text; no set of allowed values is enforced here.
     */
    private String type;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
