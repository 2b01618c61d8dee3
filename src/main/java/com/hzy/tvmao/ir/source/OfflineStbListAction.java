package com.hzy.tvmao.ir.source;

/**
 * Reads the set-top box list from the offline code database.
 */
class OfflineStbListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int tvOrIptv;

    OfflineStbListAction(OnlineDataSource parent, int tvOrIptv)
    {
        owner = parent;
        this.tvOrIptv = tvOrIptv;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getStbList(tvOrIptv);
    }
}
