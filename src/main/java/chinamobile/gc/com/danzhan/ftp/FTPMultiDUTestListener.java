/*
 * Carries test events from worker threads to listener hooks. Each send method wraps its data in a
 * Message with its own code, and handleMessage unpacks it and calls the matching on hook. Every
 * hook is empty, so a subclass overrides the ones it needs. The message codes, sendMessage,
 * obtainMessage and the START and FINISH codes come from CallbackHandler.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Message;

import java.util.List;

public class FTPMultiDUTestListener extends CallbackHandler {

    /**
     * The 11 to 13 connection codes and the 14 to 18 transfer codes must each differ, because
     * handleMessage tells events apart only by msg.what.
     */
    private static final int FTP_CONNECT_MESSAGE = 11;
    private static final int FTP_CONNECT_SUCCESS_MESSAGE = 12;
    private static final int FTP_CONNECT_FAILED_MESSAGE = 13;

    private static final int FTP_TRANSFER_STARTED_MESSAGE = 14;
    private static final int FTP_TRANSFERRED_MESSAGE = 15;
    private static final int FTP_TRANSFER_COMPLETED_MESSAGE = 16;
    private static final int FTP_TRANSFER_FAILED_MESSAGE = 17;
    private static final int FTP_TRANSFER_ABORTED_MESSAGE = 18;

    public void onConnect() {
    }

    protected void sendConnectMessage() {
        sendMessage(obtainMessage(FTP_CONNECT_MESSAGE, null));
    }

    public void onConnectSuccess() {
    }

    protected void sendConnectSuccessMessage() {
        sendMessage(obtainMessage(FTP_CONNECT_SUCCESS_MESSAGE, null));
    }

    public void onConnectFailed(Throwable e) {
    }

    protected void sendConnectFailedMessage(Throwable e) {
        // The throwable travels as msg.obj and is cast back to Throwable for onConnectFailed.
        sendMessage(obtainMessage(FTP_CONNECT_FAILED_MESSAGE, e));
    }

    public void onStart() {
    }

    protected void sendStartMessage() {
        // START_MESSAGE and FINISH_MESSAGE are 1 and 2, outside the 11 to 18 range; any new code
        // must stay distinct from all of these.
        sendMessage(obtainMessage(START_MESSAGE, null));
    }

    public void onFinished(List<FTPTestResult> ftpTestResultList) {
    }

    protected void sendFinishMessage(List<FTPTestResult> ftpTestResultList) {
        sendMessage(obtainMessage(FINISH_MESSAGE, ftpTestResultList));
    }

    public void onTransferCompleted(int type, List<FTPTestResult> ftpTestResult) {
    }

    protected void sendTransferCompletedMessage(int type, List<FTPTestResult> ftpTestResult) {
        // The int type is boxed to an Integer at index 0 and the list goes at index 1;
        // handleMessage reads them back in that order.
        sendMessage(obtainMessage(FTP_TRANSFER_COMPLETED_MESSAGE, new Object[]{type, ftpTestResult}));
    }

    public void onTransferFailed() {
    }

    protected void sendTransferFailedMessage() {
        sendMessage(obtainMessage(FTP_TRANSFER_FAILED_MESSAGE, null));
    }

    /**
     * The matching hook, onTransferAborted, is declared at the end of the class.
     */
    protected void sendTransferAbortedMessage() {
        sendMessage(obtainMessage(FTP_TRANSFER_ABORTED_MESSAGE, null));
    }

    public void onTransferStarted() {
    }

    protected void sendTransferStartedMessage() {
        sendMessage(obtainMessage(FTP_TRANSFER_STARTED_MESSAGE, null));
    }

    public void onTransferred(int type, int progress, float avgSpeed, float currentSpeed) {
    }

    protected void sendTransferredMessage(int type, int progress, float avgSpeed, float currentSpeed) {
        // The order type, progress, avgSpeed, currentSpeed and the boxed types Integer, Integer,
        // Float, Float must match the casts in handleMessage.
        sendMessage(obtainMessage(FTP_TRANSFERRED_MESSAGE, new Object[]{type, progress, avgSpeed, currentSpeed}));
    }

    @Override
    protected void handleMessage(Message msg) {
        // A code with no case here is dropped without calling any hook.
        switch (msg.what) {
            case START_MESSAGE: {
                onStart();
                break;
            }
            case FINISH_MESSAGE: {
                // The list is cast back without a check, so FINISH_MESSAGE must always carry a
                // List of FTPTestResult.
                onFinished((List<FTPTestResult>) msg.obj);
                break;
            }
            case FTP_TRANSFER_COMPLETED_MESSAGE: {
                Object[] objects = (Object[]) msg.obj;
                onTransferCompleted((Integer) objects[0], (List<FTPTestResult>) objects[1]);
                break;
            }
            case FTP_TRANSFER_FAILED_MESSAGE: {
                onTransferFailed();
                break;
            }
            case FTP_TRANSFER_ABORTED_MESSAGE: {
                onTransferAborted();
                break;
            }
            case FTP_TRANSFER_STARTED_MESSAGE: {
                onTransferStarted();
                break;
            }
            case FTP_TRANSFERRED_MESSAGE: {
                Object[] objects = (Object[]) msg.obj;
                onTransferred((Integer) objects[0], (Integer) objects[1], (Float) objects[2], (Float) objects[3]);
                break;
            }
            case FTP_CONNECT_MESSAGE: {
                onConnect();
                break;
            }
            case FTP_CONNECT_SUCCESS_MESSAGE: {
                onConnectSuccess();
                break;
            }
            case FTP_CONNECT_FAILED_MESSAGE: {
                onConnectFailed((Throwable) msg.obj);
                break;
            }
        }
    }

    public void onTransferAborted() {
    }

}
