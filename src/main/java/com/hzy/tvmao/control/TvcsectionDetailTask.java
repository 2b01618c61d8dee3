/*
 * Loads Tvcsection details for DataController by section id, passing null as the second argument.
 * It formats secDesc through TextFormatter before wrapping the ApiResponse in a ResponseBean.
 */
package com.hzy.tvmao.control;

import android.text.TextUtils;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.TvcsectionData;

class TvcsectionDetailTask extends AsyncLoader.ResultTask {
    TvcsectionDetailTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                         String taskName, String sectionId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.sectionId = sectionId;
    }

    final DataController owner;
    final String sectionId;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getTvcsectionDetail(
                sectionId, null);
        // secDesc is formatted only when the response, its data and the text are all present. A
        // null or empty secDesc is left as it is, and data is cast to TvcsectionData.
        if (svrResp != null && svrResp.data != null
                && !TextUtils.isEmpty(((TvcsectionData) svrResp.data).secDesc)) {
            ((TvcsectionData) svrResp.data).secDesc = TextFormatter
                    .format(((TvcsectionData) svrResp.data).secDesc);
        }

        return new ResponseBean<TvcsectionData>(
                svrResp);
    }
}
