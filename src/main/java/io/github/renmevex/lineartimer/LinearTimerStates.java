package io.github.renmevex.lineartimer;

/**
 * States of a LinearTimer, kept as their codes in LinearTimer.intStatusCode.
 */
public enum LinearTimerStates {
    INITIALIZED(0), ACTIVE(1), PAUSED(2), FINISHED(3);

    private final int status;

    LinearTimerStates(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
