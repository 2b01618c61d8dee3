/*
 * Answers the IR data queries from the local database, as the offline implementation of
 * IrDataManager. Each method builds the matching query object and passes it the lazily opened
 * handle from getDb, together with country or locale values from CountryPrefs. It wraps the result
 * with ApiResponse.wrap. Any exception is logged and turned into a failed response with code 0 and
 * an offline-database error message carrying the stack trace, so callers get a response object
 * instead of an exception.
 */
package com.hzy.tvmao.ir.source;

import android.util.Log;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.model.db.DbUtils;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;
import com.seldeno.app.query.BrandQuery;
import com.seldeno.app.query.CountryQuery;
import com.seldeno.app.query.DefaultRemoteListProvider;
import com.seldeno.app.query.IrDataQuery;
import com.seldeno.app.query.RcTestKeyQuery;
import com.seldeno.app.query.RegionCodeResolver;
import com.seldeno.app.query.RemoteQuery;
import com.seldeno.app.query.SpQuery;
import com.seldeno.app.query.StbQuery;

import java.io.File;

public class DbDataSource extends IrDataManager
{

    private static final String dbPath = TmApp.getInstance().getFilesDir() + File.separator;

    /**
     * Opened on first use by getDb and reused by every query of this instance.
     */
    private com.dbkit.core.Database dbHandle;



