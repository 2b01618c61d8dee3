/*
 * Reads one Semantics entity, the first row that findFirst returns from an id ordering, together
 * with its integer value. getSemanticsValue wraps getSemantics and returns 0 both when no row
 * exists and when reading throws. The singleton is created eagerly when the class loads.
 */
package com.hzy.tvmao.model.db.dao;

import com.orm.db.error.DatabaseException;
import com.orm.db.sql.query.QuerySelector;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity.Semantics;
import com.hzy.tvmao.utils.AppLogger;

public class SemanticsDao extends BaseDao {

	private static final SemanticsDao instance = new SemanticsDao();

	public final static SemanticsDao getInstance() {
		return instance;
	}

	public synchronized Semantics getSemantics() throws DatabaseException {
		return DatabaseManager.getInstance().getEntityDb().findFirst(QuerySelector.from(Semantics.class).orderBy("id", true));
	}

	public int getSemanticsValue() {
		int ret = 0;
		try {
			Semantics sem = getSemantics();
			if (sem != null) {
				ret = sem.getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is logged and the default 0 is kept, so callers cannot tell a failure
			// from a stored 0.
			AppLogger.debug("读取Sementics失败");
		}
		return ret;
	}
}
