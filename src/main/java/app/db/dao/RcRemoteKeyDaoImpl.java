/*
 * Fetches RcRemoteKey rows, each linking a key id to a remote, a function, a format, system and
 * data codes and binary pulse data. query composes the SQL and bind values, runs them through
 * db.rawQuery, and gives the cursor to mapCursor. mapCursor converts each row through fillEntity
 * and returns the keys as an array, with the cursor closed afterwards.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.RcRemoteKeyDao;
import app.db.entity.RcRemoteKey;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class RcRemoteKeyDaoImpl implements RcRemoteKeyDao
{

    /**
     * Seven columns, read by fillEntity at indexes 0 to 6 in exactly this order.
     */
    protected final String sql = "SELECT remote_key_id,remote_id,function_id,format_id,system_code,data_code,pulse_data from " + getTableName();

    public String getTableName()
    {
        return "RcRemoteKey";
    }

    protected RcRemoteKey[] mapCursor(Cursor cursor)
    {
        Collection list = new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                RcRemoteKey obj = new RcRemoteKey();
                fillEntity(obj, cursor);
                list.add(obj);
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            DbUtils.close(cursor);
        }
        RcRemoteKey array[] = new RcRemoteKey[list.size()];
        list.toArray(array);
        return array;
    }

    protected void fillEntity(RcRemoteKey obj, Cursor cursor)
    {
        // remote_key_id and function_id are read as int, remote_id and the three codes as strings,
        // and pulse_data as raw bytes.
        obj.setRemoteKeyId(cursor.getInt(0));
        obj.setRemoteId(cursor.getString(1));
        obj.setFunctionId(cursor.getInt(2));
        obj.setFormatId(cursor.getString(3));
        obj.setSystemCode(cursor.getString(4));
        obj.setDataCode(cursor.getString(5));
        obj.setPulseData(cursor.getBlob(6));
    }

    @Override
    public RcRemoteKey[] query(Database db, String condition, Object param, String orderBy, int offset, int limit)
    {
        StringBuilder sb = (new StringBuilder(64)).append(sql);
        if(condition != null)
            sb.append(" WHERE ").append(condition).append(" ");
        if(orderBy != null)
            sb.append(orderBy);
        // Example: condition "remote_id = ?", param "R1", orderBy null, offset 0, limit 1 binds
        // "R1", 0, 1 and returns at most one key.
        if(limit > 0)
            sb.append(" LIMIT ? , ?");
        SqlStatement statement = new SqlStatement();
        if(param != null)
            if(param.getClass().isArray())
                statement.addArgs((Object[])param);
            else
                statement.addArgs(new Object[] {
                    param
                });
        if(limit > 0)
            statement.addArgs(new Object[] {
                Integer.valueOf(offset), Integer.valueOf(limit)
            });
        statement.setSql(sb.toString());
        return mapCursor(db.rawQuery(statement));
    }
}
