package com.hzy.tvmao.model.db;

import com.c.a.b_2;
import com.hzy.tvmao.utils.AppLogger;

/**
 * Only logs the version pair; no schema change happens here.
 */
final class DbUpgradeLogger implements b_2.b_3 {
	@Override
	public void a(b_2 arg0, int old, int arg2) {
		AppLogger.debug("onUpgrade ---- old   " + old + " arg2 " + arg2);
	}
}
