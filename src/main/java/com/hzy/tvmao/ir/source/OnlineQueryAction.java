/*
 * Primary action for key-index lookups: perform calls LegacyApi.queryKeyIndex with the stored
 * rdid, key and brandTid and returns the result for runWithTimeout to check.
 */
package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

class OnlineQueryAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final String first;
    final String second;
    final String third;

    OnlineQueryAction(OnlineDataSource parent, String rdid, String key, String brandTid)
    {
        owner = parent;
        first = rdid;
        second = key;
        third = brandTid;
    }

    @Override
    public Object perform()
    {
        return LegacyApi.queryKeyIndex(first, second, third);
    }
}
