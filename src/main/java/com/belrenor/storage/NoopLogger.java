/*
 * Implements Logger with methods that discard every name, message and exception, so logging calls
 * have no effect.
 */
package com.belrenor.storage;

import com.belrenor.kv.Logger;

class NoopLogger implements Logger {
    private static final String TAG = "FastKV";

    public NoopLogger() {
    }

    @Override
    public void info(String name, String message) {
    }

    @Override
    public void warn(String name, Exception e) {
    }

    @Override
    public void error(String name, Exception e) {
    }
}
