package io.github.renmevex.lineartimer;

import android.os.CountDownTimer;

/**
 * Wraps Android's CountDownTimer and forwards each tick to the listener as the milliseconds
 * remaining.
 */
public class LinearTimerCountDownTimer extends CountDownTimer {

    private long millisLeftUntilFinished;

    private LinearTimer.TimerListener timerListener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called. Should be positive.
     *
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks. Should be positive.
     */
    public LinearTimerCountDownTimer(long millisInFuture, long countDownInterval,
                              LinearTimer.TimerListener timerListener) {
        super(millisInFuture, countDownInterval);
        this.timerListener = timerListener;
    }

    /**
     * Returns the milliseconds left in the timer.
     */
    public long getTimeLeft() {
        return millisLeftUntilFinished;
    }

    @Override
    public void onFinish() {
        // The status is a static field shared by every LinearTimer. While it is PAUSED, the
        // closing zero tick is not sent.
        if (LinearTimer.intStatusCode != LinearTimerStates.PAUSED.getStatus()) {
            timerListener.timerTick(0);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored before the callback so getTimeLeft() called from inside the listener returns this
        // tick's value.
        millisLeftUntilFinished = millisUntilFinished;
        timerListener.timerTick(millisUntilFinished);
    }
}
