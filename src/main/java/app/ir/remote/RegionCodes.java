/*
 * Holds static helpers that coarsen numeric region codes, plus a singleton method that loads
 * country records for a language code.
 */
package app.ir.remote;

import app.db.entity.CountryInternational;
import app.db.provider.CountryInternationalDaoProvider;
import com.dbkit.core.Database;

public class RegionCodes {

	private static final RegionCodes instance = new RegionCodes();

	public static RegionCodes getInstance() {
		return instance;
	}

	private RegionCodes() {}

	/**
	 * Reduces a region code to its city-level code; a few sub-codes are folded
	 * into the main city code.
	 */
	public static int normalizeCode(final int code) {
		// Integer division drops the last two digits: 110215 becomes 110200, which the branch
		// below folds to 110100.
		int c = code / 100 * 100;
		if (c == 110200) {
			return 110100;
		} else if (c == 120200) {
			return 120100;
		} else if (c == 310200) {
			return 310100;
		} else if (c == 500200) {
			return 500100;
		} else if (c == 500300) {
			return 500100;
		}
		return c;
	}

	public static int toProvinceCode(final int code) {
		// Keeps only the digits above the last four, so 110215 becomes 110000.
		return code / 10000 * 10000;
	}

	public CountryInternational[] findByLangCode(Database db, String lang) {
		return CountryInternationalDaoProvider.getDao()
				.query(db, "lang_code= ? ", lang, null, 0, 0);
	}
	
}
