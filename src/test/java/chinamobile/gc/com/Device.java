package chinamobile.gc.com;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Field;

import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.helper.WifiHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device as the app's helper singletons see it. They keep the system managers of the first
 * application that touched them, while Robolectric makes a new application for every test, so a
 * test sets the radio, network and Wi-Fi state on those managers.
 */
public final class Device {

    private Device() {
    }

    public static ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) held(TelephoneHelper.getInstance(), "telephonyManager"));
    }

    public static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) held(ConnectivityHelper.getInstance(), "connectivityManager"));
    }

    public static ShadowWifiManager wifi() {
        return shadowOf((WifiManager) held(WifiHelper.getInstance(), "wifiManager"));
    }

    /** A connected mobile network of the given radio type. */
    public static void mobile(int networkType) {
        connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, networkType, true, NetworkInfo.State.CONNECTED));
        telephony().setNetworkType(networkType);
    }

    private static Object held(Object helper, String field) {
        try {
            Field f = helper.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
