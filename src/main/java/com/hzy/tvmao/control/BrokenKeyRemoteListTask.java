/*
 * Runs the broken-key remote list query for BrokenIrController. execute() forwards the brand id,
 * match code and key to LegacyApi and wraps only the returned data in a ResponseBean with code 1
 * and an empty message.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class BrokenKeyRemoteListTask extends AsyncLoader.ResultTask {
    BrokenKeyRemoteListTask(BrokenIrController owner, AsyncLoader.ResultCallback resultCallback, String taskName, String brandId, String matchCode, String key) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.brandId = brandId;
        this.matchCode = matchCode;
        this.key = key;
    }

    final BrokenIrController owner;
    final String brandId;
    final String matchCode;
    final String key;

    @Override
    protected ResponseBean execute() {
        ResponseBean rv = null;
        // If the call or the data access throws, the catch leaves rv null, so execute() returns
        // null instead of a ResponseBean.
        try {
            ApiResponse svrResp = LegacyApi.getBrokenKeyRemoteList(brandId, matchCode, key);
            rv = new ResponseBean<>(1, "", svrResp.data);
        } catch (Exception e) { /* ignore */ }
        return rv;
    }
}
