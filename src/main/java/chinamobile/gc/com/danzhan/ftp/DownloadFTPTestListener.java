/*
 * Listener for the FTP download test that turns each test event into a Message and, through
 * CallbackHandler, delivers it to the matching onXxx hook. The send methods are called from the
 * test thread and from worker threads. Every hook has an empty default, so subclasses override
 * only the ones they need. Progress figures travel as an Object array and are unboxed again in
 * handleMessage.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.os.Message;

/**
 * FTP 测试多线程监听抽象类.
 * 
 */
public abstract class DownloadFTPTestListener extends CallbackHandler {
	
	/**
	 * Codes 3 to 10 sit above CallbackHandler's codes -1, 0, 1 and 2, so the two sets do not
	 * collide in the switch.
	 */
	private static final int FTP_CONNECT_MESSAGE = 3 ;
	private static final int FTP_CONNECT_SUCCESS_MESSAGE = 4 ;
	private static final int FTP_CONNECT_FAILED_MESSAGE = 5 ;
	
	private static final int FTP_TRANSFER_STARTED_MESSAGE = 6;
	private static final int FTP_TRANSFERRED_MESSAGE = 7 ;
	private static final int FTP_TRANSFER_COMPLETED_MESSAGE = 8 ;
	private static final int FTP_TRANSFER_FAILED_MESSAGE = 9 ;
	private static final int FTP_TRANSFER_ABORTED_MESSAGE = 10 ;
	
	public void onStart() {}
	
	public void onConnect() {}
	
	public void onConnectSuccess() {}
	
	public void onConnectFailed(Throwable e) {}
	
	public void onTransferStarted() {}
	
	/**
	 * percent is measured against the combined size of all clients; DownloadFtpTest computes the
	 * three speeds in megabits per second.
	 */
	public void onTransferred(int percent, float avgSpeed, float currentSpeed, float maxSpeed) {}
	
	public void onTransferCompleted() {}
	
	public void onTransferFailed() {}
	
	public void onTransferAborted() {}
	
	public void onFinish() {}
	
	protected void sendConnectMessage() {
		sendMessage(obtainMessage(FTP_CONNECT_MESSAGE, null));
	}
	
	protected void sendConnectSuccessMessage() {
		sendMessage(obtainMessage(FTP_CONNECT_SUCCESS_MESSAGE, null));
	}
	
	protected void sendConnectFailedMessage(Throwable e) {
		sendMessage(obtainMessage(FTP_CONNECT_FAILED_MESSAGE, e));
	}
	
	protected void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}
	
	protected void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}
	
	protected void sendTransferCompletedMessage() {
		sendMessage(obtainMessage(FTP_TRANSFER_COMPLETED_MESSAGE, null));
	}
	
	protected void sendTransferFailedMessage() {
		sendMessage(obtainMessage(FTP_TRANSFER_FAILED_MESSAGE, null));
	}
	
	protected void sendTransferAbortedMessage() {
		sendMessage(obtainMessage(FTP_TRANSFER_ABORTED_MESSAGE, null));
	}
	
	protected void sendTransferStartedMessage() {
		sendMessage(obtainMessage(FTP_TRANSFER_STARTED_MESSAGE, null));
	}
	
	/**
	 * Boxes the values as one Integer and three Floats. handleMessage casts them back in the same
	 * order, so the order and the types must match on both sides.
	 */
	protected void sendTransferredMessage(int percent, float avgSpeed, float currentSpeed, float maxSpeed) {
		Object[] responses = new Object[]{
				percent,  
				avgSpeed, 
				currentSpeed, 
				maxSpeed
		};
		sendMessage(obtainMessage(FTP_TRANSFERRED_MESSAGE, responses));
	}
	
	protected void handleMessage(Message msg) {
		Object[] response;
		// Codes without a case, such as SUCCESS_MESSAGE and FAILURE_MESSAGE, are ignored.
		switch (msg.what) {
		case START_MESSAGE:
			onStart();
			break;
			
		case FINISH_MESSAGE:
			onFinish();
			break;
			
		case FTP_CONNECT_MESSAGE:
			onConnect();
			break;
			
		case FTP_CONNECT_SUCCESS_MESSAGE:
			onConnectSuccess();
			break;
			
		case FTP_CONNECT_FAILED_MESSAGE:
			// msg.obj carries the Throwable that was passed to sendConnectFailedMessage.
			onConnectFailed((Throwable)msg.obj);
			break;
			
		case FTP_TRANSFER_STARTED_MESSAGE:
			onTransferStarted();
			break;
			
		case FTP_TRANSFER_COMPLETED_MESSAGE:
			onTransferCompleted();
			break;
			
		case FTP_TRANSFER_FAILED_MESSAGE:
			onTransferFailed();
			break;
			
		case FTP_TRANSFER_ABORTED_MESSAGE:
			onTransferAborted();
			break;
			
		case FTP_TRANSFERRED_MESSAGE:
			response = (Object[])msg.obj;
			onTransferred((Integer)response[0], (Float)response[1], (Float)response[2], (Float)response[3]);
			break;
		}
	}
	
}
