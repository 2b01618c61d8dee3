/*
 * Fills a test key list for a remote, using one of three builder calls chosen by device type and
 * country.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.RcTestRemoteKeyList;
import com.dbkit.core.Database;

import java.io.UnsupportedEncodingException;

import app.ir.remote.IrDataBuilder;

public class RcTestKeyQuery {

    public RcTestRemoteKeyList getRcTestRemoteKeyList(Database something, int typeno, int bid, int province, int sp, int rid, String key, String ccode, String brandName, String country, String langCode) throws UnsupportedEncodingException {
        RcTestRemoteKeyList res = new RcTestRemoteKeyList();
        // Type 0 uses fillRemoteKeys and ignores bid, province, sp and country.
        if (typeno == 0) {
            IrDataBuilder.getInstance().fillRemoteKeys(something, typeno, key, ccode, rid, brandName, langCode, res, 0);
        } else if (typeno != 1 || !"CN".equals(country)) {
            IrDataBuilder.getInstance().fillTestKeysByCountry(something, bid, typeno, key, ccode, rid, brandName, res, country, langCode, 0);
        } else {
            IrDataBuilder.getInstance().fillTestKeys(something, sp, province, key, ccode, rid, brandName, langCode, res, 0);
        }
        return res;
    }
}
