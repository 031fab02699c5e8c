/*
 * Holds one summary row of eight strings: City, IssueType, Quescount, chengshi, xiancheng,
 * nongcun, tpyecount and creatertime. Each has a plain getter and setter, with no checks, and each
 * stays null until set.
 */
package chinamobile.gc.com.danzhan.bean;

public class PlanSummaryDetailBean {
    private String City;
    private String IssueType;
    /**
     * Quescount, chengshi, xiancheng and nongcun are text here, so summing them needs parsing
     * first. PlanSummaryDetailBean2 holds the same names with int types for IssueType, Quescount,
     * chengshi, xiancheng and nongcun.
     */
    private String Quescount;
    private String chengshi;
    private String xiancheng;
    private String nongcun;
    private String tpyecount;
    private String creatertime;

    public String getCity() {
        return City;
    }

    /**
     * The parameter city differs from the field City only in case, so the assignment reaches the
     * field without a this prefix.
     */
    public void setCity(String city) {
        City = city;
    }

    public String getIssueType() {
        return IssueType;
    }

    public void setIssueType(String issueType) {
        IssueType = issueType;
    }

    public String getQuescount() {
        return Quescount;
    }

    public void setQuescount(String quescount) {
        Quescount = quescount;
    }

    public String getChengshi() {
        return chengshi;
    }

    public void setChengshi(String chengshi) {
        this.chengshi = chengshi;
    }

    public String getXiancheng() {
        return xiancheng;
    }

    public void setXiancheng(String xiancheng) {
        this.xiancheng = xiancheng;
    }

    public String getNongcun() {
        return nongcun;
    }

    public void setNongcun(String nongcun) {
        this.nongcun = nongcun;
    }

    public String getTpyecount() {
        return tpyecount;
    }

    public void setTpyecount(String tpyecount) {
        this.tpyecount = tpyecount;
    }

    public String getCreatertime() {
        return creatertime;
    }

    public void setCreatertime(String creatertime) {
        this.creatertime = creatertime;
    }
}
