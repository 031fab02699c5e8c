/*
 * Delivers messages to a subclass's handleMessage, either queued through an Android Handler bound
 * to the constructing thread's Looper or called directly when that thread had no Looper.
 * Subclasses build messages with obtainMessage and deliver them with sendMessage; both test
 * internalHandler the same way.
 */
package chinamobile.gc.com.danzhan.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 负责信号量传递和队列处理
 */
public abstract class CallbackHandler {

    protected static final int SUCCESS_MESSAGE = 0;
    protected static final int FAILURE_MESSAGE = -1;
    protected static final int START_MESSAGE = 1;
    protected static final int FINISH_MESSAGE = 2;

    protected Handler internalHandler;

    public CallbackHandler() {
        // The no-argument Handler constructor throws on a thread without a Looper, so
        // internalHandler stays null there and messages run synchronously.
        if (Looper.myLooper() != null) {
            this.internalHandler = new InternalHandler(this);
        }
    }

    /**
     * Runs on the Looper thread and hands each queued message back to the owning CallbackHandler.
     */
    private static class InternalHandler extends Handler {
        private CallbackHandler mCallbackHandler;

        private InternalHandler(CallbackHandler callbackHandler) {
            this.mCallbackHandler = callbackHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            mCallbackHandler.handleMessage(msg);
        }
    }

    /**
     * Both branches give a Message with what and obj set; only the Handler branch also targets
     * internalHandler.
     */
    protected Message obtainMessage(int responseMessage, Object message) {
        Message msg = null;
        if (internalHandler != null) {
            msg = internalHandler.obtainMessage(responseMessage, message);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = message;
        }
        return msg;
    }

    /**
     * Queued delivery returns at once; without a Looper, handleMessage finishes before this
     * returns.
     */
    protected void sendMessage(Message msg) {
        if (internalHandler != null) {
            internalHandler.sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    protected abstract void handleMessage(Message msg);
}
