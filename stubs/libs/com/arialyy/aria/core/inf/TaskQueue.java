/*
 * Part of the stand-in for the old Aria core API (not served at a fitting version): the tasks of
 * one kind (downloads or uploads) by key, run one at a time on a worker thread; a task started
 * while another runs waits its turn.
 */
package com.arialyy.aria.core.inf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class TaskQueue {

    public static final TaskQueue DOWNLOAD = new TaskQueue("aria-download");
    public static final TaskQueue UPLOAD = new TaskQueue("aria-upload");

    private final Map<String, AbsNormalTask> tasks = new HashMap<>();
    private final ExecutorService worker;
    private int unfinished;

    private TaskQueue(final String threadName) {
        worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, threadName);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** Starts the task unless one with its key is already waiting or running. */
    synchronized void start(AbsNormalTask task) {
        AbsNormalTask old = tasks.get(task.getKey());
        if (old != null && old.isActive()) {
            return;
        }
        tasks.put(task.getKey(), task);
        task.post(AbsNormalTask.PRE);
        if (unfinished++ > 0) {
            task.post(AbsNormalTask.WAIT);
        }
        worker.execute(task);
    }

    synchronized void stop(String key) {
        AbsNormalTask task = tasks.get(key);
        if (task != null) {
            task.stop();
        }
    }

    synchronized void cancel(String key) {
        AbsNormalTask task = tasks.remove(key);
        if (task != null) {
            task.cancel();
        }
    }

    /** Called by the worker when a task leaves it; a stopped task stays until it is cancelled. */
    synchronized void finished(AbsNormalTask task) {
        unfinished--;
        if (tasks.get(task.getKey()) == task && !task.isStopped()) {
            tasks.remove(task.getKey());
        }
    }
}
