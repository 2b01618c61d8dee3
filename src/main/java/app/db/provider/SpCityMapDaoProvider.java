package app.db.provider;

import app.db.api.RemoteMapDao;
import app.db.dao.SpRemoteMapDao;

/**
 * Exposes table SpCityMap, which has the columns of SpRemoteMap, through the RemoteMapDao
 * interface; the instance is created once and shared.
 */
public class SpCityMapDaoProvider
{
	protected static RemoteMapDao dao = new SpRemoteMapDao() {
		@Override
		public String getTableName() {
			return "SpCityMap";
		}
	};
	public static RemoteMapDao getDao()
	{
		return dao;
	}

}
