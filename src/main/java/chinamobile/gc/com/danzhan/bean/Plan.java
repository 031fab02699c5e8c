/*
 * Holds one flat record of 38 text values whose names cover an Enodeb, a cell, radio settings,
 * coordinates and antenna angles, plus a scantime and an RruCount. Every field is a String with
 * its own getter and setter. Nothing is parsed, checked or derived from another field, so
 * numeric-looking values keep whatever text the caller set, and an unset field reads as null.
 * Implementing Serializable lets whole instances pass through Java object streams, and because
 * every field is a String the default mechanism writes each one.
 */
package chinamobile.gc.com.danzhan.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written from the earlier shape then
 * fail to deserialize with InvalidClassException.
 */
public class Plan implements Serializable{

    /**
     * This is the only field whose name starts lower-case. Its accessors are still getScantime and
     * setScantime, and a mapper keyed on field names sees scantime rather than Scantime.
     */
    private String scantime;
    private String EnodebName;
    private String EnodebId;
    private String EnodebType;
    private String EnodebNo;
    private String DeviceType;
    private String CellCarrier;
    private String CellId;
    private String CellName;
    private String PCI;
    private String Band;
    private String DominantFrequency;
    private String CellBandwidth;
    private String RootSequence;
    private String SubframeRatio;
    private String SpecialSubframeRatio;
    private String TAC;
    /**
     * Coordinates are held as text. Double.parseDouble turns "113.2" into 113.2, but it throws
     * NumberFormatException on non-numeric text and NullPointerException while the field is unset.
     */
    private String Longitude;
    private String Latitude;
    private String RsPower;
    private String PDCCH;
    private String PA;
    private String PB;
    private String VOLTESwitch;
    private String SRVCCSwitch;
    private String VoiceServiceA2;
    private String VoiceServiceB2;
    private String AntennaHigh;
    private String Position;
    /**
     * TotalDowndip is stored on its own. Setting PrefabricatedDowndip to "3" and MechanicalDowndip
     * to "2" leaves TotalDowndip at whatever it held before, which is null on a new instance.
     */
    private String TotalDowndip;
    private String PrefabricatedDowndip;
    private String MechanicalDowndip;
    private String VerticalHalfPowerAngle;
    private String HorizontalHalfPowerAngle;
    private String AntennaManu;
    private String AntennaType;
    private String CellIdentification;

    /**
     * RruCount is declared apart from the block above but handled the same way: as a String. A
     * count of three is stored as "3" and needs parsing before any arithmetic.
     */
    private String RruCount;

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public String getEnodebName() {
        return EnodebName;
    }

    /**
     * Parameter and field share the name EnodebName, so the this prefix routes the value to the
     * field. Every setter in this class works the same way except setRruCount.
     */
    public void setEnodebName(String EnodebName) {
        this.EnodebName = EnodebName;
    }

    public String getEnodebId() {
        return EnodebId;
    }

    public void setEnodebId(String EnodebId) {
        this.EnodebId = EnodebId;
    }

    public String getEnodebType() {
        return EnodebType;
    }

    public void setEnodebType(String EnodebType) {
        this.EnodebType = EnodebType;
    }

    public String getEnodebNo() {
        return EnodebNo;
    }

    public void setEnodebNo(String EnodebNo) {
        this.EnodebNo = EnodebNo;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String CellName) {
        this.CellName = CellName;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getCellCarrier() {
        return CellCarrier;
    }

    public void setCellCarrier(String CellCarrier) {
        this.CellCarrier = CellCarrier;
    }

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String CellId) {
        this.CellId = CellId;
    }

    /**
     * Under the JavaBeans naming rule, a getter whose name after get starts with two capitals
     * keeps that case. Introspection therefore names this property PCI, and likewise TAC, PDCCH,
     * PA, PB, VOLTESwitch and SRVCCSwitch, while getEnodebId yields enodebId. A mapper that goes
     * by accessor must use those exact keys.
     */
    public String getPCI() {
        return PCI;
    }

    public void setPCI(String PCI) {
        this.PCI = PCI;
    }

    public String getBand() {
        return Band;
    }

    public void setBand(String Band) {
        this.Band = Band;
    }

    public String getDominantFrequency() {
        return DominantFrequency;
    }

    public void setDominantFrequency(String DominantFrequency) {
        this.DominantFrequency = DominantFrequency;
    }

    public String getCellBandwidth() {
        return CellBandwidth;
    }

