/*
 * Defines the common contract for the IR data sources and picks between an online and an offline
 * implementation. getSource reads the data mode from ActivityLauncher. Auto mode picks online when
 * the network check passes and offline otherwise. Online mode returns the online source, and any
 * other value returns the offline one. Each implementation is created once on first use and then
 * shared.
 */
package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.NetworkUtils;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

public abstract class IrDataManager
{
    private static IrDataManager onlineSource;
    private static IrDataManager offlineSource;
    /**
     * The query methods declare InterruptedException because the online implementation blocks
     * while waiting for a worker thread.
     */
    public abstract ApiResponse<BrandList> getBrands(int stbOrTv) throws InterruptedException;
    public abstract ApiResponse<RemoteList> getRemotes(int stbOrTv, int deviceId, int brandId, int regionId) throws InterruptedException;
    public abstract ApiResponse<IrDataList> getIrData(String keyId) throws InterruptedException;

    public static IrDataManager getSource()
    {
        IrDataManager source = selectSource();
        AppLogger.debug("---------> " + (isOnline(source) ? "Online Mode" : " Offline Mode"));
        return source;
    }


    private static IrDataManager selectSource()
    {
        IrDataManager ret;
        int sourceMode = ActivityLauncher.getDataMode();
        if (sourceMode == ActivityLauncher.DATA_MODE_AUTO)
        {
            ret = chooseByNetwork();

        } else if (sourceMode == ActivityLauncher.DATA_MODE_ONLINE)
        {
            ret = onlineSource();

        } else
        {
            ret = offlineSource();
        }

        return ret;

    }

    /**
     * Created on first call and returned on every later one.
     */
    public static IrDataManager offlineSource()
    {
        if (offlineSource == null)
        {
            offlineSource = new DbDataSource();
        }
        return offlineSource;
    }

    public static IrDataManager onlineSource()
    {
        if (onlineSource == null)
        {
            onlineSource = new OnlineDataSource();
        }


        return onlineSource;
    }

    /**
     * 通过网络判断使用离线还是在线模式
     **/
    private static IrDataManager chooseByNetwork()
    {
        // Checks connectivity on each call, so auto mode can switch sources between requests.
        return NetworkUtils.refreshConnected() ? onlineSource() : offlineSource();
    }

    /**
     * Used only to label the debug log line in getSource.
     */
    private static boolean isOnline(IrDataManager source)
    {
        return source instanceof OnlineDataSource;
    }


    public abstract ApiResponse<Integer> getKeyIndex(String rdid, String brand, String code) throws InterruptedException;
    public abstract ApiResponse<RcTestRemoteKeyList> getRemoteKeys(String pagetype, String version, String restype, String brand, String code, String brand_tid, int remote_setid, int stbid) throws InterruptedException;
    public abstract ApiResponse<SpList> getSpList(int sbtId)throws InterruptedException;
    public abstract ApiResponse<RemoteList> getRemoteList()throws InterruptedException;
    public abstract ApiResponse<StbList> getStbList(int sbtId)throws InterruptedException;
    public abstract ApiResponse<CountryList> getCountryList()throws InterruptedException;
}
