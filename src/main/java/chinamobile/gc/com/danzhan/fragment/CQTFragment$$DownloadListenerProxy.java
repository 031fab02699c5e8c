/*
 * Passes the Aria scheduler's download task events on to a CQTFragment, one fragment handler per
 * event. setListener must run first, because every callback calls through obj. Each callback looks
 * up its handler's name in keyMapping. With no entry, every task is forwarded; with an entry, only
 * tasks whose key is in that set are forwarded. Because nothing in this class adds entries to
 * keyMapping, every event as shown reaches the fragment.
 */
package chinamobile.gc.com.danzhan.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CQTFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private CQTFragment obj;

  /**
   * Keys are fragment handler names such as "running" or "taskComplete", not listener method
   * names; each value holds the task keys that handler accepts.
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
    // The key is "taskResume", the name of the fragment handler, not the name of this event.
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
    // The running event maps to the fragment's running handler, so "running" is the key here.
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
    // For example, if "taskFail" maps to {"a"}, a failed task with key "a" reaches taskFail and
    // one with key "b" is dropped.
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
    // Binds the fragment that receives every event; an object of any other type throws
    // ClassCastException.
    this.obj = (CQTFragment) obj;
  }
}
