package com.velravik.sdk.database.xutils.exception;

/**
 * A database operation failed.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
