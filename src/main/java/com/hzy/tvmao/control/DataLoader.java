/*
 * Starts IR cloud requests under the single tag "IRCloudControl" and builds an upload task that
 * posts an IR device as JSON.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.legacy.api.data.IRDevice;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.JsonUtils;

import java.util.HashMap;

public class DataLoader extends AsyncLoader {

    public final String tag = "IRCloudControl";

    public void fetchIrCode(String s, ResultCallback resultcallback) {
        (new ApiQueryTask(this, resultcallback, tag, s)).start();
    }

    public void sendIrCommand(String s, ResultCallback resultcallback) {
        (new ApiSubmitTask(this, resultcallback, tag, s)).start();
    }

    /**
     * Serializes the device to JSON, logs it, and stores it under key "irData" in the form map of
     * an UploadPicTask named "postir"; the returned LoadTask is only built here, so the caller
     * must run it.
     */
    public static LoadTask createPostIrTask(IRDevice device, LoadCallback LoadCallback) {
        HashMap hashmap = new HashMap();
        String json = JsonUtils.toJson(device);
        AppLogger.debug((new StringBuilder()).append("postir:").append(json).toString());
        hashmap.put("irData", json);
        return new LoadTask(new UploadPicTask("postir", hashmap, null, device), LoadCallback, false);
    }

}
