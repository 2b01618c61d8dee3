/*
 * Holds the nine arguments of a test-key query and, when perform is called, passes them unchanged
 * to the offline database's getRemoteKeys, returning its result as is.
 */
package com.hzy.tvmao.ir.source;

/**
 * Reads the next test key for code matching from the offline code database.
 */
class OfflineRemoteKeyAction implements OnlineDataSource.LoadAction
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

    OfflineRemoteKeyAction(OnlineDataSource parent, String pagetype, String version, String restype, String countryCode, String irdata, String brandTid, int remoteSetId, int stbid)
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

    @Override
    public Object perform() throws InterruptedException
    {
        // The six String arguments share one type, so the compiler cannot catch a swap; this order
        // must match getRemoteKeys' parameter list, as the online call's form fields do.
        return DbDataSource.offlineSource().getRemoteKeys(pagetype, version, restype, countryCode, irdata, brandTid, remoteSetId, stbid);
    }
}
