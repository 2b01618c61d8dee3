/*
 * Reads rows of the CityArea table into CityArea objects. query builds a SELECT from the fixed
 * column list, adds an optional WHERE, ORDER and LIMIT, and binds arguments in placeholder order.
 * It hands the cursor from db.rawQuery to mapCursor, which copies each row through fillEntity into
 * a new object and returns them as an array.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.CityAreaDao;
import app.db.entity.CityArea;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class CityAreaDaoImpl implements CityAreaDao
{

    /**
     * The column order here sets the indexes fillEntity reads: 0 area_id, 1 area_name, 2
     * province_id, 3 city_id.
     */
    protected final String sql = "SELECT area_id, area_name, province_id, city_id FROM " + getTableName();

    public String getTableName()
    {
        return "CityArea";
    }

    protected CityArea[] mapCursor(Cursor cursor)
    {
        Collection list = new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                CityArea obj = new CityArea();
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
            // The cursor is closed whether the loop finishes or throws.
            DbUtils.close(cursor);
        }
        // A query with no rows yields a zero-length array, not null.
        CityArea array[] = new CityArea[list.size()];
        list.toArray(array);
        return array;
    }

    protected void fillEntity(CityArea obj, Cursor cursor)
    {
        obj.setAreaId(cursor.getString(0));
        obj.setAreaName(cursor.getString(1));
        obj.setProvinceId(cursor.getString(2));
        obj.setCityId(cursor.getString(3));
    }

    @Override
    public CityArea[] query(Database db, String condition, Object param, String orderBy, int offset, int limit)
    {
        StringBuilder sb = (new StringBuilder(64)).append(sql);
        if(condition != null)
            sb.append(" WHERE ").append(condition).append(" ");
        if(orderBy != null)
            sb.append(orderBy);
        // Example: condition "city_id = ?", param "C1", offset 20, limit 10 ends the SQL in "WHERE
        // city_id = ?  LIMIT ? , ?" and binds "C1", 20, 10. A limit of 0 or below drops LIMIT and
        // ignores offset.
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
