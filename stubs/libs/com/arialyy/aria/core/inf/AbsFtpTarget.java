/*
 * Part of the stand-in for the old Aria core API (not served at a fitting version): what the FTP
 * download and upload targets share, the login, the control encoding, and stop and cancel of the
 * task with the target's key.
 */
package com.arialyy.aria.core.inf;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public abstract class AbsFtpTarget<TARGET extends AbsFtpTarget> {

    protected final String key;
    final TaskQueue queue;
    final AbsSchedulerListener listener;
    String user = "anonymous";
    String password = "";
    String charset = "UTF-8";

    protected AbsFtpTarget(String key, TaskQueue queue, AbsSchedulerListener listener) {
        this.key = key;
        this.queue = queue;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public TARGET charSet(String charSet) {
        this.charset = charSet;
        return (TARGET) this;
    }

    @SuppressWarnings("unchecked")
    public TARGET login(String userName, String password) {
        this.user = userName;
        this.password = password;
        return (TARGET) this;
    }

    /** Starts the task, unless one with this key is already waiting or running. */
    public abstract void start();

    public void stop() {
        queue.stop(key);
    }

    public void cancel() {
        queue.cancel(key);
    }

    protected void start(AbsNormalTask task) {
        queue.start(task);
    }
}
