/*
 * Fetches IR data from the online API and falls back to the local database when the online call is
 * slow or fails. Every query pairs an online action with an offline action and hands both to
 * runWithTimeout. That method runs the online action on a new daemon thread and waits up to 5000
 * ms. A successful ApiResponse is returned as it is; otherwise, outside online-only mode, the
 * offline action runs and offlineFallback is set. getBrands clears the flag first, so each brand
 * request retries online.
 */
package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OnlineDataSource extends IrDataManager
{
    /**
     * Once set, later calls outside online-only mode skip the online attempt and go straight to the offline data. getBrands
     * and resetFallback clear it.
     */
    private boolean offlineFallback = false;

    interface LoadAction {
        Object perform() throws InterruptedException;
    }


    /**
     * Returns a successful online response, a failed response in online-only mode, or the offline
     * action's result.
     */
    private Object runWithTimeout(LoadAction action, LoadAction fallback, long timeoutMs) throws InterruptedException {
        // Online-only mode always tries online and ignores the flag. Example in auto mode: a brand
        // request taking longer than 5000 ms falls back offline and sets the flag. A following
        // getRemotes then runs its offline action at once, without starting a thread.
        if (!offlineFallback || ActivityLauncher.getDataMode() == ActivityLauncher.DATA_MODE_ONLINE) {
            AppLogger.debug("Online LoadAction1 load -----------");
            CountDownLatch latch = new CountDownLatch(1);
            final Object[] holder = new Object[1];
            Thread task = new Thread(new LoadTask(this, action, holder, latch));
            task.setDaemon(true);
            task.start();

            // True when the worker finished in time, including after the action threw; a null or
            // unsuccessful result still leads to the fallback below.
            if (latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                AppLogger.debug("LoadAction1 ret -----------");
                synchronized (holder) {
                    Object obj = holder[0];
                    if (obj instanceof ApiResponse) {
                        ApiResponse resp = (ApiResponse) obj;
                        if (resp.isSuccess()) {
                            return obj;
                        }
                    }
                }
            }

            AppLogger.debug(" time out ! Online LoadAction1 get data failed -----------");
            // Interrupts the worker so a late online call can stop; if a result still arrives, it
            // is written into holder and ignored.
            task.interrupt();
            AppLogger.debug("LoadAction2 ret -----------");

            // In online-only mode a timeout or failure becomes a failed response, and the offline
            // data is not consulted.
            if (ActivityLauncher.getDataMode() == ActivityLauncher.DATA_MODE_ONLINE) {
                AppLogger.debug("online load timeout return -----------");
                return ApiResponse.fail( 0, "在线数据获取失败");
            }
        }

        AppLogger.debug("Offline LoadAction2 load: get irdata from offline data -----------");
        // Also set when the online call answered in time but unsuccessfully, not only on timeout.
        offlineFallback = true;
        return fallback.perform();
    }

    @Override
    public ApiResponse<BrandList> getBrands(int stbOrTv) throws InterruptedException {
        // Clears the fallback flag so every brand request gets a fresh online attempt.
        offlineFallback = false;
        return (ApiResponse<BrandList>) runWithTimeout(
                new OnlineBrandAction(this, stbOrTv),
                new OfflineBrandAction(this, stbOrTv),
                5000L);
    }

    @Override
    public ApiResponse<RemoteList> getRemotes(int tvOrIptv, int deviceId, int bid, int areaId) throws InterruptedException {
        return (ApiResponse<RemoteList>) runWithTimeout(
                new OnlineRemoteAction(this, tvOrIptv, deviceId, bid, areaId),
                new OfflineRemoteAction(this, tvOrIptv, deviceId, bid, areaId),
                5000L);
    }

    @Override
    public ApiResponse<IrDataList> getIrData(String remotId) throws InterruptedException {
        return (ApiResponse<IrDataList>) runWithTimeout(
                new OnlineIrDataAction(this, remotId),
                new OfflineIrDataAction(this, remotId),
                5000L);
    }


    @Override
    public ApiResponse<RcTestRemoteKeyList> getRemoteKeys(String pagetype, String version, String restype, String countryCode, String irdata, String brand_tid, int remote_setid, int stbid) throws InterruptedException {
        return (ApiResponse<RcTestRemoteKeyList>) runWithTimeout(
                new OnlineRemoteKeyAction(this, pagetype, version, restype, countryCode, irdata, brand_tid, remote_setid, stbid),
                new OfflineRemoteKeyAction(this, pagetype, version, restype, countryCode, irdata, brand_tid, remote_setid, stbid),
                5000L);
    }



    @Override
    public ApiResponse<Integer> getKeyIndex(String rdid, String key, String brandTid) throws InterruptedException {
        return (ApiResponse<Integer>) runWithTimeout(
                new OnlineQueryAction(this, rdid, key, brandTid),
                new OfflineQueryAction(this, rdid, key, brandTid),
                5000L);
    }




    @Override
    public ApiResponse<SpList> getSpList(int sbtId) throws InterruptedException {
        return (ApiResponse<SpList>) runWithTimeout(
                new OnlineSpListAction(this, sbtId),
                new OfflineSpListAction(this, sbtId),
                5000L);
    }

    @Override
    public ApiResponse<RemoteList> getRemoteList() throws InterruptedException {
        return (ApiResponse<RemoteList>) runWithTimeout(
                new OnlineRemoteListAction(this),
                new OfflineRemoteListAction(this),
                5000L);
    }

    @Override
    public ApiResponse<StbList> getStbList(int tvOrIptv) throws InterruptedException {
        return (ApiResponse<StbList>) runWithTimeout(
                new OnlineStbListAction(this, tvOrIptv),
                new OfflineStbListAction(this, tvOrIptv),
                5000L);
    }
    @Override
    public ApiResponse<CountryList> getCountryList() throws InterruptedException {
        return (ApiResponse<CountryList>) runWithTimeout(
                new OnlineCountryListAction(this),
                new OfflineCountryListAction(this),
                5000L);
    }



    public void resetFallback()
    {
        offlineFallback = false;
    }
}
