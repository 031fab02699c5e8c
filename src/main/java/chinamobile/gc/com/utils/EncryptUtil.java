/*
 * Runs 3DES in CBC mode with a Cipher built anew on each call from the configured key and IV, so
 * calls share no cipher state; encoding throws on failure, while decoding returns a sentinel
 * string that callers compare against.
 */
package chinamobile.gc.com.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import chinamobile.gc.com.APPApplication;

/**
 * 3DES 加解密：请求参数、服务器返回和本地保存的字符串都经过这里。
 * DESede/CBC/PKCS5Padding，密钥和向量取自 settings.properties，密文为 Base64 文本。
 */
public class EncryptUtil {

    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    /**
     * 加密，null 按空串处理
     */
    public static String DES3Encode(String plainText) {
        try {
            // PKCS5 pads to whole 8-byte blocks: a 5-byte text gives 8 bytes, or 12 Base64
            // characters, and even "" gives one block.
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal((plainText == null ? "" : plainText).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("3DES encode failed", e);
        }
    }

    /**
     * 解密，无法解密时返回 "decode error"
     */
    public static String DES3Decode(String encryptText) {
        try {
            // DEFAULT also accepts line breaks, so wrapped Base64 decodes too; bad Base64, a wrong
            // key or bad padding all end in the catch.
            byte[] data = Base64.decode(encryptText, Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "decode error";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and the IV must be 8 bytes, or setup throws.
        DESedeKeySpec spec = new DESedeKeySpec(APPApplication.getSetting("des3.key").getBytes(StandardCharsets.UTF_8));
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, key, new IvParameterSpec(APPApplication.getSetting("des3.iv").getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
