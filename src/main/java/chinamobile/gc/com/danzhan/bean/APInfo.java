/*
 * Holds one scanned wireless access point as three strings: the network name, the access point's
 * hardware address and its security capabilities text, each null until its setter is called.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 扫描到的一个无线接入点
 */
public class APInfo {
    private String SSID;
    private String BSSID;
    private String capabilities;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }
}
