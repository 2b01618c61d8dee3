/*
 * Callback with three hooks: a task began, finished, or failed.
 */
package com.hzy.tvmao.callback;

public interface TaskCallback {

    public void onBegin();

    public void onDone();

    public void onFail();

}
