package com.hzy.tvmao;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work on the UI thread (execute, post, postDelayed, runOnUiThread) or on background threads
 * (runInBackground, submit; long loops such as IR learning must not hold up the others).
 */
public class TaskExecutor {

    private static Handler mainHandler;
    private static ExecutorService background;

    /**
     * Creates the UI-thread handler and the background pool. The other methods also create them
     * on first use.
     */
    public static synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
    }

    private static Handler handler() {
        if (mainHandler == null) {
            init();
        }
        return mainHandler;
    }

    private static ExecutorService executor() {
        if (background == null) {
            init();
        }
        return background;
    }

    /** Runs the task on the UI thread. */
    public static void execute(Runnable task) {
        handler().post(task);
    }

    /** Runs the task on the UI thread after delayMs. */
    public static void execute(Runnable task, int delayMs) {
        handler().postDelayed(task, delayMs);
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        handler().postDelayed(task, delayMs);
    }

    /** Runs the task at once when called on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler().post(task);
        }
    }

    /** Same as {@link #runOnUiThread(Runnable)}. */
    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void runInBackground(Runnable task) {
        executor().execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return executor().submit(task);
    }
}
