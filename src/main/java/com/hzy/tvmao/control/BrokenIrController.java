/*
 * Starts broken-IR lookups. Each public method packs its arguments into a task with a fixed task
 * name and starts it, and that task's execute() makes the LegacyApi call.
 */
package com.hzy.tvmao.control;

public class BrokenIrController extends AsyncLoader {
    public void querySingleBrokenIr(String brandId, String matchCode,
                                    ResultCallback resultCallback) {
        // The task keeps this controller as its owner. The string goes only to the base task as
        // its name and is not sent to LegacyApi.
        SingleBrokenIrTask task = new SingleBrokenIrTask(this, resultCallback,
                "getSingleBrokenIrData", brandId, matchCode);
        task.start();
    }

    public void queryBrokenKeyRemoteList(String brandId, String matchCode,
                                    String key, ResultCallback resultCallback) {
        BrokenKeyRemoteListTask task = new BrokenKeyRemoteListTask(this, resultCallback,
                "getBrokenKeyRemoteList", brandId, matchCode, key);
        task.start();
    }
}
