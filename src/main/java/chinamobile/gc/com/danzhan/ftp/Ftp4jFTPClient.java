/*
 * Implements the program's FTPClient interface by delegating each call to one ftp4j client created
 * per instance, so connection and session state live in that library object. The constructor fixes
 * connector timeouts, a periodic NOOP, UTF-8 names, binary type and passive mode before any
 * connect. Every method catches whatever the library throws and rethrows the interface's matching
 * exception type, with the same message and the original as cause. Listener-based transfers wrap
 * the caller's listener in an ftp4j listener that forwards each callback unchanged.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.util.Log;

import it.sauronsoftware.ftp4j.FTPCommunicationListener;
import it.sauronsoftware.ftp4j.FTPConnector;

import java.io.File;

public class Ftp4jFTPClient implements FTPClient {

    private static final String TAG = "Ftp4jFTPClient";

    private it.sauronsoftware.ftp4j.FTPClient client = new it.sauronsoftware.ftp4j.FTPClient();

    public Ftp4jFTPClient() {
        FTPConnector connector = client.getConnector();
        connector.setConnectionTimeout(5000);
        connector.setReadTimeout(5000);
        connector.setCloseTimeout(5000);
        // In passive mode, data connections go to the host and port in the server's PASV reply
        // rather than to the control connection's host.
        connector.setUseSuggestedAddressForDataConnections(true);
        // Sends NOOP after 10000 ms without control traffic, so an idle session between transfers
        // keeps the control connection in use.
        client.setAutoNoopTimeout(10000);
        client.setCharset("UTF-8");
        // Type and passive mode are set on the object before connecting, so login does not need to
        // send TYPE itself.
        client.setType(it.sauronsoftware.ftp4j.FTPClient.TYPE_BINARY);
        client.setPassive(true);
    }

    @Override
    public void printCommand() {
        // Logs each command sent with "-> " and each reply with "<- " at debug level under TAG;
        // the listener stays attached for the client's lifetime.
        client.addCommunicationListener(new FTPCommunicationListener() {

            @Override
            public void sent(String command) {
                Log.d(TAG, "-> " + command);
            }

            @Override
            public void received(String response) {
                Log.d(TAG, "<- " + response);
            }
        });

    }

    @Override
    public void connect(String address) throws FTPConnectionException {
        try {
            client.connect(address);
        } catch (Exception e) {
            throw new FTPConnectionException(e.getMessage(), e);
        }
    }

    @Override
    public void connect(String address, int port) throws FTPConnectionException {
        try {
            client.connect(address, port);
        } catch (Exception e) {
            throw new FTPConnectionException(e.getMessage(), e);
        }
    }

    @Override
    public void login(String name, String password) throws FTPSecurityException {
        try {
            // ftp4j signals a rejected login by throwing, so there is no result to check here.
            client.login(name, password);
        } catch (Exception e) {
            throw new FTPSecurityException(e.getMessage(), e);
        }
    }

    @Override
    public void changeDirectory(String directory) throws FTPChangeDirectoryException {
        try {
            client.changeDirectory(directory);
        } catch (Exception e) {
            throw new FTPChangeDirectoryException(e.getMessage(), e);
        }
    }

    @Override
    public void download(String from, File to) throws FTPDownloadException {
        try {
            client.download(from, to);
        } catch (Exception e) {
            throw new FTPDownloadException(e.getMessage(), e);
        }
    }

    @Override
    public void download(String from, File to, long resumed) throws FTPDownloadException {
        try {
            // The library handles resuming from the given offset itself, so no restart state is
            // kept in this class.
            client.download(from, to, resumed);
        } catch (Exception e) {
            throw new FTPDownloadException(e.getMessage(), e);
        }
    }

    @Override
    public void download(String from, File to, final FTPDataTransferListener listener) throws FTPDownloadException {
        try {
            // The adapter passes each of the five callbacks straight through, including aborted,
            // which the library raises when the transfer is cut off by abortCurrentDataTransfer.
            client.download(from, to, new it.sauronsoftware.ftp4j.FTPDataTransferListener() {

                @Override
                public void transferred(int i) {
                    listener.transferred(i);
                }

                @Override
                public void started() {
                    listener.started();
                }

                @Override
                public void failed() {
                    listener.failed();
                }

                @Override
                public void completed() {
                    listener.completed();
                }

                @Override
                public void aborted() {
                    listener.aborted();
                }
            });
        } catch (Exception e) {
            throw new FTPDownloadException(e.getMessage(), e);
        }
    }

    @Override
    public void download(String from, File to, long resumed, final FTPDataTransferListener listener) throws FTPDownloadException {
        try {
            // This uses the same forwarding adapter as the non-resumed download; transferred
            // counts only the bytes after the offset.
            client.download(from, to, resumed, new it.sauronsoftware.ftp4j.FTPDataTransferListener() {

                @Override
                public void transferred(int i) {
                    listener.transferred(i);
                }

                @Override
                public void started() {
                    listener.started();
                }

                @Override
                public void failed() {
                    listener.failed();
                }

                @Override
                public void completed() {
                    listener.completed();
                }

                @Override
                public void aborted() {
                    listener.aborted();
                }
            });
        } catch (Exception e) {
            throw new FTPDownloadException(e.getMessage(), e);
        }
    }

    @Override
    public void downloadSpeed(String from, final FTPDataTransferListener listener) throws FTPDownloadException {

    }

    @Override
    public void upload(File file) throws FTPUploadException {
        try {
            // The file is stored under its own name in the current remote directory.
            client.upload(file);
        } catch (Exception e) {
            throw new FTPUploadException(e.getMessage(), e);
        }
    }

    @Override
    public void upload(File file, final FTPDataTransferListener listener) throws FTPUploadException {
        try {
            client.upload(file, new it.sauronsoftware.ftp4j.FTPDataTransferListener() {
                @Override
                public void transferred(int i) {
                    listener.transferred(i);
                }

                @Override
                public void started() {
                    listener.started();
                }

                @Override
                public void failed() {
                    listener.failed();
                }

                @Override
                public void completed() {
                    listener.completed();
                }

                @Override
                public void aborted() {
                    listener.aborted();
                }
            });
        } catch (Exception e) {
            throw new FTPUploadException(e.getMessage(), e);
        }
    }

    @Override
    public void deleteFile(String file) throws FTPDeleteException {
        try {
            client.deleteFile(file);
        } catch (Exception e) {
            throw new FTPDeleteException(e.getMessage(), e);
        }
    }

    @Override
    public void abortCurrentDataTransfer(boolean allowCommunication) throws FTPAbortedException {
        try {
            // allowCommunication tells the library whether it may send ABOR to the server or
            // should only close the data connection locally.
            client.abortCurrentDataTransfer(allowCommunication);
        } catch (Exception e) {
            throw new FTPAbortedException(e.getMessage(), e);
        }
    }

    @Override
    public void logout() throws FTPSecurityException {
        try {
            client.logout();
        } catch (Exception e) {
            throw new FTPSecurityException(e.getMessage(), e);
        }
    }

    @Override
    public void disconnect() throws FTPConnectionException {
        try {
            // true makes the library send QUIT before closing the connection.
            client.disconnect(true);
        } catch (Exception e) {
            throw new FTPConnectionException(e.getMessage(), e);
        }
    }

    @Override
    public long fileSize(String fileName) throws FTPException {
        try {
            // Any error from the library, including a refused size request, surfaces as
            // FTPException.
            return client.fileSize(fileName);
        } catch (Exception e) {
            throw new FTPException(e.getMessage(), e);
        }
    }
}
