/*
 * Models a response envelope made of a count, a success flag and a list of result rows. Each row
 * carries a scan time, an stype string and twelve separately named integer counters. Every member
 * is a plain accessor; nothing here compares count with the list size or checks stype.
 */
package chinamobile.gc.com.netinfo.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigParamsBean implements Serializable {

    /**
     * count is stored on its own and is not derived from results.size(), so the two can differ if
     * the source sends them that way.
     */
    private int count;
    private boolean success;
    /**
     * This is null until setResults runs, so check it before iterating.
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

    /**
     * Declared static, so a row can be created with new ConfigParamsBean.ResultsBean() without an
     * outer instance, unlike the nested result types of the other beans.
     */
    public static class ResultsBean {

        /**
         * scantime is kept as a string; no date parsing or format check happens here.
         */
        private String scantime;
        /**
         * Each counter is a primitive int, so a key missing from the input leaves it at 0 rather
         * than null, and a real zero cannot be told apart from an absent value.
         */
        private int ameng;
        private int baotou;
        private int bayannaoer;
        private int chifeng;
        private int eerduosi;
        private int huhehaote;
        private int hulunbeier;
        private int tongliao;
        private int wuhai;
        private int wulanchabu;
        private int ximeng;
        private int xingan;
        private String stype;

        public void setScantime(String scantime) {
            this.scantime = scantime;
        }

        public void setAmeng(int ameng) {
            this.ameng = ameng;
        }

        public void setBaotou(int baotou) {
            this.baotou = baotou;
        }

        public void setBayannaoer(int bayannaoer) {
            this.bayannaoer = bayannaoer;
        }

        public void setEerduosi(int eerduosi) {
            this.eerduosi = eerduosi;
        }

        public void setChifeng(int chifeng) {
            this.chifeng = chifeng;
        }

        public void setHuhehaote(int huhehaote) {
            this.huhehaote = huhehaote;
        }

        public void setHulunbeier(int hulunbeier) {
            this.hulunbeier = hulunbeier;
        }

        public void setTongliao(int tongliao) {
            this.tongliao = tongliao;
        }

        public void setWuhai(int wuhai) {
            this.wuhai = wuhai;
        }

        public void setWulanchabu(int wulanchabu) {
            this.wulanchabu = wulanchabu;
        }

        public void setXimeng(int ximeng) {
            this.ximeng = ximeng;
        }

        public void setXingan(int xingan) {
            this.xingan = xingan;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getScantime() {
            return scantime;
        }

        public int getAmeng() {
            return ameng;
        }

        public int getBaotou() {
            return baotou;
        }

        public int getBayannaoer() {
            return bayannaoer;
        }

        public int getChifeng() {
            return chifeng;
        }

        public int getHuhehaote() {
            return huhehaote;
        }

        public int getHulunbeier() {
            return hulunbeier;
        }

        public int getEerduosi() {
            return eerduosi;
        }

        public int getTongliao() {
            return tongliao;
        }

        public int getWuhai() {
            return wuhai;
        }

        public int getWulanchabu() {
            return wulanchabu;
        }

        public int getXimeng() {
            return ximeng;
        }

        public int getXingan() {
            return xingan;
        }

        public String getStype() {
            return stype;
        }
    }
}
