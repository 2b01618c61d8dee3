/*
 * Keeps one RcRemoteControllerExtDaoImpl in a static field set at class load and returns it as an
 * RcRemoteControllerExtDao.
 */
package app.db.provider;

import app.db.api.RcRemoteControllerExtDao;
import app.db.dao.RcRemoteControllerExtDaoImpl;

public class RcRemoteControllerExtDaoProvider
{
	protected static RcRemoteControllerExtDao dao = new RcRemoteControllerExtDaoImpl();
	public static RcRemoteControllerExtDao getDao()
	{
		return dao;
	}

}
