/*
 * Turns FTPTest progress into messages on the CallbackHandler it extends and dispatches them back
 * to hooks a subclass can override. Each send method obtains a message with its own code and
 * payload and posts it. handleMessage maps the code back to the matching hook and casts the
 * payload to the type that send method used. Every hook is empty, so a subclass overrides only the
 * events it cares about.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Message;

import java.util.List;

public abstract class FTPTestListener extends CallbackHandler {

    /**
     * START_MESSAGE and FINISH_MESSAGE are 1 and 2, so these begin at 3. Any new code must avoid 1
     * through 8.
     */
    private static final int FTP_CONNECT_MESSAGE = 3;
    private static final int FTP_CONNECT_SUCCESS_MESSAGE = 4;
    private static final int FTP_CONNECT_FAILED_MESSAGE = 5;
    private static final int FTP_TRANSFER_COMPLETED_MESSAGE = 6;
    private static final int FTP_UPLOAD_FINISH_MESSAGE = 7;
    private static final int FTP_DOWNLOAD_FINISH_MESSAGE = 8;

    protected void sendConnectMessage() {
        Message message = obtainMessage(FTP_CONNECT_MESSAGE, null);
        sendMessage(message);
    }

    protected void sendConnectSuccessMessage() {
        Message message = obtainMessage(FTP_CONNECT_SUCCESS_MESSAGE, null);
        sendMessage(message);
    }

    /**
     * The failure cause travels as the payload and reaches onConnectFailed.
     */
    protected void sendConnectFailedMessage(Throwable e) {
        Message message = obtainMessage(FTP_CONNECT_FAILED_MESSAGE, e);
        sendMessage(message);
    }

    protected void sendStartMessage() {
        Message message = obtainMessage(START_MESSAGE, null);
        sendMessage(message);
    }

    /**
     * The payload is the combined result list of the run, which onFinish receives.
     */
    protected void sendFinishMessage(List<FTPTestResult> result) {
        Message message = obtainMessage(FINISH_MESSAGE, result);
        sendMessage(message);
    }

    protected void sendTransferCompletedMessage(FTPTestResult result) {
        Message message = obtainMessage(FTP_TRANSFER_COMPLETED_MESSAGE, result);
        sendMessage(message);
    }

    protected void sendUploadFinishMessage(List<FTPTestResult> result) {
        Message message = obtainMessage(FTP_UPLOAD_FINISH_MESSAGE, result);
        sendMessage(message);
    }

    protected void sendDownloadFinishMessage(List<FTPTestResult> result) {
        Message message = obtainMessage(FTP_DOWNLOAD_FINISH_MESSAGE, result);
        sendMessage(message);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Each cast is sound only because each code is sent solely by its matching send method
        // above; unknown codes are ignored.
        switch (msg.what) {
            case START_MESSAGE:
                onStart();
                break;
            case FINISH_MESSAGE:
                onFinish((List<FTPTestResult>) msg.obj);
                break;
            case FTP_CONNECT_MESSAGE:
                onConnect();
                break;
            case FTP_CONNECT_SUCCESS_MESSAGE:
                onConnectSuccess();
                break;
            case FTP_CONNECT_FAILED_MESSAGE:
                onConnectFailed((Throwable) msg.obj);
                break;
            case FTP_TRANSFER_COMPLETED_MESSAGE:
                onTransferCompleted((FTPTestResult) msg.obj);
                break;
            case FTP_UPLOAD_FINISH_MESSAGE:
                onUploadFinish((List<FTPTestResult>) msg.obj);
                break;
            case FTP_DOWNLOAD_FINISH_MESSAGE:
                onDownloadFinish((List<FTPTestResult>) msg.obj);
                break;
            default:
                break;
        }
    }

    public void onStart() {

    }

    public void onFinish(List<FTPTestResult> result) {

    }

    public void onConnect() {

    }

    public void onConnectSuccess() {

    }

    public void onConnectFailed(Throwable e) {

    }

    public void onTransferCompleted(FTPTestResult result) {

    }

    public void onUploadFinish(List<FTPTestResult> result) {

    }

    public void onDownloadFinish(List<FTPTestResult> result) {

    }

}
