/*
 * Fetches channel time data for DataController. It passes the channel key, the country id held in
 * flag and the constructor's direct argument held in level to LegacyApi.getChannelTime, then wraps
 * the full ApiResponse unchanged in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class ChannelTimeTask extends AsyncLoader.ResultTask {
    ChannelTimeTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                    String taskName, String channelKey, short ctryId, int direct) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.key = channelKey;
        this.flag = ctryId;
        this.level = direct;
    }

    final DataController owner;
    final String key;
    final short flag;
    final int level;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getChannelTime(key, flag,
                level);

        return new ResponseBean<>(
                svrResp);
    }
}
