/*
 * Part of the stand-in for the old Aria core API (not served at a fitting version): one FTP
 * transfer done with commons-net on the queue's worker thread. Its events reach the listener of
 * the object that started it on the main thread: pre, wait, task pre (size known), start, running
 * (about once a second and once at the end), then complete, fail, stop or cancel.
 */
package com.arialyy.aria.core.inf;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Locale;

public abstract class AbsNormalTask implements Runnable {

    protected static final int PRE = 0, WAIT = 1, TASK_PRE = 2, START = 3, RUNNING = 4,
            COMPLETE = 5, FAIL = 6, STOP = 7, CANCEL = 8;
    private static final int WAITING = 0, ACTIVE = 1, DONE = 2, STOPPED = 3, CANCELLED = 4;
    private static final int TIMEOUT = 15000;
    private static final long REPORT_NANOS = 1000000000L;

    private final String key;
    private final AbsNormalEntity entity;
    private final TaskQueue queue;
    private final AbsSchedulerListener listener;
    private final String host, user, password, charset;
    private final int port;
    /** The decoded path of the FTP URL, "" for none. */
    protected final String remotePath;
    private volatile int state = WAITING;
    private volatile long speed;

    protected AbsNormalTask(String key, String url, String fileName, AbsFtpTarget<?> target) {
        URI uri = URI.create(url);
        this.key = key;
        this.entity = new AbsNormalEntity(fileName);
        this.queue = target.queue;
        this.listener = target.listener;
        this.host = uri.getHost();
        this.port = uri.getPort() > 0 ? uri.getPort() : 21;
        this.remotePath = uri.getPath() == null ? "" : uri.getPath();
        this.user = target.user;
        this.password = target.password;
        this.charset = target.charset;
    }

    public String getKey() {
        return key;
    }

    public AbsNormalEntity getEntity() {
        return entity;
    }

    public String getTaskName() {
        return entity.getFileName();
    }

    public int getPercent() {
        return entity.fileSize > 0 ? (int) (entity.currentProgress * 100 / entity.fileSize) : 0;
    }

    /** The speed of the last second, as "12.34mb/s" from 1 MB/s on and "56.78kb/s" below. */
    public String getConvertSpeed() {
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fmb/s", speed / 1048576.0);
        }
        return String.format(Locale.US, "%.2fkb/s", speed / 1024.0);
    }

    /** Moves the file over the logged-in client; returns false if stopped or cancelled meanwhile. */
    protected abstract boolean transfer(FTPClient client) throws IOException;

    /** Drops what a cancelled task left behind. */
    protected void discard() {
    }

    @Override
    public final void run() {
        FTPClient client = new FTPClient();
        try {
            synchronized (this) {
                if (state != WAITING) {
                    return;
                }
                state = ACTIVE;
            }
            client.setControlEncoding(charset);
            client.setConnectTimeout(TIMEOUT);
            client.setDefaultTimeout(TIMEOUT);
            client.setDataTimeout(TIMEOUT);
            client.connect(host, port);
            check(client, FTPReply.isPositiveCompletion(client.getReplyCode()));
            check(client, client.login(user, password));
            check(client, client.setFileType(FTP.BINARY_FILE_TYPE));
            client.enterLocalPassiveMode();
            if (transfer(client) && finish(DONE)) {
                post(COMPLETE);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Aria", key + ": " + e);
            if (finish(DONE)) {
                post(FAIL);
            }
        } finally {
            try {
                client.disconnect();
            } catch (IOException ignored) {
            }
            if (state == CANCELLED) {
                discard();
            }
            queue.finished(this);
        }
    }

    /** Posts TASK_PRE once the size is known. */
    protected final void sized(long fileSize) {
        entity.fileSize = fileSize;
        post(TASK_PRE);
    }

    /** Copies in to out and closes both, posting START, then RUNNING about once a second. */
    protected final boolean copy(InputStream in, OutputStream out) throws IOException {
        post(START);
        try {
            byte[] buffer = new byte[16 * 1024];
            long mark = System.nanoTime();
            long moved = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (state != ACTIVE) {
                    return false;
                }
                out.write(buffer, 0, n);
                entity.currentProgress += n;
                moved += n;
                long now = System.nanoTime();
                if (now - mark >= REPORT_NANOS) {
                    report(moved, now - mark);
                    mark = now;
                    moved = 0;
                }
            }
            if (moved > 0) {
                report(moved, Math.max(System.nanoTime() - mark, 1));
            }
            return state == ACTIVE;
        } finally {
            in.close();
            out.close();
        }
    }

    protected static void check(FTPClient client, boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(client.getReplyString());
        }
    }

    private void report(long bytes, long nanos) {
        speed = bytes * 1000000000L / nanos;
        post(RUNNING);
    }

    boolean isActive() {
        return state == WAITING || state == ACTIVE;
    }

    boolean isStopped() {
        return state == STOPPED;
    }

    void stop() {
        if (finish(STOPPED)) {
            post(STOP);
        }
    }

    synchronized void cancel() {
        int was = state;
        if (was == WAITING || was == ACTIVE || was == STOPPED) {
            state = CANCELLED;
            post(CANCEL);
            if (was == STOPPED) {
                discard();
            }
        }
    }

    /** Moves a waiting or running task to the given end state; false if it had already ended. */
    private synchronized boolean finish(int end) {
        if (!isActive()) {
            return false;
        }
        state = end;
        return true;
    }

    @SuppressWarnings("unchecked")
    void post(final int event) {
        if (listener == null) {
            return;
        }
        final AbsNormalTask task = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case PRE: listener.onPre(task); break;
                    case WAIT: listener.onWait(task); break;
                    case TASK_PRE: listener.onTaskPre(task); break;
                    case START: listener.onTaskStart(task); break;
                    case RUNNING: listener.onTaskRunning(task); break;
                    case COMPLETE: listener.onTaskComplete(task); break;
                    case FAIL: listener.onTaskFail(task); break;
                    case STOP: listener.onTaskStop(task); break;
                    default: listener.onTaskCancel(task); break;
                }
            }
        });
    }
}
