/*
 * Loads the service providers of one area from the current IR data source on the task thread and
 * wraps the source's ApiResponse in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;

/**
 * Fetches the operators (service providers) of an area.
 */
class FetchSpListTask extends AsyncLoader.SingleResultTask {
        final StbController owner;
        final int areaId;

        FetchSpListTask(StbController stbController, ResultCallback callback, String key, int areaId) {
        super(callback, key);
        owner = stbController;
        this.areaId = areaId;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                // Errors are swallowed, so the caller sees a null ResponseBean.
                try {
                    ApiResponse s = IrDataManager.getSource().getSpList(areaId);
                    responseBean = new ResponseBean<ApiResponse>(s);
                } catch (Exception e) {
                }
                // ResultTask.start turns a null result into a code-0 response with a fixed
                // message, so the callback still runs once, even after a failure.
                return responseBean;
        }
}
