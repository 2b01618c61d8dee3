/*
 * Fetches the remote list from the IR data source and wraps the response. Any exception results in
 * null.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;

class FetchRemoteRootTask extends AsyncLoader.SingleResultTask {
        final StbController owner;

        FetchRemoteRootTask(StbController stbController, ResultCallback callback,String key) {
        super(callback, key);
        owner = stbController;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    // Takes no arguments; each run asks the source for the full list.
                    ApiResponse s = IrDataManager.getSource().getRemoteList();
                    responseBean = new ResponseBean<ApiResponse>(s);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}
