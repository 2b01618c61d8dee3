/*
 * Fetches set-top boxes for a brand id from the IR data source and returns the stbList entries
 * with code 1. Any exception gives a null result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.seldeno.app.data.StbList;

class FetchStbListTask extends AsyncLoader.SingleResultTask {
        final StbController owner;
        final int brandId;

        FetchStbListTask(StbController stbController, ResultCallback callback,String key, int brandId) {
        super(callback, key);
        owner = stbController;
        this.brandId = brandId;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    ApiResponse s = IrDataManager.getSource().getStbList(brandId);
                    responseBean = new ResponseBean<>(
                            1, "",
                            ((StbList) s.data).stbList);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}
