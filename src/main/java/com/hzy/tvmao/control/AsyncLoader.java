package com.hzy.tvmao.control;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.DialogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the controllers: runs their tasks off the UI thread and hands each result, tagged with
 * the task's key, to its callback on the UI thread.
 */
public class AsyncLoader {

    /** Tasks started and not yet finished, by tag. */
    private static final Map<String, ResultTask> runningTasks = new ConcurrentHashMap<String, ResultTask>();

    /** Tasks run one after another on one background thread, in the order they were started. */
    private static final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

    public AsyncLoader() {
    }

    /**
     * The running task with this tag, or null; used so one request is not started twice.
     */
    public ResultTask findTask(String tag) {
        return tag == null ? null : runningTasks.get(tag);
    }

    /** Same as {@link #findTask(String)}. */
    public ResultTask getTask(String tag) {
        return findTask(tag);
    }

    /**
     * Receives a task's result on the UI thread ({@link ResponseBean#getTaskKey()} tells which
     * task). Implementers name the method in several ways: onResult hands the result on to all of
     * them, so whichever one is written gets it.
     */
    public interface ResultCallback {
        default void onResult(ResponseBean response) {
            onResponse(response);
            onControlResult(response);
            onControllerResult(response);
            onDataResult(response);
            onDataLoaded(response);
            onDeviceLoaded(response);
            onKeysLoaded(response);
            onVoteLoaded(response);
            onBeanReceived(response);
            handleResponse(response);
            handleResult(response);
        }

        default void onResponse(ResponseBean response) {
        }

        default void onControlResult(ResponseBean response) {
        }

        default void onControllerResult(ResponseBean response) {
        }

        default void onDataResult(ResponseBean response) {
        }

        default void onDataLoaded(ResponseBean response) {
        }

        default void onDeviceLoaded(ResponseBean response) {
        }

        default void onKeysLoaded(ResponseBean response) {
        }

        default void onVoteLoaded(ResponseBean response) {
        }

        default void onBeanReceived(ResponseBean response) {
        }

        default void handleResponse(ResponseBean response) {
        }

        default void handleResult(ResponseBean response) {
        }
    }

    /**
     * A background task with one result. Subclasses write the work as loadData, execute,
     * fetchResult or doInBackground (one of them); {@link #start()} runs it.
     */
    public abstract static class ResultTask {
        private final ResultCallback callback;
        private final String taskKey;
        private final Loader loader;

        public ResultTask(Loader loader, ResultCallback callback, String taskKey) {
            this.loader = loader;
            this.callback = callback;
            this.taskKey = taskKey;
        }

        public ResultTask(ResultCallback callback, String taskKey) {
            this(null, callback, taskKey);
        }

        public ResultTask(ResultCallback callback) {
            this(null, callback, null);
        }

        public String getTaskKey() {
            return taskKey;
        }

        /** The work, on the background thread; may return null. */
        protected ResponseBean loadData() throws Exception {
            return execute();
        }

        protected ResponseBean execute() throws Exception {
            return fetchResult();
        }

        protected ResponseBean fetchResult() throws Exception {
            return doInBackground();
        }

        protected ResponseBean doInBackground() throws Exception {
            return loader == null ? null : loader.load();
        }

