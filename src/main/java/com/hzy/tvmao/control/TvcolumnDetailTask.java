/*
 * Loads Tvcolumn details for DataController by column id. It runs desc through TextFormatter
 * before the whole ApiResponse is wrapped in a ResponseBean.
 */
package com.hzy.tvmao.control;

import android.text.TextUtils;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.TvcolumnDetailData;

class TvcolumnDetailTask extends AsyncLoader.ResultTask {
    TvcolumnDetailTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                       String taskName, String columnId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.columnId = columnId;
    }

    final DataController owner;
    final String columnId;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getTvcolumnDetail(columnId);
        // Unlike the movie and drama tasks, formatting here also needs a non-empty desc.
        // TextUtils.isEmpty treats both null and "" as empty, so such a desc is kept unchanged and
        // data is cast to TvcolumnDetailData only after the null checks.
        if (svrResp != null && svrResp.data != null
                && !TextUtils.isEmpty(((TvcolumnDetailData) svrResp.data).desc)) {
            ((TvcolumnDetailData) svrResp.data).desc = TextFormatter.format(((TvcolumnDetailData) svrResp.data).desc);
        }

        return new ResponseBean<TvcolumnDetailData>(
                svrResp);
    }
}
