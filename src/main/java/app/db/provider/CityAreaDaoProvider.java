/*
 * Holds one CityAreaDaoImpl created at class load and returns it to every caller.
 */
package app.db.provider;

import app.db.api.CityAreaDao;
import app.db.dao.CityAreaDaoImpl;

public class CityAreaDaoProvider
{
	protected static CityAreaDao dao = new CityAreaDaoImpl();
	public static CityAreaDao getDao()
	{
		return dao;
	}

}
