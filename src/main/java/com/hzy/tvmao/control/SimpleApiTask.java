/*
 * Fetches simple info for a single id through LegacyApi.getSimpleInfo on behalf of DataController
 * and wraps the whole ApiResponse in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class SimpleApiTask extends AsyncLoader.ResultTask {
    SimpleApiTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                  String taskName, String id) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.id = id;
    }

    final DataController owner;
    final String id;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getSimpleInfo(id);

        return new ResponseBean<>(svrResp);
    }
}
