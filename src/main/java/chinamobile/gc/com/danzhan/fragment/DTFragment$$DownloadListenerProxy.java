/*
 * Passes the Aria scheduler's download task events on to a DTFragment. Each event calls the
 * matching fragment handler, filtered by task key in the same way as the CQTFragment proxy.
 * setListener must bind the fragment before the first event, because every callback calls obj.
 * Since keyMapping starts empty and this class never adds to it, every task is forwarded as shown.
 */
package chinamobile.gc.com.danzhan.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DTFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private DTFragment obj;

  /**
   * Each entry maps a handler name to the task keys it accepts; a handler with no entry gets every
   * task.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void onPre(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("onPre");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.onPre(downloadTask);
      }
    } else {
      this.obj.onPre(downloadTask);
    }
  }

  @Override
  public void onTaskPre(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("onTaskPre");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.onTaskPre(downloadTask);
      }
    } else {
      this.obj.onTaskPre(downloadTask);
    }
  }

  @Override
  public void onTaskResume(DownloadTask downloadTask) {
    // The key is the fragment handler's name "taskResume", not the name of this event.
    Set<String> keys = this.keyMapping.get("taskResume");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskResume(downloadTask);
      }
    } else {
      this.obj.taskResume(downloadTask);
    }
  }

  @Override
  public void onTaskStart(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("taskStart");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskStart(downloadTask);
      }
    } else {
      this.obj.taskStart(downloadTask);
    }
  }

  @Override
  public void onTaskRunning(DownloadTask downloadTask) {
    // This event is filtered under "running", the name of the DTFragment handler it calls.
    Set<String> keys = this.keyMapping.get("running");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.running(downloadTask);
      }
    } else {
      this.obj.running(downloadTask);
    }
  }

  @Override
  public void onTaskStop(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskStop(downloadTask);
      }
    } else {
      this.obj.taskStop(downloadTask);
    }
  }

  @Override
  public void onTaskCancel(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskCancel(downloadTask);
      }
    } else {
      this.obj.taskCancel(downloadTask);
    }
  }

  @Override
  public void onTaskFail(DownloadTask downloadTask) {
    // With "taskFail" mapped to an empty set, every failed task is dropped; with no mapping, each
    // one is passed on.
    Set<String> keys = this.keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskFail(downloadTask);
      }
    } else {
      this.obj.taskFail(downloadTask);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask downloadTask) {
    Set<String> keys = this.keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(downloadTask.getKey())) {
        this.obj.taskComplete(downloadTask);
      }
    } else {
      this.obj.taskComplete(downloadTask);
    }
  }

  @Override
  public void setListener(Object obj) {
    // Binds the target fragment; any object that is not a DTFragment throws ClassCastException
    // here.
    this.obj = (DTFragment) obj;
  }
}
