/*
 * Passes the Aria scheduler's upload task events on to a CQTFragment, including onWait. Each
 * callback forwards a task when keyMapping has no entry for its handler's name, or when the task's
 * key is in that entry's set. setListener must bind the fragment before any event arrives.
 */
package chinamobile.gc.com.danzhan.fragment;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;
import com.arialyy.aria.core.upload.UploadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CQTFragment$$UploadListenerProxy extends AbsSchedulerListener<UploadTask, AbsNormalEntity> {
  private CQTFragment obj;

  /**
   * Maps a fragment handler name to the upload task keys it should receive; an absent name means
   * every task is passed on.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void onPre(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("onPre");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.onPre(uploadTask);
      }
    } else {
      this.obj.onPre(uploadTask);
    }
  }

  @Override
  public void onTaskResume(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("taskResume");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskResume(uploadTask);
      }
    } else {
      this.obj.taskResume(uploadTask);
    }
  }

  @Override
  public void onTaskStart(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("taskStart");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskStart(uploadTask);
      }
    } else {
      this.obj.taskStart(uploadTask);
    }
  }

  @Override
  public void onTaskRunning(UploadTask uploadTask) {
    // For uploads both the key and the handler are "taskRunning", while the download proxy uses
    // "running".
    Set<String> keys = this.keyMapping.get("taskRunning");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskRunning(uploadTask);
      }
    } else {
      this.obj.taskRunning(uploadTask);
    }
  }

  @Override
  public void onTaskStop(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskStop(uploadTask);
      }
    } else {
      this.obj.taskStop(uploadTask);
    }
  }

  @Override
  public void onTaskCancel(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskCancel(uploadTask);
      }
    } else {
      this.obj.taskCancel(uploadTask);
    }
  }

  @Override
  public void onTaskComplete(UploadTask uploadTask) {
    Set<String> keys = this.keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.taskComplete(uploadTask);
      }
    } else {
      this.obj.taskComplete(uploadTask);
    }
  }

  @Override
  public void onWait(UploadTask uploadTask) {
    // A waiting event reaches the fragment's onWait, filtered under the key "onWait" in the same
    // way as the other events.
    Set<String> keys = this.keyMapping.get("onWait");
    if (keys != null) {
      if (keys.contains(uploadTask.getKey())) {
        this.obj.onWait(uploadTask);
      }
    } else {
      this.obj.onWait(uploadTask);
    }
  }

  @Override
  public void setListener(Object obj) {
    // Every callback calls through this field, so events that arrive before this call fail.
    this.obj = (CQTFragment) obj;
  }
}
