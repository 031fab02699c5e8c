/*
 * Runs a multi-client FTP speed test: start() writes a local file sized by the test network type,
 * obtains poolSize clients, connects and logs each one in, then downloads on one new thread per
 * client and blocks the caller. Every thread feeds one shared download listener, which adds up
 * bytes, reports progress and speed every 500 ms, and starts uploads on the same clients once its
 * completion count equals the client count. The upload listener works the same way. When all
 * uploads end it logs out, builds the summary text, sets status 2, sends the finish message,
 * deletes the local file and wakes the blocked start(). stop() also logs out and releases start().
 */
package chinamobile.gc.com.danzhan.ftp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// FTP多线程上传/下载测试
public class FTPMultiDUTest  implements Test {
    private final static String TAG = "FTPMultiDUTest";
    public static final int TRANSFER_TYPE_DOWNLOAD = 0;
    public static final int TRANSFER_TYPE_UPLOAD = 1;

    private FTPMultiDUTestListener ftpMultiDUTestListener;
    /**
     * Set to 1 by exec() and 2 by the final upload completion; 0 until exec() runs.
     */
    private int status = 0;
    /**
     * Filled by init() and set to null by logout(); the completion checks compare their counts
     * against its size.
     */
    private List<FTPClient> ftpClientList = new ArrayList<FTPClient>();
    /**
     * Kept per test instance, so concurrent tests do not share the wait flag.
     */
    private boolean isWait;
    /**
     * Set only by threadResume(), under the same lock threadPause() holds, so a resume that comes
     * before the wait is still seen.
     */
    private boolean isResumed;

    private String remoteFileName;
    private long remoteFileLength = 0;
    /**
     * Summed across all download threads, so progress and average speed cover the whole pool.
     */
    private long downloadedFileLength = 0; 	//已下载大小
    /**
     * Bytes since the last report, reset after each report to give the interval speed.
     */
    private long currentDownloadFileLength = 0; //当前块下载大小
    /**
     * Set by exec() and again by uploadMulti(), so each phase measures its average from its own
     * start.
     */
    private long startTime = 0;
    private long uploadedFileLength = 0;
    private long currentUploadFileLength = 0;
    private int downloadProgress;
    private int uploadProgress;
    private int downloadCount = 0;
    private int uploadCount = 0;
    private int currentThreadNo = 0;
    private int poolSize;
    private String localFile;
    private List<FTPTestResult> allResultList = new ArrayList<FTPTestResult>();

