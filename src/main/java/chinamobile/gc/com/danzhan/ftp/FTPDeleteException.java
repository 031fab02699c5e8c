/*
 * Exception that FTPClient.deleteFile declares; the cause-only constructor uses cause.toString()
 * as the message, or null when the cause is null.
 */
package chinamobile.gc.com.danzhan.ftp;

public class FTPDeleteException extends FTPException {

	private static final long serialVersionUID = 8382150041178375439L;

	public FTPDeleteException() {
		super();
	}

	public FTPDeleteException(String detailMessage) {
		super(detailMessage);
	}

	public FTPDeleteException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public FTPDeleteException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}

}
