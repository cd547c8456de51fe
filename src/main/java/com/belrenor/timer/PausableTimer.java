/*
 * Counts down a timeout that can be paused and resumed, then hands a callback to Dispatcher. The
 * constructor only stores the duration; nothing is scheduled until resume posts timeoutTask on the
 * scheduler from TimerScheduler. pause, resume and cancel are synchronized and share running,
 * startedAt and remainingMillis, where -1 marks a timer that has fired or been cancelled.
 */
package com.belrenor.timer;

import android.os.SystemClock;

import com.belrenor.dispatch.Dispatcher;

public class PausableTimer {
    Runnable callback;
    private final Scheduler scheduler;
    long startedAt;
    boolean running = false;
    long remainingMillis;
    boolean immediate = true;
    Task timeoutTask = new Task() {
        @Override
        public boolean keepAlive() {
            return false;
        }

        @Override
        public void run() {
            PausableTimer.this.running = false;
            PausableTimer.this.remainingMillis = -1L;
            // immediate is true unless the three-argument constructor passes false, and picks
            // dispatch over dispatchDeferred.
            if (PausableTimer.this.immediate) {
                Dispatcher.getInstance().dispatch(PausableTimer.this.callback);
            } else {
                Dispatcher.getInstance().dispatchDeferred(PausableTimer.this.callback);
            }
        }
    };

    public PausableTimer(long timeoutMillis, Runnable callback) {
        this.scheduler = TimerScheduler.getScheduler();
        this.remainingMillis = timeoutMillis;
        this.callback = callback;
    }

    public PausableTimer(long timeoutMillis, Runnable callback, boolean scheduleWithCurrentThread) {
        this(timeoutMillis, callback);
        this.immediate = scheduleWithCurrentThread;
    }

    /** Stops the countdown and keeps the time that is left. */
    public synchronized void pause() {
        if (this.running) {
            this.running = false;
            // Subtracts time spent running: 5000 ms left, started at 10000 and paused at 12000
            // gives 3000. max clamps a late pause to 0 rather than a negative value, so a later
            // resume posts a zero delay.
            this.remainingMillis = Math.max(0L, this.remainingMillis - (SystemClock.elapsedRealtime() - this.startedAt));
            this.scheduler.removeCallbacks(this.timeoutTask);
        }
    }

    /** Continues the countdown unless the timer has fired or was cancelled. */
    public synchronized void resume() {
        if (this.remainingMillis >= 0 && !this.running) {
            this.running = true;
            this.startedAt = SystemClock.elapsedRealtime();
            this.scheduler.postDelayed(this.timeoutTask, this.remainingMillis);
        }
    }

    public synchronized void cancel() {
        this.running = false;
        this.scheduler.removeCallbacks(this.timeoutTask);
        this.remainingMillis = -1L;
    }
}
