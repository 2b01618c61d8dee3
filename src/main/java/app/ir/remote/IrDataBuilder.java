/*
 * Reads an IR code database through DAO providers and raw SQL to build remote-control key data, to
 * suggest test keys for matching an unknown remote, and to list brands in a chosen language.
 * buildIrData loads one controller, its tag/value extensions and its keys, expands stored hex
 * pulse segments with encodePulses, and names each function through getFunctionName's language
 * fallback. fillTestKeys and fillTestKeysByCountry rank candidate remote ids, then fillRemoteKeys
 * narrows them by putting a function-id subquery into a ${findFunctionClause} placeholder, trying
 * fallbacks until a key row is found, and grouping the rows by code. Ids move between callers and
 * the database as comma-separated strings that are Codec-encoded before querying and decoded
 * before being stored in results. Brand listings fetch name rows for several languages, sort them,
 * and merge them into one BrandItem per brand in fillBrands.
 */
package app.ir.remote;

import android.annotation.SuppressLint;

import app.db.entity.FunctionKey;
import app.db.entity.FunctionName;
import app.db.entity.BrandDeviceEntry;
import app.db.entity.RcRemoteController;
import app.db.entity.RcRemoteControllerExt;
import app.db.entity.RcRemoteKey;
import app.db.entity.RcRemoteKeyExt2;
import app.db.entity.RemoteMap;
import app.db.provider.RcBrandRemoteMapDaoProvider;
import app.db.provider.RcCountryFunctionsDaoProvider;
import app.db.provider.RcFunctionsDaoProvider;
import app.db.provider.RcRemoteControllerDaoProvider;
import app.db.provider.RcRemoteControllerExtDaoProvider;
import app.db.provider.RcRemoteKeyDaoProvider;
import app.db.provider.RcRemoteKeyExtDaoProvider;
import app.db.provider.SpCityMapDaoProvider;
import lib.core.model.BrandItem;
import lib.core.util.Codec;
import lib.core.util.DbUtil;
import lib.core.util.StrUtil;

