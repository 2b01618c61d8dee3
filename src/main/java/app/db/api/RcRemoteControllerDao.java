package app.db.api;

import app.db.entity.RcRemoteController;
import com.dbkit.core.Database;

/**
 * Read access to one table of the offline code database.
 */
public interface RcRemoteControllerDao {

    /**
     * Rows matching the condition ("col= ? ", or null for all); param is one value or an Object[]
     * for several placeholders; a limit of 0 or less reads every row.
     */
    RcRemoteController[] query(Database db, String condition, Object param, String orderBy, int offset, int limit);

    /**
     * Returns the remote with this (encoded) remote id, or null.
     */
    RcRemoteController findById(Database db, String remoteId);
}
