package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the built-in default remote list.
 */
class OnlineRemoteListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;

    OnlineRemoteListAction(OnlineDataSource parent)
    {
        owner = parent;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.fetchRemoteRoot();
    }
}
