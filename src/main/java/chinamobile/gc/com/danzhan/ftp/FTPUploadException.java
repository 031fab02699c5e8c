/*
 * Signals an upload failure within the FTPException family.
 */
package chinamobile.gc.com.danzhan.ftp;

public class FTPUploadException extends FTPException {

    private static final long serialVersionUID = 1337316696343708675L;

    public FTPUploadException() {
        super();
    }

    public FTPUploadException(String message) {
        super(message);
    }

    public FTPUploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public FTPUploadException(Throwable cause) {
        // A null cause gives a null message; otherwise the cause's toString() becomes the message.
        super(cause == null ? null : cause.toString(), cause);
    }

}
