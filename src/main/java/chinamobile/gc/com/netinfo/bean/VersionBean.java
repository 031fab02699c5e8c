/*
 * Holds the version check response: a success flag plus a results list whose entries carry an int
 * version code, a file name and a description.
 */
package chinamobile.gc.com.netinfo.bean;

import java.util.List;

/**
 * 版本检查的返回（Gson 解析）：code 为版本号，fileName 为下载地址，description 用 @# 分行
 */
public class VersionBean {
    /**
     * success is false by default, which is also what a response without the flag parses to.
     */
    private boolean success;
    private List<ResultsBean> results;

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

    public static class ResultsBean {
        /**
         * code stays 0 when absent, which is below any positive version number.
         */
        private int code;
        private String fileName;
        /**
         * For example "Fixes@#New map" reads as the two lines "Fixes" and "New map".
         */
        private String description;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
