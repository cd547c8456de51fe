/*
 * Lazily creates one shared instance with double-checked locking on a volatile field and forwards
 * scheduling to a NoopScheduler delegate. getScheduler returns that delegate itself, so its
 * callers skip the null check that removeCallbacks adds here.
 */
package com.belrenor.timer;

public class TimerScheduler implements Scheduler {
    private final Scheduler delegate = new NoopScheduler();
    private static volatile TimerScheduler instance;

    private TimerScheduler() {
    }

    private Scheduler getDelegate() {
        return this.delegate;
    }

    public static TimerScheduler getInstance() {
        if (instance == null) {
            synchronized (TimerScheduler.class) {
                if (instance == null) {
                    instance = new TimerScheduler();
                }
            }
        }
        return instance;
    }

    public static Scheduler getScheduler() {
        return getInstance().getDelegate();
    }

    @Override
    public void postDelayed(Task task, long timeout) {
        this.delegate.postDelayed(task, timeout);
    }

    @Override
    public void removeCallbacks(Task task) {
        if (task != null) {
            this.delegate.removeCallbacks(task);
        }
    }
}
