package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the code sets of comma-separated remote ids.
 */
class OnlineIrDataAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final String remoteId;

    OnlineIrDataAction(OnlineDataSource parent, String remoteId)
    {
        owner = parent;
        this.remoteId = remoteId;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.queryRemotesByIds(remoteId);
    }
}
