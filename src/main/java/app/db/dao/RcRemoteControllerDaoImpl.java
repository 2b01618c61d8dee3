/*
 * Loads RcRemoteController rows, each a remote id with frequency, type and a binary param column.
 * findById looks one up by remote_id through query, which builds the SQL with its bound values and
 * runs it. mapCursor copies every row into a new object via fillEntity and returns the collection
 * as an array after closing the cursor.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.RcRemoteControllerDao;
import app.db.entity.RcRemoteController;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class RcRemoteControllerDaoImpl implements RcRemoteControllerDao
{

    /**
     * The positions here are the indexes fillEntity reads: 0 remote_id, 1 frequency, 2 type, 3
     * param.
     */
    protected final String sql = "SELECT remote_id, frequency, type, param FROM " + getTableName();

    @Override
    public RcRemoteController findById(Database db, String remoteId)
    {
        // The id string is passed as a lone param, so it fills the single placeholder. Limit 0
        // leaves LIMIT out, and the first matching row is returned, or null if none match.
        RcRemoteController array[] = query(db, "remote_id = ?", remoteId, null, 0, 0);
        return array.length == 0 ? null : array[0];
    }

    public String getTableName()
    {
        return "RcRemoteController";
    }

    protected RcRemoteController[] mapCursor(Cursor cursor)
    {
        Collection list = new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                RcRemoteController obj = new RcRemoteController();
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
        RcRemoteController array[] = new RcRemoteController[list.size()];
        list.toArray(array);
        return array;
    }

    protected void fillEntity(RcRemoteController obj, Cursor cursor)
    {
        obj.setRemoteId(cursor.getString(0));
        // frequency is read as int and type as short. param is read as the column's raw bytes via
        // getBlob.
        obj.setFrequency(cursor.getInt(1));
        obj.setType(cursor.getShort(2));
        obj.setParam(cursor.getBlob(3));
    }

    public RcRemoteController[] query(Database db, String condition, Object param, String orderBy, int offset, int limit)
    {
        StringBuilder sb = (new StringBuilder(64)).append(sql);
        if(condition != null)
            sb.append(" WHERE ").append(condition).append(" ");
        if(orderBy != null)
            sb.append(orderBy);
        if(limit > 0)
            sb.append(" LIMIT ? , ?");
        SqlStatement statement = new SqlStatement();
        // The column named param and this method argument are unrelated; the argument only carries
        // bind values for the condition.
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
