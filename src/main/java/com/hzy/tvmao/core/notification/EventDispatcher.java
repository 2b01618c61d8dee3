/*
 * Keeps, for each int event type, a list of listeners held through weak references, and delivers
 * Event objects to the listeners registered for the event's type. Registration and removal both
 * scan the type's list, drop references whose listener has been collected, and by default match
 * listeners by simple class name rather than by instance. Dispatch walks a copy of the list in
 * registration order, so listeners can register or unregister while an event is being delivered. A
 * listener that throws an Exception is logged and does not stop delivery to the rest.
 */
package com.hzy.tvmao.core.notification;

import android.util.SparseArray;

import com.hzy.tvmao.utils.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弱引用
 */
public class EventDispatcher {
    /**
     * The type selects which registered list receives the event; data is an optional payload that
     * is null when the one-argument constructor is used.
     */
    public static class Event {
        public int type;
        public Object data;

        public Event(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public Event(int type) {
            this(type, null);
        }
    }
    
    public static interface EventListener {
        public void onEvent(Event event);
    }

    /** An EventListener that takes events as onNotification. */
    public static interface OnNotificationCallback extends EventListener {
        public void onNotification(Event event);

        @Override
        public default void onEvent(Event event) {
            onNotification(event);
        }
    }
    
    /**
     * Lists are created on the first add for a type and stay in the map even after they become
     * empty; a weak reference here does not by itself keep a listener object alive.
     */
    private SparseArray<List<WeakReference<EventListener>>> listenersByType = new SparseArray<List<WeakReference<EventListener>>>();
    
    private static EventDispatcher instance = null;
    
    /**
     * Created on the first call and returned on every later call.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }
    
    // 去重
    public void addListener(EventListener l, int type) {
        // Passes noDuplicate as true, so a new listener replaces any live listener of the same
        // simple class name for this type.
        this.addListener(l, type, true);
    }

    /**
     * With noDuplicate true, two instances of one class registered for type 5 leave only the newer
     * one; with false, every add is kept, including the same instance twice. Collected references
     * are pruned in both modes.
     */
    public void addListener(EventListener l, int type, boolean noDuplicate) {
        List<WeakReference<EventListener>> listeners = listenersByType.get(type);
        if (listeners == null) {
            listeners = new ArrayList<WeakReference<EventListener>>();
            listenersByType.put(type, listeners);
        }
        Iterator<WeakReference<EventListener>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<EventListener> wl = it.next();
            if (wl != null) {
                EventListener itl = wl.get();
                if (itl != null) {
                    // An entry is kept unless de-duplication is on and the simple names match;
                    // classes from different packages with the same simple name count as
                    // duplicates.
                    if (!(noDuplicate && l.getClass().getSimpleName().equals(itl.getClass().getSimpleName()))) {
                        continue;
                    }
                    it.remove();
                    AppLogger.debug("remove other:" + l.getClass().getSimpleName() + "," + l.hashCode() + "," + itl.hashCode() + "-" + typeKey(type));
                } else {
                    it.remove();
                    AppLogger.debug("remove null:" + wl.toString() + "-" + typeKey(type));
                }
            }
        }
        // Appended after the scan, so the new listener is notified after every listener registered
        // earlier.
        listeners.add(new WeakReference<EventListener>(l));
    }
    
    /** Same as {@link #addListener(EventListener, int)}. */
    public void addObserver(EventListener l, int type) {
        addListener(l, type);
    }

    public void removeListener(EventListener l, int type) {
        // Passes noDuplicate as true, which removes every live listener whose simple class name
        // matches, not just l itself.
        this.removeListener(l, type, true);
    }

    /**
     * noDuplicate true matches by simple class name, false matches by identity (==); collected
     * references are dropped either way, and a type with no list is ignored.
     */
    public void removeListener(EventListener l, int type, boolean noDuplicate) {
        List<WeakReference<EventListener>> listeners = listenersByType.get(type);
        if (listeners != null) {
            Iterator<WeakReference<EventListener>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<EventListener> wl = it.next();
                if (wl != null) {
                    EventListener itl = wl.get();
                    if (itl != null) {
                        if (noDuplicate) {
                            if (itl.getClass().getSimpleName().equals(l.getClass().getSimpleName())) {
                                it.remove();
                                AppLogger.debug("remove same class:" + l.getClass().getSimpleName() + "," + l.hashCode() + "," + itl.hashCode() + "-" + typeKey(type));
                            }
                            continue;
                        } else {
                            if (itl == l) {
                                it.remove();
                                AppLogger.debug("remove instance:" + l.getClass().getSimpleName() + "," + l.hashCode() + "," + itl.hashCode() + "-" + typeKey(type));
                            }
                        }
                    } else {
                        it.remove();
                        AppLogger.debug("remove null:" + wl.toString() + "-" + typeKey(type));
                    }
                }
            }
        }
    }

    /**
     * Decimal text of the type, used here only in log lines; 7 gives "7".
     */
    public static String typeKey(int type) {
        return type + "";
    }

    /**
     * Sends an event whose data is null.
     */
    public void dispatchType(int type) {
        dispatch(new Event(type));
    }

    /**
     * A type with no registered list does nothing; only Exception is caught per listener, so an
     * Error still ends the loop.
     */
    public void dispatch(Event event) {
        List<WeakReference<EventListener>> listeners = listenersByType.get(event.type);
        if (listeners != null) {
            Iterator<WeakReference<EventListener>> it = new ArrayList<WeakReference<EventListener>>(listeners).iterator();
            while (it.hasNext()) {
                WeakReference<EventListener> wl = it.next();
                if (wl != null) {
                    EventListener l = wl.get();
                    if (l != null) {
                        try {
                            l.onEvent(event);
                        } catch (Exception e) {
                            AppLogger.warn(e);
                        }
                    } else {
                        // Iteration runs over a copy, so listeners may add or remove listeners of
                        // this type during onEvent; cleared references are removed from the list.
                        listeners.remove(wl);
                    }
                }
            }
        }
    }
    
}
