/*
 * Summarises the FTP results of one scene test. The constructor hands the scene's FTP result list
 * to an inner FTP object, and each FTP getter rescans that list on every call to count, filter and
 * average transfers. Entries are split by type into downloads and uploads, and a result code of 0
 * marks success. Rates and averages are rounded to two decimal places through RoundUtils. The rate
 * methods build on the count methods, so both work from the same list.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.util.List;

/**
 * 场景结果 帮助类 .
 */
public class SceneTestResultHelper {

    private SceneTestResultVO sceneTestResult;
    private FTP ftp;

    // ---------------------- 构造 ----------------------------------------------------------

    public SceneTestResultHelper(SceneTestResultVO sceneTestResult) {
        this.sceneTestResult = sceneTestResult;

        // The scene object must be non-null here. The FTP wrapper stores the list reference
        // returned by getFtpTestResult, so later getters see whatever that list holds when they
        // run.
        ftp = new FTP(sceneTestResult.getFtpTestResult());

    }

    public FTP getFtp() {
        return ftp;
    }

    /**
     * FTP .
     * type: 0 下载, 1 上传; result: 0 成功
     */
    public class FTP {

        /**
         * A null or empty list makes every count, average and rate return 0.
         */
        private List<FTPTestResult> result;

        public FTP(List<FTPTestResult> result) {
            this.result = result;
        }

        public boolean hasData() {
            return result != null && result.size() != 0;
        }

        // 下载 ===============================================

        /**
         * 方法说明 : 下载总数 .
         * @return
         */
        public int getDownloadCount() {
            if (result == null || result.size() == 0) {
                return 0;
            }
            int count = 0;
            for (FTPTestResult rs : result) {
                // Only TRANSFER_TYPE_DOWNLOAD counts as a download; other types than the two
                // transfer types fall in neither group.
                if (rs.getType() == FTPTest.TRANSFER_TYPE_DOWNLOAD) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 方法说明 : 下载成功数 .
         * @return
         */
        public int getDownloadSuccessCount() {
            if (result == null || result.size() == 0) {
                return 0;
            }
            int count = 0;
            for (FTPTestResult rs : result) {
                // A download counts as successful only when its result code is exactly 0; any
                // other code counts as failed but still adds to the total.
                if ((rs.getType() == FTPTest.TRANSFER_TYPE_DOWNLOAD)
                        && rs.getResult() == 0) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 方法说明 : 下载平均速率：所有下载的速率取平均值 .
         * @return
         */
        public float getDownloadAvgSpeed() {
            if (result == null || result.size() == 0) {
                return 0;
            }
            int count = 0;// 个数
            float speedTotal = 0;// 速率总数
            for (FTPTestResult rs : result) {
                // Failed downloads are included, so the average is over all download attempts. For
                // example, speeds 1.5, 2.0 and 2.6 sum to 6.1 and average 2.0333, returned as
                // 2.03.
                if ((rs.getType() == FTPTest.TRANSFER_TYPE_DOWNLOAD)) {
                    speedTotal = speedTotal + rs.getSpeed();
                    count++;
                }
            }
            // count can be 0 when the list holds only uploads; the guard returns 0 instead of the
            // NaN that 0/0 would give.
            return count == 0 ? 0 : RoundUtils.round((float)(speedTotal / count), RoundUtils.NUMBER_ACCURACY_DIGITS, RoundUtils.NUMBER_ACCURACY_MODE);
        }

        /**
         * 方法说明 : 下载成功率 = 下载成功数/下载总次数 .
         * @return float 百分比值
         */
        public float getDownloadSuccessRate() {
            float totalCount = getDownloadCount();
            float successCount = getDownloadSuccessCount();
            // Both counts are floats, so the division is fractional: 2 successes out of 3 give
            // 0.6667 × 100, which rounds to 66.67. With no downloads the rate is 0.
            return totalCount == 0 ? 0 : RoundUtils.round((float)((successCount / totalCount) * 100F), RoundUtils.NUMBER_ACCURACY_DIGITS, RoundUtils.NUMBER_ACCURACY_MODE);

        }

        // 上传 ===============================================

        /**
         * 方法说明 : 上传总数 .
         * @return
         */
        public int getUploadCount() {
            if (result == null || result.size() == 0) {
                return 0;
            }
            int count = 0;
            for (FTPTestResult rs : result) {
                if (rs.getType() == FTPTest.TRANSFER_TYPE_UPLOAD) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 方法说明 : 上传成功数 .
         * @return
         */
        public int getUploadSuccessCount() {
            if (result == null || result.size() == 0) {
                return 0;
            }
            int count = 0;
            for (FTPTestResult rs : result) {
                // Mirrors the download success rule: upload type and result code 0.
                if ((rs.getType() == FTPTest.TRANSFER_TYPE_UPLOAD)
                        && rs.getResult() == 0) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 方法说明 : 上传平均速率：所有上传的速率取平均值 .
         * @return
         */
        public float getUploadAvgSpeed() {

            if (result == null || result.size() == 0) {
                return 0;
            }

            int count = 0;// 个数
            float speedTotal = 0;// 速率总数
            for (FTPTestResult rs : result) {
                // As with downloads, failed uploads still contribute their speed to the average.
                if ((rs.getType() == FTPTest.TRANSFER_TYPE_UPLOAD)) {
                    speedTotal = speedTotal + rs.getSpeed();
                    count++;
                }
            }
            return count == 0 ? 0 : RoundUtils.round((float)(speedTotal / count), RoundUtils.NUMBER_ACCURACY_DIGITS, RoundUtils.NUMBER_ACCURACY_MODE);

        }

        /**
         * 方法说明 : 上传成功率 = 上传成功数/上传总次数 .
         * @return float 百分比值
         */
        public float getUploadSuccessRate() {
            float totalCount = getUploadCount();
            float successCount = getUploadSuccessCount();
            // Same percentage scheme as the download rate; for example, 1 success in 4 uploads
            // gives 25.0.
            return totalCount == 0 ? 0 : RoundUtils.round((float)((successCount / totalCount) * 100F), RoundUtils.NUMBER_ACCURACY_DIGITS, RoundUtils.NUMBER_ACCURACY_MODE);

        }

    } // end ftp

}
