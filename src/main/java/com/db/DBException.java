package com.db;

/**
 * Unchecked wrapper for the SQLException that QueryHelper logs and rethrows.
 */
public class DBException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the SQLException as the cause, so callers can still reach it.
     */
    public DBException(Throwable cause) {
        super(cause);
    }

}
