/*
 * Keeps the eight query values fixed at construction; perform hands them to
 * LegacyApi.getRemoteKeys in the same order and returns its result as the load's result.
 */
package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the next test key for code matching.
 */
class OnlineRemoteKeyAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;
    final String pagetype;
    final String version;
    final String restype;
    final String countryCode;
    final String irdata;
    final String brandTid;
    final int remoteSetId;
    final int stbid;

    /**
     * Argument order matches the getRemoteKeys call; the values are stored as given, nulls
     * included, with nothing checked here.
     */
    OnlineRemoteKeyAction(OnlineDataSource parent, String pagetype, String version, String restype, String countryCode, String irdata, String brandTid, int remoteSetId, int stbid)
    {
        owner = parent;
        this.pagetype = pagetype;
        this.version = version;
        this.restype = restype;
        this.countryCode = countryCode;
        this.irdata = irdata;
        this.brandTid = brandTid;
        this.remoteSetId = remoteSetId;
        this.stbid = stbid;
    }

    /**
     * Declares no checked exception, so a failure of the server call can only surface as an
     * unchecked exception.
     */
    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.getRemoteKeys(pagetype, version, restype, countryCode, irdata, brandTid, remoteSetId, stbid);
    }
}
