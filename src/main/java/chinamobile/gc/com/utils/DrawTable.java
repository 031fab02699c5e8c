/*
 * Passes straight to LengthUtil, so both round dp to pixels alike.
 */
package chinamobile.gc.com.utils;

import android.content.Context;

/**
 * 遍历测试画表格用的尺寸换算
 */
public class DrawTable {

    public static int dip2px(Context context, int dpValue) {
        return LengthUtil.dip2px(context, dpValue);
    }
}
