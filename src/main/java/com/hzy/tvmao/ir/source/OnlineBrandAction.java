package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the brand list of a device type.
 */
class OnlineBrandAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int stbOrTv;

    OnlineBrandAction(OnlineDataSource parent, int stbOrTv)
    {
        owner = parent;
        this.stbOrTv = stbOrTv;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.getBrandList(stbOrTv);
    }
}
