package com.bravavio.ac18pro.util;

import android.graphics.Bitmap;

import com.bravavio.ac18pro.view.card_player.CardPlayerView;

/**
 * Grabs pictures from the LinkVisual players.
 */
public class BitmapEngine {

    /** The player's current frame scaled to width x height, or null when it has no frame yet. */
    public Bitmap lvBitmap(CardPlayerView playerView, int width, int height) {
        Bitmap frame = playerView.getPlayer() == null ? null : playerView.getPlayer().snapShot();
        if (frame == null || width <= 0 || height <= 0) {
            return frame;
        }
        return Bitmap.createScaledBitmap(frame, width, height, true);
    }
}
