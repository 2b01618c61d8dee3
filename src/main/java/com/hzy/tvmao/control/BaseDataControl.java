package com.hzy.tvmao.control;

/**
 * Prepares the data the app needs from its first screen on: the offline IR code database, copied
 * out of the assets on first start.
 */
public class BaseDataControl extends AsyncLoader {

    public static final String TASK_LOAD_BASE_DATA = "TASK_LOAD_BASE_DATA";

    public void loadBaseData(ResultCallback callback) {
        if (findTask(TASK_LOAD_BASE_DATA) == null) {
            new BaseDataTask(callback, TASK_LOAD_BASE_DATA).start();
        }
    }
}
