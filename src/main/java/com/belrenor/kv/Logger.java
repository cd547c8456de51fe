package com.belrenor.kv;

/**
 * Log sink of the key-value store.
 */
public interface Logger {
    void info(String name, String message);

    void warn(String name, Exception e);

    void error(String name, Exception e);
}
