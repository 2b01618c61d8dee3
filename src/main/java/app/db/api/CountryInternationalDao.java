package app.db.api;

import app.db.entity.CountryInternational;
import com.dbkit.core.Database;

/**
 * Read access to one table of the offline code database.
 */
public interface CountryInternationalDao {

    /**
     * Rows matching the condition ("col= ? ", or null for all); param is one value or an Object[]
     * for several placeholders; a limit of 0 or less reads every row.
     */
    CountryInternational[] query(Database db, String condition, Object param, String orderBy, int offset, int limit);
}
