/*
 * Holds one issue record for a cell: an int issue type with a separate display name, the issue
 * text, scheme, deadline, special1 and special2, the duty person, and the enbId and cellId that
 * tie the record to a cell.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 单站验证的一条问题记录（数据库 issue 表）
 */
public class IssueBean {
    /**
     * issueType is a plain int, so an unset record reads as 0; issueTypeName is stored on its own
     * and not derived from it, so setting one leaves the other unchanged.
     */
    private int issueType;
    private String issueTypeName;
    private String issue;
    private String scheme;
    /**
     * deadline is free text; no date format is checked here.
     */
    private String deadline;
    private String special1;
    private String special2;
    private String dutyPerson;
    /**
     * enbId and cellId are stored as text and never validated, so leading zeros or spaces survive
     * exactly as given.
     */
    private String enbId;
    private String cellId;

    public int getIssueType() {
        return issueType;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public String getIssueTypeName() {
        return issueTypeName;
    }

    public void setIssueTypeName(String issueTypeName) {
        this.issueTypeName = issueTypeName;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getSpecial1() {
        return special1;
    }

    public void setSpecial1(String special1) {
        this.special1 = special1;
    }

    public String getSpecial2() {
        return special2;
    }

    public void setSpecial2(String special2) {
        this.special2 = special2;
    }

    public String getDutyPerson() {
        return dutyPerson;
    }

    public void setDutyPerson(String dutyPerson) {
        this.dutyPerson = dutyPerson;
    }

    public String getEnbId() {
        return enbId;
    }

    public void setEnbId(String enbId) {
        this.enbId = enbId;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }
}
