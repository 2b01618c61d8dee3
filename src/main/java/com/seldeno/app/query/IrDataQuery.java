/*
 * Builds IR data for each id in a comma-separated remote id string, in the order given, and
 * collects the results into one list.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.dbkit.core.Database;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.ir.remote.IrDataBuilder;

public class IrDataQuery {

    public IrDataList getIrDataList(Database something, String remoteIds, String langCode) throws UnsupportedEncodingException {
        String[] ridsArray = remoteIds.split(",");
        IrDataList res = new IrDataList();
        List<IrData> all = new ArrayList<>();
        for (String tmprid : ridsArray) {
            // Integer.parseInt throws NumberFormatException on a token such as " 2" or on an empty
            // input string, which ends the whole call.
            int rid = Integer.parseInt(tmprid);
            IrData tmpir = IrDataBuilder.getInstance().buildIrData(something, rid, langCode);
            // Ids for which the builder returns no data are skipped, so the list can be shorter
            // than the input.
            if (tmpir != null) {
                all.add(tmpir);
            }
        }
        res.setIrDataList(all);
        return res;
    }
}
