/*
 * Singleton that fetches one service provider by id through the provider DAO, returning null when
 * no row has that id.
 */
package app.ir.remote;

import app.db.entity.ServiceProvider;
import app.db.provider.SpServiceProviderDaoProvider;
import com.dbkit.core.Database;

public class ServiceProviderLookup {
	private static final ServiceProviderLookup instance = new ServiceProviderLookup();

	private ServiceProviderLookup() {
	}

	public static ServiceProviderLookup getInstance() {
		return instance;
	}

	public ServiceProvider findProvider(Database db, String providerId) {
		return SpServiceProviderDaoProvider.getDao().findById(db, providerId);
	}
	
}