        /**
         * Runs the task on the background thread and gives the result, with this task's key, to
         * the callback on the UI thread. A failure becomes a response with code 0 and its message.
         */
        public void start() {
            if (taskKey != null) {
                runningTasks.put(taskKey, this);
            }
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ResponseBean result;
                    try {
                        result = loadData();
                    } catch (Exception e) {
                        AppLogger.warn("task " + taskKey + " failed", e);
                        result = new ResponseBean(0, String.valueOf(e.getMessage()), null);
                    }
                    // A task that gives no result (a failed call) answers as LoadTask does: code 0.
                    final ResponseBean response = result != null ? result : new ResponseBean(0, "null was responsed", null);
                    response.setTaskKey(taskKey);
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            if (taskKey != null) {
                                runningTasks.remove(taskKey);
                            }
                            if (callback != null) {
                                callback.onResult(response);
                            }
                        }
                    });
                }
            });
        }
    }

    /** A task whose result carries one object. */
    public abstract static class SingleResultTask extends ResultTask {
        public SingleResultTask(Loader loader, ResultCallback callback, String taskKey) {
            super(loader, callback, taskKey);
        }

        public SingleResultTask(ResultCallback callback, String taskKey) {
            super(callback, taskKey);
        }

        public SingleResultTask(ResultCallback callback) {
            super(callback);
        }
    }

    /** A task whose result carries a list. */
    public abstract static class ListResultTask extends ResultTask {
        public ListResultTask(Loader loader, ResultCallback callback, String taskKey) {
            super(loader, callback, taskKey);
        }

        public ListResultTask(ResultCallback callback, String taskKey) {
            super(callback, taskKey);
        }

        public ListResultTask(ResultCallback callback) {
            super(callback);
        }
    }

    /** Loads one response; runs on whatever thread the LoadTask runs it. */
    public interface Loader<T> {
        ResponseBean<T> load() throws InterruptedException;
    }

    /** Receives the data of a successful LoadTask (as onSuccess or onLoaded). */
    public abstract static class LoadCallback<T> {
        public void onSuccess(T data) {
            onLoaded(data);
        }

        public void onLoaded(T data) {
        }
    }

    /**
     * Runs a Loader and gives the data of a successful response to its callback.
     */
    public static class LoadTask<T> {
        private final Loader<T> loader;
        private final LoadCallback<T> callback;
        /** Whether a failure's message is shown as a toast. */
        private final boolean showError;

        public LoadTask(Loader<T> loader, LoadCallback<T> callback, boolean showError) {
            this.loader = loader;
            this.callback = callback;
            this.showError = showError;
        }

        /** Runs the loader here and returns its response (code 0 when it fails). */
        public ResponseBean<T> execute() {
            try {
                ResponseBean<T> r = loader.load();
                return r != null ? r : new ResponseBean<T>(0, "null was responsed", null);
            } catch (Exception e) {
                AppLogger.warn("load failed", e);
                return new ResponseBean<T>(0, String.valueOf(e.getMessage()), null);
            }
        }

        /** Runs the loader and the callback on the calling thread. */
        public void executeSync() {
            deliver(execute());
        }

        /** Runs the loader in the background and the callback on the UI thread. */
        public void executeAsync() {
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final ResponseBean<T> r = execute();
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(r);
                        }
                    });
                }
            });
        }

        /** Same as {@link #executeAsync()}. */
        public void load() {
            executeAsync();
        }

        private void deliver(ResponseBean<T> r) {
            if (r.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(r.getData());
                }
            } else {
                AppLogger.debug("load failed: " + r);
                if (showError && r.getRespMsg() != null) {
                    DialogUtils.showShortToast(r.getRespMsg());
                }
            }
        }
    }

    /**
     * Uploads to the server call named by the task key; subclasses send {@link #params} in
     * uploadPics.
     */
    public abstract static class UploadTask implements Loader {
        protected final String taskKey;
        protected final HashMap params;
        protected final Object callback;

        public UploadTask(String taskKey, HashMap params, Object callback) {
            this.taskKey = taskKey;
            this.params = params;
            this.callback = callback;
        }

        /** Address of the server call for this task's key. */
        public String getUrl() {
            return LegacyApi.getBaseUrl() + "/api/" + taskKey;
        }

        public abstract ResponseBean uploadPics() throws java.io.IOException, org.json.JSONException;

        @Override
        public ResponseBean load() throws InterruptedException {
            try {
                return uploadPics();
            } catch (Exception e) {
                AppLogger.warn("upload " + taskKey + " failed", e);
                return new ResponseBean(0, String.valueOf(e.getMessage()), null);
            }
        }
    }
}
