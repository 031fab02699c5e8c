/*
 * Models a response envelope of a success flag, a message, a count and a list of cell rows. Each
 * row holds ENODEB, CELLID, radio readings and location fields, all as strings. Five of the row
 * fields take their JSON keys from fastjson @JSONField annotations rather than from their Java
 * names; the other fields bind by name.
 */
package chinamobile.gc.com.netinfo.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class LocationBean implements Serializable {
    private boolean success;
    private String message;
    private int count;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * This is a non-static inner class, so code that builds a row by hand needs an enclosing
     * LocationBean, as in outer.new ResultsBean().
     */
    public class ResultsBean implements Serializable{

        private String ENODEB;
        private String CELLID;
        private String PCI;
        private String RSRP;
        private String RSRQ;
        private String SINR;

        /**
         * The annotation's name is the JSON key read and written for this field. Renaming the Java
         * field leaves the wire format unchanged, while changing the annotation changes it.
         */
        @JSONField(name="纬度")
        private String latitude;

        @JSONField(name="频点")
        private String pingdian;

        @JSONField(name="经度")
        private String longtitude;

        @JSONField(name="方向角")
        private String locationradius;

        @JSONField(name="覆盖类型")
        private String covertype;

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

        public String getPingdian() {
            return pingdian;
        }

        public void setPingdian(String str) {
            this.pingdian = str;
        }

        public String getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(String str) {
            this.longtitude = str;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String str) {
            this.latitude = str;
        }

        public String getLocationRadius() {
            return this.locationradius;
        }

        /**
         * The setter repeats the field's annotation because its name, setLocationRadius, differs
         * in case from the field locationradius. With the same key on both, binding through the
         * setter uses the same JSON key as the field.
         */
        @JSONField(name="方向角")
        public void setLocationRadius(String str) {
            this.locationradius = str;
        }

        public String getCoverType() {
            return covertype;
        }

        /**
         * This pairs covertype with setCoverType in the same way as the setter above.
         */
        @JSONField(name="覆盖类型")
        public void setCoverType(String str) {
            this.covertype = str;
        }
    }
}
