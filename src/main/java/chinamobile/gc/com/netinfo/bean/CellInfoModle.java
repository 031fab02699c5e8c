/*
 * Holds one cell's identity, signal readings and location text as eleven plain String properties,
 * each with a getter and setter and no checks or conversion. Because it is Serializable, a whole
 * instance can be passed through Java serialization.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;

public class CellInfoModle implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs, so callers reading any
     * property must allow for null.
     */
    private String network;
    private String enobid;
    private String cellid;
    /**
     * PCI, RSRP, RSRQ and SINR are kept as the raw strings they were given; code that needs
     * numbers must parse them itself.
     */
    private String PCI;
    private String RSRP;
    private String RSRQ;
    private String SINR;
    private String JD;
    private String WD;
    private String cellName;
    private String address;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getEnobid() {
        return enobid;
    }

    public void setEnobid(String enobid) {
        this.enobid = enobid;
    }

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getPCI() {
        return PCI;
    }

    public void setPCI(String PCI) {
        this.PCI = PCI;
    }

    public String getRSRP() {
        return RSRP;
    }

    public void setRSRP(String RSRP) {
        this.RSRP = RSRP;
    }

    public String getRSRQ() {
        return RSRQ;
    }

    public void setRSRQ(String RSRQ) {
        this.RSRQ = RSRQ;
    }

    public String getSINR() {
        return SINR;
    }

    public void setSINR(String SINR) {
        this.SINR = SINR;
    }

    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
