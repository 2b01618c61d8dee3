package com.hzy.tvmao.ir.source;

/**
 * Reads the remote ids of a brand (or of an operator in an area) from the offline code database.
 */
class OfflineRemoteAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int tvOrIptv;
    final int deviceId;
    final int bid;
    final int areaId;

    OfflineRemoteAction(OnlineDataSource parent, int tvOrIptv, int deviceId, int bid, int areaId)
    {
        owner = parent;
        this.tvOrIptv = tvOrIptv;
        this.deviceId = deviceId;
        this.bid = bid;
        this.areaId = areaId;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getRemotes(tvOrIptv, deviceId, bid, areaId);
    }
}
