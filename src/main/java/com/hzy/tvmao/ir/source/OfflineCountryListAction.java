package com.hzy.tvmao.ir.source;

/**
 * Reads the country list from the offline code database.
 */
class OfflineCountryListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;

    OfflineCountryListAction(OnlineDataSource parent)
    {
        owner = parent;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getCountryList();
    }
}
