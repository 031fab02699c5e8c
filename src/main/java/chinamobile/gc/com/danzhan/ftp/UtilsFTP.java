/*
 * Wraps one commons-net FTPClient per instance for uploads and downloads that report progress.
 * connect must be called first: it sets UTF-8 control encoding, connects, logs in, switches to
 * passive mode unless activeMode is set, and selects binary transfer. disconnect logs out and
 * closes. Uploads are stored in the working directory after login, and downloads fetch a server
 * path into a local file. Both stream through copy, which passes the running byte count to the
 * listener after each chunk, and then call completePendingCommand to read the server's final
 * reply.
 */
package chinamobile.gc.com.danzhan.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 带进度的 FTP 上传、下载（commons-net）：connect 登录，上传到登录目录，下载服务器路径上的文件
 */
public class UtilsFTP {

    private static final int BUFFER_SIZE = 8192;

    private final String host;
    private final int port;
    private final String userName;
    private final String password;
    private final boolean activeMode;
    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    /**
     * @param activeMode false 时使用被动模式
     */
    public UtilsFTP(String host, int port, String userName, String password, boolean activeMode) {
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.activeMode = activeMode;
    }

    public void connect() throws IOException {
        client.setControlEncoding("UTF-8");
        client.connect(host, port);
        // A negative greeting or a rejected login both close the socket and throw with the
        // server's last reply text.
        if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(userName, password)) {
            String reply = client.getReplyString();
            client.disconnect();
            throw new IOException("FTP login failed: " + reply);
        }
        if (!activeMode) {
            client.enterLocalPassiveMode();
        }
        // Binary type keeps file bytes unchanged; ASCII mode would translate line endings.
        client.setFileType(FTP.BINARY_FILE_TYPE);
    }

    public void disconnect() throws IOException {
        if (client.isConnected()) {
            try {
                // The finally block closes the socket even when logout throws.
                client.logout();
            } finally {
                client.disconnect();
            }
        }
    }

    /**
     * 上传到当前目录，remoteName 为服务器上的文件名
     */
    public void uploadWithProgress(String remoteName, InputStream input, IProgressListener listener) throws IOException {
        // total is only available()'s estimate of the bytes left, so for some streams the reported
        // total can be smaller than what is sent.
        long total = input.available();
        OutputStream out = client.storeFileStream(remoteName);
        // A null stream means the server refused the transfer; input is still closed here, as on
        // every other path, so this method always closes the stream it was handed.
        if (out == null) {
            input.close();
            throw new IOException("FTP upload failed: " + client.getReplyString());
        }
        try {
            copy(input, out, total, listener);
        } finally {
            out.close();
            input.close();
        }
        // completePendingCommand has to come after the data stream is closed; false means the
        // server reported failure after the data was sent.
        if (!client.completePendingCommand()) {
            throw new IOException("FTP upload failed: " + client.getReplyString());
        }
    }

    /**
     * 下载服务器上的 remotePath 到 localFile，成功返回 true
     */
    public boolean downloadWithProgress(String remotePath, File localFile, IProgressListener listener) throws IOException {
        FTPFile[] files = client.listFiles(remotePath);
        // Anything other than exactly one listing entry returns false before the local file is
        // opened. This covers a missing path and a directory that lists several entries.
        if (files.length != 1) {
            return false;
        }
        // The listed size is the progress total for the download.
        long total = files[0].getSize();
        InputStream in = client.retrieveFileStream(remotePath);
        if (in == null) {
            return false;
        }
        // Opening the FileOutputStream creates or truncates localFile; try-with-resources closes
        // it, and the finally block closes the server stream.
        try (OutputStream out = new FileOutputStream(localFile)) {
            copy(in, out, total, listener);
        } finally {
            in.close();
        }
        // The result reflects the server's final reply once all the data has been written locally.
        return client.completePendingCommand();
    }

    private static void copy(InputStream in, OutputStream out, long total, IProgressListener listener) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long current = 0;
        int length;
        // Progress is cumulative per read, e.g. reads of 8192, 8192 and 3616 bytes report 8192,
        // 16384 and 20000; read sizes can be smaller, which only adds more calls.
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
            current += length;
            // listener must not be null; it is called on the thread doing the transfer, once per
            // chunk.
            listener.onProgress(current, total);
        }
    }

    public interface IProgressListener {
        void onProgress(long current, long total);
    }
}
