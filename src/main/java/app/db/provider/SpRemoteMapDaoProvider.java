/*
 * Creates one SpRemoteMapDao at class load and returns it as a RemoteMapDao.
 */
package app.db.provider;

import app.db.api.RemoteMapDao;
import app.db.dao.SpRemoteMapDao;

public class SpRemoteMapDaoProvider
{
	protected static RemoteMapDao dao = new SpRemoteMapDao();
	public static RemoteMapDao getDao()
	{
		return dao;
	}

}
