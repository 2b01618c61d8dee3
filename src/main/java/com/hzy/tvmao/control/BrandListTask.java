/*
 * Fetches the brands for one id from the current IR data source inside a background task and wraps
 * them as the payload; any exception from the source call makes loadData return null instead.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.AsyncLoader.SingleResultTask;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;

class BrandListTask extends SingleResultTask
{
    final RemoteController outer;
    final int brandId;
    
    BrandListTask(RemoteController remotecontroller, ResultCallback resultcallback, String tag, int id)
    {
        super(resultcallback, tag);
        outer = remotecontroller;
        brandId = id;
    }

    @Override
    protected ResponseBean loadData()
    {
        ResponseBean responsebean;
        responsebean = null;
        try
        {
            com.hzy.tvmao.model.legacy.api.ApiResponse apiresponse = IrDataManager.getSource().getBrands(brandId);
            // Code 1 with an empty message is the same shape every task in these files returns on
            // its normal path.
            responsebean = new ResponseBean(1, "", apiresponse.data);
        }
        catch (Exception e)
        {
            // do nothing
        }
        return responsebean;
    }
}
