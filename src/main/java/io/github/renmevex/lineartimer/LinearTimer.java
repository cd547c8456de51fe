package io.github.renmevex.lineartimer;

/**
 * Counts down a duration and sweeps the arc of a LinearTimerView from empty to full.
 */
public class LinearTimer {
    /** The state of the last timer that changed state; the count-down timer reads it. */
    public static int intStatusCode = LinearTimerStates.INITIALIZED.getStatus();
    private static final long INTERVAL = 10;

    public interface TimerListener {
        void timerTick(long tickUpdateInMillis);
    }

    private final LinearTimerView view;
    private final long duration;
    private long remaining;
    private LinearTimerCountDownTimer timer;

    private LinearTimer(Builder builder) {
        view = builder.view;
        duration = builder.duration;
        remaining = duration;
    }

    private final TimerListener tickListener = new TimerListener() {
        @Override
        public void timerTick(long millisLeft) {
            remaining = millisLeft;
            if (millisLeft == 0) {
                intStatusCode = LinearTimerStates.FINISHED.getStatus();
            }
            if (view != null && duration > 0) {
                view.setProgressAngle(360f * (duration - millisLeft) / duration);
            }
        }
    };

    /** Starts, or continues after pauseTimer, from the time left. */
    public void startTimer() {
        if (intStatusCode == LinearTimerStates.ACTIVE.getStatus() && timer != null) {
            return;
        }
        if (remaining <= 0) {
            remaining = duration;
        }
        intStatusCode = LinearTimerStates.ACTIVE.getStatus();
        if (timer != null) {
            timer.cancel();
        }
        timer = new LinearTimerCountDownTimer(remaining, INTERVAL, tickListener);
        timer.start();
    }

    public void pauseTimer() {
        intStatusCode = LinearTimerStates.PAUSED.getStatus();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops and empties the arc; the next start runs the full duration. */
    public void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        intStatusCode = LinearTimerStates.INITIALIZED.getStatus();
        remaining = duration;
        if (view != null) {
            view.setProgressAngle(0);
        }
    }

    public static class Builder {
        private LinearTimerView view;
        private long duration;

        public Builder linearTimerView(LinearTimerView view) {
            this.view = view;
            return this;
        }

        public Builder duration(long millis) {
            this.duration = millis;
            return this;
        }

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
