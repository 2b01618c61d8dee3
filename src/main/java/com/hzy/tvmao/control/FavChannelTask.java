/*
 * Fetches one page of a user's favourite channels through LegacyApi.queryFavChannels and converts
 * the returned payload into a ChannelListData for the callback. The user id, page index and page
 * size are fixed when the task is built.
 */
package com.hzy.tvmao.control;

import com.seldeno.app.data.FavChannelData;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.data.ChannelDataHelper;
import com.hzy.tvmao.model.legacy.api.data.ChannelListData;

/**
 * Loads a user's favourite channels, one page at a time, always with type 32.
 */
class FavChannelTask extends AsyncLoader.SingleResultTask {
    final String userId;
    final int pageIndex;
    final int pageSize;

    FavChannelTask(
            UserController controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            String userId,
            int pageIndex,
            int pageSize) {
        super(resultLister, msgKey);
        this.userId = userId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected ResponseBean loadData() {
        // The type argument is always the string "32".
        ApiResponse response = LegacyApi.queryFavChannels(userId,
                String.valueOf(32),
                pageIndex,
                pageSize);

        // On success the response data is cast to FavChannelData and copied into a fresh
        // ChannelListData.
        if (response.isSuccess()) {
            ChannelListData data = new ChannelListData();
            ChannelDataHelper.fill(data, (FavChannelData) response.data);
            return new ResponseBean(response.code, response.message, data);
        } else if (response.hasError()) {
            return new ResponseBean(response.code, response.message, null);
        }

        // A response that is neither a success nor an error produces no ResponseBean at all.
        return null;
    }
}
