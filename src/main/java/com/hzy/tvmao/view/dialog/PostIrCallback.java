/*
 * Completion callback for the infrared upload task built in uploadIrData. On success it only logs
 * the uploaded IRDevice; no failure handling is overridden here.
 */
package com.hzy.tvmao.view.dialog;

import com.hzy.tvmao.control.AsyncLoader.LoadCallback;
import com.hzy.tvmao.model.legacy.api.data.IRDevice;
import com.hzy.tvmao.utils.AppLogger;

class PostIrCallback
        extends LoadCallback {

    private final SaveRemoteDialog dialog;
    final IRDevice device;

    PostIrCallback(SaveRemoteDialog dialog, IRDevice payload) {
        this.dialog = dialog;
        device = payload;
    }

    @Override
    public void onSuccess(Object data) {
        AppLogger.debug("postir,红外上传成功:" + device.toString());
    }
}
