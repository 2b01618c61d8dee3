/*
 * Fetches the IR code set of one air-conditioner remote on the task thread and returns the
 * source's code, message and data as the task's response.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;

/**
 * 获取空调遥控的红外码，结果数据为 IrDataList
 */
class AcIrDataListTask extends AsyncLoader.SingleResultTask {

    AcIrDataListTask(AcMatchCodeControl owner, AsyncLoader.ResultCallback resultCallback, String taskName, String remoteId) {
        super(resultCallback, taskName);

        this.owner = owner;
        this.remoteId = remoteId;
    }

    final AcMatchCodeControl owner;
    final String remoteId;

    @Override
    protected ResponseBean execute() throws InterruptedException {
        // Any exception here, including one from reading a null response, is caught in
        // ResultTask.start and answered with code 0.
        ApiResponse remotes = IrDataManager.getSource().getIrData(remoteId);
        return new ResponseBean<>(remotes.code, remotes.message, remotes.data);
    }
}
