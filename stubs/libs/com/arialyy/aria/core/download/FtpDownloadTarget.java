/*
 * Stand-in for Aria's FtpDownloadTarget (old Aria core API, not served at a fitting version).
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsFtpTarget;
import com.arialyy.aria.core.inf.TaskQueue;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;

public class FtpDownloadTarget extends AbsFtpTarget<FtpDownloadTarget> {

    private String downloadPath;

    FtpDownloadTarget(String url, AbsSchedulerListener listener) {
        super(url, TaskQueue.DOWNLOAD, listener);
    }

    /** The local file, or the folder (ending in "/" or existing) to keep the remote name in. */
    public FtpDownloadTarget setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    @Override
    public void start() {
        String name = key.substring(key.lastIndexOf('/') + 1);
        File file = new File(downloadPath);
        if (downloadPath.endsWith("/") || file.isDirectory()) {
            file = new File(file, name);
        }
        start(new DownloadTask(key, file, this));
    }
}
