/*
 * Loads ServiceProvider rows by id or by an arbitrary filter. findById calls query with no sort or
 * paging and keeps the first match. query appends the optional WHERE text, sort text and LIMIT
 * placeholders to a fixed SELECT, binds caller arguments before offset and size, and passes the
 * cursor to readAll. readAll maps each row through readRow and closes the cursor.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.ServiceProviderDao;
import app.db.entity.ServiceProvider;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class SpServiceProviderDao implements ServiceProviderDao {
	protected final String selectQuery = "SELECT id, type, name, letter, pinyin FROM " + getTableName();

	@Override
	public ServiceProvider findById(Database db, String id) {
		// Size 0 adds no LIMIT, so every row matching the id is read even though only the first is
		// returned.
		ServiceProvider[] list = query(db, "id = ?", id, null, 0, 0);
		if (list.length == 0) {
			return null;
		}
		return list[0];
	}

	public String getTableName() {
		return "SpServiceProvider";
	}

	protected ServiceProvider[] readAll(Cursor c) {
		Collection<ServiceProvider> result = new ArrayList<ServiceProvider>();
		try {
			while (c.moveToNext()) {
				ServiceProvider entity = new ServiceProvider();
				readRow(entity, c);
				result.add(entity);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			DbUtils.close(c);
		}
		ServiceProvider[] resultFinal = new ServiceProvider[result.size()];
		result.toArray(resultFinal);
		return resultFinal;
	}

	protected void readRow(ServiceProvider entity, Cursor c) {
		entity.setId(c.getString(0));
		entity.setType(c.getShort(1));
		entity.setName(c.getString(2));
		entity.setLetter(c.getString(3));
		entity.setPinyin(c.getString(4));
	}

	public ServiceProvider[] query(Database db, String criteria, Object args, String sort, int offset, int size) {
		StringBuilder sql = new StringBuilder(64).append(selectQuery);
		if (criteria != null) {
			sql.append(" WHERE ").append(criteria).append(" ");
		}
		if (sort != null) {
			sql.append(sort);
		}
		if (size > 0) {
			sql.append(" LIMIT ? , ?");
		}
		SqlStatement paramsList = new SqlStatement();
		if (args != null) {
			// An Object[] supplies several placeholder values in order; any other non-null value
			// fills a single placeholder.
			if (args.getClass().isArray()) {
				Object[] params = (Object[]) args;
				paramsList.addArgs(params);
			} else {
				paramsList.addArgs(new Object[]{args});
			}
		}
		if (size > 0) {
			// Offset and size are bound last because their placeholders sit at the end of the SQL,
			// after any in criteria.
			paramsList.addArgs(offset, size);
		}
		paramsList.setSql(sql.toString());

		Cursor cursor = db.rawQuery(paramsList);
		return readAll(cursor);
	}
	
}
