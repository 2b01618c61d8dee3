/*
 * Fetches broken-IR data for one brand and match code for BrokenIrController. It wraps only the
 * response data in a ResponseBean with code 1 and an empty message.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class SingleBrokenIrTask extends AsyncLoader.ResultTask {
    SingleBrokenIrTask(BrokenIrController owner, AsyncLoader.ResultCallback resultCallback, String taskName, String brandId, String matchCode) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.brandId = brandId;
        this.matchCode = matchCode;
    }
    final BrokenIrController owner;
    final String brandId;
    final String matchCode;

    @Override
    protected ResponseBean execute() {
        ResponseBean rv = null;
        // Any exception from the call or from reading data leaves rv null, so execute() then
        // returns null.
        try {
            ApiResponse svrResp = LegacyApi.getSingleBrokenIr(brandId, matchCode);
            rv = new ResponseBean<>(1, "", svrResp.data);
        } catch (Exception e) { /* ignore */ }
        return rv;
    }
}
