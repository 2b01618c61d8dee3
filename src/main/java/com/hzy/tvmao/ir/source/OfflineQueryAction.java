/*
 * Offline fallback for key-index lookups: perform asks the shared offline source, reached through
 * the static offlineSource inherited from IrDataManager, for getKeyIndex with the stored rdid, key
 * and brandTid.
 */
package com.hzy.tvmao.ir.source;

class OfflineQueryAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final String first;
    final String second;
    final String third;

    OfflineQueryAction(OnlineDataSource parent, String rdid, String key, String brandTid)
    {
        owner = parent;
        first = rdid;
        second = key;
        third = brandTid;
    }

    @Override
    public Object perform() throws InterruptedException {
        return DbDataSource.offlineSource().getKeyIndex(first, second, third);
    }
}
