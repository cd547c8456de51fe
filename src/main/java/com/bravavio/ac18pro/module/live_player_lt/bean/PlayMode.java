/*
 * Names the two layouts live playback can use: one screen or four screens at once.
 */
package com.bravavio.ac18pro.module.live_player_lt.bean;

public enum PlayMode {
    SINGLE_SCREEN,  // 单屏播放
    QUAD_SCREEN     // 四分屏播放
}
