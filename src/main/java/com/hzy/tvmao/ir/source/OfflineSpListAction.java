package com.hzy.tvmao.ir.source;

/**
 * Reads the operators of an area from the offline code database.
 */
class OfflineSpListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int sbtId;

    OfflineSpListAction(OnlineDataSource parent, int sbtId)
    {
        owner = parent;
        this.sbtId = sbtId;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getSpList(sbtId);
    }
}
