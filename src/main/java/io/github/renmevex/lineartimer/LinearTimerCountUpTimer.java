package io.github.renmevex.lineartimer;

/**
 * Create a new {@link LinearTimerCountUpTimer} with the desired
 * count up interval and listen to the callbacks.
 */

public class LinearTimerCountUpTimer extends CountUpTimer {

    /**
     * Holds 0 until the first tick arrives.
     */
    private long timeLeft;

    private long timerDuration;

    private LinearTimer.TimerListener timerListener;

    /**
     *
     * @param timerDuration     The duration of the timer
     *
     * @param countUpInterval   The countUpInterval with which to receive
     *                          {@link #onTick(long)} callbacks. Should be positive.
     */
    public LinearTimerCountUpTimer(long timerDuration, long countUpInterval,
                            LinearTimer.TimerListener timerListener) {
        super(timerDuration, countUpInterval);
        this.timerListener = timerListener;
        this.timerDuration = timerDuration;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    @Override
    public void onFinish() {
        // The closing tick reports the full duration as elapsed time. It is skipped while the
        // shared status is PAUSED or when there is no listener.
        if (LinearTimer.intStatusCode != LinearTimerStates.PAUSED.getStatus()
            && timerListener != null) {
            timerListener.timerTick(timerDuration);
        }
    }

    @Override
    public void onTick(long elapsedTime) {
        // The remaining time is derived from the elapsed time. For example, a 10000 ms duration
        // with 4000 ms elapsed gives 6000.
        timeLeft = timerDuration - elapsedTime;
        if (timerListener != null) {
            timerListener.timerTick(elapsedTime);
        }
    }
}
