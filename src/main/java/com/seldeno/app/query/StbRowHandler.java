/*
 * Turns each cursor row from StbQuery's select into an Stb entry holding the decoded brand id, the
 * brand name and one Remote per id in the decoded id list, then appends it to the shared StbList.
 */
package com.seldeno.app.query;

import android.database.Cursor;

import com.seldeno.app.data.StbList;

import java.util.ArrayList;

import lib.core.util.Codec;
import lib.core.util.QueryHelper;

class StbRowHandler extends QueryHelper.CursorHandler {
    final StbQuery stbQuery;
    private final StbList list;

    StbRowHandler(final StbQuery stbQuery, final StbList list) {
        this.stbQuery = stbQuery;
        this.list = list;
    }

    // Columns: brand_id, brand_name, comma-separated remote ids
    @Override
    public void handleRow(final Cursor cursor) {
        final StbList.Stb stb = new StbList.Stb();
        stb.bid = Codec.decodeInt(cursor.getString(0));
        stb.bname = Codec.decode(cursor.getString(1));
        stb.remotes = new ArrayList();
        // The remote id column is decoded before it is split; e.g. "101,205" yields two remotes,
        // 101 and 205.
        final String[] split = Codec.decode(cursor.getString(2)).split(",");
        for (int i = 0; i < split.length; ++i) {
            final StbList.Remote remote = new StbList.Remote();
            // An empty or non-numeric id makes Integer.parseInt throw NumberFormatException out of
            // handleRow.
            remote.rid = Integer.parseInt(split[i]);
            stb.remotes.add(remote);
        }
        this.list.stbList.add(stb);
    }
}
