/*
 * Forwards touch events to GunBallLtActivity, choosing talk, full talk or zoom handling by the
 * index fixed at construction. Every index other than 0 and 1 goes to zoom.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.MotionEvent;
import android.view.View;

public final class GunBallLtTouchListener implements View.OnTouchListener {
    public final GunBallLtActivity activity;
    public final int index;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as-is. Under Android's touch rules, returning false on
        // ACTION_DOWN keeps the rest of that gesture from reaching this listener.
        switch (this.index) {
            case 0:
                return GunBallLtActivity.callOnTalkTouch(this.activity, view, motionEvent);
            case 1:
                return GunBallLtActivity.callOnFullTalkTouch(this.activity, view, motionEvent);
            default:
                return GunBallLtActivity.callOnZoomTouch(this.activity, view, motionEvent);
        }
    }

    public GunBallLtTouchListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
