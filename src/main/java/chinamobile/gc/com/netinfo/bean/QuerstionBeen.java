/*
 * Holds the feedback list response: results is a list of entries, each with a UID, the question
 * text and a type, all kept as strings.
 */
package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * 问题反馈列表的返回（Gson 解析，字段名即 JSON 键）
 */
public class QuerstionBeen {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        /**
         * All three fields stay null when the parsed response has no value for them, so callers
         * displaying them should expect null.
         */
        private String UID;
        private String QuestionInfo;
        private String Type;

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getQuestionInfo() {
            return QuestionInfo;
        }

        public void setQuestionInfo(String QuestionInfo) {
            this.QuestionInfo = QuestionInfo;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
