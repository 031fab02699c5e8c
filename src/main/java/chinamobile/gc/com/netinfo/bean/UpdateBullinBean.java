package chinamobile.gc.com.netinfo.bean;

import chinamobile.gc.com.utils.ServiceData;

/**
 * 发布、删除公告的返回
 */
public class UpdateBullinBean extends ServiceData {
}
