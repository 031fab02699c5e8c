/*
 * Holds the announcement list response: results is a list of entries, each with ids, a read flag,
 * a timestamp, a title, content and the posting user id, exposed through plain getters and
 * setters.
 */
package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * 公告列表的返回
 */
public class BulleinListBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        /**
         * IsRead is held as a string, so turning it into a read or unread state is left to the
         * caller.
         */
        private String Uid;
        private String IsRead;
        /**
         * Nid is the only int field and stays 0 when no value is set.
         */
        private int Nid;
        /**
         * The timestamp is kept as text; any parsing or formatting happens in the code that
         * displays it.
         */
        private String NTimestamp;
        private String NTitle;
        private String NContent;
        private String NUserId;

        public String getUid() {
            return Uid;
        }

        public void setUid(String Uid) {
            this.Uid = Uid;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public int getNid() {
            return Nid;
        }

        public void setNid(int Nid) {
            this.Nid = Nid;
        }

        public String getNTimestamp() {
            return NTimestamp;
        }

        public void setNTimestamp(String NTimestamp) {
            this.NTimestamp = NTimestamp;
        }

        public String getNTitle() {
            return NTitle;
        }

        public void setNTitle(String NTitle) {
            this.NTitle = NTitle;
        }

        public String getNContent() {
            return NContent;
        }

        public void setNContent(String NContent) {
            this.NContent = NContent;
        }

        public String getNUserId() {
            return NUserId;
        }

        public void setNUserId(String NUserId) {
            this.NUserId = NUserId;
        }
    }
}
