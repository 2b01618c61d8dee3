package com.orm.db.error;

/**
 * Thrown by EntityDb when a statement or the entity mapping fails.
 */
public class DatabaseException extends Exception {

    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
