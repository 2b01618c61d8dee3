/*
 * Finds the remotes for a brand and model in two IrDataManager calls. getRemotes returns a list of
 * remote ids, which are joined with commas and passed to getIrData, whose code, message and data
 * become the result. When the first call fails or yields no ids, the preset failure bean with code
 * 0 and null data is returned.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.seldeno.app.data.RemoteList;

import java.util.List;

/**
 * 获取遥控ids
 */
class RemoteIdsTask extends AsyncLoader.SingleResultTask {

    RemoteIdsTask(AcMatchCodeControl owner, AsyncLoader.ResultCallback resultCallback, String taskName, int brandId, int modelId, int ftype, int tid) {
        super(resultCallback, taskName);

        this.owner = owner;
        this.brandId = brandId;
        this.modelId = modelId;
        this.ftype = ftype;
        this.tid = tid;
    }

    final AcMatchCodeControl owner;
    final int brandId;
    final int modelId;
    final int ftype;
    final int tid;

    @Override
    protected ResponseBean execute() throws InterruptedException {
        ApiResponse svrResp = IrDataManager.getSource().getRemotes(brandId, modelId, ftype, tid);
        ResponseBean rv = new ResponseBean<>(0, "数据获取失败", null);
        if(svrResp.isSuccess()) {
            // 查看ids的长度是否大于0
            RemoteList mRemoteList = (RemoteList) svrResp.data;
            final List<Integer> ridList = mRemoteList.rids;
            if(ridList.size() > 0){
                StringBuffer stringBuffer = new StringBuffer();
                for(Integer rid : mRemoteList.rids){
                    stringBuffer.append(rid+ ",");
                }
                // For rids [101, 205] the buffer holds "101,205,", and cutting at the last comma
                // gives "101,205". The size check above guarantees a comma exists; substring with
                // an end of -1 would throw.
                String ids = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
                final ApiResponse remotes = IrDataManager.getSource().getIrData(ids);

                rv.setRespCode(remotes.code);
                rv.setRespMsg(remotes.message);
                rv.setData(remotes.data);
            }
        }

        return rv;
    }
}
