/*
 * Resolves a province, city and district name triple to a numeric region id by walking the
 * province, city and city-area tables in turn. Each level first tries an exact match on the
 * encoded name. Failing that, it strips known administrative suffixes and takes the first row
 * whose name contains the remainder. Each lookup is scoped to the parent found above it, and a
 * miss at province or city level returns 0.
 */
package com.seldeno.app.query;

import com.dbkit.core.Database;

import java.io.UnsupportedEncodingException;

import app.db.provider.CityAreaDaoProvider;
import app.db.provider.CityDaoProvider;
import app.db.provider.ProvinceDaoProvider;
import app.db.entity.City;
import app.db.entity.CityArea;
import app.db.entity.Province;
import lib.core.util.Codec;

public class RegionCodeResolver {
    public int resolveRegionId(Database something, String regionName, String cityName, String districtName) throws UnsupportedEncodingException {
        // Only the province and city names are required; a null or empty one returns 0 before any
        // query.
        if (regionName == null || regionName.length() == 0 || cityName == null || cityName.length() == 0) {
            return 0;
        }
        // The name parameter goes through Codec.encode before matching; if several rows match
        // exactly, the first is used.
        Province[] provinceres = ProvinceDaoProvider.getDao().query(something, "province_name= ? ", Codec.encode(regionName), null, 0, 0);
        Province regionEntity = null;
        if (provinceres.length > 0) {
            regionEntity = provinceres[0];
        } else {
            // No exact match: drop the administrative suffix and match by substring
            String shortRegion = regionName.replaceAll("(省|市|维吾尔自治区|壮族自治区|回族自治区|自治区|特别行政区)$", "");
            for (Province province : ProvinceDaoProvider.getDao().query(something, null, null, null, 0, 0)) {
                // The first province in query order whose name contains the shortened name wins;
                // e.g. "广东省" becomes "广东".
                if (province.getName().indexOf(shortRegion) != -1) {
                    regionEntity = province;
                    break;
                }
            }
        }
        if (regionEntity == null) {
            return 0;
        }
        City cityRes = null;
        // The city lookup is scoped to the matched province's id, so a same-named city in another
        // province is not picked.
        City[] cityres = CityDaoProvider.getDao().query(something, "province_id= ?  and city_name= ? ", new Object[]{regionEntity.getId(), Codec.encode(cityName)}, null, 0, 0);
        if (cityres.length > 0) {
            cityRes = cityres[0];
        } else {
            // Strips one trailing prefecture or city suffix, e.g. "延边朝鲜族自治州" becomes "延边" and
            // "广州市" becomes "广州".
            String shortCity = cityName.replaceAll("(土家族苗族自治州|藏族羌族自治州|朝鲜族自治州|藏族自治州|彝族自治州|布依族苗族自治州|苗族侗族自治州|哈尼族彝族自治州|壮族苗族自治州|傣族自治州|白族自治州|傣族景颇族自治州|傈僳族自治州|回族自治州|蒙古族藏族自治州|蒙古自治州|自治州|市|地区|盟)$", "");
            for (City city : CityDaoProvider.getDao().query(something, "province_id= ? ", regionEntity.getId(), null, 0, 0)) {
                if (city.getName().indexOf(shortCity) != -1) {
                    cityRes = city;
                    break;
                }
            }
        }
        if (cityRes == null) {
            return 0;
        }
        CityArea areaRes = null;
        // The district match is scoped to the found city's id; unlike the levels above, a miss
        // here does not return 0.
        CityArea[] areares = CityAreaDaoProvider.getDao().query(something, "city_id= ?  and area_name= ? ", new Object[]{cityRes.getId(), Codec.encode(districtName)}, null, 0, 0);
        if (areares.length > 0) {
            areaRes = areares[0];
        } else {
            // An optional 自治 before a final 区, 县, 市 or 镇 is removed too, e.g. "朝阳区" becomes "朝阳".
            String shortArea = districtName.replaceAll("(自治)?(区|县|市|镇)$", "");
            for (CityArea cityArea : CityAreaDaoProvider.getDao().query(something, "city_id= ? ", cityRes.getId(), null, 0, 0)) {
                if (cityArea.getName().indexOf(shortArea) != -1) {
                    areaRes = cityArea;
                    break;
                }
            }
        }
        // Fall back to the city code when no district matches
        return areaRes != null ? areaRes.getId() : cityRes.getCode();
    }
}