    @Override
    public ApiResponse<BrandList> getBrands(int stbOrTv)
    {
        ApiResponse<BrandList> ret;
        try
        {
            BrandQuery bquery = new BrandQuery();
            // Filtered by the device type flag plus the saved country code and locale tag.
            BrandList brandsLists = bquery.getBrandList(getDb(), stbOrTv, CountryPrefs.getCountryCode(), CountryPrefs.localeTag());
            ret = ApiResponse.wrap(brandsLists);
        } catch (Exception e)
        {
            AppLogger.warn(e);
            ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));

        }

        return ret;
    }

    @Override
    public ApiResponse<RemoteList> getRemotes(int stbOrTv, int deviceId, int bid, int areaId)
    {
        ApiResponse<RemoteList> ret;
        try
        {
            RemoteQuery rquery = new RemoteQuery();
            // The query takes areaId before bid, the reverse of this method's parameter order.
            RemoteList remoteLists =rquery.getRemoteList(getDb(), stbOrTv, deviceId, areaId, bid, CountryPrefs.getCountryCode());
            ret = ApiResponse.wrap(remoteLists);
        } catch (Exception e)
        {
            AppLogger.warn(e);
            ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));
        }
        return ret;
    }

    @Override
    public ApiResponse<IrDataList> getIrData(String remoteId)
    {
        ApiResponse<IrDataList> ret;
        try
        {


            IrDataQuery irQuery = new IrDataQuery();
            // Key data for one remote, with text chosen by the saved locale tag.
            IrDataList irLists = irQuery.getIrDataList(getDb(), remoteId, CountryPrefs.localeTag());
            ret = ApiResponse.wrap(irLists);
        } catch (Exception e)
        {
            AppLogger.warn(e);
            ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));
        }

        return ret;
    }

    public  com.dbkit.core.Database getDb()
    {
        // Lazy, unsynchronized open: the first caller obtains the handle from DbUtils, and if that
        // returns null, the next call tries again.
        if (dbHandle == null)
        {
            dbHandle = DbUtils.getDatabase();
            AppLogger.debug("DBUtils is " + dbHandle);
        }
        return dbHandle;
    }

    @Override
    public ApiResponse<RcTestRemoteKeyList> getRemoteKeys(String pagetype, String version, String restype, String countryCode, String irdata, String brand_tid, int remote_setid, int stbid)
    {
        RcTestRemoteKeyList rcTestRemoteKeyLists =null;

        try
        {

            RcTestKeyQuery remoteKeyQuery = new RcTestKeyQuery();
            // The string arguments version, pagetype and restype go through parseIntOrZero. The
            // query receives both the caller's countryCode and the saved country code, plus the
            // locale from DeviceUtils rather than CountryPrefs.
            rcTestRemoteKeyLists = remoteKeyQuery.getRcTestRemoteKeyList(getDb(), StringUtils.parseIntOrZero(version),StringUtils.parseIntOrZero(pagetype),stbid,remote_setid,StringUtils.parseIntOrZero(restype), countryCode,irdata,brand_tid, CountryPrefs.getCountryCode(), DeviceUtils.getLocaleString());


        } catch (Exception e)
        {
            AppLogger.warn(e);
            return ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));
        }

        return ApiResponse.wrap(rcTestRemoteKeyLists);
    }

    @Override
    public ApiResponse<Integer> getKeyIndex(String rdid, String key, String brandTid)
    {
        ApiResponse<Integer> ret;
        Integer remoteId = null;
        try
        {


            RegionCodeResolver irQuery = new RegionCodeResolver();
            // Whatever resolveRegionId returns for rdid, key and brandTid is wrapped directly.
            remoteId = irQuery.resolveRegionId(getDb(), rdid, key, brandTid);
            ret = ApiResponse.wrap(remoteId);
        } catch (Exception e)
        {
            AppLogger.warn(e);
            ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));
        }


        return ret ;
    }


    /**
         * 请求SP列表
         *
         * @return result
         */
        @Override
        public ApiResponse<SpList> getSpList(int sbtId)
        {
            ApiResponse<SpList> ret;
            SpList spLists = null;
            try
            {
                SpQuery spQuery = new SpQuery();
                // Service provider list for the given id, read through the same database handle.
                spLists = spQuery.getSpList(getDb(), sbtId);
                ret = ApiResponse.wrap(spLists);

            } catch (Exception e)
            {
                AppLogger.warn(e);
                ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));

            }
            return ret;
        }

        /**
         * 请求内置设备列表
         *
         * @return ApiResponse<RemoteList>
         */
        @Override
        public ApiResponse<RemoteList> getRemoteList()
        {
            RemoteList ledList=null;
            ApiResponse<RemoteList> ret;

            try
            {

                DefaultRemoteListProvider defaultRemoteListProvider = new DefaultRemoteListProvider();
                // Does not touch the database: the default list comes from the provider alone, so
                // getDb is never called here.
                ledList = defaultRemoteListProvider.getDefaultRemoteList();

                ret = ApiResponse.wrap(ledList);
            } catch (Exception e)
            {
                AppLogger.warn(e);
                ret = ApiResponse.fail( 0, "离线数据库访问错误" + Log.getStackTraceString(e));

            }


            return ret;
        }

    /**
     * 请求数字机顶盒列表
     *
     * @return result
     */
    @Override
    public ApiResponse<StbList> getStbList(int stbOrTv)
    {
        ApiResponse<StbList> ret;
        StbList stbLists = new StbList();
        try
        {
            StbQuery brandQuery = new StbQuery();
            // Reads the box list through the database handle with no filtering arguments.
            stbLists = brandQuery.getStbList(getDb());
            ret = ApiResponse.wrap(stbLists);

        } catch (Exception e)
        {
            AppLogger.warn(e);
            ret = ApiResponse.fail(0, "离线数据库访问错误" + Log.getStackTraceString(e));

        }


        return ret;
    }


    @Override
    public ApiResponse<CountryList> getCountryList()
    {

        CountryQuery countryQuery = null;

        ApiResponse<CountryList> ret;

        try
        {
            countryQuery = new CountryQuery();

            // Country names in the saved locale; on failure the stack trace goes to
            // printStackTrace instead of AppLogger.
            CountryList countryLists = countryQuery.getCountryList(getDb(),
                    CountryPrefs.localeTag());
            ret = ApiResponse.wrap(countryLists);
        } catch (Exception e)
        {
            e.printStackTrace();
            ret = com.hzy.tvmao.model.legacy.api.ApiResponse.fail(0, "离线数据库访问错误" + Log.getStackTraceString(e));

        }


        return ret;
    }

}
