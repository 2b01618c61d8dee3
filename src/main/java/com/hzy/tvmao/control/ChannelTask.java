/*
 * Fetches one channel for DataController. execute() passes the channel key and the country id,
 * stored in the field flag, to LegacyApi.getChannel and wraps the whole ApiResponse in a
 * ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class ChannelTask extends AsyncLoader.ResultTask {
    ChannelTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                String taskName, String channelKey, short ctryId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.key = channelKey;
        this.flag = ctryId;
    }

    final DataController owner;
    final String key;
    final short flag;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getChannel(key, flag);

        return new ResponseBean<>(svrResp);
    }
}
