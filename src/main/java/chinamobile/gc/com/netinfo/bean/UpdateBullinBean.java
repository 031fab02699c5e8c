package chinamobile.gc.com.netinfo.bean;

/**
 * 发布、删除公告的返回
 */
public class UpdateBullinBean {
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
