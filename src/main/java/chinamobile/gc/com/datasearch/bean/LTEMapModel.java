/*
 * Holds one set of cell readings, with ENODEB, CELLID, PCI, RSRP, RSRQ, SINR and 频点 as strings and
 * 经度 and 纬度 as doubles, exposed through plain getters and setters as a Serializable value.
 */
package chinamobile.gc.com.datasearch.bean;

import java.io.Serializable;

public class LTEMapModel implements Serializable{
	private String ENODEB;	private String CELLID;
	private String PCI;
	private String RSRP;
	private String RSRQ;
	/**
	 * 频点 is kept as a string like the other readings, so its format is whatever the caller stores.
	 */
	private String SINR;    private String 频点;
	/**
	 * These are primitive doubles, so coordinates that were never set read back as 0.0 rather than
	 * null.
	 */
	private double 经度;	private double 纬度;

	public String getENODEB() {
		return ENODEB;
	}
	public void setENODEB(String eNODEB) {
		ENODEB = eNODEB;
	}
	public String getCELLID() {
		return CELLID;
	}
	public void setCELLID(String cELLID) {
		CELLID = cELLID;
	}
	public String getPCI() {
		return PCI;
	}
	public void setPCI(String pCI) {
		PCI = pCI;
	}
	public String getRSRP() {
		return RSRP;
	}
	public void setRSRP(String rSRP) {
		RSRP = rSRP;
	}
	public String getRSRQ() {
		return RSRQ;
	}
	public void setRSRQ(String rSRQ) {
		RSRQ = rSRQ;
	}
	public String getSINR() {
		return SINR;
	}
	public void setSINR(String sINR) {
		SINR = sINR;
	}

	public String get频点() {
		return 频点;
	}

	public void set频点(String 频点) {
		this.频点 = 频点;
	}

	public double get经度() {
		return 经度;
	}
	public void set经度(double 经度) {
		this.经度 = 经度;
	}
	public double get纬度() {
		return 纬度;
	}
	public void set纬度(double 纬度) {
		this.纬度 = 纬度;
	}

}
