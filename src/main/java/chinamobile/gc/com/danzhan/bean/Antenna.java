/*
 * Carries one antenna's data as a serializable set of eighteen String properties, each with a
 * plain getter and setter. Nothing is parsed, checked or derived, so each getter returns whatever
 * its setter last stored, or null before that. Because the class implements Serializable, Java
 * object streams can write instances and record them under the capitalized field names.
 */
package chinamobile.gc.com.danzhan.bean;

import java.io.Serializable;

public class Antenna implements Serializable{
    /**
     * Field names start with a capital letter while the accessors follow normal bean naming.
     * Getter-based tools see a property called enodebName, but Java serialization uses the field
     * name EnodebName, so renaming a field changes the serialized form even if the accessors stay
     * the same.
     */
    private String EnodebName;

    private String CellName;

    private String AntennaName;

    private String AntennaManu;

    private String AntennaModel;

    private String AntennaHigh;

    /**
     * Azimuth and the other measurements are kept as text, so a value such as "12.5" is never
     * checked to be a number. Callers must parse it and deal with null or non-numeric input
     * themselves.
     */
    private String Azimuth;

    private String Downdip;

    private String Pitch;

    /**
     * TotalDowndip is stored on its own and is not computed from Downdip and Pitch here, so
     * changing either of those leaves it as it was.
     */
    private String TotalDowndip;

    private String CellId;

    private String EnodebId;

    private String PicturePath;

    private String TestTime;

    private String TestType;

    /**
     * Longitude and Latitude are Strings as well, so any range or format check on coordinates has
     * to happen outside this class.
     */
    private String Longitude;

    private String Latitude;

    private String BaseStationNum;

    public String getEnodebName() {
        return EnodebName;
    }

    public void setEnodebName(String enodebName) {
        this.EnodebName = enodebName;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String cellName) {
        this.CellName = cellName;
    }

    public String getAntennaName() {
        return AntennaName;
    }

    public void setAntennaName(String antennaName) {
        this.AntennaName = antennaName;
    }

    public String getAntennaManu() {
        return AntennaManu;
    }

    public void setAntennaManu(String antennaManu) {
        this.AntennaManu = antennaManu;
    }

    public String getAntennaModel() {
        return AntennaModel;
    }

    public void setAntennaModel(String antennaModel) {
        this.AntennaModel = antennaModel;
    }

    public String getAntennaHigh() {
        return AntennaHigh;
    }

    public void setAntennaHigh(String antennaHigh) {
        this.AntennaHigh = antennaHigh;
    }

    public String getAzimuth() {
        return Azimuth;
    }

    public void setAzimuth(String azimuth) {
        this.Azimuth = azimuth;
    }

    public String getDowndip() {
        return Downdip;
    }

    public void setDowndip(String downdip) {
        this.Downdip = downdip;
    }

    public String getPitch() {
        return Pitch;
    }

    public void setPitch(String pitch) {
        this.Pitch = pitch;
    }

    public String getTotalDowndip() {
        return TotalDowndip;
    }

    public void setTotalDowndip(String totalDowndip) {
        this.TotalDowndip = totalDowndip;
    }

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String cellId) {
        this.CellId = cellId;
    }

    public String getEnodebId() {
        return EnodebId;
    }

    public void setEnodebId(String enodebId) {
        this.EnodebId = enodebId;
    }

    public String getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String picturePath) {
        this.PicturePath = picturePath;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        this.TestTime = testTime;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        this.TestType = testType;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getBaseStationNum() {
        return BaseStationNum;
    }

    public void setBaseStationNum(String baseStationNum) {
        this.BaseStationNum = baseStationNum;
    }
}
