package com.belrenor.timer;

/**
 * Runs tasks after a delay.
 */
public interface Scheduler {
    void postDelayed(Task task, long delayMillis);

    void removeCallbacks(Task task);
}
