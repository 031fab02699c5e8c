/*
 * Static helpers over the private "config" SharedPreferences file, opened with the first context
 * passed and cached in sp for all later calls. Strings are stored encrypted through
 * EncryptUtil.DES3Encode and decoded on read; booleans, ints, longs and floats are stored as is.
 * Each write opens its own editor and calls commit(), which writes synchronously on the calling
 * thread.
 */
package chinamobile.gc.com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePrefUtil {
    private static final String SP_NAME = "config";
    private static SharedPreferences sp;
    private static String tag = "SharePrefUtil";

    /**
     * 保存boolean值在sharedPrefernces
     */
    public static void saveBoolean(Context ctx, String key, boolean value) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit ().putBoolean (key, value).commit ();
    }

    /**
     * 保存String值在sharedPrefernces
     */
    public static void saveString(Context ctx, String key, String value) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        // Only getString in this class decodes this form; reading the key with a plain
        // SharedPreferences getString returns the encoded text.
        sp.edit ().putString (key, EncryptUtil.DES3Encode (value)).commit ();
    }

    public static void clear(Context ctx) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        // Removes every key in the file, including ones written by the non-string savers.
        sp.edit ().clear ().commit ();
    }

    /**
     * 保存long值在sharedPrefernces
     */
    public static void saveLong(Context ctx, String key, long value) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit ().putLong (key, value).commit ();
    }

    /**
     * 保存int值在sharedPrefernces
     */
    public static void saveInt(Context ctx, String key, int value) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit ().putInt (key, value).commit ();
    }

    /**
     * 保存float值在sharedPrefernces
     */
    public static void saveFloat(Context ctx, String key, float value) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit ().putFloat (key, value).commit ();
    }

    /**
     * 在sharedpreferences获得之前保存的String值
     */
    public static String getString(Context ctx, String key, String defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        // A missing key, empty stored text, a "decode error" result and an empty decoded string
        // all end as defValue, so a saved empty string reads back as defValue.
        String value = sp.getString (key, null);
        if (!TextUtils.isEmpty (value)) {
            value = EncryptUtil.DES3Decode (value);
            if (value.equals ("decode error")) {
                value = "";
            }
        }
        return TextUtils.isEmpty (value) ? defValue : value;
    }

    /**
     * 在sharedpreferences获得之前保存的int值
     */
    public static int getInt(Context ctx, String key, int defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        // A key saved with a different type makes SharedPreferences throw ClassCastException
        // rather than return defValue.
        return sp.getInt (key, defValue);
    }

    /**
     * 在sharedpreferences获得之前保存的long值
     */
    public static long getLong(Context ctx, String key, long defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getLong (key, defValue);
    }

    /**
     * 在sharedpreferences获得之前保存的float值
     */
    public static float getFloat(Context ctx, String key, float defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getFloat (key, defValue);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences (SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean (key, defValue);
    }
}
