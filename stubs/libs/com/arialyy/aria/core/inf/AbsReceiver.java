/*
 * Stand-in for the receiver part of the old Aria core API (not served at a fitting version):
 * register() makes the object's checked-in <Class>$$DownloadListenerProxy or
 * $$UploadListenerProxy its listener; the tasks the object starts report to that listener.
 */
package com.arialyy.aria.core.inf;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class AbsReceiver {

    private static final Map<String, Map<Object, AbsSchedulerListener>> LISTENERS = new HashMap<>();

    protected final Object obj;
    private final String proxySuffix;

    protected AbsReceiver(Object obj, String proxySuffix) {
        this.obj = obj;
        this.proxySuffix = proxySuffix;
    }

    public void register() {
        String name = obj.getClass().getName() + proxySuffix;
        AbsSchedulerListener listener;
        try {
            listener = (AbsSchedulerListener) Class.forName(name, true, obj.getClass().getClassLoader()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no listener proxy " + name, e);
        }
        listener.setListener(obj);
        synchronized (LISTENERS) {
            registered().put(obj, listener);
        }
    }

    /** The listener register() gave this receiver's object, or null. */
    protected AbsSchedulerListener listener() {
        synchronized (LISTENERS) {
            return registered().get(obj);
        }
    }

    private Map<Object, AbsSchedulerListener> registered() {
        Map<Object, AbsSchedulerListener> map = LISTENERS.get(proxySuffix);
        if (map == null) {
            map = new WeakHashMap<>();
            LISTENERS.put(proxySuffix, map);
        }
        return map;
    }
}
