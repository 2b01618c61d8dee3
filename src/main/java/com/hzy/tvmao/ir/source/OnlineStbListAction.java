package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the set-top box list.
 */
class OnlineStbListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int tvOrIptv;

    OnlineStbListAction(OnlineDataSource parent, int tvOrIptv)
    {
        owner = parent;
        this.tvOrIptv = tvOrIptv;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.fetchStbList(tvOrIptv);
    }
}
