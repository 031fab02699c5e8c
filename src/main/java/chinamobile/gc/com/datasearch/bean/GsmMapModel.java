/*
 * Holds one set of cell readings, with LAC, CI, BCCH, BSIC, Rxlevel and Rxqual as strings and 经度
 * and 纬度 as doubles, behind plain getters and setters so it can be passed around as a Serializable
 * value.
 */
package chinamobile.gc.com.datasearch.bean;

import java.io.Serializable;

public class GsmMapModel implements Serializable{
	/**
	 * The identifier and reading fields are strings, so an unset value stays null and no numeric
	 * parsing or range check happens here.
	 */
	private String LAC;	private String CI;
	private String BCCH;
	private String BSIC;
	private String Rxlevel;
	private String Rxqual;
	/**
	 * These are primitive doubles, so an instance whose coordinates were never set reports 0.0
	 * rather than null.
	 */
	private double 经度;	private double 纬度;
	public String getLAC() {
		return LAC;
	}
	public void setLAC(String lAC) {
		LAC = lAC;
	}
	public String getCI() {
		return CI;
	}
	public void setCI(String cI) {
		CI = cI;
	}
	public String getBCCH() {
		return BCCH;
	}
	public void setBCCH(String bCCH) {
		BCCH = bCCH;
	}
	public String getBSIC() {
		return BSIC;
	}
	public void setBSIC(String bSIC) {
		BSIC = bSIC;
	}
	public String getRxlevel() {
		return Rxlevel;
	}
	public void setRxlevel(String rxlevel) {
		Rxlevel = rxlevel;
	}
	public String getRxqual() {
		return Rxqual;
	}
	public void setRxqual(String rxqual) {
		Rxqual = rxqual;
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
