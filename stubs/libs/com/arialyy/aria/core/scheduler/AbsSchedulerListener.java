/*
 * Stand-in for Aria's AbsSchedulerListener (old Aria core API, not served at a fitting version):
 * the task events a registered object's checked-in $$DownloadListenerProxy / $$UploadListenerProxy
 * receives, on the main thread. Each event does nothing unless the proxy overrides it.
 */
package com.arialyy.aria.core.scheduler;

public abstract class AbsSchedulerListener<TASK, ENTITY> {

    public void onPre(TASK task) {
    }

    public void onTaskPre(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onWait(TASK task) {
    }

    public abstract void setListener(Object obj);
}
