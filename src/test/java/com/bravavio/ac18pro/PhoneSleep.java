package com.bravavio.ac18pro;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep off the main thread waits as on a phone (registered for every test in
 * robolectric.properties). Robolectric's returns at once, so the LT SDK's send retries (15 waits
 * of 1 s for the channel's authorization) could run out before the main thread set the flag they
 * wait for, and a request sent before the channel was authorized was lost.
 */
@Implements(SystemClock.class)
public class PhoneSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long ms) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(ms);
        } else {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
