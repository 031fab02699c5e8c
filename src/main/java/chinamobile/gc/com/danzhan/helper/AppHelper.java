/*
 * Provides one shared instance that gathers device and app details. getMobileInfo builds a
 * MobileInfo from build constants and the telephony IMEI and caches it, while the two version
 * getters read this app's package info on every call.
 */
package chinamobile.gc.com.danzhan.helper;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.danzhan.bean.MobileInfo;

/**
 * 辅助类
 */
public class AppHelper {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static AppHelper appHelper = new AppHelper();

    private AppHelper() {
    }

    /**
     * Cached result of getMobileInfo; stays null until the first call.
     */
    private MobileInfo mobile = null;

    public static AppHelper getInstance() {
        return appHelper;
    }

    /**
     * 获取手机信息
     *
     * @return
     */
    public MobileInfo getMobileInfo() {
        // Rebuilds whenever nothing is cached or the cached IMEI is null or empty, so a device
        // that reports no IMEI is queried again on every call instead of keeping the blank value.
        if (mobile == null || TextUtils.isEmpty(mobile.getImei())) {
            TelephonyManager tm = (TelephonyManager) APPApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            MobileInfo mi = new MobileInfo();
            mi.setBoard(android.os.Build.BOARD);
            mi.setManufacturer(android.os.Build.MANUFACTURER);
            mi.setBrand(android.os.Build.BRAND);
            mi.setModel(android.os.Build.MODEL);
            mi.setImei(tm.getDeviceId());
            mi.setVersion(android.os.Build.VERSION.SDK);
            mi.setVersionRelease(Build.VERSION.RELEASE);
            this.mobile = mi;
        }
        return mobile;
    }

    /**
     * 获取应用本地版本号
     *
     * @return
     */
    public int getLocalVersionCode() {
        try {
            // Any failure, including a missing package, is caught and the method falls back to 0.
            return APPApplication.getInstance().getPackageManager().getPackageInfo(APPApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取应用本地版本名称
     *
     * @return
     */
    public String getLocalVersionName() {
        try {
            // Falls back to an empty string on failure, matching the version-code getter.
            return APPApplication.getInstance().getPackageManager().getPackageInfo(APPApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
