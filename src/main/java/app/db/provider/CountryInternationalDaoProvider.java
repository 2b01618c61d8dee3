/*
 * Hands out one shared CountryInternationalDaoImpl, created when the class loads, typed as
 * CountryInternationalDao.
 */
package app.db.provider;

import app.db.api.CountryInternationalDao;
import app.db.dao.CountryInternationalDaoImpl;

public class CountryInternationalDaoProvider
{
	protected static CountryInternationalDao dao = new CountryInternationalDaoImpl();
	public static CountryInternationalDao getDao()
	{
		return dao;
	}

}
