/*
 * Exception that FTPClient.changeDirectory declares for a failed change of the remote directory;
 * wrapping a cause copies its toString() into the message, or null when there is no cause.
 */
package chinamobile.gc.com.danzhan.ftp;

public class FTPChangeDirectoryException extends FTPException {
	
	private static final long serialVersionUID = -5207547677278540337L;

	public FTPChangeDirectoryException() {
		super();
	}

	public FTPChangeDirectoryException(String detailMessage) {
		super(detailMessage);
	}

	public FTPChangeDirectoryException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public FTPChangeDirectoryException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}

}
