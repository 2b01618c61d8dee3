/*
 * Base activity that passes four lifecycle callbacks (create, start, stop and destroy) on to a
 * list of LifecycleListener objects. Each override calls the superclass first and then notifies
 * the listeners in list order, passing this activity.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {
    /**
     * The list is created empty in the constructor and the reference is final. The loops iterate
     * the list directly, so changing it from inside a callback may throw
     * ConcurrentModificationException.
     */
    private final ArrayList<LifecycleListener> listeners;

    LifecycleActivity() {
        listeners = new ArrayList<LifecycleListener>();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (final LifecycleListener listener : this.listeners) {
            listener.onActivityCreated(LifecycleActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (final LifecycleListener listener : this.listeners) {
            listener.onActivityDestroyed(LifecycleActivity.this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (final LifecycleListener listener : this.listeners) {
            listener.onActivityStarted(LifecycleActivity.this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (final LifecycleListener listener : this.listeners) {
            listener.onActivityStopped(LifecycleActivity.this);
        }
    }

    /**
     * Each callback receives the activity itself, so one listener can serve several activities.
     */
    public interface LifecycleListener {
        void onActivityDestroyed(LifecycleActivity lifecycleActivity);

        void onActivityCreated(LifecycleActivity lifecycleActivity);

        void onActivityStarted(LifecycleActivity lifecycleActivity);

        void onActivityStopped(LifecycleActivity lifecycleActivity);
    }
}
