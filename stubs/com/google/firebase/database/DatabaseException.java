// Stand-in for the Realtime Database SDK: the unchecked exception for bad paths, unconvertible data and failed operations.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
