/*
 * Holds one RcRemoteKeyExtDaoImpl, created at class load, and returns it on every call.
 */
package app.db.provider;

import app.db.api.RcRemoteKeyExtDao;
import app.db.dao.RcRemoteKeyExtDaoImpl;

public class RcRemoteKeyExtDaoProvider
{
	protected static RcRemoteKeyExtDao dao = new RcRemoteKeyExtDaoImpl();
	public static RcRemoteKeyExtDao getDao()
	{
		return dao;
	}

}
