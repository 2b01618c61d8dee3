/*
 * Reads RcBrandRemoteMap rows into BrandDeviceEntry objects, linking a device type and brand to a
 * remote with a rank and a country. query produces the SQL and bind values from its arguments and
 * runs them with db.rawQuery. mapCursor builds one entry per row through fillEntity and returns
 * them as an array, closing the cursor on every path.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.RcBrandRemoteMapDao;
import app.db.entity.BrandDeviceEntry;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class RcBrandRemoteMapDaoImpl implements RcBrandRemoteMapDao
{

    /**
     * Indexes used by fillEntity: 0 device_type_id, 1 brand_id, 2 remote_id, 3 rank, 4 country.
     */
    protected final String sql = "SELECT device_type_id, brand_id, remote_id, rank, country FROM " + getTableName();

    public String getTableName()
    {
        return "RcBrandRemoteMap";
    }

    protected BrandDeviceEntry[] mapCursor(Cursor cursor)
    {
        Collection list = new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                BrandDeviceEntry obj = new BrandDeviceEntry();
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
        BrandDeviceEntry array[] = new BrandDeviceEntry[list.size()];
        list.toArray(array);
        return array;
    }

    /**
     * device_type_id and rank are read as int, and the other three columns as strings.
     */
    protected void fillEntity(BrandDeviceEntry obj, Cursor cursor)
    {
        obj.setDeviceTypeId(cursor.getInt(0));
        obj.setBrandId(cursor.getString(1));
        obj.setRemoteId(cursor.getString(2));
        obj.setRank(cursor.getInt(3));
        obj.setCountry(cursor.getString(4));
    }

    @Override
    public BrandDeviceEntry[] query(Database db, String condition, Object param, String orderBy, int offset, int limit)
    {
        StringBuilder sb = (new StringBuilder(64)).append(sql);
        if(condition != null)
            sb.append(" WHERE ").append(condition).append(" ");
        // To rank results, orderBy can be " ORDER BY rank" with condition null. That gives
        // "...FROM RcBrandRemoteMap ORDER BY rank".
        if(orderBy != null)
            sb.append(orderBy);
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
        // With limit 3 and offset 0, "0" and "3" are appended after any condition values, so at
        // most 3 rows come back.
        if(limit > 0)
            statement.addArgs(new Object[] {
                Integer.valueOf(offset), Integer.valueOf(limit)
            });
        statement.setSql(sb.toString());
        return mapCursor(db.rawQuery(statement));
    }
}