    /**
     * One listener instance is shared by every download thread, so its state and the test's
     * counters change only inside its synchronized methods.
     */
    private FTPDataTransferListener downloadDataTransferListener = new FTPDataTransferListener() {
        // Set once all clients have finished, after which transferred() ignores late callbacks.
        private boolean completed = false;
        private int failedCount = 0;
        float currentSpeed = 0;
        float avgSpeed = 0;
        int progress = 0;
        long swapTime = 0;

        @Override
        public synchronized void transferred(int length) {
            if (this.completed) {
                return;
            }

            downloadedFileLength += length;
            currentDownloadFileLength += length;

            long time = System.currentTimeMillis();
            // Reports at most about every 500 ms. Because swapTime starts at 0, the first call
            // always enters this block.
            if (time - swapTime > 500) {

                // Bytes per millisecond become kilobits per second through /1024*1000*8: for
                // example, 1,048,576 bytes in 1000 ms gives 1048.576, then 1.024, 1024 and finally
                // 8192.
                avgSpeed = (float) downloadedFileLength / (time - startTime);
                avgSpeed = avgSpeed / 1024 * 1000 * 8;
                avgSpeed = RoundUtils.round(avgSpeed, 2, 4);

                // Same conversion, but over only the bytes and time since the last report.
                currentSpeed = (float) currentDownloadFileLength / (time - swapTime);
                currentSpeed = currentSpeed / 1024 * 1000 * 8;
                currentSpeed = RoundUtils.round(currentSpeed, 2, 4);

                // remoteFileLength is one file's size times poolSize: with a 10 MB file and 4
                // clients, 10 MB downloaded gives 10/40*100 = 25.
                progress = (int) ((float) downloadedFileLength / remoteFileLength * 100);
                downloadProgress = progress;

                // Skips the report when the rounded interval speed is 0.
                if (currentSpeed != 0)
                    ftpMultiDUTestListener.sendTransferredMessage(TRANSFER_TYPE_DOWNLOAD, progress, avgSpeed, currentSpeed);

                currentDownloadFileLength = 0;
                swapTime = time;
            }
        }

        @Override
        public synchronized void completed() {
            // Called once per client, whether it finished, aborted or failed, so the count reaches
            // the client count even after errors.
            downloadCount++;
            LogUtils.d("-----downloadCount:" + downloadCount);

            // 所有下载线程结束后开始上传
            if (ftpClientList != null && downloadCount == ftpClientList.size()) {
                this.completed = true;

                //合并FTPTestResult
                FTPTestResult downloadResult = new FTPTestResult();
                long currentTime = System.currentTimeMillis();
                downloadResult.setBeginTime(currentTime);
                downloadResult.setEndTime(currentTime + 1);
                downloadResult.setType(TRANSFER_TYPE_DOWNLOAD);
                // Result 1 marks the merged download failed when every client failed.
                downloadResult.setResult(failedCount == downloadCount ? 1 : 0);
                // The content length is derived from the final average speed: for example, 8192
                // Kbps gives 8192/8000*1024 = 1048.576, stored as 1048.
                downloadResult.setContentLength((long) (avgSpeed / 8000f * 1024));
                List<FTPTestResult> finalTransResult = new ArrayList<FTPTestResult>();
                finalTransResult.add(downloadResult);
                allResultList.add(downloadResult);
                ftpMultiDUTestListener.sendTransferCompletedMessage(TRANSFER_TYPE_DOWNLOAD, finalTransResult);
                // Uploads start on the thread that made the last download call, inside this
                // synchronized method.
                uploadMulti();
            }

            LogUtils.d("download count" + downloadCount);
        }

        @Override
        public void started() {

        }

        @Override
        public void aborted() {
            // An abort counts as a completion, not as a failure.
            this.completed();
        }

        @Override
        public synchronized void failed() {
            // Counted before completed() so that the all-failed test sees this failure.
            failedCount++;
            this.completed();
        }
    };


    /**
     * Mirrors the download listener; uploadedFileLength and currentUploadFileLength are the shared
     * counters here.
     */
    private FTPDataTransferListener uploadDataTransferListener = new FTPDataTransferListener() {
        private boolean completed = false;
        private int failedCount = 0;
        float currentSpeed = 0;
        float avgSpeed = 0;
        int progress = 0;
        long swapTime = 0;

        @Override
        public synchronized void transferred(int length) {
            if (this.completed) {
                return;
            }

            uploadedFileLength += length;
            currentUploadFileLength += length;

            long time = System.currentTimeMillis();
            if (time - swapTime > 500) {

                avgSpeed = (float) uploadedFileLength / (time - startTime);
                avgSpeed = avgSpeed / 1024 * 1000 * 8;
                avgSpeed = RoundUtils.round(avgSpeed, 2, 4);

                currentSpeed = (float) currentUploadFileLength / (time - swapTime);
                currentSpeed = currentSpeed / 1024 * 1000 * 8;
                currentSpeed = RoundUtils.round(currentSpeed, 2, 4);

                // Upload progress uses the local upload file size times poolSize as its
                // denominator.
                progress = (int) ((float) uploadedFileLength / (new File(localFile).length() * poolSize) * 100);
                uploadProgress = progress;

                if (currentSpeed != 0)
                    ftpMultiDUTestListener.sendTransferredMessage(TRANSFER_TYPE_UPLOAD, progress, avgSpeed, currentSpeed);

                currentUploadFileLength = 0;
                swapTime = time;
            }
        }

        @Override
        public synchronized void completed() {
            // Like the download side, every end state of a client adds one here.
            uploadCount++;
            LogUtils.d("-----uploadCount:" + uploadCount);

            // 所有上传线程结束后完成测试
            if (ftpClientList != null && uploadCount == ftpClientList.size()) {
                this.completed = true;
                // Logging out first sets ftpClientList to null, so any later completed() call
                // fails the size check above.
                logout();

                //合并FTPTestResult
                FTPTestResult uploadResult = new FTPTestResult();
                long currentTime = System.currentTimeMillis();
                uploadResult.setBeginTime(currentTime);
                uploadResult.setEndTime(currentTime + 1);
                uploadResult.setType(TRANSFER_TYPE_UPLOAD);
                uploadResult.setResult(failedCount == uploadCount ? 1 : 0);
                uploadResult.setContentLength((long) (avgSpeed / 8000f * 1024));
                List<FTPTestResult> finalUploadResult = new ArrayList<FTPTestResult>();
                finalUploadResult.add(uploadResult);
                allResultList.add(uploadResult);
                ftpMultiDUTestListener.sendTransferCompletedMessage(TRANSFER_TYPE_UPLOAD, finalUploadResult);
                // Builds msg before the finish message goes out and before start() is released, so
                // getMsg() already returns the summary.
                parseMsg(allResultList);

                status = 2;

                downloadProgress = 100;
                uploadProgress = 100;
                ftpMultiDUTestListener.sendFinishMessage(allResultList);
                FileUtils.delete(localFile);
                // Releases the caller blocked in start().
                threadResume();
            }
        }

        @Override
        public void aborted() {
            this.completed();
        }

        @Override
        public synchronized void failed() {
            failedCount++;
            this.completed();
        }

        @Override
        public void started() {

        }
    };

