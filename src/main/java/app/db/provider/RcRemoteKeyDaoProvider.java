/*
 * Returns the single RcRemoteKeyDaoImpl created when the class loads, shared by every caller.
 */
package app.db.provider;

import app.db.api.RcRemoteKeyDao;
import app.db.dao.RcRemoteKeyDaoImpl;

public class RcRemoteKeyDaoProvider
{
	protected static RcRemoteKeyDao dao = new RcRemoteKeyDaoImpl();
	public static RcRemoteKeyDao getDao()
	{
		return dao;
	}

}
