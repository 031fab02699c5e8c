package chinamobile.gc.com.danzhan;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import chinamobile.gc.com.Device;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The engineer's phone on a site of the backend stand-in's data: login, serving cell, position. */
public final class Site {

    private Site() {
    }

    /** Logs the engineer in at the backend stand-in, as the login screen leaves it. */
    public static void login() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = URL.getLogin() + "?uid=" + URLEncoder.encode(EncryptUtil.DES3Encode("13800000001"), "UTF-8")
                + "&IMEI=" + URLEncoder.encode(EncryptUtil.DES3Encode("860000000000001"), "UTF-8")
                + "&IMSI=" + URLEncoder.encode(EncryptUtil.DES3Encode("460000000000001"), "UTF-8");
        try (InputStream in = new java.net.URL(url).openStream()) {
            String answer = EncryptUtil.DES3Decode(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AppInfo.setToken(app, JSON.parseObject(answer).getString("message"));
        }
        SharePrefUtil.saveString(app, "userPhone", "13800000001");
        SharePrefUtil.saveString(app, "username", "张伟");
    }

    /** The LTE cell serving the phone, on every telephony manager the screens ask. */
    public static void serve(int enodebId, int cellId, int pci, int rsrp, int sinr) {
        CellInfo info = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(enodebId * 256 + cellId).setPci(pci).setTac(18451).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRssnr(sinr * 10).setRsrq(-10).build())
                .build();
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        Device.telephony().setAllCellInfo(Collections.singletonList(info));
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setAllCellInfo(Collections.singletonList(info));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
    }

    /** A GPS fix at the given WGS84 position. */
    public static void standAt(double longitude, double latitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Runs the main looper until the condition holds (worker threads post their answers there). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
