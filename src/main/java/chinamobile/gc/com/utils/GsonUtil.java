/*
 * Shares one Gson; malformed JSON throws JsonSyntaxException, which is not caught here.
 */
package chinamobile.gc.com.utils;

import com.google.gson.Gson;

/**
 * Gson 解析，空串得到 null
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
