/*
 * Exception that the FTPClient download methods declare; DownloadFtpTest catches it with all other
 * exceptions in _download and counts the client as failed.
 */
package chinamobile.gc.com.danzhan.ftp;

/**
 * 下载异常
 * 
 */
public class FTPDownloadException extends FTPException {

	private static final long serialVersionUID = 653067424211347937L;

	public FTPDownloadException() {
		super();
	}

	public FTPDownloadException(String detailMessage) {
		super(detailMessage);
	}

	public FTPDownloadException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public FTPDownloadException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}

}
