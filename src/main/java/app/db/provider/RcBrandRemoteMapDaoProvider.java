/*
 * Keeps one RcBrandRemoteMapDaoImpl, created when the class loads, and returns it as an
 * RcBrandRemoteMapDao.
 */
package app.db.provider;

import app.db.api.RcBrandRemoteMapDao;
import app.db.dao.RcBrandRemoteMapDaoImpl;

public class RcBrandRemoteMapDaoProvider
{
	protected static RcBrandRemoteMapDao dao = new RcBrandRemoteMapDaoImpl();
	public static RcBrandRemoteMapDao getDao()
	{
		return dao;
	}

}
