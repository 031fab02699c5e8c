/*
 * Exception for an aborted FTP data transfer and a subtype of FTPException; the cause-only
 * constructor uses cause.toString() as the message, or null for a null cause.
 */
package chinamobile.gc.com.danzhan.ftp;

public class FTPAbortedException extends FTPException {

	private static final long serialVersionUID = -7972033898948036894L;

	public FTPAbortedException() {
		super();
	}

	public FTPAbortedException(String detailMessage) {
		super(detailMessage);
	}

	public FTPAbortedException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public FTPAbortedException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}

}
