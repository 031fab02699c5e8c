/*
 * Adds a results list of User entries to the fields inherited from ServiceData; the list stays
 * null until set.
 */
package chinamobile.gc.com.netinfo.bean;

import chinamobile.gc.com.utils.ServiceData;

import java.util.List;

/**
 * 登录的返回，message 为 token
 */
public class UserModel extends ServiceData {
    private List<User> results;

    public List<User> getResults() {
        return results;
    }

    public void setResults(List<User> results) {
        this.results = results;
    }
}
