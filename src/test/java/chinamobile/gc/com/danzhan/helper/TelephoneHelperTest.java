/*
 * Checks how TelephoneHelper and ConnectivityHelper classify device state set through Device's
 * shadows. The SIM operator picks the carrier, the radio network type picks the 2G, 3G or 4G class
 * and a mobile test network code, and on Wi-Fi the SSID picks the code. Both helpers are
 * singletons, and every assertion reads them again after the shadow state changes, so each answer
 * must follow the state current at the call.
 */
package chinamobile.gc.com.danzhan.helper;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import chinamobile.gc.com.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How the device's SIM, radio and network are classified: the screens branch on these answers.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephoneHelperTest {

    /**
     * One singleton instance is used across all tests; each assertion calls it afresh.
     */
    private final TelephoneHelper telephone = TelephoneHelper.getInstance();

    @Test
    public void theCarrierComesFromTheSimOperator() {
        Device.telephony().setSimOperator("46007");
        assertEquals(TelephoneHelper.CARRIER_TYPE_CHINAMOBILE, telephone.getCarrierType());
        assertEquals("移动", telephone.getCarrier());
        Device.telephony().setSimOperator("46001");
        assertEquals(TelephoneHelper.CARRIER_TYPE_CHINAUNICOM, telephone.getCarrierType());
        Device.telephony().setSimOperator("46003");
        assertEquals("电信", telephone.getCarrier());
        // An operator code matching none of the known ones gives the catch-all carrier name.
        Device.telephony().setSimOperator("");
        assertEquals("其他", telephone.getCarrier());
    }

    @Test
    public void theRadioGivesTheNetworkClassAndTheMobileTestNetwork() {
        Device.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(telephone.is4G());
        assertEquals("LTE", telephone.getNetworkName());
        // On mobile data the codes are 7 for LTE, 2 for the 3G types, 3 for 2G and 0 for unknown
        // types; the Wi-Fi codes come from the SSID test below.
        assertEquals(7, ConnectivityHelper.getInstance().getTestNetworkType());

        Device.telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_HSDPA);
        assertTrue(telephone.is3G());
        assertEquals(2, ConnectivityHelper.getInstance().getTestNetworkType());
        // HSPA+ and China Mobile's TD-SCDMA are 3G too
        for (int type : new int[]{TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA}) {
            Device.telephony().setNetworkType(type);
            assertEquals(2, ConnectivityHelper.getInstance().getTestNetworkType());
        }

        Device.telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertTrue(telephone.is2G());
        assertEquals(3, ConnectivityHelper.getInstance().getTestNetworkType());

        // A type in none of the three classes makes every predicate false and gives test network
        // 0.
        Device.telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertFalse(telephone.is2G() || telephone.is3G() || telephone.is4G());
        assertEquals(0, ConnectivityHelper.getInstance().getTestNetworkType());
    }

    @Test
    public void wifiTestNetworksAreToldApartBySsid() {
        Device.connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // SSIDs are given in quotes, as WifiInfo reports them. The two suffixed names give 5 and
        // 6, the bare name 4 and an unrelated one 1, so a suffixed name must not be taken for the
        // bare one.
        assertEquals(5, testNetworkOnWifi("\"CMCC-AUTO\""));
        assertEquals(6, testNetworkOnWifi("\"CMCC-EDU\""));
        assertEquals(4, testNetworkOnWifi("\"CMCC\""));
        assertEquals(1, testNetworkOnWifi("\"office\""));

        // With no active network the code is 0, even though the last Wi-Fi info is still set.
        Device.connectivity().setActiveNetworkInfo(null);
        assertEquals(0, ConnectivityHelper.getInstance().getTestNetworkType());
    }

    /**
     * Replaces the connection info with one carrying the SSID, then asks ConnectivityHelper; the
     * active network must already be Wi-Fi.
     */
    private static int testNetworkOnWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setSSID(ssid);
        Device.wifi().setConnectionInfo(info);
        return ConnectivityHelper.getInstance().getTestNetworkType();
    }
}
