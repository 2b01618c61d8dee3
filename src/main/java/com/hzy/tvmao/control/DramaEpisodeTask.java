/*
 * Loads one page of drama episodes for DataController by drama id and page number. It then runs
 * the episode content field, not a desc field, through TextFormatter before wrapping the
 * ApiResponse in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.DramaEpisodeData;

class DramaEpisodeTask extends AsyncLoader.ResultTask {
    DramaEpisodeTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                     String taskName, String dramaId, int pageNo) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.dramaId = dramaId;
        this.pageNo = pageNo;
    }

    final DataController owner;
    final String dramaId;
    final int pageNo;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getDramaEpisodes(dramaId,
                pageNo);
        // Formatting happens only when both the response and its data exist, and the content is
        // overwritten in place on the DramaEpisodeData object.
        if (svrResp != null && svrResp.data != null) {
            ((DramaEpisodeData) svrResp.data).content = TextFormatter
                    .format(((DramaEpisodeData) svrResp.data).content);
        }
        return new ResponseBean<DramaEpisodeData>(
                svrResp);
    }
}