    /**
     * poolSize stays 0 here, so init() obtains no clients, no transfer threads start, and start()
     * only returns after stop().
     */
    public FTPMultiDUTest() {
        this.downloadCount = 0;
        this.uploadCount = 0;
    }

    public FTPMultiDUTest(int tePoolSize) {
        LogUtils.d(TAG, "poolSize:" + tePoolSize);
        this.downloadCount = 0;
        this.uploadCount = 0;
        this.poolSize = tePoolSize;
    }

    public void setFtpMultiDUTestListener(FTPMultiDUTestListener ftpMultiDUTestListener) {
        this.ftpMultiDUTestListener = ftpMultiDUTestListener;
    }

    private void init() {
        LogUtils.d(TAG, "init() start :");
        ftpMultiDUTestListener.sendStartMessage();

        //本地生成文件，用于上传
        long fileSize = TestUtils.getFtpTestFileSizeByTestNetworkType(ConnectivityHelper.getInstance().getTestNetworkType());
        // A random name under the result directory, deleted again when the uploads complete.
        localFile = AppConfig.FTP_RESULT_DIR + File.separator + FileUtils.genRandomString();
        FileUtils.createFileBySize(localFile, fileSize);

        // get ftpClient instance
        for (int i = 0; i < this.poolSize; i++) {
            FTPClient ftpClient = FTPClientFactory.getInstance();
            try {
                ftpClientList.add(ftpClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d(TAG, "init() end FTPClient instance size :" + ftpClientList.size());

    }

    /**
     * A failure on one client is logged and the loop moves on to the next client.
     */
    private void login() {
        for (FTPClient ftpClient : ftpClientList) {
            try {
                // connect
                ftpClient.connect(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT);
                // login
                ftpClient.login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An exception from one client is logged and the remaining clients are still logged out.
     */
    private void logout() {
        if (ftpClientList == null || ftpClientList.size() == 0) {
            return;
        }

        for (FTPClient ftpClient : ftpClientList) {
            try {
                ftpClient.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ftpClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Setting the list to null makes later logout() calls return at once.
        ftpClientList = null;

    }

    /**
     * Blocks the calling thread, with the order init, login, exec, then wait, until all uploads
     * finish or stop() is called.
     */
    public void start() {
        LogUtils.d(TAG, "start.");
        init();
        login();

        exec();
        threadPause();
    }

    public void exec() {
        LogUtils.d(TAG, "ftpMultiDUTest() start :");

        status = 1;
        currentThreadNo = 0;
        startTime = System.currentTimeMillis();

        // Starts one thread per client. exec() returns at once, and completion arrives only
        // through the listener.
        for (final FTPClient ftpClient : ftpClientList) {
            new Thread() {
                @Override
                public void run() {
                    currentThreadNo++;
                    download(ftpClient, currentThreadNo);
                }
            }.start();
        }
        LogUtils.d(TAG, "ftpMultiDUTest() end :");
    }

    /**
     * Reuses the clients that are still logged in after the downloads, each on a new thread.
     */
    public void uploadMulti() {
        startTime = System.currentTimeMillis();
        currentThreadNo = 0;
        for (final FTPClient ftpClient : ftpClientList) {
            new Thread() {
                @Override
                public void run() {
                    currentThreadNo++;
                    upload(ftpClient, currentThreadNo);
                }
            }.start();
        }
    }

    private void download(final FTPClient ftpClient, int threadNo) {
        try {
            ftpClient.changeDirectory("/TK-FTP-Download");
            // Each thread stores the same total, one file's size times poolSize, as the download
            // progress denominator.
            remoteFileLength = ftpClient.fileSize(getRemoteFileName()) * poolSize;
            ftpClient.downloadSpeed(getRemoteFileName(), downloadDataTransferListener);
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting the exception as a failure keeps the completion count in step with the
            // client count.
            downloadDataTransferListener.failed();
        }
    }

    public void upload(final FTPClient ftpClient, int threadNo) {
        // Every client uploads the same locally generated file.
        File file = new File(localFile);
        try {
            ftpClient.changeDirectory("/TK-FTP-Upload");
            ftpClient.upload(file, uploadDataTransferListener);
        } catch (Exception e) {
            e.printStackTrace();
            // As with downloads, an exception counts as a failed completion.
            uploadDataTransferListener.failed();
        }
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public String getName() {
        return "FTP测试";
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void stop() {
        // Logs out first, then wakes a caller blocked in start().
        logout();
        threadResume();
    }

    @Override
    public void pause() {

    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getProgress() {
        // Plain average of the two phases: download 100 and upload 40 give 70.
        return (downloadProgress + uploadProgress) / 2;
    }

    /**
     * Empty until parseMsg() runs when all uploads complete.
     */
    private String msg = "";

    /**
     * Returns without changing msg for a null or empty list. Otherwise it totals the results
     * through SceneTestResultHelper.
     */
    private void parseMsg(List<FTPTestResult> ftpResultList) {
        if (ftpResultList == null || ftpResultList.size() == 0) {
            return;
        }
        SceneTestResultVO sceneTestResultVO = new SceneTestResultVO();
        sceneTestResultVO.setFtpTestResult(ftpResultList);
        SceneTestResultHelper.FTP ftp = new SceneTestResultHelper(sceneTestResultVO).getFtp();
        StringBuffer sb = new StringBuffer();

        // Two lines of Chinese labels, download then upload, each giving count, successes, success
        // rate in percent and average speed in Kbps, separated by "\n\r".
        sb.append("下载").append(ftp.getDownloadCount()).append("次")
                .append(",成功").append(ftp.getDownloadSuccessCount()).append("次")
                .append(",成功率").append(ftp.getDownloadSuccessRate()).append("%")
                .append(",平均速度").append(ftp.getDownloadAvgSpeed()).append("Kbps").append("\n\r")
                .append("上传").append(ftp.getUploadCount()).append("次")
                .append(",成功").append(ftp.getUploadSuccessCount()).append("次")
                .append(",成功率").append(ftp.getUploadSuccessRate()).append("%")
                .append(",平均速度").append(ftp.getUploadAvgSpeed()).append("Kbps");

        msg = sb.toString();
    }

    //Thread pause
    private void threadPause() {
        synchronized (this) {
            synchronized (this) {
                try {
                    // The loop waits only while no resume has been recorded, and checks again
                    // after each wake-up.
                    while (!isResumed) {
                        // Tells threadResume() that a thread is waiting and needs a notify.
                        isWait = true;
                        wait();
                    }
                    isWait = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Thread resume
    private void threadResume() {
        synchronized (this) {
            synchronized (this) {
                try {
                    // Recorded before the notify, so a pause that starts later returns without
                    // waiting.
                    isResumed = true;
                    if (isWait) {
                        notify();
                        isWait = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
