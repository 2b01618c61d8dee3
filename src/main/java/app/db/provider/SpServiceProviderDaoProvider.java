/*
 * Stores one SpServiceProviderDao, created at class load, and hands it out as a
 * ServiceProviderDao.
 */
package app.db.provider;

import app.db.api.ServiceProviderDao;
import app.db.dao.SpServiceProviderDao;

public class SpServiceProviderDaoProvider
{
	protected static ServiceProviderDao dao = new SpServiceProviderDao();
	public static ServiceProviderDao getDao()
	{
		return dao;
	}

}
