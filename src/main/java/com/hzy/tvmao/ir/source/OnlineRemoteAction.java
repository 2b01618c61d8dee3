package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the remote ids of a brand (or of an operator in an area).
 */
class OnlineRemoteAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int tvOrIptv;
    final int deviceId;
    final int bid;
    final int areaId;

    OnlineRemoteAction(OnlineDataSource parent, int tvOrIptv, int deviceId, int bid, int areaId)
    {
        owner = parent;
        this.tvOrIptv = tvOrIptv;
        this.deviceId = deviceId;
        this.bid = bid;
        this.areaId = areaId;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.queryRemoteIds(tvOrIptv, deviceId, bid, areaId);
    }
}
