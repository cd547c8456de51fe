/*
 * Counts elapsed wall-clock time and pushes it as hh:mm:ss to the listener about once a second via
 * a Handler; start resumes from the stored elapsed time, pause stores it, reset zeroes it.
 */
package com.bravavio.ac18pro.util.keeptime;

import android.os.Handler;

public class TimerUtil {
    private Handler handler;
    private long startTime;
    private long elapsedTime;
    private boolean isRunning;
    private OnTimerUpdateListener listener;

    public interface OnTimerUpdateListener {
        void onTimerUpdate(String time);
    }

    public TimerUtil(OnTimerUpdateListener listener) {
        // This Handler binds to the constructing thread's looper, so ticks and listener calls run
        // on that thread.
        handler = new Handler();
        this.listener = listener;

    }

    public void start() {
        if (!isRunning) {
            // Back-dating startTime by elapsedTime resumes the count, e.g. 5000 ms paused shows
            // 00:00:05 on restart.
            startTime = System.currentTimeMillis() - elapsedTime;
            isRunning = true;
            handler.postDelayed(updateTimerTask, 0);
        }
    }

    public void pause() {
        if (isRunning) {
            handler.removeCallbacks(updateTimerTask);
            elapsedTime = System.currentTimeMillis() - startTime;
            isRunning = false;
        }
    }

    public void reset() {
        handler.removeCallbacks(updateTimerTask);
        elapsedTime = 0;
        isRunning = false;
        if (listener != null) {
            listener.onTimerUpdate("00:00:00");
        }
    }

    private Runnable updateTimerTask = new Runnable() {
        @Override
        public void run() {
            // Example: 3725000 ms gives 3725 s, 62 min, 1 h, shown as 01:02:05.
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;
            String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            if (listener != null) {
                listener.onTimerUpdate(time);
            }
            handler.postDelayed(this, 1000);
        }
    };
}
