/*
 * Forwards download-task events from the Aria scheduler to the same-named handler methods on a
 * BianLiActivity. setListener must run before any event arrives, since every callback dereferences
 * obj. Each event looks up its own name in keyMapping. If there is no entry, every task is
 * forwarded; if there is an entry, only tasks whose key is in that set are forwarded.
 */
package chinamobile.gc.com.danzhan.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BianLiActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {

  /**
   * Assigned only in setListener through a cast, so passing any other type throws
   * ClassCastException there.
   */
  private BianLiActivity obj;

  /**
   * Maps event names to allowed task keys. The names vary: "onPre" and "onTaskPre" are separate
   * entries, and the running event uses "running".
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * An absent entry means no filtering, while a present but empty set blocks every task for this
   * event; the same rule holds in each callback below.
   */
  @Override public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  @Override public void onTaskResume(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskResume");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskResume(task);
      }
    } else {
      obj.taskResume(task);
    }
  }

  @Override public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskStop(task);
      }
    } else {
      obj.taskStop(task);
    }
  }

  @Override public void onPre(DownloadTask task) {
    Set<String> keys = keyMapping.get("onPre");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.onPre(task);
      }
    } else {
      obj.onPre(task);
    }
  }

  @Override public void onTaskStart(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStart");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskStart(task);
      }
    } else {
      obj.taskStart(task);
    }
  }

  @Override public void onTaskRunning(DownloadTask task) {
    // Looked up as "running", not "taskRunning", so a filter for this event must use that name.
    Set<String> keys = keyMapping.get("running");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.running(task);
      }
    } else {
      obj.running(task);
    }
  }

  @Override public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskCancel(task);
      }
    } else {
      obj.taskCancel(task);
    }
  }

  @Override public void onTaskPre(DownloadTask task) {
    // Kept separate from the "onPre" entry, so filtering onPre does not affect this event.
    Set<String> keys = keyMapping.get("onTaskPre");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.onTaskPre(task);
      }
    } else {
      obj.onTaskPre(task);
    }
  }

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      //判断当前任务是否有配置，如果有，那么执行当前回调
      if (keys.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

 /**
  * Replaces any earlier target; events are delivered to whichever activity was set last.
  */
 @Override public void setListener(Object obj) {
    this.obj = (BianLiActivity) obj;
  }
}
