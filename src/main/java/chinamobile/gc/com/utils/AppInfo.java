/*
 * Holds login state in static fields: the token is read lazily from SharePrefUtil under the key
 * "token" and written back there, while the user is held only in memory.
 */
package chinamobile.gc.com.utils;

import android.content.Context;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.netinfo.bean.User;

/**
 * 登录信息：请求头 clientId 和 tokenId，以及登录用户
 */
public class AppInfo {

    private static final String CLIENT_ID = "chinamobile.gc.com";

    public static boolean IS_FIRST_LOGIN = true;
    public static String data_deliver = "";

    private static String token;
    private static User user;

    public static String getClientId() {
        return CLIENT_ID;
    }

    /**
     * 未登录时为 ""
     */
    public static String getToken() {
        // The check is for null, not empty, so an empty token loaded once stays cached.
        if (token == null) {
            token = SharePrefUtil.getString(APPApplication.getInstance(), "token", "");
        }
        return token;
    }

    public static void setToken(Context context, String tokenId) {
        // A null id is stored as "", so after any set getToken never yields null.
        token = tokenId == null ? "" : tokenId;
        SharePrefUtil.saveString(context, "token", token);
    }

    public static void setUser(Context context, User loginUser) {
        user = loginUser;
    }
}
