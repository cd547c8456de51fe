/*
 * Polls wall-clock time every half second on whatever thread runs it. It reports whole elapsed
 * recording seconds to a listener and signals once when a maximum duration has passed, then stops.
 * Both listener callbacks run on that same thread.
 */
package com.bravavio.ac18pro.module.lan_live_player.util;

import androidx.annotation.NonNull;

public class RecordTimeoutCheckRunnable implements Runnable{
    public interface RecordTimeoutListener {
        void OnRecordTimeout();

        void OnRecordTimeUpdate(long lRecTimeInSecond);
    }

    private long mStartRecTime = 0;
    private long mMaxRecTime = 0;
    private RecordTimeoutListener mListener = null;

    /**
     * Both times are in milliseconds. startRecTime is compared with System.currentTimeMillis, so
     * it must come from that clock.
     */
    public RecordTimeoutCheckRunnable(long startRecTime, long maxRecTime, @NonNull RecordTimeoutListener listener) {
        mStartRecTime = startRecTime;
        mMaxRecTime = maxRecTime;
        mListener = listener;
    }

    @Override
    public void run() {
        // -1 never matches a computed second count, so the first poll that does not time out
        // always reports, giving 0 about 500 ms after start.
        long lRecTimeOld = -1;
        while (true) {
            try {
                Thread.sleep(500);
            } catch (Exception ex) {
                // An interrupt ends the loop without calling OnRecordTimeout.
                break;
            }
            long lCurrentTime = System.currentTimeMillis();

            // The comparison is strict. With a maximum of 60000, an elapsed time of exactly 60000
            // still reports 60 seconds, and only a later poll fires the timeout and ends the
            // thread.
            if (lCurrentTime - mStartRecTime > mMaxRecTime) {
                mListener.OnRecordTimeout();
                return;
            }

            // report elapsed seconds only when the value changes
            long lRecTimeInSecond = (lCurrentTime - mStartRecTime) / 1000;
            if (lRecTimeOld != lRecTimeInSecond) {
                mListener.OnRecordTimeUpdate(lRecTimeInSecond);
                lRecTimeOld = lRecTimeInSecond;
            }

        }
    }
}
