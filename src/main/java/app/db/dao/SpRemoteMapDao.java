/*
 * Reads rows of a mapping table into RemoteMap objects. query builds the SQL from a fixed column
 * list plus optional filter, sort and paging, binds the arguments, and hands the cursor to
 * readAll, which drains it through readRow.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.api.RemoteMapDao;
import app.db.entity.RemoteMap;
import com.dbkit.core.Database;
import com.dbkit.core.sql.statement.SqlStatement;
import com.dbkit.core.util.DbUtils;

import java.util.ArrayList;
import java.util.Collection;

public class SpRemoteMapDao implements RemoteMapDao {
	/**
	 * Column order here fixes the indexes readRow reads, so both must change together.
	 */
	protected final String selectQuery = "SELECT sp_id, city_id, area_id, remote_id, rank FROM " + getTableName();

	public String getTableName() {
		return "SpRemoteMap";
	}

	protected RemoteMap[] readAll(Cursor c) {
		Collection<RemoteMap> result = new ArrayList<RemoteMap>();
		try {
			while (c.moveToNext()) {
				RemoteMap entity = new RemoteMap();
				readRow(entity, c);
				result.add(entity);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// Runs even when reading a row throws, so the cursor is closed on every path.
			DbUtils.close(c);
		}
		RemoteMap[] resultFinal = new RemoteMap[result.size()];
		result.toArray(resultFinal);
		return resultFinal;
	}

	protected void readRow(RemoteMap entity, Cursor c) {
		entity.setSpId(c.getString(0));
		entity.setCityId(c.getString(1));
		entity.setAreaId(c.getString(2));
		entity.setRemoteId(c.getString(3));
		entity.setRank(c.getInt(4));
	}

	@Override
	public RemoteMap[] query(Database db, String criteria, Object args, String sort, int offset, int size) {
		StringBuilder sql = new StringBuilder(64).append(selectQuery);
		if (criteria != null) {
			sql.append(" WHERE ").append(criteria).append(" ");
		}
		if (sort != null) {
			// The sort text is appended verbatim, so it must carry its own ORDER BY keyword and
			// leading space.
			sql.append(sort);
		}
		if (size > 0) {
			// Uses SQLite's LIMIT offset, count form: offset 20 with size 10 skips twenty rows and
			// returns the next ten; size 0 or below adds no limit.
			sql.append(" LIMIT ? , ?");
		}
		SqlStatement paramsList = new SqlStatement();
		if (args != null) {
			if (args.getClass().isArray()) {
				Object[] params = (Object[]) args;
				paramsList.addArgs(params);
			} else {
				paramsList.addArgs(new Object[]{args});
			}
		}
		if (size > 0) {
			paramsList.addArgs(offset, size);
		}
		paramsList.setSql(sql.toString());

		Cursor cursor = db.rawQuery(paramsList);
		return readAll(cursor);
	}
}
