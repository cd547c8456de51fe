package io.github.renmevex.lineartimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts up to a duration on the main thread: onTick gets the elapsed time every interval, and
 * onFinish runs once the duration has passed.
 */
public abstract class CountUpTimer {
    private final long duration;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;

    public CountUpTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= duration) {
                onFinish();
            } else {
                onTick(elapsed);
                handler.postDelayed(this, interval);
            }
        }
    };

    public final synchronized CountUpTimer start() {
        startTime = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long elapsedTime);

    public abstract void onFinish();
}
