/*
 * Stand-in for Aria's DownloadTask (old Aria core API, not served at a fitting version): downloads
 * the file of an FTP URL into a local file.
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalTask;

import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadTask extends AbsNormalTask {

    private final File file;

    DownloadTask(String url, File file, FtpDownloadTarget target) {
        super(url, url, file.getName(), target);
        this.file = file;
    }

    @Override
    protected boolean transfer(FTPClient client) throws IOException {
        check(client, client.sendCommand("SIZE", remotePath) == 213);
        sized(Long.parseLong(client.getReplyString().substring(4).trim()));
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        InputStream in = client.retrieveFileStream(remotePath);
        check(client, in != null);
        if (!copy(in, new FileOutputStream(file))) {
            return false;
        }
        check(client, client.completePendingCommand());
        return true;
    }

    @Override
    protected void discard() {
        file.delete();
    }
}
