/*
 * Stand-in for Aria's UploadReceiver (old Aria core API, not served at a fitting version).
 */
package com.arialyy.aria.core.upload;

import com.arialyy.aria.core.inf.AbsReceiver;

public class UploadReceiver extends AbsReceiver {

    public UploadReceiver(Object obj) {
        super(obj, "$$UploadListenerProxy");
    }

    /** The FTP upload of the local file at filePath; the path is the task's key. */
    public FtpUploadTarget loadFtp(String filePath) {
        return new FtpUploadTarget(filePath, listener());
    }
}
