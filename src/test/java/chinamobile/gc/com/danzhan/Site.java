/*
 * Sets the scene for site-verification tests on Robolectric. A test starts the test backend and
 * takes a login token straight from its login URL, without the login screen, then places the phone
 * on an LTE cell and a GPS fix through shadowed system services and builds DanZhanActivity with
 * the extras the site map would pass. The serving cell is written to every telephony manager in
 * reach, the one a helper holds, the application's and each screen's, so whichever the app code
 * asks agrees. The remaining helpers find tabs, press dialogs and run the main looper while worker
 * threads answer.
 */
package chinamobile.gc.com.danzhan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;
import chinamobile.gc.com.Device;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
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

    /** Starts the backend stand-in and logs the engineer in, as the login screen leaves it, permissions granted. */
    public static BackendServer backend() throws Exception {
        // Started first so the login request below has a server to answer it.
        BackendServer backend = BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Granted on the application, so screens built later find them without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        // Each value is DES3-encoded, then URL-encoded so the characters of the cipher text
        // survive the query string.
        String url = URL.getLogin() + "?uid=" + URLEncoder.encode(EncryptUtil.DES3Encode("13800000001"), "UTF-8")
                + "&IMEI=" + URLEncoder.encode(EncryptUtil.DES3Encode("860000000000001"), "UTF-8")
                + "&IMSI=" + URLEncoder.encode(EncryptUtil.DES3Encode("460000000000001"), "UTF-8");
        try (InputStream in = new java.net.URL(url).openStream()) {
            // Scanner with the \A delimiter reads the whole body as one token; the decoded JSON
            // carries the token in its message field.
            String answer = EncryptUtil.DES3Decode(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AppInfo.setToken(app, JSON.parseObject(answer).getString("message"));
        }
        // The phone and name as the login screen would leave them in shared preferences.
        SharePrefUtil.saveString(app, "userPhone", "13800000001");
        SharePrefUtil.saveString(app, "username", "张伟");
        return backend;
    }

    /** The verification of cell 2 of the macro site 589001 or the indoor site 589003, the phone served by that cell. */
    public static ActivityController<DanZhanActivity> verify(boolean macro) {
        // Cell 2 is served: PCI 121 on the macro site, 302 indoors, with RSRP -90 and SINR 12.
        int enodebId = macro ? 589001 : 589003;
        int pci = macro ? 121 : 302;
        // Served before the screen is built, so its start-up reads already see the cell.
        serve(enodebId, 2, pci, -90, 12);
        ActivityController<DanZhanActivity> screen = Robolectric.buildActivity(DanZhanActivity.class, verification(macro)).setup();
        // Served again with the screen, whose own telephony manager is only reachable once it
        // exists.
        serve(enodebId, 2, pci, -90, 12, screen.get());
        return screen;
    }

    /** The LTE cell serving the phone and its signal, on the telephony managers the screens ask. */
    public static void serve(int enodebId, int cellId, int pci, int rsrp, int sinr, Context... screens) {
        // SINR goes in as RSSNR; RSRQ is fixed at -10 on every call.
        CellSignalStrengthLte lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRssnr(sinr).setRsrq(-10).build();
        // The cell identity packs site and cell as enodebId * 256 + cellId: 589001 * 256 + 2 =
        // 150784258 for macro cell 2.
        CellInfo info = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellSignalStrength(lte)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(enodebId * 256 + cellId).setPci(pci).setTac(18451).build())
                .build();
        SignalStrength strength = SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(lte)).build();
        // Also reports a connected LTE mobile network on the helpers' connectivity and telephony
        // managers.
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        List<ShadowTelephonyManager> managers = new ArrayList<>();
        managers.add(Device.telephony());
        // The application's manager may differ from the one a helper kept from an earlier
        // application, so both are set.
        managers.add(shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)));
        for (Context screen : screens) {
            managers.add(shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)));
        }
        // Every manager gets the same network type, one registered cell and the same signal
        // strength.
        for (ShadowTelephonyManager tm : managers) {
            tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
            tm.setAllCellInfo(Collections.singletonList(info));
            tm.setSignalStrength(strength);
        }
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
        // The provider is enabled before the fix is simulated; longitude is the method's first
        // argument, latitude its second.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The extras the site map hands DanZhanActivity for cell 2 of site 589001 (macro) or 589003 (indoor). */
    public static Intent verification(boolean macro) {
        // Azimuths per cell of the site, three on the macro site and two zeros indoors; the angle
        // extra takes index 1, cell 2's entry: 150 on the macro site, 0 indoors.
        ArrayList<String> rotate = new ArrayList<>(macro ? Arrays.asList("30", "150", "270") : Arrays.asList("0", "0"));
        // Every value, numbers included, goes in as a string.
        return new Intent(RuntimeEnvironment.getApplication(), DanZhanActivity.class)
                .putExtra("enbId", macro ? "589001" : "589003").putExtra("cellId", "2")
                .putExtra("Long", macro ? "111.6705" : "111.6869").putExtra("Lat", macro ? "40.8620" : "40.8105")
                .putExtra("Type", macro ? "宏站单站" : "室分单站").putExtra("enbName", macro ? "呼和浩特新城区政府" : "呼和浩特赛罕区内蒙古大学")
                .putExtra("City", "呼和浩特").putExtra("cellName", "二小区").putExtra("pci", macro ? "121" : "302")
                .putExtra("angle", rotate.get(1)).putExtra("enbNo", macro ? "589001" : "589003").putExtra("cellNo", "2")
                .putStringArrayListExtra("RotateList", rotate);
    }

    /** The tab of the given class in the verification screen. */
    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that class the support fragment manager holds; with none,
        // the AssertionError fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The top dialog may be the support or the framework AlertDialog; any other dialog type
        // fails at the cast, and no dialog at all fails on the null.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs what the click posted before returning.
        idle();
    }

    public static void idle() {
        // Runs the tasks already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post their answers there). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // A 20-second real-time limit; past it the assertion fails with "timed out".
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each round moves the looper's clock 100 ms and runs what falls due, then sleeps 20
            // ms of real time so worker threads can post; the condition is checked on this thread
            // before every round.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
