/*
 * Builds endpoint addresses by appending fixed api paths to server.url; each getter rereads the
 * setting on every call, whereas checkVersionUrl is built once when the class is first used, so
 * the setting must already be readable then and later changes do not reach it.
 */
package chinamobile.gc.com.utils;

import chinamobile.gc.com.APPApplication;

/**
 * 后台接口地址，服务器根地址取自 settings.properties 的 server.url。
 * api/User 开头的接口不需要 tokenId。
 */
public class URL {

    /**
     * 版本检查，后面直接拼接加密后的版本类型
     */
    public static String checkVersionUrl = getBaseUrl() + "api/NM_Version?type=";

    /**
     * Returned as is, so server.url must end with a slash: each path is appended with no
     * separator, and a base ending in "app" would give "appapi/User/Login".
     */
    private static String getBaseUrl() {
        return APPApplication.getSetting("server.url");
    }

    public static String getLogin() {
        return getBaseUrl() + "api/User/Login";
    }

    /**
     * Shares the api/User prefix with login, so it belongs to the calls made without a token.
     */
    public static String getQuerstionRole() {
        return getBaseUrl() + "api/User/Role";
    }

    public static String getUploadReport() {
        return getBaseUrl() + "api/NM_UploadReport";
    }

    public static String getQueryLTE() {
        return getBaseUrl() + "api/NM_QueryLTE";
    }

    public static String getQuerySearch() {
        return getBaseUrl() + "api/NM_QuerySearch";
    }

    public static String getQueryCitydown() {
        return getBaseUrl() + "api/NM_QueryCitydown";
    }

    public static String getQueryCountydown() {
        return getBaseUrl() + "api/NM_QueryCountydown";
    }

    public static String getQueryCelldown() {
        return getBaseUrl() + "api/NM_QueryCelldown";
    }

    public static String getQueryCfg() {
        return getBaseUrl() + "api/NM_QueryCfg";
    }

    public static String getQueryDanYan() {
        return getBaseUrl() + "api/NM_QueryDanYan";
    }

    public static String getQueryIfpublish() {
        return getBaseUrl() + "api/NM_Ifpublish";
    }

    public static String getQuerstionFeedBackUrl() {
        return getBaseUrl() + "api/NM_QuerstionFeedBack";
    }

    public static String getQueryModifyPwd() {
        return getBaseUrl() + "api/NM_ModifyPwd";
    }

    public static String getQueryMapDataSearch() {
        return getBaseUrl() + "api/NM_MapDataSearch";
    }

    public static String getQueryMapIosLocation() {
        return getBaseUrl() + "api/NM_MapIosLocation";
    }

    public static String getQueryMapNeighbor() {
        return getBaseUrl() + "api/NM_MapNeighbor";
    }

    /**
     * 一个小区的 MR、性能、告警、无线参数、结构指标或邻区，由 type 区分
     */
    public static String getQueryCellData() {
        return getBaseUrl() + "api/NM_QueryCellData";
    }

    public static String getQueryPlanReport() {
        return getBaseUrl() + "api/NM_PlanReport";
    }

    public static String getSign() {
        return getBaseUrl() + "api/NM_Sign";
    }
}
