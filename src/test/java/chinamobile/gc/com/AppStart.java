package chinamobile.gc.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.View;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.FtpStandIn;
import backend.TestKey;
import butterknife.internal.DebouncingOnClickListener;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.SharePrefUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -B -q test -Dtest=AppStart): Robolectric starts APPApplication and
 * the manifest's launcher activity on a simulated device, with the backend stand-in and the FTP
 * server running, renders the first screen to target/screenshots/start.png and prints its path.
 * Its device and waiting helpers serve the screen tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static final String IMEI = "867530012345678";
    public static final String IMSI = "460001234567890";

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        FtpServer ftp = FtpStandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            device(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            device(first);
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View screen = first.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("First screen (" + first.getClass().getSimpleName() + "): " + png);
        } finally {
            ftp.stop();
            backend.stop();
        }
    }

    /**
     * The phone as a context sees it: the app installed signed with the stand-in's test key,
     * external storage mounted, a SIM with IMEI and IMSI, a location fix from GPS and the network,
     * and every permission the manifest asks for granted.
     */
    public static void device(Context context) throws Exception {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature(TestKey.certificate())};
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(IMEI);
        shadowOf(tm).setSubscriberId(IMSI);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(40.8620);
            fix.setLongitude(111.6705);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(fix);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage roots of the first test in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        String[] permissions = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf((Application) context.getApplicationContext()).grantPermissions(permissions);
    }

    /** Around a screen test: the backend stand-in started afresh, a fresh install on the simulated device. */
    public static class Backend extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() throws Throwable {
            server = BackendServer.start();
            freshInstall();
            device(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** The stand-in started again: it has forgotten the tokens it gave. */
        public void restart() throws IOException {
            server.stop();
            server = BackendServer.start();
        }
    }

    /**
     * A fresh install in a fresh process: nothing saved by an earlier test in the app's static
     * preference and token holders, and ButterKnife's click debouncer not left waiting.
     */
    public static void freshInstall() throws ReflectiveOperationException {
        Field debouncer = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debouncer.setAccessible(true);
        debouncer.setBoolean(null, true);
        SharePrefUtil.clear(RuntimeEnvironment.getApplication());
        AppInfo.setToken(RuntimeEnvironment.getApplication(), "");
    }

    /** Runs the main looper until the condition holds, as the screen's worker threads answer. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
