/*
 * Hands every caller the same RcRemoteControllerDaoImpl, which is created once when the class
 * loads.
 */
package app.db.provider;

import app.db.api.RcRemoteControllerDao;
import app.db.dao.RcRemoteControllerDaoImpl;

public class RcRemoteControllerDaoProvider
{
	protected static RcRemoteControllerDao dao = new RcRemoteControllerDaoImpl();
	public static RcRemoteControllerDao getDao()
	{
		return dao;
	}

}
