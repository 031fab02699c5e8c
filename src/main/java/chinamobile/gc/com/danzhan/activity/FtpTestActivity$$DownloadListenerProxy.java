/*
 * Forwards Aria download-task events to the matching methods of a FtpTestActivity, with an
 * optional filter by task key for each event. setListener must be called before any event arrives,
 * because every callback calls through obj. Each callback reads keyMapping under a fixed event
 * name; when there is no entry for that name, the event is not filtered.
 */
package chinamobile.gc.com.danzhan.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each override below follows one pattern: look up the event's key set, then call the activity
 * method of the same event either unconditionally or only for listed task keys.
 */
public final class FtpTestActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Maps an event name to the task keys allowed through. A null set forwards every task. A present
   * set forwards only tasks whose getKey() it contains, so an empty set blocks every task for that
   * event.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * Receives every forwarded call; it stays null until setListener runs.
   */
  private FtpTestActivity obj;

  public void setListener(Object paramObject) {
    // The cast throws ClassCastException for any object that is not a FtpTestActivity.
    this.obj = (FtpTestActivity)paramObject;
  }

  public void onTaskFail(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskFail");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskFail(task);
    } else {
      this.obj.taskFail(task);
    }
  }

  public void onTaskResume(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskResume");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskResume(task);
    } else {
      this.obj.taskResume(task);
    }
  }

  public void onTaskStop(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskStop");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskStop(task);
    } else {
      this.obj.taskStop(task);
    }
  }

  public void onPre(DownloadTask task) {
    // This is looked up under "onPre", which is separate from the "onTaskPre" key used by
    // onTaskPre below, so the two pre-events are filtered independently.
    Set<String> set1 = this.keyMapping.get("onPre");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.onPre(task);
    } else {
      this.obj.onPre(task);
    }
  }

  public void onTaskStart(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskStart");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskStart(task);
    } else {
      this.obj.taskStart(task);
    }
  }

  public void onTaskRunning(DownloadTask task) {
    // The running event's filter key is "running", not a name built from the callback.
    Set<String> set1 = this.keyMapping.get("running");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.running(task);
    } else {
      this.obj.running(task);
    }
  }

  public void onTaskCancel(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskCancel");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskCancel(task);
    } else {
      this.obj.taskCancel(task);
    }
  }

  public void onTaskPre(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("onTaskPre");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.onTaskPre(task);
    } else {
      this.obj.onTaskPre(task);
    }
  }

  public void onTaskComplete(DownloadTask task) {
    Set<String> set1 = this.keyMapping.get("taskComplete");
    if (set1 != null) {
      if (set1.contains(task.getKey()))
        this.obj.taskComplete(task);
    } else {
      this.obj.taskComplete(task);
    }
  }
}
