/*
 * Mutable holder for the logged-in user's name, mail, role, organisation and phone, all strings;
 * UserModel carries a list of these as its results.
 */
package chinamobile.gc.com.netinfo.bean;

/**
 * 登录用户
 */
public class User {
    private String name;
    private String mail;
    private String roleName;
    private String organizationName;
    /**
     * phone is a string, so a leading zero or plus sign is kept exactly as received.
     */
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
