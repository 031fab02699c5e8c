/*
 * Carries one record of five strings: EnodebId and four values whose names end in Qualified. Each
 * getter and setter reads or replaces one field, with no checks or conversion, so any text or null
 * passes through unchanged.
 */
package chinamobile.gc.com.danzhan.bean;

public class NetWork {

    private String EnodebId;
    private String EnodebHighQualified;
    private String NewAntennaQualified;
    private String AntennaHighQualified;
    private String EnodebDistanceQualified;

    public String getEnodebId() {
        return EnodebId;
    }

    /**
     * The parameter has the same name as the field, so the this prefix is what makes the value
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * stay null.
     */
    public void setEnodebId(String EnodebId) {
        this.EnodebId = EnodebId;
    }

    public String getEnodebHighQualified() {
        return EnodebHighQualified;
    }

    public void setEnodebHighQualified(String EnodebHighQualified) {
        this.EnodebHighQualified = EnodebHighQualified;
    }

    public String getNewAntennaQualified() {
        return NewAntennaQualified;
    }

    public void setNewAntennaQualified(String NewAntennaQualified) {
        this.NewAntennaQualified = NewAntennaQualified;
    }

    public String getAntennaHighQualified() {
        return AntennaHighQualified;
    }

    public void setAntennaHighQualified(String AntennaHighQualified) {
        this.AntennaHighQualified = AntennaHighQualified;
    }

    public String getEnodebDistanceQualified() {
        return EnodebDistanceQualified;
    }

    public void setEnodebDistanceQualified(String EnodebDistanceQualified) {
        this.EnodebDistanceQualified = EnodebDistanceQualified;
    }
}
