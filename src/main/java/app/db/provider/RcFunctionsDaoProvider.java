/*
 * Stores one RcFunctionsDaoImpl in a static field and returns it to each caller.
 */
package app.db.provider;

import app.db.api.RcFunctionsDao;
import app.db.dao.RcFunctionsDaoImpl;

public class RcFunctionsDaoProvider
{
	protected static RcFunctionsDao dao = new RcFunctionsDaoImpl();
	public static RcFunctionsDao getDao()
	{
		return dao;
	}

}
