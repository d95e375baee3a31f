// Stand-in for the SnappyDB library (its native store loads on no desktop JVM): only the members this app calls.
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
