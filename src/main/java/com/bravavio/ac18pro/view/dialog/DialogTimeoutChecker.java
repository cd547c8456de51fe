/*
 * Fires a one-shot timeout for a dialog. start schedules a java.util.Timer task; after the delay,
 * that task posts onTimeOut(dialog) to the activity's UI thread. stop cancels the timer. A checker
 * holds one timer at a time, so calling start again replaces the pending timeout.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

public class DialogTimeoutChecker {

    private Activity mActivity;
    private Object mDialog;
    private OnTimeOutListener mListener;

    private Timer mTimer = null;

    /**
     * The constructor is private, so instances come from createChecker.
     */
    private DialogTimeoutChecker(Activity activity, Object dialog, OnTimeOutListener listener) {
        mActivity = activity;
        mDialog = dialog;
        mListener = listener;
    }

    public static DialogTimeoutChecker createChecker(Activity activity, @NonNull Object dialog, @NonNull OnTimeOutListener listener) {
        return new DialogTimeoutChecker(activity, dialog, listener);
    }

    public void start(long millis) {
        // A delay of zero or less schedules nothing and leaves any pending timer running.
        if (millis > 0) {
            // 再次start前，先作cancel
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }

            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on its own background thread, so the listener call is
                    // moved to the UI thread, where dialogs can be touched.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onTimeOut(mDialog);
                        }
                    });
                }
            };
            mTimer.schedule(timerTask, millis);
        }
    }

    /**
     * This does nothing when no timer is pending. It cannot recall a callback that has already
     * been posted to the UI thread.
     */
    public void stop() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnTimeOutListener {
        void onTimeOut(Object dialog);
    }
}
