/*
 * Shows a draggable incoming-call overlay for a device named in a pushed JSON message. The overlay
 * plays an alarm, wakes the screen, and closes itself after about 23 seconds or when a button is
 * tapped. All state is static and shared: one window manager, view, layout params, player, device
 * id, device, wake lock and countdown timer. createWindow sets these up in order, removeWindow
 * tears them down, and onPhoneOnClick opens the live page before tearing down.
 */
package com.bravavio.ac18pro.view.WindowManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.push.OwnerActiveCallOfflineResponse;
import com.bravavio.ac18pro.bean.push.OwnerActiveCallResponse;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.alibaba.fastjson.JSON;
import com.quarotec.androidp2pclientwithlt.UsernameLoginActivity;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowManager {
    public static final String TAG = "FloatWindowManager";
    public static final int OFF_LINE = 0;
    public static final int ON_LINE = 1;
    private static WindowManager mWindowManager;
    private static View floatView;
    private static WindowManager.LayoutParams floatViewWindowParams;
    private static MediaPlayer mMediaPlayer;
    private static String mIotId;
    private static CommonDevice mDevice;
    private static PowerManager.WakeLock mWakelock;

    private static Timer timer;

    /**
     * Cancels any earlier countdown first, so only one timer can close the window. The task's
     * start and end are fixed when it is created, and it runs at once and then every second.
     */
    private static void countDownTwenty(Context context) {
        if (timer!=null){
            timer.cancel();
            timer =null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            Date date = new Date();
            long start = date.getTime();
            long end = start + 23 * 1000;

            @Override
            public void run() {
                // The remaining time is split into days, hours, minutes and seconds. Under one
                // minute, seconds is just the whole seconds left: with 500 ms left, tempDiff /
                // 1000 = 0, so the window closes about 22 to 23 seconds after it opened.
                long currenttime = new Date().getTime();
                long tempDiff = end - currenttime;
                long days = tempDiff / 1000 / 60 / 60 / 24;
                long hours = tempDiff / 1000 / 60 / 60 - (24 * days);
                long minutes = tempDiff / 1000 / 60 - (24 * 60 * days + 60 * hours);
                long seconds = tempDiff / 1000 - (24 * 60 * 60 * days + 60 * 60 * hours + 60 * minutes);

                if (seconds <= 0) {
                    removeWindow(context);
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * 显示来电悬浮窗
     * @param context
     * @param object 推送的呼叫消息 JSON
     * @param type OFF_LINE 或 ON_LINE
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void createWindow(Context context, String object, int type) {
        // Without overlay permission the call returns before any sound, parsing or window.
        if (!XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return;
        }
        //窗口正在显示则先清理
        if (FloatWindowManager.isWindowShowing()) {
            // Tearing down first releases the old player and nulls it, so a fresh alarm is created
            // below.
            removeWindow(context);
        }
        //媒体播放器为空
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, R.raw.alarm);
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        // An offline call message carries the device id inside its ext object, while an online
        // message has it at top level.
        if (type == OFF_LINE) {
            OwnerActiveCallOfflineResponse callOfflineResponse = JSON.parseObject(object, OwnerActiveCallOfflineResponse.class);
            mIotId = callOfflineResponse.getExt().getIotId();
        } else {
            OwnerActiveCallResponse callResponse = JSON.parseObject(object, OwnerActiveCallResponse.class);
            mIotId = callResponse.getIotId();
        }


        // A message with no id, or with a device not found among the main devices, shows nothing
        // and starts no sound.
        if (TextUtils.isEmpty(mIotId)) {
            return;
        }

        mDevice = GlobalVariable.getMainDeviceByIotId(mIotId);

        if (mDevice == null) {
            return;
        }

        mMediaPlayer.start();

        // Reuses the window manager cached from the first context it was given.
        mWindowManager = getWindowManager(context);
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取屏幕信息
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        // floatView is nulled by every removeWindow, so a new view is inflated on each show.
        if (floatView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            floatView = layoutInflater.inflate(R.layout.activity_window_manager, null);
        }
        ImageView iv_phone_off = floatView.findViewById(R.id.iv_phone_off);
        ImageView iv_phone_on = floatView.findViewById(R.id.iv_phone_on);
        TextView tv_call_dev_name = floatView.findViewById(R.id.tv_call_dev_name);
        tv_call_dev_name.setText(mDevice.getNickName());

        // Hang-up tears down the window, sound, wake lock and timer; on any exception it falls
        // back to removeWindow. The notify-click flag is set either way.
        iv_phone_off.setOnClickListener(v -> {
            try {
                removeWindow(v.getContext());
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                try {
                    mWakelock.release();
                } catch (Exception e) {
                    // 已释放则忽略
                }
                timer.cancel();
            } catch (Exception e) {

                e.printStackTrace();
                removeWindow(context);
            }
            UsernameLoginActivity.isNotifyClick = true;
        });

        // Answer goes through the shared listener, which calls onPhoneOnClick with this same type
        // and context.
        iv_phone_on.setOnClickListener(new AnswerCallClickListener(type, context));

        floatView.setOnTouchListener(new View.OnTouchListener() {
            double x;
            double y;
            double px;
            double py;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN records the window origin and the raw finger position, and MOVE shifts the
                // window by the finger's travel. With the window at (0,0), a DOWN at (100,200) and
                // a MOVE to (130,250) gives x=30, y=50.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = floatViewWindowParams.x;
                        y = floatViewWindowParams.y;
                        px = event.getRawX();
                        py = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        floatViewWindowParams.x = (int) (x + event.getRawX() - px);
                        floatViewWindowParams.y = (int) (y + event.getRawY() - py);
                        mWindowManager.updateViewLayout(floatView, floatViewWindowParams);    //刷新显示
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                // The event is consumed so later moves arrive; touches on child buttons reach them
                // first, so their click listeners still receive their clicks.
                return true;
            }
        });

        // The params are built once and reused. Their size is 95% of screen width and 20% of
        // height, so a 1080x2340 screen gives 1026x468. Overlay type is needed from Android O;
        // older versions use the toast type. NOT_FOCUSABLE leaves key input with the app beneath.
        if (floatViewWindowParams == null) {
            //悬浮窗布局参数
            int phoneFactor = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                phoneFactor = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                phoneFactor = WindowManager.LayoutParams.TYPE_TOAST;
            }

            //宽 * 系数
            floatViewWindowParams = new WindowManager.LayoutParams((int) (width * 0.95f), (int) (height * 0.200f), phoneFactor, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);//设置透明色
        }
        floatViewWindowParams.gravity = android.view.Gravity.TOP;
        // Resetting the offset puts each new call at the top, whatever position the last one was
        // dragged to.
        floatViewWindowParams.x = 0;
        floatViewWindowParams.y = 0;

        //显示之前通过 removeWindow 移除
        mWindowManager.addView(floatView, floatViewWindowParams);

        // A dim-screen lock with ACQUIRE_CAUSES_WAKEUP turns the screen on for the call. It is
        // acquired with no timeout, so only removeWindow or a button releases it.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakelock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "target");
        mWakelock.acquire();

        // The countdown starts last, so it is timed from when the window actually appears.
        countDownTwenty(context);
    }

    private static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * Showing means a view exists: createWindow sets it and removeWindow clears it after
     * detaching.
     */
    public static boolean isWindowShowing() {
        return floatView != null;
    }

    //接听：打开直播页面并关闭悬浮窗
    public static void onPhoneOnClick(int type, Context context, View v) {
        //通知直接点击全屏播放
        ArrayList<CommonDevice> deviceList = new ArrayList<>();
        // The live page gets the device through IntentDataHolder as a one-element list, read at
        // index 0.
        deviceList.add(mDevice);
        if (type == ON_LINE) {
            //首页在直播页之下，返回时回到首页
            Intent intentHome = new Intent(context, HomeActivity.class);
            Intent intentLive = new Intent(context, LiveLtAliActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentDataHolder.setMyDataList(deviceList);
            intentLive.putExtra("device_list_index_IntentKey", 0);
            intentLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivities puts Home under the live page so Back returns Home. NEW_TASK is
            // required when context is not an Activity.
            context.startActivities(new Intent[]{intentHome, intentLive});
        } else {
            Intent intent = new Intent(context, LiveLtAliActivity.class);
            IntentDataHolder.setMyDataList(deviceList);
            intent.putExtra("device_list_index_IntentKey", 0);
            context.startActivity(intent);
        }

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // removeWindow also releases the player, timer and wake lock; the release below is wrapped
        // because releasing a lock that is no longer held throws.
        removeWindow(v.getContext());
        try {
            mWakelock.release();
        } catch (Exception e) {
            // 已释放则忽略
        }
        timer.cancel();
    }

    /**
     * Does nothing when no view is shown, so repeated calls are harmless. The view is detached
     * before floatView is cleared, so a later createWindow never adds a view that is still
     * attached.
     */
    public static void removeWindow(Context context) {
        if (floatView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatView);
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (timer != null)
                timer.cancel();

            if (mWakelock != null) {
                try {
                    mWakelock.release();
                } catch (Exception e) {
                    // 已释放则忽略
                }
            }
            floatView = null;
        }
    }


}
