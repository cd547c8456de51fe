package com.belrenor.timer;

/**
 * The scheduler TimerScheduler delegates to: it runs nothing.
 */
class NoopScheduler implements Scheduler {
    @Override
    public void postDelayed(Task task, long delayMillis) {
    }

    @Override
    public void removeCallbacks(Task task) {
    }
}
