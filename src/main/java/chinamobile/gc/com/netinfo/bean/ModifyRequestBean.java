/*
 * Wraps one newPwd string, set by the constructor, as a serializable body.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;

public class ModifyRequestBean implements Serializable {
    public String newPwd;

    public ModifyRequestBean(String newPwd) {
        this.newPwd = newPwd;
    }
}
