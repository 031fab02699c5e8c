/*
 * Keeps only the message string, which is null until setMessage is called.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 上传类接口的返回，成功时消息为“添加成功”
 */
public class PostResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
