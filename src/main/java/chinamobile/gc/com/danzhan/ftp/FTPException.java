package chinamobile.gc.com.danzhan.ftp;

/**
 * An FTPException occurs during an FTP operation.
 */
public class FTPException extends Exception {
	/**
	 * Serial version UID fixed for Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 8382150041178375439L;

	/**
	 * Constructs an FTPException with no detail message.
	 */
	public FTPException() {
		super();
	}

	/**
	 * Construct an FTPException with the specified detail message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public FTPException(String message) {
		super(message);
	}

	/**
	 * Construct an FTPException with the specified message and root cause.
	 * 
	 * @param message
	 *            the detail message
	 * @param cause
	 *            the root cause
	 */
	public FTPException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construct an FTPException with the specified root cause.
	 * 
	 * @param cause
	 *            the root cause
	 */
	public FTPException(Throwable cause) {
		// Mirrors Throwable(Throwable): the detail message is the cause's toString(), or null when
		// no cause is given.
		super(cause == null ? null : cause.toString(), cause);
	}
}
