package com.hzy.tvmao.ir.source;

/**
 * Reads the built-in default remote list from the offline code database.
 */
class OfflineRemoteListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;

    OfflineRemoteListAction(OnlineDataSource parent)
    {
        owner = parent;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getRemoteList();
    }
}
