/*
 * Fetches the lineup list for an area and service provider and returns its raw payload with code 1
 * and an empty message.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class FetchChannelDataTask extends AsyncLoader.ListResultTask {
        final StbController owner;
        final int areaId;
        final int spId;

        FetchChannelDataTask(StbController stbController, ResultCallback callback,String key, int areaId, int spId) {
        super(callback, key);
        owner = stbController;
        this.areaId = areaId;
        this.spId = spId;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    ApiResponse response = LegacyApi.fetchLineupList(areaId, spId);
                    // response.data is passed without a cast. An exception leaves the result null.
                    responseBean = new ResponseBean<>(
                            1, "",
                            response.data);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}
