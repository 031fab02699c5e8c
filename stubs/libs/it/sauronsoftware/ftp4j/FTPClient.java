/*
 * Stand-in for ftp4j's FTPClient (not served by any registry here), handing the work on to
 * Apache commons-net: connect, login, change directory, download (with restart offset and
 * progress), upload, delete, size, abort, logout and disconnect. Failures are thrown as
 * IOException with the server's reply.
 */
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps one commons-net client and stores the settings passed to the setters. connect applies the
 * connector's timeouts and login authenticates. Each download or upload first picks passive or
 * active mode, streams through transfer, and then waits for the server's closing reply before
 * telling the listener the transfer completed.
 */
public class FTPClient {

    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
    private final FTPConnector connector = new FTPConnector();
    private int type;
    private boolean passive = true;

    public FTPConnector getConnector() {
        return connector;
    }

    public void setAutoNoopTimeout(long autoNoopTimeout) {
        client.setControlKeepAliveTimeout(autoNoopTimeout / 1000);
    }

    public void setCharset(String charset) {
        client.setControlEncoding(charset);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void addCommunicationListener(final FTPCommunicationListener listener) {
        client.addProtocolCommandListener(new ProtocolCommandListener() {
            @Override
            public void protocolCommandSent(ProtocolCommandEvent event) {
                listener.sent(event.getMessage().trim());
            }

            @Override
            public void protocolReplyReceived(ProtocolCommandEvent event) {
                listener.received(event.getMessage().trim());
            }
        });
    }

    public String[] connect(String host) throws IOException {
        return connect(host, 21);
    }

    public String[] connect(String host, int port) throws IOException {
        client.setConnectTimeout(connector.connectionTimeout);
        client.setDefaultTimeout(connector.readTimeout);
        client.setDataTimeout(connector.readTimeout);
        client.connect(host, port);
        check(client.getReplyCode() < 400);
        client.setSoTimeout(connector.readTimeout);
        return client.getReplyStrings();
    }

    public void login(String username, String password) throws IOException {
        check(client.login(username, password));
        // Only TYPE_BINARY sends a TYPE command, and only at login, so other transfers stay in
        // commons-net's ASCII default. ftp4j instead sets the type before each transfer and, by
        // default, picks text or binary from the file extension.
        if (type == TYPE_BINARY) {
            check(client.setFileType(FTP.BINARY_FILE_TYPE));
        }
    }

    public void changeDirectory(String path) throws IOException {
        check(client.changeWorkingDirectory(path));
    }

    public long fileSize(String path) throws IOException {
        check(client.sendCommand("SIZE", path) == 213);
        return Long.parseLong(client.getReplyString().substring(4).trim());
    }

    public void deleteFile(String path) throws IOException {
        check(client.deleteFile(path));
    }

    public void download(String remoteFileName, File localFile) throws IOException {
        download(remoteFileName, localFile, 0, null);
    }

    public void download(String remoteFileName, File localFile, long restartAt) throws IOException {
        download(remoteFileName, localFile, restartAt, null);
    }

    public void download(String remoteFileName, File localFile, FTPDataTransferListener listener) throws IOException {
        download(remoteFileName, localFile, 0, listener);
    }

    public void download(String remoteFileName, File localFile, long restartAt, FTPDataTransferListener listener) throws IOException {
        dataMode();
        client.setRestartOffset(restartAt);
        InputStream in = client.retrieveFileStream(remoteFileName);
        check(in != null);
        try (OutputStream out = new FileOutputStream(localFile, restartAt > 0)) {
            transfer(in, out, listener);
        }
    }

    public void upload(File file) throws IOException {
        upload(file, null);
    }

    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        dataMode();
        OutputStream out = client.storeFileStream(file.getName());
        check(out != null);
        try (InputStream in = new FileInputStream(file)) {
            transfer(in, out, listener);
        }
    }

    public void abortCurrentDataTransfer(boolean sendAborCommand) throws IOException {
        // Passing false does nothing here, whereas ftp4j then closes the open data connection
        // without telling the server. Neither branch calls the listener's aborted(), which ftp4j
        // calls for an aborted transfer.
        if (sendAborCommand) {
            client.abort();
        }
    }

    public void logout() throws IOException {
        check(client.logout());
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (sendQuitCommand && client.isConnected()) {
            client.logout();
        }
        client.disconnect();
    }

    private void dataMode() {
        if (passive) {
            client.enterLocalPassiveMode();
        } else {
            client.enterLocalActiveMode();
        }
    }

    private void transfer(InputStream in, OutputStream out, FTPDataTransferListener listener) throws IOException {
        if (listener != null) {
            listener.started();
        }
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                if (listener != null) {
                    listener.transferred(length);
                }
            }
            in.close();
            out.close();
            check(client.completePendingCommand());
        } catch (IOException e) {
            if (listener != null) {
                listener.failed();
            }
            throw e;
        }
        if (listener != null) {
            listener.completed();
        }
    }

    private void check(boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(client.getReplyString());
        }
    }
}
