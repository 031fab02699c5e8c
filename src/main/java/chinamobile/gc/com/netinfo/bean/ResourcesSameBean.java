/*
 * Carries a count, a success flag and a list of nested ResultsBean rows, each pairing two int
 * counters with four text fields. All values are set through setters and read through getters,
 * with no checks or derivation. The count is independent of the list size.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class ResourcesSameBean implements Serializable {

    private int count;
    private boolean success;
    /**
     * Null until setResults is called; getResults hands back this same list, not a copy.
     */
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

    public static class ResultsBean implements Serializable {

        private int cellcount;
        private String cityname;
        /**
         * The field is capitalised, but under JavaBeans naming setCompliance/getCompliance form
         * the property "compliance", so a property-based binder sees "compliance" while a
         * field-based one sees "Compliance"; Scantime works the same way.
         */
        private String Compliance;
        /**
         * Int counters default to 0, so an unset value cannot be told apart from a real zero.
         */
        private int errorcount;
        private String Scantime;
        private String jiaoweistate;

        public void setCellcount(int cellcount) {
            this.cellcount = cellcount;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCompliance(String Compliance) {
            this.Compliance = Compliance;
        }

        public void setErrorcount(int errorcount) {
            this.errorcount = errorcount;
        }

        public void setScantime(String Scantime) {
            this.Scantime = Scantime;
        }

        public void setJiaoweistate(String jiaoweistate) {
            this.jiaoweistate = jiaoweistate;
        }

        public String getJiaoweistate() {
            return jiaoweistate;
        }

        public String getCompliance() {
            return Compliance;
        }

        public String getCityname() {
            return cityname;
        }


        public int getErrorcount() {
            return errorcount;
        }

        public int getCellcount() {
            return cellcount;
        }

        public String getScantime() {
            return Scantime;
        }
    }
}
