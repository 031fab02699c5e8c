/*
 * Holds the same eight named values as PlanSummaryDetailBean. Here IssueType, Quescount, chengshi,
 * xiancheng and nongcun are ints, while City, tpyecount and creatertime stay strings. The
 * accessors only read or replace a field.
 */
package chinamobile.gc.com.danzhan.bean;

public class PlanSummaryDetailBean2 {
    private String City;
    /**
     * Primitive ints start at 0, so a fresh instance returns 0 from getQuescount where
     * PlanSummaryDetailBean returns null. A stored 0 and a never-set value therefore look the
     * same, and arithmetic on these fields needs no parsing.
     */
    private int IssueType;
    private int Quescount;
    private int chengshi;
    private int xiancheng;
    private int nongcun;
    private String tpyecount;
    private String creatertime;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getIssueType() {
        return IssueType;
    }

    public void setIssueType(int issueType) {
        IssueType = issueType;
    }

    public int getQuescount() {
        return Quescount;
    }

    public void setQuescount(int quescount) {
        Quescount = quescount;
    }

    public int getChengshi() {
        return chengshi;
    }

    public void setChengshi(int chengshi) {
        this.chengshi = chengshi;
    }

    public int getXiancheng() {
        return xiancheng;
    }

    public void setXiancheng(int xiancheng) {
        this.xiancheng = xiancheng;
    }

    public int getNongcun() {
        return nongcun;
    }

    public void setNongcun(int nongcun) {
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
