/*
 * Answers questions about the device's current network through the system ConnectivityManager
 * fetched in the constructor. The getters read the active NetworkInfo fresh on every call.
 * isConnectedInternet adds a real HTTP probe on top of isNetworkConnected. getTestNetworkType
 * combines the active network type with WifiHelper and TelephoneHelper checks into one numeric
 * code.
 */
package chinamobile.gc.com.danzhan.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import chinamobile.gc.com.APPApplication;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p class="detail">
 * 功能：网络连接状态检测助手
 * </p>
 */
public class ConnectivityHelper {

    private static final String TAG = "ConnectivityHelper";

    ConnectivityManager connectivityManager = null;

    /**
     * Public, so extra instances can be made; each one fetches its own ConnectivityManager from
     * the application context.
     */
    public ConnectivityHelper() {
        connectivityManager = (ConnectivityManager) APPApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Holder idiom: the shared instance is created only when getInstance first touches this class.
     */
    static class SingletonHolder {
        static ConnectivityHelper instance = new ConnectivityHelper();
    }

    /**
     * 单例
     *
     * @return
     */
    public static ConnectivityHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 获取有效的网络连接信息
     *
     * @return
     */
    public NetworkInfo getActiveNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 网络是否已连接
     *
     * @return
     */
    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // A network that is still connecting also counts as connected; a null NetworkInfo means
        // there is no active network.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 获取有效的网络连接类型
     *
     * @return
     */
    public int getActiveNetworkType() {
        // Uses the active NetworkInfo without a null check, so callers should confirm
        // isNetworkConnected first; the same holds for the three getters below.
        return getActiveNetworkInfo().getType();
    }

    /**
     * 获取有效的网络连接类型名称
     *
     * @return
     */
    public String getActiveNetworkTypeName() {
        return getActiveNetworkInfo().getTypeName();
    }

    /**
     * 获取有效网络连接子类型
     *
     * @return
     */
    public int getActiveNetworkSubType() {
        return getActiveNetworkInfo().getSubtype();
    }

    /**
     * 获取有效网络连接子类型名称
     *
     * @return
     */
    public String getActiveNetworkSubTypeName() {
        return getActiveNetworkInfo().getSubtypeName();
    }

    public void setMobileDataEnabled(boolean enabled) {
        try {
            Class cmClass = connectivityManager.getClass();
            Class[] argClasses = new Class[1];
            argClasses[0] = boolean.class;
            // getDeclaredMethod searches only methods declared on the manager's runtime class; any
            // lookup or invocation failure is logged and swallowed, so the caller gets no
            // indication of success.
            Method method = cmClass.getDeclaredMethod("setMobileDataEnabled", argClasses);
            method.invoke(connectivityManager, enabled);
        } catch (Exception e) {
            Log.d(TAG, "setMobileDataEnabled() " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 网络是否已连接外网
     *
     * @return
     * @throws IOException
     */
    public boolean isConnectedInternet() throws IOException {
        if (!isNetworkConnected()) {
            Log.d(TAG, "current network is disconnect.");
            return false;
        }
        // Performs network I/O, which Android rejects on the main thread, so call this from a
        // background thread; the current time in the query makes every probe URL different.
        String url = "http://www.baidu.com?t=" + System.currentTimeMillis();
        URL urlObj = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
        try {
            // Connecting and reading each wait at most 5 seconds; a timeout or other I/O error
            // propagates as IOException rather than returning false.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            int responseCode = connection.getResponseCode();
            Log.d(TAG, urlObj.toExternalForm() + " " + responseCode);
            // Only HTTP 200 counts as reachable; any other status gives false.
            return HttpURLConnection.HTTP_OK == responseCode;
        } finally {
            // Runs on both success and exception so the connection is released.
            connection.disconnect();
        }
    }

    /**
     * Returns 0 when there is no active network or no check matches, 1, 4, 5 or 6 for Wi-Fi, and
     * 7, 2 or 3 for mobile. Within each branch the checks run in order and the first true one
     * wins, so a network that passes both isCMCCAUTO and isCMCC gets 5.
     */
    public int getTestNetworkType() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            if (WifiHelper.getInstance().isCMCCAUTO()) {
                return 5;
            } else if (WifiHelper.getInstance().isCMCCEDU()) {
                return 6;
            } else if (WifiHelper.getInstance().isCMCC()) {
                return 4;
            } else {
                return 1;
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            if (TelephoneHelper.getInstance().is4G()) {
                return 7;
            } else if (TelephoneHelper.getInstance().is3G()) {
                return 2;
            } else if (TelephoneHelper.getInstance().is2G()) {
                return 3;
            }
        }
        return 0;
    }
}
