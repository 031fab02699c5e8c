/*
 * Base class for listeners that take numbered messages from worker threads and pass them to the
 * subclass's handleMessage. If it is constructed on a thread that has a Looper, messages are
 * posted to a Handler bound to that looper, so callbacks run on the constructing thread. Otherwise
 * sendMessage calls handleMessage directly on the sender's thread.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class CallbackHandler {
	protected static final int START_MESSAGE = 1;
	protected static final int FINISH_MESSAGE = 2;
	protected static final int SUCCESS_MESSAGE = 0;
	protected static final int FAILURE_MESSAGE = -1;
	
	/**
	 * This is null when the constructor ran on a thread without a Looper, and that switches
	 * sendMessage to direct calls.
	 */
	protected Handler internalHandler;
	
	public CallbackHandler() {
		if (Looper.myLooper() != null) {
			internalHandler = new InternalHandler(this);
		}
	}
	
	protected Message obtainMessage(int responseMessage, Object response) {
		Message msg = null;
		if (internalHandler != null) {
			msg = internalHandler.obtainMessage(responseMessage, response);
		} else {
			msg = Message.obtain();
			msg.what = responseMessage;
			msg.obj = response;
		}
		
		return msg;
	}
	
	protected void sendMessage(Message msg) {
		if (internalHandler != null) {
			internalHandler.sendMessage(msg);
			
		} else {
			handleMessage(msg);
		}
	}
	
	protected abstract void handleMessage(Message msg);
	
	private static class InternalHandler extends Handler {
		private CallbackHandler mCallbackHandler;
		
		private InternalHandler(CallbackHandler callbackHandler) {
			mCallbackHandler = callbackHandler;
		}
		
		public void handleMessage(Message msg) {
			mCallbackHandler.handleMessage(msg);
		}
	}
}
