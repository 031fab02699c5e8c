/*
 * Stand-in for Aria's DownloadReceiver (old Aria core API, not served at a fitting version).
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsReceiver;

public class DownloadReceiver extends AbsReceiver {

    public DownloadReceiver(Object obj) {
        super(obj, "$$DownloadListenerProxy");
    }

    /** The FTP download of the file at url ("ftp://host:port/path"); the url is the task's key. */
    public FtpDownloadTarget loadFtp(String url) {
        return new FtpDownloadTarget(url, listener());
    }
}
