/*
 * Assembles an ordered list of remote ids for a device type and brand. For type 1 in CN, rows from
 * the sp and city maps are grouped per remote into RemoteEntry key-value maps, sorted with
 * RemoteEntryComparator, and their ids emitted. Every other case appends the builder's
 * brand-device lists and skips ids already present, so earlier lists keep priority.
 * RemoteEntryComparator calls back into compareRids for each comparison.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.RemoteList;
import com.dbkit.core.Database;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ir.remote.IrDataBuilder;
import app.ir.remote.RegionCodes;
import app.db.entity.BrandDeviceEntry;
import app.db.entity.RemoteMap;
import lib.core.util.Codec;

public class RemoteQuery {

    public RemoteList getRemoteList(Database something, int typeno, int bid, int province, int sp, String country) throws UnsupportedEncodingException {
        RemoteList res = new RemoteList();
        if ("CN".equals(country)) {
            // Only type 1 in CN uses the sp and province arguments; the other paths use bid
            // instead.
            if (typeno == 1) {
                addRemotesSorted(something, sp, province, res);
            } else {
                addRemoteIds(IrDataBuilder.getInstance().listBrandDevicesByCountry(something, typeno, bid, country), res);
            }
        } else {
            // Outside CN, the order is CN entries, then the requested country's, then the
            // unfiltered list; a duplicate keeps its first position.
            addRemoteIds(IrDataBuilder.getInstance().listBrandDevicesByCountry(something, typeno, bid, "CN"), res);
            addRemoteIds(IrDataBuilder.getInstance().listBrandDevicesByCountry(something, typeno, bid, country), res);
            addRemoteIds(IrDataBuilder.getInstance().listBrandDevices(something, typeno, bid), res);
        }
        return res;
    }

    private void addRemotesSorted(Database something, int sp, int province, RemoteList res) throws UnsupportedEncodingException {
        RemoteEntry tmp;
        int normalizedProvince = RegionCodes.normalizeCode(province);
        // The sort keys use the raw province encoded and 0 encoded, while the map query uses the
        // normalized province code.
        String preferredCityKey = Codec.encodeInt(province);
        String preferredSpKey = Codec.encodeInt(0);
        Map<String, RemoteEntry> dict = new HashMap<>();
        for (RemoteMap tmpMap : IrDataBuilder.getInstance().getSpCityMaps(something, Codec.encodeInt(sp), Codec.encodeInt(normalizedProvince))) {
            // Rows are grouped by their encoded rid string, and each row adds one key and value to
            // its remote's entry.
            tmp = dict.get(tmpMap.getRid());
            if (tmp == null) {
                tmp = new RemoteEntry();
                tmp.rid = Codec.decodeInt(tmpMap.getRid());
            }
            // A repeated key for the same remote overwrites the earlier value.
            tmp.keyValues.put(tmpMap.getKey(), tmpMap.getValue());
            dict.put(tmpMap.getRid(), tmp);
        }
        // HashMap values have no defined order, so the sort alone fixes the output order, and ties
        // keep the order the map gave.
        List<RemoteEntry> listdata = new ArrayList<>(dict.values());
        // Sort by the value stored for the province key, then for key 0; missing values go last
        Collections.sort(listdata, new RemoteEntryComparator(this, preferredCityKey, preferredSpKey));
        for (RemoteEntry tmpentry : listdata) {
            res.rids.add(tmpentry.rid);
        }
    }

    /**
     * Ascending by value with null last: 3 vs 7 gives -4, 3 vs null gives -1, and null vs null
     * gives 0.
     */
    int compareRids(Integer rid1, Integer rid2) {
        if (rid1 != null) {
            if (rid2 != null) {
                return rid1 - rid2;
            }
            return -1;
        } else if (rid2 != null) {
            return 1;
        } else {
            return 0;
        }
    }

    private static void addRemoteIds(BrandDeviceEntry[] tmpIds, RemoteList res) {
        for (BrandDeviceEntry tmpItem : tmpIds) {
            int tmpid = tmpItem.getRid();
            // contains scans the list, so each insert is linear in the number of ids already
            // added.
            if (!res.rids.contains(tmpid)) {
                res.rids.add(tmpid);
            }
        }
    }

    /**
     * Per-remote holder: the decoded id, plus the values of its map rows keyed by encoded key.
     */
    class RemoteEntry {
        int rid;
        Map<String, Integer> keyValues = new HashMap<>();
    }
}
