/*
 * A reminder dialog anchored at the bottom of the screen. It counts down ten seconds, updates the
 * continue button each second, and reports stop-play when time runs out. onCreate sets the content
 * and places the window at full width with an animation style. It then binds and labels the views
 * and wires the buttons. The countdown starts last because onTick writes to btnContinue. Each
 * button click and the timer's finish call dismiss before notifying the listener, and dismiss
 * cancels the timer first. Back and outside taps do not cancel the dialog.
 */
package com.bravavio.ac18pro.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bravavio.ac18pro.R;

/**
 * 护眼模式提醒弹窗（底部Sheet样式）
 */
public class EyeProtectDialog extends AppCompatDialog {

    /**
     * Length of the countdown in seconds. It also fills the button label before the first tick
     * arrives.
     */
    private static final int COUNTDOWN_SECONDS = 10;
    private static final int REMIND_INTERVAL_MINUTES = 15;

    private TextView tvHint;
    private TextView btnStop;
    private TextView btnContinue;
    private TextView cbRemind;

    private final OnActionListener actionListener;
    private CountDownTimer countDownTimer;
    /**
     * Holds the seconds left, as last written by onTick.
     */
    private int remainingSeconds = COUNTDOWN_SECONDS;
    /**
     * This stays null when the dialog is built from a non-Activity context, and then dismiss skips
     * the activity-state check.
     */
    private Activity activity;

    public EyeProtectDialog(Context context, OnActionListener listener) {
        super(context, R.style.BottomSheetDialog);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.actionListener = listener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eye_protect);

        // 设置Dialog显示在底部
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
            // full-width strip along the bottom of the screen.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // 设置动画
            window.setWindowAnimations(R.style.BottomSheetAnimation);
        }

        initViews();

        setupListeners();

        startCountdown();
    }

    private void initViews() {
        tvHint = findViewById(R.id.tv_hint);
        btnStop = findViewById(R.id.btn_stop);
        btnContinue = findViewById(R.id.btn_continue);
        cbRemind = findViewById(R.id.cb_remind);

        tvHint.setText(getContext().getResources().getString(R.string.static_ten_second_stop_play));
        // The continue_play string takes the count as a string argument. Filling it with "10" here
        // makes the label correct before the first tick arrives.
        btnContinue.setText(String.format(getContext().getResources().getString(R.string.continue_play), String.valueOf(COUNTDOWN_SECONDS)));
        cbRemind.setText(getContext().getResources().getString(R.string.static_remind_me_after_15_minute));
        // 点击外部不关闭，后退键不关闭
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void setupListeners() {
        // 停止播放
        btnStop.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onStopPlay();
            }
        });

        // 继续播放
        btnContinue.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                // This always reports false for remindEveryStart.
                actionListener.onContinuePlay(false);
            }
        });
    }

    private void startCountdown() {
        // The timer runs ten seconds with ticks one second apart. onTick truncates the time left:
        // for example, 7,400 ms left shows 7. CountDownTimer calls back on the thread that created
        // it, here the UI thread through onCreate.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds = (int) (millisUntilFinished / 1000);
                btnContinue.setText(String.format(getContext().getResources().getString(R.string.continue_play), "" + remainingSeconds));
            }

            @Override
            public void onFinish() {
                // dismiss cancels this timer as well, which is harmless because the timer has
                // already finished.
                dismiss();
                if (actionListener != null) {
                    actionListener.onStopPlay();
                }
            }
        }.start();
    }

    @Override
    public void cancel() {
        // Dialog.cancel ends by calling dismiss, which already stops the timer. The extra cancel
        // below does nothing in that case.
        super.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void dismiss() {
        // The timer is stopped before either early return, so no further tick or onFinish runs
        // even when the window is left in place.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 检查Activity状态
        if (this.activity != null && (this.activity.isFinishing() || this.activity.isDestroyed())) {
            return;
        }
        // 检查Dialog自身状态
        if (!this.isShowing()) {
            return;
        }
        // An IllegalArgumentException thrown while removing the window is caught and ignored.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }
    }

    /**
     * Both callbacks run after dismiss has been requested.
     */
    public interface OnActionListener {
        void onStopPlay();

        void onContinuePlay(boolean remindEveryStart);
    }
}
