/*
 * Logs a device in by its id on the task thread and stores the returned user through
 * UserController before the response reaches the callback, so the callback already sees the new
 * user.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Logs the device in; the server's user becomes the current user before the callback runs.
 */
class AutoLoginTask extends AsyncLoader.SingleResultTask {
    final String deviceId;

    AutoLoginTask(AsyncLoader.ResultCallback callback, String taskKey, String deviceId) {
        super(callback, taskKey);
        this.deviceId = deviceId;
    }

    @Override
    protected ResponseBean loadData() {
        ApiResponse<UserEntity> response = LegacyApi.login(deviceId);
        // Only a successful call that carries a user replaces the current one; a failed or empty
        // login leaves it as it was.
        if (response != null && response.isSuccess() && response.data != null) {
            UserController.setUser(response.data);
        }
        return new ResponseBean<UserEntity>(response);
    }
}
