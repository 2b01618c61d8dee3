/*
 * Keeps a single CityDaoImpl in a static field and returns it on each call.
 */
package app.db.provider;

import app.db.api.CityDao;
import app.db.dao.CityDaoImpl;

public class CityDaoProvider
{
	protected static CityDao dao = new CityDaoImpl();
	public static CityDao getDao()
	{
		return dao;
	}

}
