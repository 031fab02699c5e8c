/*
 * Checks the 3DES transport and the reply-envelope checks. It tests encode and decode of
 * EncryptUtil, the plain DecodeJson.getDecodeJson, and getDecodeJson as inherited by a bare
 * BaseActivity screen. Text must survive an encode and decode unchanged. Input that does not
 * decode must yield the "decode error" marker. Only a success envelope may come back as JSON, and
 * anything else gives "". The screen variant must also toast the server's failure message.
 */
package chinamobile.gc.com.utils;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import chinamobile.gc.com.base.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 3DES transport every request and answer goes through, and the envelope checks on answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /**
     * The expected output of the success cases, and also their input once encoded.
     */
    private static final String SUCCESS = "{\"success\":true,\"message\":\"\",\"count\":1,\"results\":[{\"name\":\"张三\"}]}";

    @Test
    public void valuesSurviveTheRoundTripAndAnythingElseIsADecodeError() {
        String plain = "兴安盟 LTE 2018-06-01";
        String encoded = EncryptUtil.DES3Encode(plain);
        assertNotEquals(plain, encoded);
        // The encoded form must use only Base64 characters.
        assertTrue(encoded.matches("[A-Za-z0-9+/=]+"));
        assertEquals(plain, EncryptUtil.DES3Decode(encoded));
        assertEquals("decode error", EncryptUtil.DES3Decode("<html>502 Bad Gateway</html>"));
        // Dropping the first four characters of a valid encoding must also give the marker, not
        // partly decoded text.
        assertEquals("decode error", EncryptUtil.DES3Decode(encoded.substring(4)));
    }

    @Test
    public void decodeJsonGivesTheJsonOfASuccessOnly() {
        assertEquals(SUCCESS, DecodeJson.getDecodeJson(EncryptUtil.DES3Encode(SUCCESS)));
        assertEquals("", DecodeJson.getDecodeJson(EncryptUtil.DES3Encode("{\"success\":false,\"message\":\"权限验证失败\"}")));
        // An HTML error page that was never encoded gives "", not an exception.
        assertEquals("", DecodeJson.getDecodeJson("<html>502 Bad Gateway</html>"));
    }

    @Test
    public void aScreenShowsTheServersFailureMessage() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(SUCCESS, screen.getDecodeJson(EncryptUtil.DES3Encode(SUCCESS)));
        assertEquals("", screen.getDecodeJson(EncryptUtil.DES3Encode("{\"success\":false,\"message\":\"查询日期无数据\"}")));
        // The toast carries the failure envelope's message field word for word.
        assertEquals("查询日期无数据", ShadowToast.getTextOfLatestToast());
    }

    /** A bare screen on the app's base activity. */
    public static class Screen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so it is already in effect during the base
            // class's setup.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initView() {
        }

        @Override
        public int getMainLayout() {
            // No layout resource; the test only needs the inherited getDecodeJson.
            return 0;
        }
    }
}
