/*
 * Loads drama details for DataController. It passes the raw desc through TextFormatter and stores
 * the result back into the same data object before the whole ApiResponse is wrapped in a
 * ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.DramaDetailData;

class DramaDetailTask extends AsyncLoader.ResultTask {
    DramaDetailTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                    String taskName, String dramaId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.dramaId = dramaId;
    }

    final DataController owner;
    final String dramaId;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getDramaDetail(dramaId);
        // The format step is skipped when the response or its data is null; a non-null data is
        // cast to DramaDetailData.
        if (svrResp != null && svrResp.data != null) {
            ((DramaDetailData) svrResp.data).desc = TextFormatter.format(((DramaDetailData) svrResp.data).desc);
        }

        return new ResponseBean<DramaDetailData>(
                svrResp);
    }
}
