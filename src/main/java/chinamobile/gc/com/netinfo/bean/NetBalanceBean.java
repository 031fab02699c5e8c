/*
 * Models a JSON response holding a count, a success flag and a list of per-City rows whose GDWCL,
 * JSL, ZBS and DBL values are ints, each stamped with a Scantime string. Private fields are
 * reached only through plain getter and setter pairs.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class NetBalanceBean implements Serializable {

    /**
     * Stored independently of results; nothing here reconciles count with results.size().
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
     * Inner rather than static, so each row keeps a hidden reference to a NetBalanceBean and
     * creating one needs an enclosing instance.
     */
    public class ResultsBean {
        /**
         * Primitive ints default to 0, so a key missing from the JSON looks the same as a real 0.
         */
        private int GDWCL;
        private int JSL;
        private int ZBS;
        private int DBL;
        private String City;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String Scantime;

        public int getGDWCL() {
            return GDWCL;
        }

        public void setGDWCL(int GDWCL) {
            this.GDWCL = GDWCL;
        }

        public int getJSL() {
            return JSL;
        }

        public void setJSL(int JSL) {
            this.JSL = JSL;
        }

        public int getZBS() {
            return ZBS;
        }

        public void setZBS(int ZBS) {
            this.ZBS = ZBS;
        }

        public int getDBL() {
            return DBL;
        }

        public void setDBL(int DBL) {
            this.DBL = DBL;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getScantime() {
            return Scantime;
        }

        public void setScantime(String Scantime) {
            this.Scantime = Scantime;
        }
    }
}
