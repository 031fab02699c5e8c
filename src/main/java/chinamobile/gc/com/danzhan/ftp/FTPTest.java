/*
 * Runs an FTP throughput test against a configured server: either a series of uploads of a
 * generated local file, or a series of downloads of a remote file chosen by the test network type.
 * start() logs in and runs one direction. An upload run then logs out and deletes the local file.
 * A download run leaves the connection open, so download() can repeat the pass, and finish() must
 * later log out and delete the file. Each transfer yields an FTPTestResult that goes to the
 * FTPTestListener, into per-direction lists and into allFTPTestResults, and is finally summarised
 * into msg. stop() and pause() act on the shared ftpClient and isStop flag from outside the
 * transfer loop.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FTPTest implements Test {
    private static final String TAG = "FTPTest";

    /**
     * Stored as the type of each FTPTestResult, so stored rows can be split by direction.
     */
    public static final int TRANSFER_TYPE_DOWNLOAD = 0;
    public static final int TRANSFER_TYPE_UPLOAD = 1;
    /**
     * Receives upload progress and is set through setFtpInfoLis; it must be set before an upload
     * run, because the upload listener calls it on every transferred chunk.
     */
    FtpCallBack ftpCallBack;


    /**
     * Receives every progress message; it must be set before start() or download(), which send
     * through it straight away.
     */
    private FTPTestListener listener;

    /**
     * remoteFile is the path fetched by each download; localFile is the generated file sent by
     * each upload and removed by _clear().
     */
    private String remoteFile = null;
    private String localFile = null;

    private FTPClient ftpClient = null;

    /**
     * Per-direction counters: the first is the planned count from the constructor, the second
     * counts attempts begun, and each attempt then adds to either the success or the failure
     * count.
     */
    private int downloadTotal = 0;
    private int downloadedTotal = 0;
    private int downloadSuccessTotal = 0;
    private int downloadFailedTotal = 0;

    private int uploadTotal = 0;
    private int uploadedTotal = 0;
    private int uploadSuccessTotal = 0;
    private int uploadFailedTotal = 0;

    /**
     * Volatile because stop() can set it while a transfer loop runs; each loop reads it before
     * every transfer and ends at the next check.
     */
    private volatile boolean isStop = true;
    // 0 = not started, 1 = running, 2 = finished
    private int status = 0;

    private boolean isUpload = true;

    /**
     * downloadFTPTestResults grows across every download() call, while allFTPTestResults receives
     * only each pass's new results plus the upload results; it is what parseMsg and the finish
     * message see.
     */
    private List<FTPTestResult> downloadFTPTestResults = new ArrayList<>();
    private List<FTPTestResult> uploadFTPTestResults = new ArrayList<>();

    List<FTPTestResult> allFTPTestResults = new ArrayList<>();

    /**
     * Byte count of the current transfer: reset to 0 before each transfer, raised by the
     * listener's transferred callback, and copied into the result after the transfer call returns.
     */
    private long totalTransferred;

    private String msg = "";

    /**
     * Both totals get the same count, and the direction is fixed here for the life of the object.
     */
    public FTPTest(int total, boolean isUpload) {
        downloadTotal = total;
        uploadTotal = total;

        this.isUpload = isUpload;

        // Read once, so a later change of network type does not affect this test's file choice or
        // size.
        int testNetworkType = ConnectivityHelper.getInstance().getTestNetworkType();
        remoteFile = TestUtils.getFtpTestFileAddressByTestNetworkType(testNetworkType);
        long ftpTestFileSize = TestUtils.getFtpTestFileSizeByTestNetworkType(testNetworkType);

        // create local file
        localFile = AppConfig.FTP_RESULT_DIR + File.separator + FileUtils.genRandomString();
        // The local file is created even for a download run, so either an upload run or finish()
        // has to delete it.
        FileUtils.createFileBySize(localFile, ftpTestFileSize);
    }

    /**
     * Runs synchronously from login to the finish message, so the caller waits for the whole test.
     */
    @Override
    public void start() {
        LogUtils.e(TAG, "start.");

        isStop = false;
        status = 1;
        listener.sendStartMessage();
        // Login and connect failures are only reported to the listener; the transfer step still
        // runs afterwards.
        _login();
        if (isUpload) {
            _upload();
            _logout();
            _clear();
        } else {
            // No logout or cleanup here, so download() can reuse the session; finish() closes it
            // and deletes the local file.
            _download();
        }

        // Finish state is set before the summary and the finish message are produced, so anything
        // reacting to that message reads status 2.
        isStop = true;
        status = 2;
        parseMsg(allFTPTestResults);
        listener.sendFinishMessage(allFTPTestResults);
        LogUtils.d(TAG, "finish.");
    }

    /**
     * Repeats a download pass on the session opened by an earlier start() with isUpload false,
     * without logging in again. allFTPTestResults keeps earlier passes, so msg and the finish
     * message cover every pass so far.
     */
    public void download() {
        isStop = false;
        status = 1;
        listener.sendStartMessage();
        _download();
        isStop = true;
        status = 2;
        parseMsg(allFTPTestResults);
        listener.sendFinishMessage(allFTPTestResults);
    }

    /**
     * Ends a download-mode test by logging out, disconnecting and deleting the local file; an
     * upload run already does this inside start().
     */
    public void finish() {

        _logout();
        _clear();
    }

    /**
     * Acts only while a run is in progress: setting isStop first makes the loop end at its next
     * check, then the connection is closed, and any error from closing is only printed.
     */
    @Override
    public void stop() {
        if (!isStop) {
            isStop = true;

            try {
                ftpClient.logout();
                ftpClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.d(TAG, "stop.");
        } else {
            LogUtils.d(TAG, "stopped.");
        }
    }

    /**
     * Aborts the data transfer in progress without touching isStop, so the loop goes on to its
     * next transfer; an abort error is only logged.
     */
    @Override
    public void pause() {
        LogUtils.d(TAG, "pausing.");

        try {
            ftpClient.abortCurrentDataTransfer(false);
            LogUtils.d(TAG, "pause.");
        } catch (FTPException e) {
            LogUtils.d(TAG, "pause failure", e);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Both totals hold the same count, but a run does only one direction, so only the totals of
     * that direction are used. Zero totals give 0/0 = NaN, and the int cast turns that into 0.
     */
    @Override
    public int getProgress() {
        float total = isUpload ? uploadTotal : downloadTotal;
        float finished = isUpload ? uploadedTotal : downloadedTotal;
        return (int) (finished / total * 100);
    }

    public List<FTPTestResult> getDownloadFTPTestResults() {
        return downloadFTPTestResults;
    }

    public List<FTPTestResult> getUploadFTPTestResults() {
        return uploadFTPTestResults;
    }

    public int getDownloadTotal() {
        return downloadTotal;
    }

    public int getDownloadedTotal() {
        return downloadedTotal;
    }

    public int getDownloadSuccessTotal() {
        return downloadSuccessTotal;
    }

    public int getDownloadFailedTotal() {
        return downloadFailedTotal;
    }

    public int getUploadTotal() {
        return uploadTotal;
    }

    public int getUploadedTotal() {
        return uploadedTotal;
    }

    public int getUploadSuccessTotal() {
        return uploadSuccessTotal;
    }

    public int getUploadFailedTotal() {
        return uploadFailedTotal;
    }

    public void setListener(FTPTestListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "FTPTest [downloadTotal=" + downloadTotal + ", downloadedTotal=" + downloadedTotal
                + ", downloadSuccessTotal=" + downloadSuccessTotal + ", downloadFailedTotal=" + downloadFailedTotal
                + ", uploadTotal=" + uploadTotal + ", uploadedTotal=" + uploadedTotal + ", uploadSuccessTotal="
                + uploadSuccessTotal + ", uploadFailedTotal=" + uploadFailedTotal + "]";
    }

    /**
     * login ftp server.
     */
    private void _login() {
        // Takes the client from FTPClientFactory and stores it in ftpClient, which every later
        // step, stop() and pause() use. Connect and login errors each end in a connect-failed
        // message instead of an exception.
        LogUtils.e(TAG, "login");
        listener.sendConnectMessage();

        ftpClient = FTPClientFactory.getInstance();
        ftpClient.printCommand();

        try {
            ftpClient.connect(AppConfig.FTP_TEST_SERVER_URL, AppConfig.FTP_TEST_SERVER_PORT);
            ftpClient.login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD);
            listener.sendConnectSuccessMessage();
        } catch (FTPConnectionException e) {
            LogUtils.e(TAG, "connect failure", e);
            listener.sendConnectFailedMessage(e);
        } catch (FTPSecurityException e) {
            LogUtils.e(TAG, "login failure", e);
            listener.sendConnectFailedMessage(e);
        }
    }

    /**
     * download test files from ftp server.
     */
    private void _download() {
        // A run stopped before this point records nothing and sends no download-finish message.
        if (isStop) {
            return;
        }

        LogUtils.d(TAG, "download starting.");

        try {
            LogUtils.d(TAG, "change directory -> /TK-FTP-Download");
            ftpClient.changeDirectory("/TK-FTP-Download");
        } catch (FTPChangeDirectoryException e) {
            LogUtils.e(TAG, "change directory -> /TK-FTP-Download", e);
            // Marks the download as done for getProgress. No results are recorded and no
            // download-finish message is sent.
            downloadedTotal = downloadTotal;
            return;
        }

        // Marks where this pass's results begin, because the list still holds results from earlier
        // download() calls; only the entries from here on are added to allFTPTestResults.
        int firstNewResult = downloadFTPTestResults.size();
        // Runs exactly downloadTotal times; a zero or negative total runs no transfer but still
        // sends the download-finish message.
        for (int i = 1; i <= downloadTotal; i++) {
            if (isStop) {
                break;
            }

            // Counted before the transfer, so a failed attempt still advances getProgress.
            downloadedTotal++;
            LogUtils.d(TAG, "download(" + downloadedTotal + "/" + downloadTotal + ").");

            FTPTestResult downloadFTPTestResult = new FTPTestResult();
            downloadFTPTestResult.setBeginTime(DateUtils.getCurrentTimeMillis());
            downloadFTPTestResult.setType(TRANSFER_TYPE_DOWNLOAD);

            totalTransferred = 0;
            try {
                // Only the transferred callback does work; it sums bytes into totalTransferred,
                // which is copied into the result after this call returns.
                ftpClient.downloadSpeed(remoteFile, new FTPDataTransferListener() {

                    @Override
                    public void transferred(int length) {
                        totalTransferred += length;
                    }

                    @Override
                    public void completed() {

                    }

                    @Override
                    public void aborted() {

                    }

                    @Override
                    public void failed() {

                    }

                    @Override
                    public void started() {

                    }

                });

                // A success is counted only when downloadSpeed returns without an exception.
                downloadSuccessTotal++;

                downloadFTPTestResult.setEndTime(DateUtils.getCurrentTimeMillis());
                downloadFTPTestResult.setResult(0);
                downloadFTPTestResult.setContentLength(totalTransferred);
            } catch (Exception e) {
                // On failure only the begin time, type and result 1 are set; the end time and
                // content length stay 0.
                downloadFailedTotal++;

                downloadFTPTestResult.setResult(1);

                LogUtils.w(TAG, "download(" + downloadedTotal + "/" + downloadTotal + ") failure.", e);
            }

            // Each result is reported as soon as its attempt ends, before the pass is over.
            downloadFTPTestResults.add(downloadFTPTestResult);
            listener.sendTransferCompletedMessage(downloadFTPTestResult);
        }

        allFTPTestResults.addAll(downloadFTPTestResults.subList(firstNewResult, downloadFTPTestResults.size()));


        LogUtils.d(TAG, "download finish.");
        // The download-finish message carries the whole accumulated list, not only this pass.
        listener.sendDownloadFinishMessage(downloadFTPTestResults);
    }

    /**
     * upload test file to ftp server.
     */
    private void _upload() {
        // A stopped run skips the upload entirely, which also leaves uploadedTotal at 0.
        if (isStop) {
            return;
        }

        LogUtils.e(TAG, "upload starting.");

        try {
            LogUtils.e(TAG, "change directory -> /TK-FTP-Upload");
            ftpClient.changeDirectory("/TK-FTP-Upload");
        } catch (FTPChangeDirectoryException e) {
            LogUtils.e(TAG, "change directory -> /TK-FTP-Upload", e);
            // Same as the download path: progress reads this direction as complete, but no results are
            // recorded.
            uploadedTotal = uploadTotal;
            return;
        }

        // The same local file is sent on every iteration; its server copy is deleted after each
        // successful upload.
        File uploadFile = new File(localFile);

        for (int i = 1; i <= uploadTotal; i++) {
            if (isStop) {
                break;
            }

            uploadedTotal++;
            LogUtils.e(TAG, "upload(" + uploadedTotal + "/" + uploadTotal + ").");

            FTPTestResult uploadFTPTestResult = new FTPTestResult();
            uploadFTPTestResult.setBeginTime(DateUtils.getCurrentTimeMillis());
            uploadFTPTestResult.setType(TRANSFER_TYPE_UPLOAD);
            totalTransferred = 0;
            try {
                ftpClient.upload(uploadFile, new FTPDataTransferListener() {

                    @Override
                    public void transferred(int length) {
                        totalTransferred += length;

                        // Reports whole mebibytes sent so far as text; for example, 3,500,000
                        // bytes / 1,048,576 gives "3".
                        ftpCallBack.getFtpInfo(totalTransferred / (1024 * 1024) + "");
                    }

                    @Override
                    public void completed() {

                    }

                    @Override
                    public void aborted() {

                    }

                    @Override
                    public void failed() {

                    }

                    @Override
                    public void started() {

                    }

                });

                uploadFTPTestResult.setEndTime(DateUtils.getCurrentTimeMillis());
                uploadFTPTestResult.setResult(0);
                uploadFTPTestResult.setContentLength(totalTransferred);

                // The delete runs inside the try. A delete error therefore counts this run as
                // failed and sets result 1; uploadSuccessTotal is raised only after the delete.
                ftpClient.deleteFile(uploadFile.getName());

                uploadSuccessTotal++;
            } catch (Exception e) {
                uploadFailedTotal++;

                uploadFTPTestResult.setResult(1);

                LogUtils.e(TAG, "upload(" + uploadedTotal + "/" + uploadTotal + ") failure.", e);
            }

            // Unlike the download loop, the message is sent before the result is added to the
            // list.
            listener.sendTransferCompletedMessage(uploadFTPTestResult);
            uploadFTPTestResults.add(uploadFTPTestResult);
        }

        // Adds the whole upload list, which holds only this run's results because only start()
        // calls _upload().
        allFTPTestResults.addAll(uploadFTPTestResults);


        LogUtils.e(TAG, "upload finish.");
        listener.sendUploadFinishMessage(uploadFTPTestResults);
    }

    /**
     * logout ftp server.
     */
    private void _logout() {
        // Errors from logout or disconnect are only logged, so _clear() still runs after it.
        LogUtils.e(TAG, "logout.");

        try {
            ftpClient.logout();
            ftpClient.disconnect();
        } catch (Exception e) {
            LogUtils.d(TAG, "logout failure", e);
        }
    }

    /**
     * clear resources.
     */
    private void _clear() {
        // Deletes the file the constructor generated for uploading.
        LogUtils.e(TAG, "clear resources.");

        FileUtils.delete(localFile);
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

    /**
     * A null or empty list gives a fixed failure text. Otherwise the results are wrapped in a
     * SceneTestResultVO, and SceneTestResultHelper's FTP view supplies each direction's count,
     * successes, success rate and average speed, joined as a download line and an upload line
     * separated by "\n\r".
     */
    private void parseMsg(List<FTPTestResult> ftpTestResultVos) {
        if (ftpTestResultVos == null || ftpTestResultVos.size() == 0) {
            msg = "测试失败";
            return;
        }

        SceneTestResultVO sceneTestResultVO = new SceneTestResultVO();
        sceneTestResultVO.setFtpTestResult(ftpTestResultVos);

        SceneTestResultHelper sceneTestResultHelper = new SceneTestResultHelper(sceneTestResultVO);
        SceneTestResultHelper.FTP ftp = sceneTestResultHelper.getFtp();
        StringBuffer sb = new StringBuffer();
        sb.append("下载")
                .append(ftp.getDownloadCount())
                .append("次").append(",")
                .append("成功").append(ftp.getDownloadSuccessCount())
                .append("次").append(",")
                .append("成功率").append(ftp.getDownloadSuccessRate())
                .append("%")   .append(",")
                .append("平均速度").append(ftp.getDownloadAvgSpeed())
                .append("Kbps").append("\n\r")
                .append("上传")
                .append(ftp.getUploadCount())
                .append("次").append(",")
                .append("成功").append(ftp.getUploadSuccessCount())
                .append("次").append(",")
                .append("成功率").append(ftp.getUploadSuccessRate())
                .append("%").append(",")
                .append("平均速度").append(ftp.getUploadAvgSpeed())
                .append("Kbps");
        msg = sb.toString();
    }

    public void setFtpInfoLis(FtpCallBack ftpCallBack) {
        this.ftpCallBack = ftpCallBack;

    }


    /**
     * Fed by the upload listener with the mebibytes transferred so far, once per transferred
     * chunk.
     */
    public interface FtpCallBack {
        void getFtpInfo(String totalTransferredM);
    }
}
