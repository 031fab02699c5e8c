/*
 * Decrypts a server reply with EncryptUtil and parses it as ServiceData; the JSON text comes back
 * only when success is true, and any failure is logged and collapses to "", which callers must
 * treat as no data.
 */
package chinamobile.gc.com.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 不依赖界面的返回解析：解密返回内容，success 为 true 时返回 JSON，否则返回 ""
 */
public class DecodeJson {

    public static String getDecodeJson(String string) {
        String decodestring = EncryptUtil.DES3Decode(string);
        // 未加密的返回按原文解析
        String json = decodestring.equals("decode error") ? string : decodestring;
        try {
            ServiceData service = JSON.parseObject(json, ServiceData.class);
            if (service != null && service.isSuccess()) {
                return json;
            }
            Log.e("DecodeJson", service == null ? "请求数据失败" : String.valueOf(service.getMessage()));
        } catch (Exception e) {
            Log.e("DecodeJson", "请求数据失败", e);
        }
        return "";
    }
}
