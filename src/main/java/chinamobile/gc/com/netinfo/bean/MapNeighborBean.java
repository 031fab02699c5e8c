/*
 * Models a neighbour-cell response: an envelope of success flag, message, count and result rows.
 * Each row holds the current cell's details, one serving-cell entry and three neighbour lists. The
 * three neighbour entry types and the serving-cell type share one shape: a cgi string, a cell name
 * and a distance. Every nested type is a non-static inner class, so building one in code needs an
 * instance of the level above it.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class MapNeighborBean implements Serializable{

    private boolean success;
    private String message;
    /**
     * count is stored separately and is not computed from results.
     */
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
     * To build a row by hand, use outer.new ResultsBean(); deeper types follow the same pattern,
     * as in row.new CellInfoBean().
     */
    public class ResultsBean implements Serializable{

        /**
         * Any list the source leaves out stays null, so each neighbour list needs a null check
         * before it is iterated.
         */
        private CellInfoBean CellInfo;
        private List<GsmNeighborBean> GsmNeighbor;
        private List<LTENeighborBean> LTENeighbor;
        /**
         * This is a single object, not a list, even though its type has the same members as each
         * neighbour entry.
         */
        private ServiceCellInfoBean serviceCellInfo;
        private List<TDNeighborBean> TDNeighbor;

        public CellInfoBean getCellInfo() {
            return CellInfo;
        }

        public void setCellInfo(CellInfoBean CellInfo) {
            this.CellInfo = CellInfo;
        }

        public ServiceCellInfoBean getServiceCellInfo() {
            return serviceCellInfo;
        }

        public void setServiceCellInfo(ServiceCellInfoBean serviceCellInfo) {
            this.serviceCellInfo = serviceCellInfo;
        }


        public List<LTENeighborBean> getLTENeighbor() {
            return LTENeighbor;
        }

        public void setLTENeighbor(List<LTENeighborBean> LTENeighbor) {
            this.LTENeighbor = LTENeighbor;
        }

        public List<TDNeighborBean> getTDNeighbor() {
            return TDNeighbor;
        }

        public void setTDNeighbor(List<TDNeighborBean> TDNeighbor) {
            this.TDNeighbor = TDNeighbor;
        }

        public List<GsmNeighborBean> getGsmNeighbor() {
            return GsmNeighbor;
        }

        public void setGsmNeighbor(List<GsmNeighborBean> GsmNeighbor) {
            this.GsmNeighbor = GsmNeighbor;
        }

        /**
         * Carries the same eleven String fields as CellInfoModle, but the two are unrelated types,
         * so turning one into the other means copying each property across.
         */
        public class CellInfoBean implements Serializable{

            /**
             * All values are kept as the strings received; none are parsed or range-checked here.
             */
            private String network;
            private String enobid;
            private String cellid;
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

        /**
         * GsmNeighborBean, LTENeighborBean, TDNeighborBean and ServiceCellInfoBean are declared
         * separately with identical members. A change to one shape must be repeated in the others
         * if they are to stay alike.
         */
        public class GsmNeighborBean implements Serializable{

            /**
             * cgi is kept as one opaque string; nothing here splits or checks it.
             */
            private String cgi;
            private String CellName;
            /**
             * A primitive double, so an entry with no distance reads as 0.0 and cannot be told
             * apart from a neighbour at zero distance.
             */
            private double distance;

            public String getCgi() {
                return cgi;
            }

            public void setCgi(String cgi) {
                this.cgi = cgi;
            }

            public String getCellName() {
                return CellName;
            }

            public void setCellName(String CellName) {
                this.CellName = CellName;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }

        /**
         * Has the same members as GsmNeighborBean; its instances fill the LTENeighbor list.
         */
        public class LTENeighborBean implements Serializable{

            private String cgi;
            private String CellName;
            /**
             * Defaults to 0.0 when absent, as in the GSM entries.
             */
            private double distance;

            public String getCgi() {
                return cgi;
            }

            public void setCgi(String cgi) {
                this.cgi = cgi;
            }

            public String getCellName() {
                return CellName;
            }

            public void setCellName(String CellName) {
                this.CellName = CellName;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }

        /**
         * Has the same members again; its instances fill the TDNeighbor list.
         */
        public class TDNeighborBean implements Serializable{

            private String cgi;
            private String CellName;
            /**
             * Defaults to 0.0 when absent, like the other neighbour distances.
             */
            private double distance;

            public String getCgi() {
                return cgi;
            }

            public void setCgi(String cgi) {
                this.cgi = cgi;
            }

            public String getCellName() {
                return CellName;
            }

            public void setCellName(String CellName) {
                this.CellName = CellName;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }

        /**
         * Has the same members as the neighbour entries, but is held singly in serviceCellInfo
         * rather than in a list.
         */
        public class ServiceCellInfoBean implements Serializable{

            private String cgi;
            private String CellName;
            /**
             * Like the neighbour distances, this defaults to 0.0 when not supplied.
             */
            private double distance;

            public String getCgi() {
                return cgi;
            }

            public void setCgi(String cgi) {
                this.cgi = cgi;
            }

            public String getCellName() {
                return CellName;
            }

            public void setCellName(String CellName) {
                this.CellName = CellName;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }
    }
}
