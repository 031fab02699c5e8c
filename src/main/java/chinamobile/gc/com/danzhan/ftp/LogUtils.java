/*
 * Thin wrappers over android.util.Log: the one-argument d logs under the fixed tag "netmonitor",
 * and every other method passes the caller's tag, message and optional throwable straight through.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.util.Log;

/**
 * 测试模块的日志，写到 android.util.Log
 */
public class LogUtils {

    private static final String TAG = "netmonitor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
