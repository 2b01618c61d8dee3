package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the operators of an area.
 */
class OnlineSpListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int sbtId;

    OnlineSpListAction(OnlineDataSource parent, int sbtId)
    {
        owner = parent;
        this.sbtId = sbtId;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.getSpList(sbtId);
    }
}
