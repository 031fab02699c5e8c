/*
 * Pairs a success flag with a list of Role entries; results stays null until setResults is called,
 * so check it as well as the flag.
 */
package chinamobile.gc.com.danzhan.bean;

import java.util.List;

/**
 * 用户菜单权限查询的返回
 */
public class RoleBean {
    private boolean success;
    private List<Role> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Role> getResults() {
        return results;
    }

    public void setResults(List<Role> results) {
        this.results = results;
    }
}
