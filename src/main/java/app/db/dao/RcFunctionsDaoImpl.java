/*
 * Reads RcFunctions rows as FunctionKey objects and offers a lookup by function id. findById calls
 * query with a single equality condition and no limit, then keeps the first row. query builds and
 * runs the SQL, and mapCursor turns the cursor into an array through fillEntity.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.RcFunctionsDao;
import app.db.entity.FunctionKey;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class RcFunctionsDaoImpl implements RcFunctionsDao
{

    /**
     * Column 0 is function_id and column 1 is function_name.
     */
    protected final String sql = "SELECT function_id, function_name FROM " + getTableName();

    @Override
    public FunctionKey findById(Database db, int functionId)
    {
        // A limit of 0 means no LIMIT clause, so every matching row is fetched and only array[0]
        // is used. For id 7 the SQL ends in "WHERE function_id = ? " with 7 bound.
        FunctionKey array[] = query(db, "function_id = ?", new Integer(functionId), null, 0, 0);
        // Returns null when no row has the id.
        return array.length == 0 ? null : array[0];
    }

    public String getTableName()
    {
        return "RcFunctions";
    }

    protected FunctionKey[] mapCursor(Cursor cursor)
    {
        Collection list = new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                FunctionKey obj = new FunctionKey();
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
        FunctionKey array[] = new FunctionKey[list.size()];
        list.toArray(array);
        return array;
    }

    protected void fillEntity(FunctionKey obj, Cursor cursor)
    {
        // The id is read as an int and the name as a string.
        obj.setFunctionId(cursor.getInt(0));
        obj.setFunctionName(cursor.getString(1));
    }

    public FunctionKey[] query(Database db, String condition, Object param, String orderBy, int offset, int limit)
    {
        StringBuilder sb = (new StringBuilder(64)).append(sql);
        if(condition != null)
            sb.append(" WHERE ").append(condition).append(" ");
        if(orderBy != null)
            sb.append(orderBy);
        // Offset and limit are bound only when limit is positive, after the condition values.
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
