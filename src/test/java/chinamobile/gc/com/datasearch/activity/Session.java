package chinamobile.gc.com.datasearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.TransportTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user as LoginActivity leaves one, and the waits and hand-overs between screens. */
final class Session {

    private Session() {
    }

    /** Signs in through BaseActivity.login against the backend stand-in, then keeps the prefs LoginActivity keeps. */
    static void signIn(String phone, String name, String roleName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AppInfo.setToken(app, "");
        TransportTest.Screen screen = Robolectric.buildActivity(TransportTest.Screen.class).setup().get();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("866000000000001");
        telephony.setSubscriberId("460001234567890");
        screen.login(phone, "");
        waitFor(() -> !AppInfo.getToken().isEmpty());
        SharePrefUtil.saveString(app, "uid", EncryptUtil.DES3Encode(phone));
        SharePrefUtil.saveString(app, "pwd", "111");
        SharePrefUtil.saveString(app, "phone", phone);
        SharePrefUtil.saveString(app, "username", name);
        SharePrefUtil.saveString(app, "roleName", roleName);
        SharePrefUtil.saveString(app, "date", "2026-12-17 09:30:00");
    }

    /** Runs the main looper until the condition holds (the servers answer on worker threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The screen the given one started last, started as it was asked for. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) throws Exception {
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
