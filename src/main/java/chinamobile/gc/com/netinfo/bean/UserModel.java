package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * 登录的返回，message 为 token
 */
public class UserModel {
    private boolean success;
    private String message;
    private List<User> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<User> getResults() {
        return results;
    }

    public void setResults(List<User> results) {
        this.results = results;
    }
}
