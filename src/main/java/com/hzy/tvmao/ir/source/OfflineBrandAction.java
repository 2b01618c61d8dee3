package com.hzy.tvmao.ir.source;

/**
 * Reads the brand list of a device type from the offline code database.
 */
class OfflineBrandAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final int stbOrTv;

    OfflineBrandAction(OnlineDataSource parent, int stbOrTv)
    {
        owner = parent;
        this.stbOrTv = stbOrTv;
    }

    @Override
    public Object perform() throws InterruptedException
    {
        // Uses the shared offline source and runs on the caller's thread.
        return DbDataSource.offlineSource().getBrands(stbOrTv);
    }
}
