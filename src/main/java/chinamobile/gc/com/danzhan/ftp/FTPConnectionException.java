/*
 * Exception that FTPClient declares for connect and disconnect; the cause-only constructor uses
 * cause.toString() as the message, or null for a null cause.
 */
package chinamobile.gc.com.danzhan.ftp;

public class FTPConnectionException extends FTPException {

	private static final long serialVersionUID = -7608430636334469271L;

	public FTPConnectionException() {
		super();
	}

	public FTPConnectionException(String detailMessage) {
		super(detailMessage);
	}

	public FTPConnectionException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public FTPConnectionException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}

}
