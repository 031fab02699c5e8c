/*
 * The +0.5 rounds to nearest: 10dp at density 2 gives 20, and 3dp at density 1.5 gives 4.5,
 * rounded to 5.
 */
package chinamobile.gc.com.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class LengthUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
