/*
 * Filled by fastjson from the reply; a reply without success leaves it false, which DecodeJson
 * treats as failure.
 */
package chinamobile.gc.com.utils;

/**
 * 服务器返回的公共外壳 {"success":…,"message":…,"count":…,"results":[…]}，这里只取成功标志和消息
 */
public class ServiceData {
    private boolean success;
    private String message;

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
}
