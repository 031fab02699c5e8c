/*
 * Callbacks for a single data transfer; DownloadFtpTest implements them to add up bytes and count
 * outcomes.
 */
package chinamobile.gc.com.danzhan.ftp;

public interface FTPDataTransferListener {
    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
