/*
 * Upgrade listener that only logs the old and new schema versions it is given and changes nothing.
 */
package com.hzy.tvmao.model.db;

import com.orm.db.EntityDb;
import com.hzy.tvmao.utils.AppLogger;

final class DbUpgradeLogger implements EntityDb.DbUpgradeListener {
	@Override
	public void onUpgrade(EntityDb arg0, int old, int arg2) {
		AppLogger.debug("onUpgrade ---- old   " + old + " arg2 " + arg2);
	}
}
