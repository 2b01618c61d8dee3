/*
 * Fetches the default channel list for an area and service provider and returns its entries with
 * code 1.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.DefaultChannelList;

class FetchDefaultChannelsTask extends AsyncLoader.ListResultTask {
            final ChannelDao owner;
            final int areaId;
            final int spId;

            FetchDefaultChannelsTask(ChannelDao channeldao, ResultCallback callback, String key, int areaId, int spId) {
             super(callback, key);
             owner = channeldao;
             this.areaId = areaId;
             this.spId = spId;

            }

            @Override
            protected ResponseBean execute() {
                    // There is no try block, so an exception or a missing payload ends the task
                    // instead of giving a null result.
                    ApiResponse res = LegacyApi.fetchDefaultChannelList(areaId, spId);
                    // The payload is cast to DefaultChannelList and only its list is returned.
                    return new ResponseBean<>(1,
                                    "", ((DefaultChannelList) res.data).list);
            }   
    }
