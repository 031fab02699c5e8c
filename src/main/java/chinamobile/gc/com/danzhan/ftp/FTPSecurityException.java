package chinamobile.gc.com.danzhan.ftp;

/**
 * A subtype of FTPException, so code catching FTPException also receives it.
 */
public class FTPSecurityException extends FTPException {
	private static final long serialVersionUID = 2366913931722392035L;

	/**
	 * Constructs an FTPSecurityException with no detail message.
	 */
	public FTPSecurityException() {
		super();
	}

	/**
	 * Construct an FTPSecurityException with the specified message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public FTPSecurityException(String message) {
		super(message);
	}

	/**
	 * Construct an FTPSecurityException with the specified message and root
	 * cause.
	 * 
	 * @param message
	 *            the detail message
	 * @param cause
	 *            the root cause
	 */
	public FTPSecurityException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construct an FTPSecurityException with the specified root cause.
	 * 
	 * @param cause
	 *            the root cause
	 */
	public FTPSecurityException(Throwable cause) {
		// Same as FTPException: the message is the cause's toString(), or null when no cause is
		// given.
		super(cause == null ? null : cause.toString(), cause);
	}
}
