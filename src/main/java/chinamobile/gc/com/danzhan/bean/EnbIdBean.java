/*
 * Wraps only the message string of the response; it is null until setMessage is called.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 基站解绑的返回，只用到消息
 */
public class EnbIdBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
