package com.hzy.tvmao.ir.source;

/**
 * Reads the code sets of comma-separated remote ids from the offline code database.
 */
class OfflineIrDataAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final String remoteId;

    OfflineIrDataAction(OnlineDataSource parent, String remoteId)
    {
        owner = parent;
        this.remoteId = remoteId;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getIrData(remoteId);
    }
}
