/*
 * Returns the one RcCountryFunctionsDaoImpl created at class load, so every caller shares the same
 * instance.
 */
package app.db.provider;

import app.db.api.RcCountryFunctionsDao;
import app.db.dao.RcCountryFunctionsDaoImpl;

public class RcCountryFunctionsDaoProvider
{
	protected static RcCountryFunctionsDao dao = new RcCountryFunctionsDaoImpl();
	public static RcCountryFunctionsDao getDao()
	{
		return dao;
	}

}
