/*
 * Fetches set-top boxes for a brand code and province from LegacyApi, returning the stbList
 * entries with code 1.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.StbList;

class FetchStbListByBrandTask extends AsyncLoader.ListResultTask {
        final StbController owner;
        final String brandCode;
        final int areaId;

        FetchStbListByBrandTask(StbController stbController, ResultCallback callback,String key, String brandCode, int provinceId) {
        super(callback, key);
        owner = stbController;
        this.brandCode = brandCode;
        // The provinceId argument is stored as areaId and sent as the second argument of
        // fetchStbListByBrand.
        this.areaId = provinceId;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    ApiResponse s = LegacyApi.fetchStbListByBrand(brandCode, areaId);
                    responseBean = new ResponseBean<>(
                            1, "",
                            ((StbList) s.data).stbList);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}
