/*
 * Loader task whose fetch step submits the stored code through LegacyApi and wraps the ApiResponse
 * in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class ApiSubmitTask extends AsyncLoader.ListResultTask {
    final DataLoader taskController;
    final String code;

    /**
     * taskKey and callback go to the ListResultTask base; the controller and code are kept on this
     * task.
     */
    ApiSubmitTask(DataLoader control, AsyncLoader.ResultCallback callback, String taskKey, String code) {
        super(callback, taskKey);
        this.taskController = control;
        this.code = code;
    }

    @Override
    protected ResponseBean fetchResult() {
        ApiResponse r = LegacyApi.submitCode(this.code);
        return new ResponseBean<>(r);
    }
}
