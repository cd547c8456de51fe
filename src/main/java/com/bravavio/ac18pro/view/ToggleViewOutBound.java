package com.bravavio.ac18pro.view;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Show and hide helpers built on YoYo animations. Each view's tag holds its running animation.
 */
public class ToggleViewOutBound {

    private static final String TAG = "ToggleViewOutBound";

    /**
     * Play the technique on the view, replacing any running animation;
     *
     * @param duration  Execute time;
     * @param beEmpty   The target;
     * @param techniques Target status;
     * @param progress  Target progress;
     */
    private static void animate(long duration, @NonNull final View beEmpty, @NonNull Techniques techniques, final ToggleProgress progress) {
        // Stops the previous animation first, so two animations never drive the same view at once.
        stopPreAnimation(beEmpty);
        YoYo.YoYoString yoYoString = YoYo.with(techniques)
                .duration(duration)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // progress may be null, in which case no callbacks are made.
                        if (progress != null) {
                            progress.onToggleEnd();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (progress != null) {
                            progress.onToggleStart();
                        }
                    }
                })
                .playOn(beEmpty);
        // This takes over the view's tag. Callers must not store anything else there, or the cast
        // in stopPreAnimation fails.
        beEmpty.setTag(yoYoString);
    }

    /**
     * Hide to view with FadeOut {alpha = 0}
     *
     * @param duration execute time;
     * @param alpha    the target;
     * @param progress target progress;
     */
    public static void hideInVisible(long duration, @NonNull View alpha, final ToggleProgress progress) {
        animate(duration, alpha, Techniques.FadeOut, progress);
    }

    /**
     * Hide to view with SlideOutDown;
     *
     * @param duration        execute time;
     * @param hideTo          target;
     * @param bottomAnimation target progress;
     */
    public static void hideToBottom(long duration, @NonNull View hideTo, final ToggleProgress bottomAnimation) {
        animate(duration, hideTo, Techniques.SlideOutDown, bottomAnimation);
    }

    /**
     * Hide to view with SlideOutLeft;
     *
     * @param duration     execute time;
     * @param hideTo       target;
     * @param leftAnimator target progress;
     */
    public static void hideToLeft(long duration, @NonNull View hideTo, final ToggleProgress leftAnimator) {
        animate(duration, hideTo, Techniques.SlideOutLeft, leftAnimator);
    }

    /**
     * Hide to view with SlideOutRight;
     *
     * @param duration      execute time;
     * @param hideTo        target;
     * @param rightAnimator target progress;
     */
    public static void hideToRight(long duration, @NonNull View hideTo, final ToggleProgress rightAnimator) {
        animate(duration, hideTo, Techniques.SlideOutRight, rightAnimator);
    }

    /**
     * Hide to view with SlideOutUp;
     *
     * @param duration      execute time;
     * @param hideTo        target;
     * @param topAnimatorp4 target progress;
     */
    public static void hideToTop(long duration, @NonNull View hideTo, final ToggleProgress topAnimatorp4) {
        animate(duration, hideTo, Techniques.SlideOutUp, topAnimatorp4);
    }

    /**
     * Reset the target view;
     *
     * @param visible Visibility of view.VISIBLE、view.GONE or etc;
     * @param view    target;
     */
    public static void resetView(@NonNull View view, int visible) {
        // Restores the alpha and translation that the fade and slide techniques change, so the
        // view can be shown again after hiding. A running animation is not stopped and may
        // overwrite these values.
        view.setAlpha(1);
        view.setVisibility(visible);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    /**
     * Show the view from bottom to top with SlideInUp;
     *
     * @param duration execute time;
     * @param support  target;
     * @param progress target progress;
     */
    public static void showFromBottom(long duration, @NonNull final View support, final ToggleProgress progress) {
        animate(duration, support, Techniques.SlideInUp, progress);
    }

    /**
     * Show the view from left to right with SlideInLeft;
     *
     * @param duration execute time;
     * @param support  target;
     * @param progress target progress;
     */
    public static void showFromLeft(long duration, @NonNull View support, final ToggleProgress progress) {
        animate(duration, support, Techniques.SlideInLeft, progress);
    }

    /**
     * Show the view from right to left with SlideInRight;
     *
     * @param duration execute time;
     * @param support  target;
     * @param progress target progress;
     */
    public static void showFromRight(long duration, @NonNull View support, final ToggleProgress progress) {
        animate(duration, support, Techniques.SlideInRight, progress);
    }

    /**
     * Show the view from top to bottom with SlideInDown;
     *
     * @param duration execute time;
     * @param support  target;
     * @param progress target progress;
     */
    public static void showFromTop(long duration, @NonNull View support, final ToggleProgress progress) {
        animate(duration, support, Techniques.SlideInDown, progress);
    }

    /**
     * Show the view from invisible to visible with FadeIn;{alpha = 1}
     *
     * @param duration execute time;
     * @param appear   target;
     * @param progress target progress;
     */
    public static void showVisible(long duration, @NonNull View appear, final ToggleProgress progress) {
        animate(duration, appear, Techniques.FadeIn, progress);
    }

    /**
     * Stop the animation kept in the view's tag;
     *
     * @param beEmpty Target view;
     */
    private static void stopPreAnimation(@NonNull View beEmpty) {
        try {
            // A tag of another type throws here. The exception is caught and printed, and the
            // earlier animation keeps running.
            YoYo.YoYoString yoYoString = (YoYo.YoYoString) beEmpty.getTag();
            if (yoYoString == null) {
                return;
            }
            yoYoString.stop(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewAnimations with progress;
     */
    public interface ToggleProgress {

        /**
         * When animation end;
         */
        void onToggleEnd();

        /**
         * When animation begin;
         */
        void onToggleStart();
    }
}
