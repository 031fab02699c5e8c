package chinamobile.gc.com.danzhan.bean;

/**
 * 参数核查的测试状态（界面只声明了字段）
 */
public class IsTestBean {
}
