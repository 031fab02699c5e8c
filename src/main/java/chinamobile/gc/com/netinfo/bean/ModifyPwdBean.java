package chinamobile.gc.com.netinfo.bean;

/**
 * 修改密码的返回（界面只声明了字段）
 */
public class ModifyPwdBean {
}
