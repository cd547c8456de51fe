/*
 * Plays a short pulse that scales a view to a given factor and back, with a view tag marking the
 * view as busy so that overlapping pulses on one view are dropped.
 */
package com.bravavio.ac18pro.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bravavio.ac18pro.R;

/**
 * 自动增大缩小一点点然后恢复原状的动画
 */

public class LittleScaleAnimationUtil {
    public interface LittleScaleInterface{
        void onAnimationEnd(android.view.View view);
    }
    public static void  animate(final View view,final long duration,final float scale,final LittleScaleInterface listener){
        // A call made while the tag is set returns at once, and its listener is never called.
        if (view.getTag(R.id.my_animation_manager_running) != null) {
            return;
        }
        view.setTag(R.id.my_animation_manager_running, "running");
        // Three values give 1.0 → scale → 1.0. With scale 1.1 and duration 300, the view peaks 10%
        // larger at about 150 ms and ends at normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f,scale,1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f,scale,1.0f);
        scaleX.setDuration(duration);
        scaleY.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener!=null){
                    listener.onAnimationEnd(view);
                }
                // Clearing the tag after the listener runs lets the next call start a new pulse.
                view.setTag(R.id.my_animation_manager_running, null);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }
}
