/*
 * Mutable holder for one radio signal sample: strength, area and cell identifiers, network type,
 * and SNR, RSRP and RSRQ values, each stored as an int.
 */
package chinamobile.gc.com.danzhan.rssi;

/**
 * 一次信号采样：4G 时 lac 为 TAC、cid 为 PCI
 */
public class RSSITestResult {
    /**
     * Every field defaults to 0, so a field that was never set cannot be told apart from a
     * measured 0.
     */
    private int signalStrength;
    private int lac;
    private int cid;
    private int ci;
    private int networkType;
    private int snr;
    private int rsrp;
    private int rsrq;

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCi() {
        return ci;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }
}
