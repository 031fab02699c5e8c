/*
 * Models a JSON response with a count, a success flag and a list of per-City rows, each carrying a
 * Scantime string and five integer cell counts. A binder fills the rows through the setters, and
 * callers read them through the getters. Only the outer class is marked Serializable.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class NetStruc implements Serializable {

    /**
     * Stored separately from results; nothing here keeps it equal to results.size().
     */
    private int count;
    private boolean success;
    private List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static nested, so rows can be built without a NetStruc instance.
     */
    public static class ResultsBean {
        /**
         * All five counts are primitive ints, so a missing key reads as 0 rather than null, and
         * callers cannot tell absent from zero.
         */
        private int RedundanceCellCount;
        private String City;
        private int LackCellCount;
        /**
         * Kept as a plain string with no date parsing.
         */
        private String Scantime;
        private int CheckCellCount;
        private int UnStandardCellCount;
        private int TrafficCellCount;

        public int getCheckCellCount() {
            return CheckCellCount;
        }

        /**
         * Assigns without this because the parameter name differs in case from the field; the
         * other setters reuse the field name and so need this.
         */
        public void setCheckCellCount(int checkCellCount) {
            CheckCellCount = checkCellCount;
        }

        public int getRedundanceCellCount() {
            return RedundanceCellCount;
        }

        public void setRedundanceCellCount(int RedundanceCellCount) {
            this.RedundanceCellCount = RedundanceCellCount;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public int getLackCellCount() {
            return LackCellCount;
        }

        public void setLackCellCount(int LackCellCount) {
            this.LackCellCount = LackCellCount;
        }

        public String getScantime() {
            return Scantime;
        }

        public void setScantime(String Scantime) {
            this.Scantime = Scantime;
        }

        public int getUnStandardCellCount() {
            return UnStandardCellCount;
        }

        public void setUnStandardCellCount(int UnStandardCellCount) {
            this.UnStandardCellCount = UnStandardCellCount;
        }

        public int getTrafficCellCount() {
            return TrafficCellCount;
        }

        public void setTrafficCellCount(int TrafficCellCount) {
            this.TrafficCellCount = TrafficCellCount;
        }
    }
}