    public void setCellBandwidth(String CellBandwidth) {
        this.CellBandwidth = CellBandwidth;
    }

    public String getRootSequence() {
        return RootSequence;
    }

    public void setRootSequence(String RootSequence) {
        this.RootSequence = RootSequence;
    }

    public String getSubframeRatio() {
        return SubframeRatio;
    }

    public void setSubframeRatio(String SubframeRatio) {
        this.SubframeRatio = SubframeRatio;
    }

    public String getSpecialSubframeRatio() {
        return SpecialSubframeRatio;
    }

    public void setSpecialSubframeRatio(String SpecialSubframeRatio) {
        this.SpecialSubframeRatio = SpecialSubframeRatio;
    }

    public String getTAC() {
        return TAC;
    }

    public void setTAC(String TAC) {
        this.TAC = TAC;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getRsPower() {
        return RsPower;
    }

    public void setRsPower(String RsPower) {
        this.RsPower = RsPower;
    }

    public String getPDCCH() {
        return PDCCH;
    }

    public void setPDCCH(String PDCCH) {
        this.PDCCH = PDCCH;
    }

    public String getPA() {
        return PA;
    }

    public void setPA(String PA) {
        this.PA = PA;
    }

    public String getPB() {
        return PB;
    }

    public void setPB(String PB) {
        this.PB = PB;
    }

    public String getVOLTESwitch() {
        return VOLTESwitch;
    }

    public void setVOLTESwitch(String VOLTESwitch) {
        this.VOLTESwitch = VOLTESwitch;
    }

    public String getSRVCCSwitch() {
        return SRVCCSwitch;
    }

    public void setSRVCCSwitch(String SRVCCSwitch) {
        this.SRVCCSwitch = SRVCCSwitch;
    }

    public String getVoiceServiceA2() {
        return VoiceServiceA2;
    }

    public void setVoiceServiceA2(String VoiceServiceA2) {
        this.VoiceServiceA2 = VoiceServiceA2;
    }

    public String getVoiceServiceB2() {
        return VoiceServiceB2;
    }

    public void setVoiceServiceB2(String VoiceServiceB2) {
        this.VoiceServiceB2 = VoiceServiceB2;
    }

    public String getAntennaHigh() {
        return AntennaHigh;
    }

    public void setAntennaHigh(String AntennaHigh) {
        this.AntennaHigh = AntennaHigh;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getTotalDowndip() {
        return TotalDowndip;
    }

    public void setTotalDowndip(String TotalDowndip) {
        this.TotalDowndip = TotalDowndip;
    }

    public String getPrefabricatedDowndip() {
        return PrefabricatedDowndip;
    }

    public void setPrefabricatedDowndip(String PrefabricatedDowndip) {
        this.PrefabricatedDowndip = PrefabricatedDowndip;
    }

    public String getMechanicalDowndip() {
        return MechanicalDowndip;
    }

    public void setMechanicalDowndip(String MechanicalDowndip) {
        this.MechanicalDowndip = MechanicalDowndip;
    }

    public String getVerticalHalfPowerAngle() {
        return VerticalHalfPowerAngle;
    }

    public void setVerticalHalfPowerAngle(String VerticalHalfPowerAngle) {
        this.VerticalHalfPowerAngle = VerticalHalfPowerAngle;
    }

    public String getHorizontalHalfPowerAngle() {
        return HorizontalHalfPowerAngle;
    }

    public void setHorizontalHalfPowerAngle(String HorizontalHalfPowerAngle) {
        this.HorizontalHalfPowerAngle = HorizontalHalfPowerAngle;
    }

    public String getAntennaManu() {
        return AntennaManu;
    }

    public void setAntennaManu(String AntennaManu) {
        this.AntennaManu = AntennaManu;
    }

    public String getAntennaType() {
        return AntennaType;
    }

    public void setAntennaType(String AntennaType) {
        this.AntennaType = AntennaType;
    }

    public String getCellIdentification() {
        return CellIdentification;
    }

    public void setCellIdentification(String CellIdentification) {
        this.CellIdentification = CellIdentification;
    }

    public String getRruCount() {
        return RruCount;
    }

    /**
     * This is the only setter whose parameter name, rruCount, differs from the field's. Java is
     * case-sensitive, so the bare RruCount on the left already means the field. Renaming the
     * parameter to RruCount would make this line a self-assignment that leaves the field
     * unchanged.
     */
    public void setRruCount(String rruCount) {
        RruCount = rruCount;
    }
}
