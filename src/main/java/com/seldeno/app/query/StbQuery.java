/*
 * Reads every row of the IPTVRemoteMap table into a new set-top box list and leaves the parsing of
 * each row to StbRowHandler.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.StbList;
import com.dbkit.core.Database;

import java.util.ArrayList;

public class StbQuery {

    public StbList getStbList(Database something) {
        StbList listres = new StbList();
        listres.stbList = new ArrayList<>();
        // The handler appends into listres, so stbList must exist before the query runs.
        new StbRowHandler(this, listres).query(something, "SELECT brand_id,brand_name,remote_id FROM IPTVRemoteMap", null);
        return listres;
    }
}
