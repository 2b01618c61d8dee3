/*
 * Fetches short channel data for DataController. The country id (held in flag) and the channel ids
 * string (held in key) go to LegacyApi.getShortChannel with two trailing arguments fixed at 0, and
 * the full ApiResponse is wrapped in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class ShortChannelTask extends AsyncLoader.ResultTask {
    ShortChannelTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                     String taskName, short ctryId, String channelIds) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.flag = ctryId;
        this.key = channelIds;
    }

    final DataController owner;
    final String key;
    final short flag;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getShortChannel(flag,
                key, 0, 0);

        return new ResponseBean<>(
                svrResp);
    }
}
