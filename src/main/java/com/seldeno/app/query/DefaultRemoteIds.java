/*
 * Fills a remote list with a fixed, ordered set of thirteen default remote ids.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.RemoteList;

import java.util.ArrayList;

public class DefaultRemoteIds {
    public static RemoteList addDefaultRemoteIds(RemoteList res) {
        // Replaces any existing rids list rather than appending, and returns the same object
        // passed in.
        res.rids = new ArrayList<>();
        res.rids.add(10797);
        res.rids.add(10692);
        res.rids.add(11242);
        res.rids.add(11037);
        res.rids.add(11912);
        res.rids.add(11252);
        res.rids.add(11722);
        res.rids.add(11087);
        res.rids.add(9292);
        res.rids.add(10792);
        res.rids.add(11657);
        res.rids.add(12240);
        res.rids.add(10617);
        return res;
    }
}