import com.dbkit.core.Database;
import com.hzy.tvmao.ir.encode.IrDevice;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.RcRemoteKeyExt;
import com.seldeno.app.data.RcTestRemoteKey;
import com.seldeno.app.data.RcTestRemoteKeyList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays") public class IrDataBuilder {
    /**
     * Single shared instance; the class has no other fields, so every method works only from its
     * arguments and the database, and internal calls go through getInstance().
     */
    private static final IrDataBuilder instance = new IrDataBuilder();

    public static IrDataBuilder getInstance() {
        return instance;
    }
    
    /**
     * Matches rows by the Codec-encoded brand id and the plain integer type id, with both limit
     * arguments 0; the array is sorted in place by BrandDeviceComparator before it is returned.
     */
    public BrandDeviceEntry[] listBrandDevices(Database db, int typeId, int brandId) throws UnsupportedEncodingException {
        BrandDeviceEntry[] rmaps = RcBrandRemoteMapDaoProvider.getDao().query(db, "brand_id= ?  and device_type_id= ? ", new Object[]{Codec.encode(String.valueOf(brandId)), Integer.valueOf(typeId)}, null, 0, 0);
        Arrays.sort(rmaps, new BrandDeviceComparator(this));
        return rmaps;
    }
    
    /**
     * Same lookup as listBrandDevices with an extra country filter bound as given, sorted by
     * BrandCountryComparator instead.
     */
    public BrandDeviceEntry[] listBrandDevicesByCountry(Database db, int typeId, int brandId, String country) throws UnsupportedEncodingException {
        BrandDeviceEntry[] rmaps = RcBrandRemoteMapDaoProvider.getDao().query(db, "brand_id= ?  and device_type_id= ?  and country= ? ", new Object[]{Codec.encode(String.valueOf(brandId)), Integer.valueOf(typeId), country}, null, 0, 0);
        Arrays.sort(rmaps, new BrandCountryComparator(this));
        return rmaps;
    }
    
    /**
     * Expects the id already encoded; buildIrData treats a null result as no such remote.
     */
    public RcRemoteController getRemoteInfo(Database db, String cpmpressedRid) {
        return RcRemoteControllerDaoProvider.getDao().findById(db, cpmpressedRid);
    }
    
    /**
     * Returns null when no controller matches the encoded id. Controller and key extensions go
     * into tag-to-value maps, so a repeated tag keeps the last value read. Keys whose function id
     * has no FunctionKey row are left out of the result entirely.
     */
    public IrData buildIrData(Database db, int remoteId, String lang) throws UnsupportedEncodingException {
        String cpmpressedRid = Codec.encode(String.valueOf(remoteId));
        RcRemoteController rc = getInstance().getRemoteInfo(db, cpmpressedRid);
        if (rc == null) {
            return null;
        }
        IrData data = new IrData();
        data.rid = remoteId;
        data.fre = rc.getFrequency();
        data.type = rc.getType();
        // The controller's param bytes are the base data that every key's pulse string is expanded
        // against in encodePulses.
        byte[] pulseData = rc.getParam();
        HashMap<Integer, String> exts = new HashMap();
        for (RcRemoteControllerExt rext : getInstance().getRemoteExts(db, cpmpressedRid)) {
            exts.put(Integer.valueOf(rext.getTag()), rext.getValue());
        }
        data.exts = exts;
        ArrayList<IrData.IrKey> keys = new ArrayList();
        for (RcRemoteKey rkey : getInstance().getRemoteKeys(db, cpmpressedRid)) {
            IrData.IrKey key = new IrData.IrKey();
            FunctionKey fkey = getInstance().getFunctionKey(db, rkey.getFunctionId());
            if (fkey != null) {
                key.fid = rkey.getFunctionId();
                key.fkey = fkey.getName();
                key.fname = getFunctionName(db, fkey, lang);
                // These keys carry no format, system code or data code; only the pulse string
                // describes the signal.
                key.format = 0;
                key.scode = "";
                key.dcode = "";
                key.pulse = encodePulses(pulseData, rkey.getPulseData());
                HashMap<Integer, String> keyExts = new HashMap();
                key.exts = keyExts;
                for (RcRemoteKeyExt2 kext : getRemoteKeyExts(db, rkey.getRemoteKeyId())) {
                    keyExts.put(Integer.valueOf(kext.getTag()), kext.getValue());
                }
                keys.add(key);
            }
        }
        data.keys = keys;
        return data;
    }
    
    /**
     * Returns pulseData unchanged when there is no base data or when it already contains a comma,
     * treating it as a finished decimal list. Otherwise each '&'-separated hex segment is turned
     * into bytes, passed to IrDevice.a, and the returned ints are written comma-separated, with
     * segments joined by '&'.
     */
    public String encodePulses(byte[] baseData, String pulseData) {
        if (baseData == null || pulseData.contains(",")) {
            return pulseData;
        }
        String[] REG_EX_HEX_PULSE = pulseData.split("&");
        StringBuilder sb = new StringBuilder();
        // The lock spans createRemote and every following IrDevice.a call, so no other thread in
        // this class can call createRemote with different base data between them.
        synchronized (IrDevice.class) {
            IrDevice.createRemote(0, baseData);
            for (String str : REG_EX_HEX_PULSE) {
                int[] pulse = IrDevice.a(StringUtils.hexStringToBytes(str));
                int len = pulse.length;
                int i = 0;
                while (i < len) {
                    sb.append(pulse[i]).append(',');
                    i++;
                }
                // Replaces the trailing comma with '&'. Example: segments giving [1,2] then [3]
                // build "1,2," → "1,2&" → "1,2&3," → "1,2&3&", and the trim after the loop gives
                // "1,2&3".
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                    sb.append('&');
                }
            }
        }
        // Skipped when no segment produced any ints, in which case an empty string is returned.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
    
    /**
     * Tries the exact language, then the part before the first underscore, then "en", and finally
     * the function key's own name. Example: "zh_TW" queries "zh_TW", then "zh", then "en". A lang
     * starting with '_' skips the middle step because the index must be above 0.
     */
    public String getFunctionName(Database db, FunctionKey key, String lang) {
        FunctionName fname = getFunctionByLang(db, key.getId(), lang);
        if (fname == null) {
            int start = lang.indexOf("_");
            if (start > 0) {
                fname = getFunctionByLang(db, key.getId(), lang.substring(0, start));
            }
        }
        if (fname == null) {
            fname = getFunctionByLang(db, key.getId(), "en");
        }
        return fname != null ? fname.getName() : key.getName();
    }
    
    public FunctionName getFunctionByLang(Database db, int functionId, String lang) {
        // Only the first row is used when several names share a function and language; no row
        // gives null.
        FunctionName[] fns = RcCountryFunctionsDaoProvider.getDao().query(db, "function_id= ?  and lang_code= ? ", new Object[]{Integer.valueOf(functionId), lang}, null, 0, 0);
        return fns.length > 0 ? fns[0] : null;
    }
    
    /**
     * Key extensions are found by the numeric remote_key_id, not by the encoded remote id used for
     * controller lookups.
     */
    public RcRemoteKeyExt2[] getRemoteKeyExts(Database db, int remoteKeyId) {
        return RcRemoteKeyExtDaoProvider.getDao().query(db, "remote_key_id= ? ", remoteKeyId, null, 0, 0);
    }
    
    /**
     * Controller extensions and keys are both looked up by the encoded remote id, the same string
     * buildIrData passes to getRemoteInfo.
     */
    public RcRemoteControllerExt[] getRemoteExts(Database db, String cpmpressedRid) {
        return RcRemoteControllerExtDaoProvider.getDao().query(db, "remote_id= ? ", cpmpressedRid, null, 0, 0);
    }
    
    public RcRemoteKey[] getRemoteKeys(Database db, String cpmpressedRid) {
        return RcRemoteKeyDaoProvider.getDao().query(db, "remote_id= ? ", cpmpressedRid, null, 0, 0);
    }
    
    public FunctionKey getFunctionKey(Database db, int functionId) {
        return RcFunctionsDaoProvider.getDao().findById(db, functionId);
    }
    
    /**
     * 加载建议的匹配码库
     */
    public void fillTestKeys(Database db, int spId, int cityId, String excludeCodeLibraryIds, String keyWhereIsDifferent, int keysLogicalComparison, String keysComparison, String lang, RcTestRemoteKeyList result, int uniqueTestCode) throws UnsupportedEncodingException {
    	// The passed ids are used as-is unless keysComparison is empty and the recommendation
    	// query returns at least one id, in which case they are replaced.
    	String  codeLibraryIds = excludeCodeLibraryIds;
        if (StrUtil.isEmpty(keysComparison)) {
            // Operator, city and province ids are Codec-encoded to compare against SpRemoteMap and
            // CityArea, and they are written into the SQL text through quoteValues rather than
            // bound.
            String cpmpressedCid = Codec.encodeInt(RegionCodes.normalizeCode(cityId));
            String cpmpressedPid = Codec.encodeInt(RegionCodes.toProvinceCode(cityId));
            String cpmpressedSid = Codec.encodeInt(spId);
            StringBuilder sql1 = new StringBuilder(" ( ");
            // Each remote gets a banded rank: city rows whose area_id is the city itself get
            // 100000 + rank, area 0 gets 200000 + rank, other areas 300000 + rank, and rows for
            // any city of the same province 400000 + rank; min keeps each remote's best band.
            // Example: rank 5 in the city's own area and rank 2 province-wide give min(100005,
            // 400002) = 100005.
            sql1.append("  select remote_id , min(rank) rank from  (  select remote_id , (case when area_id=").append(quoteValues(Codec.encodeInt(cityId)));
            sql1.append(" then 100000 + rank when area_id=").append(quoteValues(Codec.encodeInt(0)));
            sql1.append(" then 200000 + rank else 300000 + rank end) rank from SpRemoteMap where sp_id=").append(quoteValues(cpmpressedSid));
            sql1.append(" and city_id=").append(quoteValues(cpmpressedCid));
            sql1.append(" union ");
            sql1.append(" select remote_id , 400000 + rank rank from SpRemoteMap where sp_id=").append(quoteValues(cpmpressedSid));
            sql1.append(" and city_id in ");
            sql1.append(" (");
            sql1.append("  select city_id from CityArea where province_id=").append(quoteValues(cpmpressedPid));
            sql1.append(" )");
            sql1.append(" )");
            sql1.append("  a group by remote_id ) ");
            String sql2 = " select a.remote_id from " + sql1.toString() + " a where ";
            // Keeps only remote ids that also have an RcRemoteController row, so each recommended
            // id has controller data to join against later.
            sql2 = sql2 + " exists  ( " + " select 1 from RcRemoteController b where b.remote_id=a.remote_id ) ";
            List<String> recommendedRemoteIds = new ArrayList();
            DbUtil.queryStrings(db, sql2, null, recommendedRemoteIds);
            if (recommendedRemoteIds != null && recommendedRemoteIds.size() > 0) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < recommendedRemoteIds.size(); i++) {
                    // Each id is decoded before joining, so codeLibraryIds holds plain ids like
                    // the caller's list; fillRemoteKeys encodes them again.
                    ids.append(",").append(decodeList(recommendedRemoteIds.get(i)));
                }
                codeLibraryIds = ids.substring(1);
            }
        }
        // 排序+过滤，快速搜索建议码库
        fillRemoteKeys(db, 1, codeLibraryIds, keyWhereIsDifferent, keysLogicalComparison, keysComparison, lang, result, uniqueTestCode);
    }
    
    /**
     * Country-based counterpart of fillTestKeys: candidates come from RcBrandRemoteMap for one
     * brand and device type, and the device type is passed on to fillRemoteKeys instead of a fixed
     * 1.
     */
    public void fillTestKeysByCountry(Database db, int brandId, int deviceTypeId, String excludeCodeLibraryIds, String keyWhereIsDifferent, int keysLogicalComparison, String keysComparison, RcTestRemoteKeyList result, String country, String lang, int uniqueTestCode) throws UnsupportedEncodingException {
        String codeLibraryIds = excludeCodeLibraryIds;
        if (StrUtil.isEmpty(keysComparison)) {
            String sql1 = " select remote_id from RcBrandRemoteMap a where country= ?  and brand_id= ?  and device_type_id= ?  order by rank";
            // For "CN" only rows of that country are used; for any other country every country's
            // rows count, but foreign ranks are pushed back by 10000 and min keeps the best.
            // Example: rank 3 at home and rank 1 abroad give min(3, 10001) = 3. Both queries take
            // the same three binds in the same order.
            if (!"CN".equals(country)) {
                sql1 = " select remote_id , min(rank) rank from  ( ";
                sql1 += " select a.remote_id ,  ( case when country= ? then rank else 10000 + rank end ) rank from RcBrandRemoteMap a where brand_id= ?  and device_type_id= ?  ) a  ";
                sql1 += " group by remote_id order by rank";
            }
            List<String> recommendedRemoteIds = new ArrayList();
            DbUtil.queryStrings(db, sql1, new Object[]{country, Codec.encodeInt(brandId), Integer.valueOf(deviceTypeId)}, recommendedRemoteIds);
            if (recommendedRemoteIds != null && recommendedRemoteIds.size() > 0) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < recommendedRemoteIds.size(); i++) {
                    ids.append(",").append(decodeList(recommendedRemoteIds.get(i)));
                }
                codeLibraryIds = ids.substring(1);
            }
        }
        // 排序+过滤，快速搜索建议码库
        fillRemoteKeys(db, deviceTypeId, codeLibraryIds, keyWhereIsDifferent, keysLogicalComparison, keysComparison, lang, result, uniqueTestCode);
    }
    
    /**
     * Expects codeLibraryIds as a comma-separated list of plain remote ids in preferred order;
     * each id's position becomes its rank in an inline table. Stores in result the decoded id list
     * and either a default remote id when no key matches or the grouped matching keys.
     */
    public void fillRemoteKeys(Database db, int deviceTypeId, String codeLibraryIds, String keyWhereIsDifferent, int keysLogicalComparison, String keysComparison, String lang, RcTestRemoteKeyList result, int uniqueTestCode) throws UnsupportedEncodingException {
        String _codeLibraryIds = encodeList(codeLibraryIds);
        String _keysComparison = encodeList(keysComparison);
        // With a comparison list, resolveRemoteIds may end the search (null), possibly after
        // setting a default remote id, or return the same remote ids with an exclusion list that
        // may have grown.
        if (!StrUtil.isEmpty(keysComparison)) {
            Map<String, String> map = resolveRemoteIds(db, deviceTypeId, _codeLibraryIds, keyWhereIsDifferent, keysLogicalComparison, _keysComparison, result);
            if (map == null) {
                return;
            }
            _codeLibraryIds = map.get("rcRemoteIds");
            keyWhereIsDifferent = map.get("rcFunctionIds");
        }
        
        String functionIdsStr = "";
        if (!StrUtil.isEmpty(keyWhereIsDifferent)) {
            // Excluded function ids are parsed as ints before being written into SQL, so a
            // non-numeric entry throws NumberFormatException.
            functionIdsStr = " and b.function_id not in  ( " + intValues(keyWhereIsDifferent) + " ) ";
        }
        String[] codeLibrayIdList = _codeLibraryIds.split(",");
        // 提供一个正序的临时表
        StringBuilder sqlTable = new StringBuilder();
        for (int i = 0; i < codeLibrayIdList.length; i++) {
            // Example: ids "x,y" give " union all select 'x' remote_id , 0 rank union all select
            // 'y' remote_id , 1 rank", an inline table giving each remote its list position.
            sqlTable.append(" union all ").append(" select " + quoteValues(codeLibrayIdList[i]) + " remote_id , " + i + " rank");
        }
        // 至此，构建好一个临时表，存在码库id和排序
        sqlTable.delete(0, " union all ".length() - 1);
        sqlTable.insert(0, " ( ");
        sqlTable.append(" ) ");
        
        String _tmpSql = "";
        int recommendedRemoteIdLength = codeLibrayIdList.length;
        // The count-below-n filter is added only for more than one remote; with one remote every
        // group counts 1, so it would remove all rows.
        if (recommendedRemoteIdLength > 1) {
            _tmpSql = " having " + " count(1) " + " < " + recommendedRemoteIdLength;
        }
        
        String findFunctionClause = "";
        // In plain mode (type 0, no exclusions) the first ranked test key present in any candidate
        // remote is tried first; otherwise the function subquery is used at once.
        if (keysLogicalComparison == 0 && StrUtil.isEmpty(keyWhereIsDifferent)) {
            findFunctionClause = findFirstFunctionId(db, _codeLibraryIds, deviceTypeId, uniqueTestCode, keysLogicalComparison);
        } else {
            findFunctionClause = buildFunctionSubquery(deviceTypeId, keysLogicalComparison, _codeLibraryIds, functionIdsStr, _tmpSql, recommendedRemoteIdLength, uniqueTestCode);
        }
        
        // ${findFunctionClause} stays in sql and is replaced on a copy inside runQuery, so the
        // same string serves every fallback attempt. Rows are ordered by the inline table's rank,
        // that is, by position in the id list.
        String sql = " select c.format_id , c.system_code , c.data_code , c.remote_key_id , c.remote_id , c.function_id , c.pulse_data , e.type , e.frequency , d.rank , e.param from RcRemoteKey c , " + sqlTable.toString() + " d , RcRemoteController e where c.remote_id=d.remote_id and c.remote_id=e.remote_id and function_id=${findFunctionClause} order by rank";
        List<RcTestRemoteKey> tmpRemoteKeys = new ArrayList();
        // 执行搜索, 搜索出首个满足对码条件的按键
        runQuery(db, sql, findFunctionClause, tmpRemoteKeys); 
        // Fallback order when nothing matched: in plain mode the function subquery and then the
        // format subquery; otherwise the format subquery alone. Each attempt appends to the same
        // list, which is still empty at that point.
        if (tmpRemoteKeys.size() == 0) {
            if (keysLogicalComparison == 0 && StrUtil.isEmpty(keyWhereIsDifferent)) {
                findFunctionClause = buildFunctionSubquery(deviceTypeId, keysLogicalComparison, _codeLibraryIds, functionIdsStr, _tmpSql, recommendedRemoteIdLength, uniqueTestCode);
                runQuery(db, sql, findFunctionClause, tmpRemoteKeys);
                if (tmpRemoteKeys.size() == 0) {
                    findFunctionClause = buildFormatSubquery(db, _codeLibraryIds, functionIdsStr, uniqueTestCode, deviceTypeId, keysLogicalComparison);
                    runQuery(db, sql, findFunctionClause, tmpRemoteKeys);
                }
            } else {
                findFunctionClause = buildFormatSubquery(db, _codeLibraryIds, functionIdsStr, uniqueTestCode, deviceTypeId, keysLogicalComparison);
                runQuery(db, sql, findFunctionClause, tmpRemoteKeys);
            }
        }
        
        // The full candidate list is recorded whether or not a key was found.
        result.setAllRemoteIds(decodeList(_codeLibraryIds));
        if (tmpRemoteKeys.size() == 0) {
            // With no matching key the decoded first candidate becomes the default remote.
            result.setDefaultRemoteId(Integer.valueOf(decodeList(codeLibrayIdList[0])));
        } else {
        	// Special case for device type 6: when the candidates include remote id 5695, the
        	// exclusion text does not contain "45", and the first found key's function is 46, 47,
        	// 48 or 49, the rows are replaced by those for function 45. The "" + concatenation
        	// turns a null exclusion list into "null" so contains can be called.
        	if(deviceTypeId == 6){
        		if(result.getAllRemoteIds().contains("5695") && !("" + keyWhereIsDifferent).contains("45")){
        			int fid = tmpRemoteKeys.get(0).getFunctionId();
        			if(fid == 47 || fid == 49 || fid == 46 || fid == 48){
                		tmpRemoteKeys.clear();
        				runQuery(db, sql, "45", tmpRemoteKeys);
        			}
        		}
            }
            result.setRemoteKeyList(groupRemoteKeys(db, lang, tmpRemoteKeys));
        }
    }
    
    /**
     * Returns null to tell fillRemoteKeys to stop; otherwise a map holding "rcRemoteIds" (the ids
     * unchanged) and "rcFunctionIds" (the exclusion list, possibly extended). With no exclusion
     * list the inputs are returned in the map at once.
     */
    private Map<String, String> resolveRemoteIds(Database db, int deviceTypeId, String _codeLibraryIds, String keyWhereIsDifferent, int keysLogicalComparison, String _keysComparison, RcTestRemoteKeyList result) {
        Map<String, String> map = new HashMap();
        if (!StrUtil.isEmpty(keyWhereIsDifferent)) {
            String[] arr = keyWhereIsDifferent.split(",");
            // The last entry of the exclusion list is the one checked below, compared as text.
            String uniqueTestCode = arr[arr.length - 1];
            if (StrUtil.isEmpty(_codeLibraryIds)) {
                // With no candidate remotes the method always returns null. Only for device types
                // up to 3 and a last entry other than "1" does it query RcTestKey, and only when
                // no test key with rank under 100 uses that function is the first decoded
                // comparison id set as the default remote.
                if (deviceTypeId > 3 || "1".equals(uniqueTestCode)) {
                    return null;
                }
                String sql2 = " select  count(1)  from RcTestKey where device_type_id= ?  and type= ?  and rank < 100 and function_id= ? ";
                if (DbUtil.queryInts(db, sql2, new Object[]{Integer.valueOf(deviceTypeId), Integer.valueOf(keysLogicalComparison), uniqueTestCode})[0] > 0) {
                    return null;
                }
                result.setDefaultRemoteId(Integer.valueOf(decodeList(_keysComparison.split(",")[0])));
                return null;
            }
            // More than three exclusion entries end the search with the first decoded candidate as
            // the default remote.
            if (arr.length > 3) {
                result.setDefaultRemoteId(Integer.valueOf(decodeList(_codeLibraryIds.split(",")[0])));
                return null;
            }
            // Checks whether two different candidate remotes share an identical format, system and
            // data code on different functions among 48 to 51; if any such row exists, those four
            // functions are added to the exclusion list.
            String sql1 = " select 1 from RcRemoteKey a where remote_id in  ( " + quoteValues(_codeLibraryIds) + " )  and function_id in  ( 48,49,50,51 ) ";
            sql1 = sql1 + " and  exists  ( ";
            sql1 = sql1 + " select 1 from RcRemoteKey b where remote_id in  ( " + quoteValues(_codeLibraryIds) + " )  and function_id in  ( 48,49,50,51 ) ";
            sql1 = sql1 + " and a.system_code=b.system_code and a.data_code=b.data_code and a.format_id=b.format_id ";
            sql1 = sql1 + " and a.remote_id <> b.remote_id and a.function_id <> b.function_id ";
            sql1 = sql1 + " ) ";
            int[] rkeys = DbUtil.queryInts(db, sql1, null);
            if (rkeys.length > 0) {
                keyWhereIsDifferent = keyWhereIsDifferent + "," + "48,49,50,51";
            }
        }
        map.put("rcFunctionIds", keyWhereIsDifferent);
        map.put("rcRemoteIds", _codeLibraryIds);
        return map;
    }
    
    /**
     * Wraps each comma-separated value in single quotes and doubles any quote inside, for direct
     * insertion into IN lists and comparisons. Example: "a,b'c" → "'a','b''c'". A value without
     * commas, including an empty string, becomes one quoted literal.
     */
    private String quoteValues(String ori) {
        if (ori.contains(",")) {
            String[] arr = ori.split(",");
            StringBuilder sb = new StringBuilder();
            for (String e : arr) {
                sb.append(",").append("'").append(e.replace("'", "''")).append("'");
            }
            ori = sb.substring(1);
        } else {
            ori = "'" + ori.replace("'", "''") + "'";
        }
        return ori;
    }

    /**
     * Example: "3, 5" → "3,5"; whitespace around each entry is trimmed before parsing.
     */
    private String intValues(String ori) {
        String[] arr = ori.split(",");
        StringBuilder sb = new StringBuilder();
        for (String e : arr) {
            sb.append(",").append(Integer.parseInt(e.trim()));
        }
        return sb.substring(1);
    }
    
    /**
     * Applies Codec.encode to each comma-separated entry and rejoins them; null or empty input is
     * returned as given. split drops trailing empty entries, so "1,2," is handled as "1,2".
     */
    private String encodeList(String ori) throws UnsupportedEncodingException {
        if (StrUtil.isEmpty(ori)) {
            return ori;
        }
        if (ori.contains(",")) {
            String[] ids = ori.split(",");
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                sb.append(",").append(Codec.encode(id));
            }
            ori = sb.substring(1);
        } else {
            ori = Codec.encode(ori);
        }
        return ori;
    }
    
    /**
     * Inverse of encodeList with Codec.decode, with the same handling of null, empty and
     * single-entry input.
     */
    final String decodeList(String ori) {
        if (StrUtil.isEmpty(ori)) {
            return ori;
        }
        if (ori.contains(",")) {
            String[] ids = ori.split(",");
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                sb.append(",").append(Codec.decode(id));
            }
            ori = sb.substring(1);
        } else {
            ori = Codec.decode(ori);
        }
        return ori;
    }

    /**
     * Builds a parenthesised subquery choosing one function id. The inner part keeps test-key
     * functions of this type and entity whose joined row count across the candidate remotes equals
     * the number of remotes, minus excluded ids. The outer part groups those functions' keys by
     * function and code triple, keeps groups smaller than the remote count when there are several
     * remotes, and takes the first by rank, then larger group, then function id.
     */
    private String buildFunctionSubquery(int deviceTypeId, int keysLogicalComparison, String _codeLibraryIds, String functionIdsStr, String _tmpSql, int recommendedRemoteIdLength, int uniqueTestCode) {
    	StringBuilder sql1 = new StringBuilder(" ");
        sql1.append("( ");
        sql1.append(" select b.function_id from RcRemoteKey b , RcTestKey a where ");
    	sql1.append(" a.type="+keysLogicalComparison+" and entity_id="+uniqueTestCode).append(" and b.function_id in ");
    	sql1.append(" ( ");
    	sql1.append(" select b.function_id from RcRemoteKey b , RcTestKey a where ");
    	sql1.append(" a.type="+keysLogicalComparison+" and entity_id="+uniqueTestCode).append(" and remote_id in ").append(" ( ").append(quoteValues(_codeLibraryIds)).append(" ) ");
    	sql1.append(" and b.function_id=a.function_id and device_type_id=").append(deviceTypeId).append(functionIdsStr);
    	sql1.append(" group by b.function_id ");
    	sql1.append(" having  count(1) =" + recommendedRemoteIdLength).append(" ) ");
    	sql1.append(" and remote_id in ").append(" ( ").append(quoteValues(_codeLibraryIds)).append(" ) ");
    	sql1.append(" and b.function_id=a.function_id and device_type_id=").append(deviceTypeId).append(functionIdsStr);
    	sql1.append(" group by b.function_id ");
        sql1.append(", format_id");
        // Gives each key without a data code its own negative value, so such keys never fall into
        // one group together.
        sql1.append(", ifnull(data_code , -remote_key_id ) ");
        sql1.append(", system_code");
        sql1.append(_tmpSql);
        sql1.append(" order by rank, count(1) desc, b.function_id limit 1 ");
    	sql1.append(" ) ");
    	return sql1.toString();
	}

	/**
	 * Fallback choosing the candidate remotes' function whose keys carry the most distinct code
	 * triples, ties broken by fewer keys and then lower function id. A function qualifies when
	 * every key's triple differs or when it has more than one distinct triple.
	 */
	private String buildFormatSubquery(Database db, String _codeLibraryIds, String functionIdsStr, int uniqueTestCode, int deviceTypeId, int keysLogicalComparison) {
        StringBuilder sql1 = new StringBuilder(" ");
        sql1.append("( ");
        sql1.append(" select b.function_id from RcRemoteKey b where remote_id in ");
        sql1.append(" ( ").append(quoteValues(_codeLibraryIds)).append(" ) ");
        sql1.append(functionIdsStr);
        String allFunctionIds = "";
        String allFunctionIdsCondi = "count(remote_id)=count(distinct format_id||','||ifnull(data_code , -remote_key_id ) ||','||system_code ) "
        		+ " or ";
        
        // For entity 506, when RcTestKey lists functions for this type, only those functions are
        // considered and the first alternative of the having clause is dropped, so more than one
        // distinct triple is required.
        if(uniqueTestCode == 506){
        	int[] keys = DbUtil.queryInts(db, " select function_id from RcTestKey where device_type_id= ?  and entity_id= ?  and type= ? ",
        			new Object[]{Integer.valueOf(deviceTypeId), Integer.valueOf(uniqueTestCode), Integer.valueOf(keysLogicalComparison)});
        	StringBuilder allKeys = new StringBuilder();
        	if(keys.length>0){
        		for(int e:keys){
        			allKeys.append(",").append(e);
        		}
        		allFunctionIds = " and b.function_id in ";
        		allFunctionIds += " ( " + allKeys.substring(1) + " ) ";
        		allFunctionIdsCondi = "";
        	}
        }
        
        sql1.append(allFunctionIds);
        sql1.append(" group by b.function_id ");
        sql1.append(" having ").append(allFunctionIdsCondi);
        sql1.append("count(distinct format_id||','||ifnull(data_code , -remote_key_id ) ||','||system_code ) ");
        sql1.append(" > 1 ");
        sql1.append(" order by count(distinct format_id||','||ifnull(data_code , -remote_key_id ) ||','||system_code ) desc ");
        sql1.append(" , count(remote_id) ").append(" , function_id ");
        sql1.append(" limit 1 ");
        sql1.append(" ) ");
        return sql1.toString();
	}
	
	/**
	 * Returns, as text for function_id=, the function id of the lowest-ranked test key found in
	 * any candidate remote. With no such row, or if the query throws, the exception is printed and
	 * "1" is returned.
	 */
	private String findFirstFunctionId(Database db, String _codeLibraryIds,
			int deviceTypeId, int uniqueTestCode, int keysLogicalComparison) {
		try{
			int[] keys = DbUtil.queryInts(db, " select function_id from RcTestKey where device_type_id= ?  and entity_id= ?"
					+ " and type= ? "
					+ " and function_id in "
					+ " ( "
					+ " select function_id from RcRemoteKey where remote_id in "
					+ " ( " 
					+ quoteValues(_codeLibraryIds) 
					+ " )"
					+ " ) " 
					+ " order by rank"
					+ " limit 1",
	    			new Object[]{
	    				Integer.valueOf(deviceTypeId), 
	    				Integer.valueOf(uniqueTestCode), 
	    				Integer.valueOf(keysLogicalComparison)
					});
	    	if(keys.length>0){
	    		return String.valueOf(keys[0]);
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "1";
	}

	private void runQuery(Database db, String sql, String findFunctionClause, final List<RcTestRemoteKey> tmpRemoteKeys) {
        // replace works on a local copy, so the caller's sql keeps the placeholder for the next
        // attempt; the loader receives tmpRemoteKeys as the list for the rows.
        sql = sql.replace("${findFunctionClause}", findFunctionClause);
        new FunctionNameLoader(this, tmpRemoteKeys).execute(db, sql, null);
    }
    
    /**
     * Keeps the first row per remote_key_id, groups rows by format, system and data code, and
     * returns one representative per group carrying all members' remote ids, its function and
     * display names, and its key extensions. The final sort gives a fixed order, since HashMap key
     * order is not defined.
     */
    private List<RcTestRemoteKey> groupRemoteKeys(Database db, String lang, List<RcTestRemoteKey> tmpRemoteKeys) {
        Map<String, List<RcTestRemoteKey>> groups = new HashMap();
        Set<Integer> remoteKeyIds = new HashSet();
        for (RcTestRemoteKey key : tmpRemoteKeys) {
            if (remoteKeyIds.add(key.getRemoteKeyId())) {
                // Example: two rows with format 1, system code 5 and data code 9 both get the key
                // "1,5,9" and land in one group.
                String groupKey = key.getFormatId() + "," + key.getSystemCode() + "," + key.getDataCode();
                if (groups.containsKey(groupKey)) {
                    ((List) groups.get(groupKey)).add(key);
                } else {
                    List<RcTestRemoteKey> vers = new ArrayList();
                    vers.add(key);
                    groups.put(groupKey, vers);
                }
            }
        }
        List<RcTestRemoteKey> fas = new ArrayList();
        for (String remoteIds : groups.keySet()) {
            String _remoteIds = "";
            // The first row added to the group is the one kept; the other rows only contribute
            // their remote ids.
            RcTestRemoteKey fa = (RcTestRemoteKey) ((List) groups.get(remoteIds)).get(0);
            for (RcTestRemoteKey item : groups.get(remoteIds)) {
                _remoteIds = _remoteIds + "," + item.getRemoteIds();
            }
            FunctionKey fkey = getInstance().getFunctionKey(db, fa.getFunctionId());
            fa.setFunctionName(fkey.getName());
            fa.setDisplayName(getInstance().getFunctionName(db, fkey, lang));
            fa.setRemoteIds(_remoteIds.substring(1));
            // The extensions are looked up by the key's own id before that id is reset to 0.
            RcRemoteKeyExt2[] exts = getInstance().getRemoteKeyExts(db, fa.getRemoteKeyId());
            fa.setRemoteKeyId(0);
            if (exts != null && exts.length > 0) {
                List<RcRemoteKeyExt> extList = new ArrayList();
                for (RcRemoteKeyExt2 ext2 : exts) {
                    RcRemoteKeyExt ext = new RcRemoteKeyExt();
                    ext.setTag(ext2.getTag());
                    ext.setValue(ext2.getValue());
                    extList.add(ext);
                }
                fa.setRemoteKeyExtList(extList);
            }
            fas.add(fa);
        }
        Collections.sort(fas);
        return fas;
    }
    
    /**
     * The city id is encoded for the query; the returned operator ids stay in stored form,
     * deduplicated and ordered by rank in SQL.
     */
    public ArrayList<String> getSpIdsForCity(Database db, int cityId) throws UnsupportedEncodingException {
        ArrayList<String> spIds = new ArrayList();
        DbUtil.queryStrings(db, " select  distinct sp_id from SpCityMap where city_id= ?  order by rank", Codec.encodeInt(cityId), spIds);
        return spIds;
    }
    
    /**
     * Both ids are bound as given, so callers pass values already in stored form, such as the
     * strings getSpIdsForCity returns.
     */
    public RemoteMap[] getSpCityMaps(Database db, String sp_id, String cityId) {
        return SpCityMapDaoProvider.getDao().query(db, "sp_id= ?  and city_id= ? ", new Object[]{sp_id, cityId}, null, 0, 0);
    }
    
    /**
     * Lists brands for a device type and country with name rows in the given language, its base
     * language before the underscore, or "en". Rows are sorted with BrandRankComparator and merged
     * per brand by fillBrands, which stops after maxCount brands when maxCount is positive.
     */
    public List<BrandItem> getBrandsByDevice(Database db, int deviceTypeId, String country, String lang, int keyMinCount, int maxCount) {
        Object[] params;
        int idx = 0;
        String sql = " select r.brand_id , r.lang_code , r.initial , r.name , m.rank from RcCountryBrand r , RcDeviceTypeBrandMap m ";
        sql = sql + " where r.brand_id=m.brand_id and  m.device_type_id= ?  and  m.country= ?  and ";
        sql = sql + " (  r.lang_code= ?  ";
        sql = sql + " or  r.lang_code= ? ";
        if (lang.indexOf("_") > 0) {
            sql = sql + " or  r.lang_code= ? ";
        }
        int length;
        // Parameter order must match the placeholders: type, country, lang, "en", then the base
        // part for a lang with an underscore. Example: "pt_BR" gives {type, country, "pt_BR",
        // "en", "pt"}.
        if (lang.indexOf("_") > 0) {
            params = new Object[5];
            idx = 0 + 1;
            params[0] = Integer.valueOf(deviceTypeId);
            length = idx + 1;
            params[idx] = country;
            idx = length + 1;
            params[length] = lang;
            length = idx + 1;
            params[idx] = "en";
            params[length] = lang.substring(0, lang.indexOf("_"));
        } else {
            params = new Object[4];
            idx = 0 + 1;
            params[0] = Integer.valueOf(deviceTypeId);
            length = idx + 1;
            params[idx] = country;
            idx = length + 1;
            params[length] = lang;
            length = idx + 1;
            params[idx] = "en";
        }
        // The closing parenthesis ends the group of OR-ed language conditions opened above.
        String orderSql = sql + " )  order by m.rank";
        ArrayList<BrandItem> brands = new ArrayList();
        List<Object[]> temp = new ArrayList();
        new BrandListLoader(this, temp).execute(db, orderSql, params);
        if (temp.size() > 0) {
            Collections.sort(temp, new BrandRankComparator(this));
            fillBrands(lang, temp, brands, keyMinCount, maxCount);
        }
        return brands;
    }
    
    /**
     * Same language fallback as getBrandsByDevice without a country filter; brands come from the
     * distinct brand ids mapped to the type. The SQL has no ORDER BY, so the Java sort with
     * BrandCityComparator sets the order, and no count limit is applied.
     */
    public List<BrandItem> getBrandsByType(Database db, int deviceTypeId, String lang) {
        Object[] params;
        int idx = 0;
        String sql = " select r.brand_id , r.lang_code , r.initial , r.name from RcCountryBrand r , ";
        sql = sql + "  (  select  distinct a.brand_id from RcDeviceTypeBrandMap a where  a.device_type_id= ?  )  m ";
        sql = sql + " where r.brand_id=m.brand_id and ";
        sql = sql + " (  r.lang_code= ?  ";
        sql = sql + " or  r.lang_code= ? ";
        if (lang.indexOf("_") > 0) {
            sql = sql + " or  r.lang_code= ? ";
        }
        int length;
        // Example: "pt_BR" gives {type, "pt_BR", "en", "pt"}, matching the placeholders in order.
        if (lang.indexOf("_") > 0) {
            params = new Object[4];
            idx = 0 + 1;
            params[0] = Integer.valueOf(deviceTypeId);
            length = idx + 1;
            params[idx] = lang;
            idx = length + 1;
            params[length] = "en";
            params[idx] = lang.substring(0, lang.indexOf("_"));
        } else {
            params = new Object[3];
            idx = 0 + 1;
            params[0] = Integer.valueOf(deviceTypeId);
            length = idx + 1;
            params[idx] = lang;
            idx = length + 1;
            params[length] = "en";
        }
        String orderSql = sql + " ) ";
        List<Object[]> temp = new ArrayList();
        new BrandCityLoader(this, temp).execute(db, orderSql, params);
        ArrayList<BrandItem> brands = new ArrayList();
        if (temp.size() > 0) {
            Collections.sort(temp, new BrandCityComparator(this));
            fillBrands(lang, temp, brands, 0, 0);
        }
        return brands;
    }
    
    /**
     * Merges consecutive rows with the same brand id into one BrandItem, so rows of one brand must
     * be adjacent after sorting. A row in the exact language sets name and initial; an "en" row
     * sets enName and fills an empty initial; any other row sets name and initial only while name
     * is still empty. When a brand is finished, an empty name falls back to enName.
     */
    private void fillBrands(String lang, List<Object[]> data, List<BrandItem> result, int minCount, int maxCount) {
        int pbid = 0;
        BrandItem brand = null;
        for (Object[] obj : data) {
            int bid = ((Integer) obj[0]).intValue();
            String elang = (String) obj[1];
            String initial = (String) obj[2];
            String name = (String) obj[3];
            if (bid != pbid) {
                if (brand != null && (brand.name == null || brand.name.length() <= 0)) {
                    brand.name = brand.enName;
                }
                // A new brand is started only while fewer than maxCount brands exist, or always
                // when maxCount is 0 or less; reaching the limit returns after the previous
                // brand's name fallback has already run.
                if (maxCount <= 0 || result.size() != maxCount) {
                    brand = new BrandItem();
                    result.add(brand);
                } else {
                    return;
                }
            }
            // Language codes match in any case here, while the enName check below compares lang
            // exactly with "en".
            if (elang.equalsIgnoreCase(lang)) {
                brand.name = name;
                brand.initial = initial;
                if (lang.equals("en")) {
                    brand.enName = name;
                }
            } else if (elang.equalsIgnoreCase("en")) {
                brand.enName = name;
                if (StrUtil.isEmpty(brand.initial)) {
                    brand.initial = initial;
                }
            } else if (brand.name == null || brand.name.length() <= 0) {
                brand.name = name;
                brand.initial = initial;
            }
            // The id comes from the first row of each brand; later rows carry the same id.
            if (brand.id == 0) {
                brand.id = bid;
            }
            pbid = bid;
        }
        // Applies the name fallback to the last brand, which the loop only does when a new brand
        // starts.
        if (brand != null && (brand.name == null || brand.name.length() <= 0)) {
            brand.name = brand.enName;
        }
    }
}
