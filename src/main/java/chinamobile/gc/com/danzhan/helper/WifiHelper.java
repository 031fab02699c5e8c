/*
 * Wraps the platform WifiManager in a single shared helper that reads the current connection,
 * tests SSIDs against fixed names, starts scans, and saves, enables, disables or removes network
 * configurations. Saving works the same way in each addNetwork variant. It looks through the
 * configured networks for a quoted SSID match and reuses that network id. Otherwise it builds a
 * fresh WifiConfiguration with one of the updateWifiConfig methods and hands it to the manager.
 * The PEAP path fills in enterprise credentials either through a hidden nested class found by
 * reflection or through enterpriseConfig. The returned id is what enableNetwork and disableNetwork
 * take.
 */
package chinamobile.gc.com.danzhan.helper;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.danzhan.bean.APInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class WifiHelper {
    /**
     * Set once in the constructor from the application context's Wi-Fi service and read by every
     * method afterwards.
     */
    private WifiManager wifiManager = null;

    private WifiHelper() {
        // Runs when the holder class is first initialized, so APPApplication must be able to
        // supply its context by the first getInstance call.
        Context appContext = APPApplication.getInstance().getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    private static final String TAG = "WifiHelper";

    /**
     * The JVM initializes this holder on the first access to instance, so the helper is built
     * lazily and once, and class-initialization locking covers concurrent first calls.
     */
    static class SingletonHolder {
        static WifiHelper instance = new WifiHelper();
    }

    public static WifiHelper getInstance() {
        return SingletonHolder.instance;
    }


    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public int getNetworkId() {
        return getConnectionInfo().getNetworkId();
    }

    private static final String AP_SSID_CMCC = "CMCC";

    public boolean isCMCC() {
        // The SSID reported by WifiInfo may be wrapped in double quotes; the substring test below
        // matches either way.
        WifiInfo info = getConnectionInfo();
        if (info == null) return false;
        return isCMCC(info.getSSID());
    }


    /**
     * Case-insensitive substring test, so "cmcc-auto" upper-cases to "CMCC-AUTO", which contains
     * "CMCC" and returns true here as well as in isCMCCAUTO; a null or empty SSID gives false.
     */
    public static boolean isCMCC(String ssid) {
        if (TextUtils.isEmpty(ssid))
            return false;
        if(ssid.toUpperCase().contains(AP_SSID_CMCC.toUpperCase())){
            return true;
        }
        return false;
    }

    private static final String AP_SSID_CMCC_AUTO = "CMCC-AUTO";

    public boolean isCMCCAUTO() {
        WifiInfo info = getConnectionInfo();
        if (info == null) return false;
        return isCMCCAUTO(info.getSSID());
    }


    public static boolean isCMCCAUTO(String ssid) {
        if (TextUtils.isEmpty(ssid))
            return false;
        if(ssid.toUpperCase().contains(AP_SSID_CMCC_AUTO.toUpperCase()))return true;
        return false;

    }

    private static final String AP_SSID_CMCC_EDU = "CMCC-EDU";

    public boolean isCMCCEDU() {
        WifiInfo info = getConnectionInfo();
        if (info == null) return false;
        return isCMCCEDU(info.getSSID());
    }


    public static boolean isCMCCEDU(String ssid) {
        if (TextUtils.isEmpty(ssid))
            return false;
        // Also matches "my-cmcc-edu-2", since the only check after upper-casing is whether
        // "CMCC-EDU" is contained.
        if(ssid.toUpperCase().contains(AP_SSID_CMCC_EDU.toUpperCase()))return true;
        return false;
    }


    /**
     * Only requests a scan; getScanResults returns whatever results the manager has collected so
     * far.
     */
    public boolean startScan() {
        return wifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    public int addNetwork(ScanResult scanResult) {
        int netId = -1;
        // The manager's list may be null; treating it as empty sends control straight to creating
        // a new configuration.
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) existingConfigs = Collections.emptyList();
        for (WifiConfiguration existingConfig : existingConfigs) {
            Log.d(TAG, existingConfig.toString());
            // Saved SSIDs carry surrounding double quotes, so a scan SSID of Home is compared as
            // "\"Home\""; the first match wins and its id is kept.
            if (existingConfig.SSID.contentEquals("\"" + scanResult.SSID + "\"")) {
                netId = existingConfig.networkId;
                // The matched configuration is rewritten from the scan result and pushed back with
                // updateNetwork; its bit sets are not cleared first, so flags set earlier stay set
                // alongside the new ones.
                updateWifiConfig(existingConfig, scanResult);
                wifiManager.updateNetwork(existingConfig);
                break;
            }
        }
        if (-1 == netId) {
            WifiConfiguration wcg = new WifiConfiguration();
            updateWifiConfig(wcg, scanResult);
            // The manager returns the new id, or -1 when it rejects the configuration, and that
            // value reaches the caller unchanged.
            netId = wifiManager.addNetwork(wcg);
        }
        return netId;
    }

    public int addNetwork(APInfo info) {
        int netId = -1;
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) existingConfigs = Collections.emptyList();
        for (WifiConfiguration existingConfig : existingConfigs) {
            Log.d(TAG, existingConfig.toString());
            // Unlike the ScanResult overload, a match here is returned as it is, without rewriting
            // it or calling updateNetwork.
            if (existingConfig.SSID.contentEquals("\"" + info.getSSID() + "\"")) {
                netId = existingConfig.networkId;
                break;
            }
        }
        if (-1 == netId) {
            WifiConfiguration wcg = new WifiConfiguration();
            updateWifiConfig(wcg, info);
            netId = wifiManager.addNetwork(wcg);
        }
        return netId;
    }

    /**
     * Both auth algorithms, both pairwise ciphers and both protocols are always enabled; only key
     * management and the group ciphers depend on the scan's capability string.
     */
    private void updateWifiConfig(WifiConfiguration wcg, ScanResult scanResult) {
        wcg.SSID = "\"" + scanResult.SSID + "\"";
        wcg.BSSID = scanResult.BSSID;
        wcg.hiddenSSID = false;
        wcg.status = WifiConfiguration.Status.ENABLED;
        wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

        String capabilities = scanResult.capabilities;

        // A capability string containing WEP gets no key management, both WEP group ciphers and
        // key slot 0. One naming none of the three WPA markers, such as "[ESS]", is treated as
        // open. A WPA-PSK or WPA-EAP network falls through with key management left as it was.
        if (capabilities.contains("WEP")) {
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wcg.wepTxKeyIndex = 0;
        } else if (!(capabilities.contains("WPA-EAP") || capabilities.contains("WPA-PSK") || capabilities.contains("WPA2-PSK"))) {
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    /**
     * Applies the same rules as the ScanResult variant, reading the SSID, BSSID and capabilities
     * from the APInfo bean.
     */
    private void updateWifiConfig(WifiConfiguration wcg, APInfo info) {
        wcg.SSID = "\"" + info.getSSID() + "\"";
        wcg.BSSID = info.getBSSID();
        wcg.hiddenSSID = false;
        wcg.status = WifiConfiguration.Status.ENABLED;
        wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

        String capabilities = info.getCapabilities();

        if (capabilities.contains("WEP")) {
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wcg.wepTxKeyIndex = 0;
        } else if (!(capabilities.contains("WPA-EAP") || capabilities.contains("WPA-PSK") || capabilities.contains("WPA2-PSK"))) {
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    /**
     * Removes every saved configuration whose SSID matches the given one.
     *
     * @param ssid unquoted SSID
     */
    public void removeWifiConfig(String ssid) {
        // The list may be null, in which case nothing is removed; otherwise each entry whose
        // quoted SSID matches has its id passed to removeNetwork.
        List<WifiConfiguration> configuredWifiList = wifiManager.getConfiguredNetworks();
        if (configuredWifiList != null) {
            for (int i = 0; i < configuredWifiList.size(); i++) {
                WifiConfiguration wifiConfiguration = configuredWifiList.get(i);
                if (wifiConfiguration.SSID.contentEquals("\"" + ssid + "\"")) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId);
                }
            }
        }
    }

    public boolean enableNetwork(int netId, boolean disableOthers) {
        return wifiManager.enableNetwork(netId, disableOthers);
    }

    public boolean disableNetwork(int netId) {
        return wifiManager.disableNetwork(netId);
    }

    /**
     * Uses the current connection's id; with no association, WifiInfo reports -1.
     */
    public boolean disableNetwork() {
        int netId = wifiManager.getConnectionInfo().getNetworkId();
        return wifiManager.disableNetwork(netId);
    }

    public String getIpAddress() {
        return intAddressToInet(wifiManager.getConnectionInfo().getIpAddress());
    }

    public static String intAddressToInet(int ip) {
        return ((ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
                + ((ip >> 24) & 0xff));
    }

    // 加入WPA-EAP (PEAP) connection
    public int addNetworkWithPEAP(ScanResult scanResult, String account, String passWord, String anonymIdentity) {
        // Follows the same find-or-create flow as addNetwork(ScanResult), but fills the
        // configuration as PEAP with the given credentials and rewrites and updates any match.
        int netId = -1;
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) existingConfigs = Collections.emptyList();
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.contentEquals("\"" + scanResult.SSID + "\"")) {
                netId = existingConfig.networkId;
                updateWifiConfigWithPEAP(existingConfig, scanResult, account, passWord, anonymIdentity);
                wifiManager.updateNetwork(existingConfig);
                break;
            }
        }
        if (-1 == netId) {
            WifiConfiguration wcg = new WifiConfiguration();
            updateWifiConfigWithPEAP(wcg, scanResult, account, passWord, anonymIdentity);
            netId = wifiManager.addNetwork(wcg);
        }
        return netId;
    }

    /**
     * Key management, group ciphers, pairwise ciphers and protocols are each cleared before being
     * set, so a reused configuration keeps only the 802.1X/WPA-EAP choices made here.
     */
    private void updateWifiConfigWithPEAP(WifiConfiguration wcg,
                                          ScanResult scanResult, String userName, String passWord, String anonymIdentity) {
        wcg.SSID = "\"" + scanResult.SSID + "\"";
        wcg.BSSID = scanResult.BSSID;
        wcg.status = WifiConfiguration.Status.ENABLED;
        wcg.priority = 40;
        wcg.hiddenSSID = false;

        wcg.allowedKeyManagement.clear();
        wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);

        wcg.allowedGroupCiphers.clear();
        wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);

        wcg.allowedPairwiseCiphers.clear();
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

        wcg.allowedProtocols.clear();
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wcg.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        // Enterprise fields are set via reflection on the hidden EnterpriseField class, if present,
        // and through the public enterpriseConfig where that class is gone
        try {
            // getClasses lists only public member classes, so if EnterpriseField is absent the
            // variable stays null and the enterpriseConfig branch is chosen.
            Class[] wcgClasses = WifiConfiguration.class.getClasses();
            Class wcgInnerEnterpriseFieldClazz = null;
            for (Class clazz : wcgClasses) {
                if (clazz.getName().equals("android.net.wifi.WifiConfiguration$EnterpriseField")) {
                    wcgInnerEnterpriseFieldClazz = clazz;
                    break;
                }
            }
            boolean enterpriseFieldMissing = wcgInnerEnterpriseFieldClazz == null;
            Field anonymIdentityF = null,
                    caCertF = null,
                    clientCertF = null,
                    eapF = null,
                    identityF = null,
                    passwordF = null,
                    phase2F = null,
                    privateKeyF = null;
            // Public fields are matched by name; where they do not exist the variables stay null,
            // and they are only read when EnterpriseField was found.
            Field[] wcgFields = WifiConfiguration.class.getFields();
            // 遍历wifi config的成员变量
            for (Field wcgField : wcgFields) {
                if (wcgField.getName().equals("anonymous_identity"))
                    anonymIdentityF = wcgField;
                else if (wcgField.getName().equals("ca_cert"))
                    caCertF = wcgField;
                else if (wcgField.getName().equals("client_cert"))
                    clientCertF = wcgField;
                else if (wcgField.getName().equals("eap"))
                    eapF = wcgField;
                else if (wcgField.getName().equals("identity"))
                    identityF = wcgField;
                else if (wcgField.getName().equals("password"))
                    passwordF = wcgField;
                else if (wcgField.getName().equals("phase2"))
                    phase2F = wcgField;
                else if (wcgField.getName().equals("private_key"))
                    privateKeyF = wcgField;
            }
            Method wcgInnerEnterpriseFieldValueM = null;
            if (!enterpriseFieldMissing) {
                // The first method named setValue is taken and then invoked on each field's object
                // below.
                Method[] enterpriseFieldMethods = wcgInnerEnterpriseFieldClazz.getMethods();
                for (Method setValueM : enterpriseFieldMethods) {
                    if (setValueM.getName().trim().equals("setValue")) {
                        wcgInnerEnterpriseFieldValueM = setValueM;
                        break;
                    }
                }
            }
            if (!enterpriseFieldMissing) {
                // Each invoke reads the EnterpriseField object held in a field of wcg and sets its
                // string value, running from EAP method and phase 2 through identity and password
                // to the certificate fields.
                wcgInnerEnterpriseFieldValueM.invoke(eapF.get(wcg), "PEAP");
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(phase2F.get(wcg), "MSCHAPV2");
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(anonymIdentityF.get(wcg), anonymIdentity);
                wcgInnerEnterpriseFieldValueM.invoke(caCertF.get(wcg), "");
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(privateKeyF.get(wcg), "");
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(identityF.get(wcg), userName);
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(passwordF.get(wcg), passWord);
            }
            if (!enterpriseFieldMissing) {
                wcgInnerEnterpriseFieldValueM.invoke(clientCertF.get(wcg), "");
            } else {
                // On this branch only the EAP method, phase 2, anonymous identity, identity and
                // password are set; certificate values are left as they are.
                wcg.enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
                wcg.enterpriseConfig.setPhase2Method(WifiEnterpriseConfig.Phase2.MSCHAPV2);
                wcg.enterpriseConfig.setAnonymousIdentity(anonymIdentity);
                wcg.enterpriseConfig.setIdentity(userName);
                wcg.enterpriseConfig.setPassword(passWord);
            }

            Field wcgAdhocSsidF = null, wcgFrequencyF = null;
            // Kept in its own try, so a platform lacking adhocSSID or frequency only logs the
            // exception and keeps the enterprise settings already applied.
            try {
                wcgAdhocSsidF = WifiConfiguration.class.getField("adhocSSID");
                wcgFrequencyF = WifiConfiguration.class.getField("frequency");
                wcgAdhocSsidF.setBoolean(wcg, false);
                wcgFrequencyF.setInt(wcg, 2462);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any reflection failure above stops the remaining steps and is only logged, so the
            // caller still saves a partly filled configuration.
            e.printStackTrace();
        }
    }
}
