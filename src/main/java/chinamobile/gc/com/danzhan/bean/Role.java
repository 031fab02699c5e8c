/*
 * Holds one menu permission: an int sortIndex, a name, a parentId and an identify value.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 用户的一个菜单权限，parentId 为空的是一级菜单，identify 为菜单编号
 */
public class Role {
    /**
     * sortIndex is an int, so a role whose index was never set sorts as 0, ahead of any positive
     * index.
     */
    private int sortIndex;
    private String name;
    /**
     * null and an empty string are different values here, so a test for a root entry has to cover
     * both.
     */
    private String parentId;
    private String identify;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
