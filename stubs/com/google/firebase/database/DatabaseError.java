// Stand-in for Firebase Realtime Database (not served): the in-process tree never cancels a read,
// so no error is ever made.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
