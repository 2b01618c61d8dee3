/*
 * Lists the providers for a city code. The code is normalized, the builder returns the provider
 * ids as encoded strings, and each id is looked up to fill a decoded id, type and name.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.SpList;
import com.dbkit.core.Database;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.ir.remote.IrDataBuilder;
import app.ir.remote.RegionCodes;
import app.ir.remote.ServiceProviderLookup;
import app.db.entity.ServiceProvider;
import lib.core.util.Codec;

public class SpQuery {
    public SpList getSpList(Database something, int city) throws UnsupportedEncodingException {
        SpList spList = null;
        // Returns null rather than an empty list when city is zero or negative, or when the city
        // has no providers, so callers must check for null.
        if (city > 0) {
            city = RegionCodes.getInstance().normalizeCode(city);
            ArrayList<String> allSps = IrDataBuilder.getInstance().getSpIdsForCity(something, city);
            if (allSps.size() > 0) {
                spList = new SpList();
                for (String sp : allSps) {
                    // The id string goes to the lookup still encoded and is decoded only for spId.
                    ServiceProvider sp2 = ServiceProviderLookup.getInstance().findProvider(something, sp);
                    SpList.Sp sp3 = new SpList.Sp();
                    sp3.spId = Codec.decodeInt(sp);
                    sp3.type = sp2.getType();
                    sp3.spName = Codec.decode(sp2.getName());
                    spList.spList.add(sp3);
                }
            }
        }
        return spList;
    }
}
