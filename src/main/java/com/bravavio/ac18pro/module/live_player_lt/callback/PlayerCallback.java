/*
 * Events a player reports to its owner: prepared, buffering started, completed, and errors with a
 * code and message.
 */
package com.bravavio.ac18pro.module.live_player_lt.callback;

public interface PlayerCallback {
    void onPrepared(); void onBufferingStart();
    void onCompletion(); void onError(int errorCode, String errorMsg);
}
