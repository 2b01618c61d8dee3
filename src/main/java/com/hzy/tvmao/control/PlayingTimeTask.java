/*
 * Loads a page of playing times for a country and sort type and records the server's current time
 * when the response carries a positive now. It then parses the tvs list into a fresh PlayTimeData.
 * The returned ResponseBean pairs that PlayTimeData, left empty when there was nothing to parse,
 * with the server's code and message.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.ServerTimeHelper;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeDataParser;
import com.seldeno.app.data.PlayingTimeData;

class PlayingTimeTask extends AsyncLoader.ResultTask {
    PlayingTimeTask(DataController owner, AsyncLoader.ResultCallback resultCallback, String taskName, short ctryId, String sortType, int pageNo) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.ctryId = ctryId;
        this.sortType = sortType;
        this.pageNo = pageNo;
    }

    final DataController owner;
    final short ctryId;
    final String sortType;
    final int pageNo;

    @Override
    protected ResponseBean execute() {

        // The third argument is fixed at 0; only country, sort type and page vary between calls.
        ApiResponse svrResp = LegacyApi.getPlayingTime(ctryId, sortType, 0, pageNo);

        /** 记录当前同步的服务器时间**/
        if (svrResp != null && svrResp.data != null && ((PlayingTimeData) svrResp.data).now > 0) {
            ServerTimeHelper.setServerTime(((PlayingTimeData) svrResp.data).now);
        }

        /** 构建最终的数据 **/
        PlayTimeData contentData = new PlayTimeData();

        // Like the check above, parsing is skipped when svrResp or its data is null, so the
        // response code is still reported.
        if (svrResp != null && svrResp.data != null) {
            // The parser fills contentData in place. contentData is created before the check, so
            // the bean's data is non-null even when parsing is skipped.
            PlayTimeDataParser.parse(((PlayingTimeData) svrResp.data).tvs, contentData);
        }

        /** 包裹发布 **/
        return new ResponseBean<PlayTimeData>(
                svrResp.code, svrResp.message, contentData);
    }
}
