/*
 * Contract for an adapter item that owns and controls a media player.
 */
package com.bravavio.ac18pro.module.quick_preview.player;

public interface PlayerAdapterItem {
    void initializePlayerView();

    void play();

    void stop();

    boolean isPlaying();

    void releasePlayer();

}
