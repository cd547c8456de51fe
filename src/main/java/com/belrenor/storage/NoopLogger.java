package com.belrenor.storage;

import com.belrenor.kv.Logger;

/**
 * Every method drops its arguments, so nothing is logged.
 */
class NoopLogger implements Logger {
    private static final String TAG = "FastKV";

    public NoopLogger() {
    }

    @Override // com.belrenor.kv.Logger
    public void info(String str, String str2) {
    }

    @Override // com.belrenor.kv.Logger
    public void warn(String str, Exception exc) {
    }

    @Override // com.belrenor.kv.Logger
    public void error(String str, Exception exc) {
    }
}
