/*
 * Fetches the IR data for one remote id from the IR data source and returns the response wrapped
 * in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;

class FetchRemoteDataTask extends AsyncLoader.SingleResultTask {
        final StbController owner;
        final int remoteId;

        FetchRemoteDataTask(StbController stbController, ResultCallback callback, String key, int remoteId) {
        super(callback, key);
        owner = stbController;
        this.remoteId = remoteId;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    // The id is sent as text; for example, 1024 becomes "1024".
                    ApiResponse s = IrDataManager.getSource().getIrData(String.valueOf(remoteId));
                    // Any exception leaves responseBean null, which the task returns.
                    responseBean = new ResponseBean<ApiResponse>(s);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}
