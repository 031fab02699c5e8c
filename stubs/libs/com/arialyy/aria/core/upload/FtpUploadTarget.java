/*
 * Stand-in for Aria's FtpUploadTarget (old Aria core API, not served at a fitting version).
 */
package com.arialyy.aria.core.upload;

import com.arialyy.aria.core.inf.AbsFtpTarget;
import com.arialyy.aria.core.inf.TaskQueue;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public class FtpUploadTarget extends AbsFtpTarget<FtpUploadTarget> {

    private String uploadUrl;

    FtpUploadTarget(String filePath, AbsSchedulerListener listener) {
        super(filePath, TaskQueue.UPLOAD, listener);
    }

    /** The server folder as "ftp://host:port[/dir]"; the file keeps its local name there. */
    public FtpUploadTarget setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    @Override
    public void start() {
        start(new UploadTask(key, uploadUrl, this));
    }
}
