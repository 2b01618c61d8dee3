package lib.core.util;

import android.database.Cursor;

import com.dbkit.core.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column queries over the offline code database.
 */
public class DbUtil {

    /**
     * Adds the first column of every row, as text, to out. args is null, one value, or an Object[]
     * with one value per placeholder.
     */
    public static void queryStrings(Database db, String sql, Object args, final List<String> out) {
        new QueryHelper.CursorHandler() {
            @Override
            public void handleRow(Cursor cursor) {
                out.add(cursor.getString(0));
            }
        }.query(db, sql, toArray(args));
    }

    /**
     * The first column of every row as int; an empty array when there are no rows.
     */
    public static int[] queryInts(Database db, String sql, Object[] args) {
        final List<Integer> values = new ArrayList<Integer>();
        new QueryHelper.CursorHandler() {
            @Override
            public void handleRow(Cursor cursor) {
                values.add(Integer.valueOf(cursor.getInt(0)));
            }
        }.query(db, sql, args);
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i).intValue();
        }
        return result;
    }

    private static Object[] toArray(Object args) {
        if (args == null) {
            return null;
        }
        if (args instanceof Object[]) {
            return (Object[]) args;
        }
        return new Object[] {args};
    }
}
