/*
 * Returns the ProvinceDaoImpl instance stored in its static field, created at class load.
 */
package app.db.provider;

import app.db.api.ProvinceDao;
import app.db.dao.ProvinceDaoImpl;

public class ProvinceDaoProvider
{
	protected static ProvinceDao dao = new ProvinceDaoImpl();
	public static ProvinceDao getDao()
	{
		return dao;
	}

}
