/*
 * Passes RSSITest events through CallbackHandler's message mechanism. The send methods wrap the
 * start, per-sample and finish events in Messages, and handleMessage unpacks them by their what
 * code into onStart, onReceive and onFinish. Those hooks are empty here, so callers override them.
 */
package chinamobile.gc.com.danzhan.rssi;

import android.os.Message;

import chinamobile.gc.com.danzhan.common.CallbackHandler;

import java.util.List;

public class RSSITestListener extends CallbackHandler {
    /**
     * Must differ from START_MESSAGE and FINISH_MESSAGE, or handleMessage would route samples to
     * the wrong hook.
     */
    protected final static int RECEIVE_MESSAGE = 3;

    protected void sendStartMessage() {
        Message message = obtainMessage(START_MESSAGE, null);
        sendMessage(message);
    }

    protected void sendReceiveMessage(RSSITestResult testData) {
        Message message = obtainMessage(RECEIVE_MESSAGE, testData);
        sendMessage(message);
    }

    protected void sendFinishMessage(List<RSSITestResult> list) {
        Message message = obtainMessage(FINISH_MESSAGE, list);
        sendMessage(message);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case START_MESSAGE:
                onStart();
                break;
            case FINISH_MESSAGE:
                onFinish((List<RSSITestResult>) msg.obj);
                break;
            case RECEIVE_MESSAGE:
                onReceive((RSSITestResult) msg.obj);
                break;
            default:
                break;
        }
    }

    public void onStart() {

    }

    public void onFinish(List<RSSITestResult> list) {

    }

    public void onReceive(RSSITestResult testData) {

    }
}
