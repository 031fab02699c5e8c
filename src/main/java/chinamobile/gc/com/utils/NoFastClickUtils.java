/*
 * Reports whether this call came within 5000 ms of the previous one; every call, fast or not,
 * records the current time as the new reference.
 */
package chinamobile.gc.com.utils;

public class NoFastClickUtils {
    private static long lastClickTime;
    private static int spaceTime = 5000;//时间间隔;

    /**
     * 是否是快速点击
     *
     * @return 短时间内按钮多次触发处理
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis ();
        boolean isFast = currentTime - lastClickTime <= spaceTime;
        lastClickTime = currentTime;
        return isFast;
    }
}
