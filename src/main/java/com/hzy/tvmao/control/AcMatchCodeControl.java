/*
 * Starts background loader tasks that share this controller. getAcRemotes builds a RemoteIdsTask
 * from brand, model and two fid values, and getAcIrDataList builds an AcIrDataListTask from one
 * remote id. Each task gets the caller's callback and one of two fixed task keys.
 */
package com.hzy.tvmao.control;

public class AcMatchCodeControl extends AsyncLoader {
    public final String controlName = "ACMatchCodeControl";

    public final String remotesTaskKey = "TASKKEY_GETACREMOTES";
    public final String irDataListTaskKey = "TASKKEY_GETACIRDATALIST";

    public void getAcRemotes(int stbBrandId, int stbModelId, int fid, int fidV,
                             AsyncLoader.ResultCallback callback) {
        // Each call builds a new task, so repeated calls start separate tasks under the same key.
        new RemoteIdsTask(this, callback, remotesTaskKey, stbBrandId, stbModelId, fid, fidV).start();
    }

    public void getAcIrDataList(String acRemoteId,
                                AsyncLoader.ResultCallback callback) {
        new AcIrDataListTask(this, callback, irDataListTaskKey, acRemoteId).start();
    }
}
