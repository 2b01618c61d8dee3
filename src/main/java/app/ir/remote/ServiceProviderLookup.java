package app.ir.remote;

import app.ir.db.model.ServiceProvider;
import app.ir.db.provider.ServiceProviderDaoProvider;
import com.base.db.Database;

public class ServiceProviderLookup {
	private static final ServiceProviderLookup instance = new ServiceProviderLookup();

	private ServiceProviderLookup() {
	}

	public static ServiceProviderLookup getInstance() {
		return instance;
	}

	/**
	 * Returns null when no provider has this id.
	 */
	public ServiceProvider findProvider(Database db, String providerId) {
		return ServiceProviderDaoProvider.getDao().findById(db, providerId);
	}
	
}
