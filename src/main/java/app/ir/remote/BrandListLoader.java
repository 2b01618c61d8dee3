/*
 * Turns each cursor row it is handed into a five-slot Object[] appended to a caller-owned list;
 * slots 4 and 0 hold the Integers BrandRankComparator compares, rank first, then brand id.
 */
package app.ir.remote;

import android.database.Cursor;

import java.util.List;

import lib.core.util.QueryHelper;

/**
 * Reads brand rows (brand_id, lang_code, initial, name, rank) as Object[]{Integer, String, String,
 * String, Integer}.
 */
class BrandListLoader extends QueryHelper.CursorHandler {
    final IrDataBuilder builder;
    private final List<Object[]> rows;

    BrandListLoader(IrDataBuilder builder, List<Object[]> rows) {
        this.builder = builder;
        this.rows = rows;
    }

    @Override
    public void handleRow(Cursor cursor) {
        // The query must return its columns in exactly this order.
        rows.add(new Object[] {
                Integer.valueOf(cursor.getInt(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                Integer.valueOf(cursor.getInt(4))
        });
    }
}
