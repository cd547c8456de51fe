package com.belrenor.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread: dispatch runs at once when already there, dispatchDeferred
 * always posts.
 */
public class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    public void dispatchDeferred(Runnable r) {
        mHandler.post(r);
    }
}
