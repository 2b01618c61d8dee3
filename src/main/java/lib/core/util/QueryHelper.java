package lib.core.util;

import android.database.Cursor;

import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

/**
 * Runs a query and hands each row to a handler.
 */
public class QueryHelper {

    /**
     * Receives the rows of one query, in order.
     */
    public abstract static class CursorHandler {

        public abstract void handleRow(Cursor cursor);

        /**
         * Runs the SQL with its arguments (null for none) and calls handleRow for every row; the
         * cursor is always closed.
         */
        public void query(Database db, String sql, Object[] args) {
            SqlStatement statement = new SqlStatement();
            statement.setSql(sql);
            statement.addArgs(args);
            Cursor cursor = db.rawQuery(statement);
            try {
                while (cursor.moveToNext()) {
                    handleRow(cursor);
                }
            } finally {
                DbUtils.close(cursor);
            }
        }

        /**
         * Same as query.
         */
        public void execute(Database db, String sql, Object[] args) {
            query(db, sql, args);
        }
    }
}
