package chinamobile.gc.com.danzhan.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.model.LatLng;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chinamobile.gc.com.Device;
import chinamobile.gc.com.base.BaseActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The serving LTE cell, its signal and the location fix as the screens read them: on the manager
 * the helper singletons hold and on the screen's own.
 */
final class Radio {

    private Radio() {
    }

    /** Serving cell ci (eNB * 256 + cell) with its PCI and TAC, and the signal of that cell. */
    static void lte(Context screen, int ci, int pci, int tac, int rsrp, int rsrq, int rssnr) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.PERMISSIONS);
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        CellInfo cell = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00")
                        .setCi(ci).setPci(pci).setTac(tac).build()).build();
        CellSignalStrength signal = CellSignalStrengthLteBuilder.newBuilder()
                .setRsrp(rsrp).setRsrq(rsrq).setRssnr(rssnr).build();
        for (ShadowTelephonyManager radio : new ShadowTelephonyManager[]{Device.telephony(),
                shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE))}) {
            radio.setNetworkOperator("46000");
            radio.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
            radio.setAllCellInfo(Collections.singletonList(cell));
            GsmCellLocation location = new GsmCellLocation();
            location.setLacAndCid(tac, ci);
            radio.setCellLocation(location);
            radio.setSignalStrength(SignalStrengthBuilder.newBuilder()
                    .setCellSignalStrengths(Collections.singletonList(signal)).build());
        }
    }

    /** A GPS fix at the given WGS-84 position. */
    static void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** The centres of the dots on a map. */
    static List<LatLng> dots(BaiduMap map) throws ReflectiveOperationException {
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        Field center = DotOptions.class.getDeclaredField("center");
        overlays.setAccessible(true);
        center.setAccessible(true);
        List<LatLng> dots = new ArrayList<>();
        for (Object overlay : (List<?>) overlays.get(map)) {
            if (overlay instanceof DotOptions) {
                dots.add((LatLng) center.get(overlay));
            }
        }
        return dots;
    }

    /** Runs until the view's text starts with the given text, for at most 90 seconds. */
    static void until(TextView view, String start) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 90000;
        while (!view.getText().toString().startsWith(start) && System.currentTimeMillis() < deadline) {
            run(200);
        }
    }

    /** Lets the main looper's clock and the worker threads run for about the given time. */
    static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
