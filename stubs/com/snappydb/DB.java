// Stand-in for the SnappyDB library (its native store loads on no desktop JVM): only the members this app calls.
package com.snappydb;

/**
 * A key-value store of objects.
 */
public interface DB {

    void put(String key, Object value) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    void close() throws SnappydbException;
}
