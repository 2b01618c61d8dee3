/*
 * Builds a brand list for a device type: brands from the device-and-country lookup come first,
 * then, outside CN, brands from the type-only lookup are appended. One shared set of brand ids
 * drops duplicates across both passes. Each item is converted by toBrand, which may replace the
 * stored initial with the first letter of the English name.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.BrandList;
import com.dbkit.core.Database;

import java.util.HashSet;
import java.util.List;

import app.ir.remote.IrDataBuilder;
import lib.core.model.BrandItem;
import lib.core.util.StrUtil;

public class BrandQuery {
    public BrandList getBrandList(Database something, int type, String country, String langCode) {
        boolean isChn = "CN".equals(country);
        HashSet<Integer> brandIds = new HashSet<>();
        BrandList result = new BrandList();
        addBrands(IrDataBuilder.getInstance().getBrandsByDevice(something, type, country, langCode, 0, 0), result.brandList, brandIds, !isChn);
        // hotCount counts only first-pass brands, capped at 10; e.g. 14 country brands give 10,
        // and 6 give 6.
        result.hotCount = Math.min(10, result.brandList.size());
        if (!isChn) {
            addBrands(IrDataBuilder.getInstance().getBrandsByType(something, type, langCode), result.brandList, brandIds, true);
        }
        return result;
    }

    private void addBrands(List<BrandItem> list, List<BrandList.Brand> target, HashSet<Integer> seenIds, boolean needEnglish) {
        for (BrandItem brandItem : list) {
            // HashSet.add returns false for an id already seen, so the first occurrence wins and
            // keeps its position.
            if (seenIds.add(brandItem.getBrandId())) {
                target.add(toBrand(brandItem, needEnglish));
            }
        }
    }

    public static BrandList.Brand toBrand(BrandItem entity, boolean needEnglish) {
        BrandList.Brand brandres = new BrandList.Brand();
        brandres.brandId = entity.getBrandId();
        brandres.initial = entity.getInitial();
        brandres.cname = entity.getCname();
        brandres.ename = entity.getEname();
        // When needEnglish is set, an all-letter English name overrides the stored initial, e.g.
        // ename "sony" gives "S"; the length check keeps substring from running on an empty name.
        if (needEnglish && StrUtil.isLetters(brandres.ename) && brandres.ename.length() >= 1) {
            brandres.initial = brandres.ename.substring(0, 1).toUpperCase();
        }
        return brandres;
    }
}
