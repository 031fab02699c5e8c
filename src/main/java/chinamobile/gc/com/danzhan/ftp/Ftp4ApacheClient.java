/*
 * Implements the program's FTPClient interface on top of the Apache Commons Net client held in one
 * field. Every method shares that field, so the connection, working directory, passive mode and
 * binary type persist between calls. Callers go connect, login, then changeDirectory, transfers
 * and deletes, then logout and disconnect; connect enters passive mode and login switches to
 * binary. Library failures, including false replies turned into exceptions, are printed and
 * rethrown as the interface's typed exceptions. Streaming transfers copy in buffer-sized chunks,
 * report each chunk to a listener, and always finish with completePendingCommand to read the
 * transfer's final reply.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTPFile;

public class Ftp4ApacheClient implements FTPClient {

    /**
     * One library client per instance; disconnect replaces it with null, so an instance serves a
     * single session.
     */
    private org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    public Ftp4ApacheClient() {
        // set timeout
        client.setConnectTimeout(15000);
        // Connects give up after 15000 ms, and reads on a data connection time out after 15000 ms.
        client.setDataTimeout(15000);
        // 10000 ms is the read timeout used on the control socket once it is open.
        client.setDefaultTimeout(10000);
        // UTF-8 on the control connection lets file and directory names with non-ASCII characters
        // be sent and read as UTF-8.
        client.setControlEncoding("UTF-8");
        // The streaming methods read this value back through getBufferSize to size their copy
        // arrays, so each chunk reported to a listener is at most 8192 bytes.
        client.setBufferSize(8192);
    }

    @Override
    public void printCommand() {
        // Echoes every command and reply to standard output; call it before connect to also see
        // the server greeting.
        client.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out)));
    }

    @Override
    public void connect(String address) throws FTPConnectionException {
        try {
            client.connect(address);
            // connect resets the data mode, so passive mode is entered after it. The client opens
            // every data connection.
            client.enterLocalPassiveMode();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The cause is kept, and its message becomes the typed exception's message.
            throw new FTPConnectionException(ex.getMessage(), ex);
        }
    }

    @Override
    public void connect(String address, int port) throws FTPConnectionException {
        try {
            // Same as the single-argument form but with an explicit port; passive mode again has
            // to follow the connect.
            client.connect(address, port);
            client.enterLocalPassiveMode();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPConnectionException(ex.getMessage(), ex);
        }
    }

    @Override
    public void login(String username, String password) throws FTPSecurityException {
        try {
            // A refused login is reported like any other login failure.
            if (!client.login(username, password)) {
                // This is thrown inside the try, so the catch below wraps it again in a new
                // FTPSecurityException whose message is the same reply text.
                throw new FTPSecurityException(client.getReplyString());
            }
            // Binary type is sent after login because a new FTP session starts in ASCII type and
            // servers refuse TYPE before login.
            client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPSecurityException(ex.getMessage(), ex);
        }
    }

    @Override
    public void changeDirectory(String path) throws FTPChangeDirectoryException {
        try {
            // A refused CWD comes back as false, so it is turned into an exception that the catch
            // converts to FTPChangeDirectoryException.
            if (!client.changeWorkingDirectory(path)) {
                throw new IOException(client.getReplyString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPChangeDirectoryException(ex.getMessage(), ex);
        }
    }

    @Override
    public void download(String source, File target) throws FTPDownloadException {
        // The target is created or truncated before the transfer starts; try-with-resources closes
        // it even when retrieveFile fails, which leaves a partial or empty local file.
        try (FileOutputStream outputStream = new FileOutputStream(target)) {
            // retrieveFile blocks until the whole file is written and returns false when the
            // server's final reply is not a success.
            if (!client.retrieveFile(source, outputStream)) {
                throw new IOException(client.getReplyString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPDownloadException(ex.getMessage(), ex);
        }
    }

    @Override
    public void download(String source, File target, long rest) throws FTPDownloadException {
        try {
            // The library sends REST with this offset before the RETR; with rest 0 nothing is
            // skipped.
            client.setRestartOffset(rest);
            // The file is opened in append mode only when resuming. With rest 4096, the remote
            // bytes from offset 4096 are added after the local file's current content, which must
            // therefore hold exactly the first 4096 bytes. With rest 0, the file is truncated and
            // rewritten.
            try (FileOutputStream outputStream = new FileOutputStream(target, rest > 0)) {
                if (!client.retrieveFile(source, outputStream)) {
                    throw new IOException(client.getReplyString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPDownloadException(ex.getMessage(), ex);
        }
    }

    @Override
    public void download(String source, File target, final FTPDataTransferListener listener) throws FTPDownloadException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            // started is reported before the data connection opens, so a failure to open it is
            // followed by failed.
            listener.started();
            // retrieveFileStream sends RETR and returns the raw data stream; the final reply is
            // read later by completePendingCommand in finally.
            inputStream = new BufferedInputStream(client.retrieveFileStream(source));
            outputStream = new BufferedOutputStream(new FileOutputStream(target));
            byte[] bytes = new byte[client.getBufferSize()];
            int c;
            while ((c = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, c);
                // Each chunk is flushed before transferred is called, so the listener only counts
                // bytes already handed to the file; a 20000-byte file arrives in calls of at most
                // 8192 bytes.
                outputStream.flush();
                listener.transferred(c);
            }
            // completed is reached only after end of stream. An exception thrown by a listener
            // callback also lands in the catch and triggers failed.
            listener.completed();
        } catch (Exception ex) {
            listener.failed();
            ex.printStackTrace();
            throw new FTPDownloadException(ex.getMessage(), ex);
        } finally {
            // The library needs the data stream closed before completePendingCommand reads the
            // final reply. Errors here are only printed, so they never replace the exception
            // thrown from the catch.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                client.completePendingCommand();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void downloadSpeed(String source, final FTPDataTransferListener listener) throws FTPDownloadException {
        BufferedInputStream inputStream = null;
        BufferedInputStream fileInputStream = null;
        try {
            listener.started();
            inputStream = new BufferedInputStream(client.retrieveFileStream(source));
            // This is an alias of the same stream, kept so finally can close it.
            fileInputStream = inputStream;
            byte[] bytes = new byte[client.getBufferSize()];
            int c;
            // The bytes are read and thrown away, so only the per-chunk counts reach the listener;
            // this measures a transfer without writing any local file.
            while ((c = inputStream.read(bytes)) != -1) {
                listener.transferred(c);
            }
            listener.completed();
        } catch (Exception ex) {
            listener.failed();
            ex.printStackTrace();
            throw new FTPDownloadException(ex.getMessage(), ex);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                client.completePendingCommand();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void download(String source, File target, long rest, final FTPDataTransferListener listener) throws FTPDownloadException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            listener.started();
            // The listener counts only bytes from the offset on; resuming a 10000-byte file at
            // 4096 reports 5904 bytes in total.
            client.setRestartOffset(rest);
            inputStream = new BufferedInputStream(client.retrieveFileStream(source));
            outputStream = new BufferedOutputStream(new FileOutputStream(target, rest > 0));
            byte[] bytes = new byte[client.getBufferSize()];
            int c;
            while ((c = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, c);
                outputStream.flush();
                listener.transferred(c);
            }
            listener.completed();
        } catch (Exception ex) {
            listener.failed();
            ex.printStackTrace();
            throw new FTPDownloadException(ex.getMessage(), ex);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                client.completePendingCommand();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void upload(File file) throws FTPUploadException {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // The file is stored under the local file's name only, in the server's current working
            // directory, so changeDirectory picks the destination.
            if (!client.storeFile(file.getName(), fileInputStream)) {
                throw new IOException(client.getReplyString());
            }
        } catch (Exception ex) {
            // Unlike the other methods, this failure is not printed before it is rethrown.
            throw new FTPUploadException(ex.getMessage(), ex);
        }
    }

    @Override
    public void upload(File file, FTPDataTransferListener listener) throws FTPUploadException {
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        try {
            listener.started();
            fileInputStream = new FileInputStream(file);
            String filename = file.getName();
            // storeFileStream sends STOR and returns the data stream; the upload only completes
            // when finally closes that stream and reads the reply.
            outputStream = client.storeFileStream(filename);
            byte[] bytes = new byte[client.getBufferSize()];
            int c;
            while ((c = fileInputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, c);
                outputStream.flush();
                listener.transferred(c);
            }
            listener.completed();
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.failed();
            throw new FTPUploadException(ex.getMessage(), ex);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                client.completePendingCommand();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void deleteFile(String path) throws FTPDeleteException {
        try {
            // A refused DELE comes back as false and ends up as FTPDeleteException through the
            // catch.
            if (!client.deleteFile(path)) {
                throw new IOException(client.getReplyString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPDeleteException(ex.getMessage(), ex);
        }
    }

    @Override
    public void abortCurrentDataTransfer(boolean notifyServer) throws FTPAbortedException {
        try {
            // Sends ABOR on the control connection.
            client.abort();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPAbortedException(ex.getMessage(), ex);
        }
    }

    @Override
    public void logout() throws FTPSecurityException {
        try {
            // logout sends QUIT; the socket stays open until disconnect.
            client.logout();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPSecurityException(ex.getMessage(), ex);
        }
    }

    @Override
    public void disconnect() throws FTPConnectionException {
        try {
            // Only a connected client is disconnected and then dropped; a second call, or a call
            // made before connect, does nothing.
            if (client != null && client.isConnected()) {
                client.disconnect();
                client = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPConnectionException(ex.getMessage(), ex);
        }
    }

    @Override
    public long fileSize(String fileName) throws FTPException {
        try {
            // listFiles lists the given name, and the size of the first entry returned is used.
            FTPFile ftpFile[] = client.listFiles(fileName);
            if (ftpFile == null || ftpFile.length == 0) {
                // An empty or null listing yields 0, so a missing file and an empty file both give
                // 0.
                return 0;
            }
            return ftpFile[0].getSize();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new FTPException(ex.getMessage(), ex);
        }
    }
}
