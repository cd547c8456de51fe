package com.belrenor.timer;

/**
 * Work posted to a Scheduler; keepAlive tells whether it should survive its owner's stop.
 */
public interface Task extends Runnable {
    boolean keepAlive();
}
