/*
 * Stand-in for Aria's UploadTask (old Aria core API, not served at a fitting version): uploads a
 * local file into the folder of an FTP URL under the file's own name.
 */
package com.arialyy.aria.core.upload;

import com.arialyy.aria.core.inf.AbsNormalTask;

import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UploadTask extends AbsNormalTask {

    private final File file;

    UploadTask(String filePath, String uploadUrl, FtpUploadTarget target) {
        super(filePath, uploadUrl, new File(filePath).getName(), target);
        this.file = new File(filePath);
    }

    @Override
    protected boolean transfer(FTPClient client) throws IOException {
        if (!remotePath.isEmpty() && !remotePath.equals("/")) {
            check(client, client.changeWorkingDirectory(remotePath));
        }
        FileInputStream in = new FileInputStream(file);
        sized(file.length());
        OutputStream out = client.storeFileStream(file.getName());
        if (out == null) {
            in.close();
            check(client, false);
        }
        if (!copy(in, out)) {
            return false;
        }
        check(client, client.completePendingCommand());
        return true;
    }
}
