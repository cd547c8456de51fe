/*
 * Starts the push service singleton when the process is created and passes its success and failure
 * results, after logging them, to an optional listener. It releases the service when the process
 * terminates or when memory pressure reaches the moderate or complete trim level.
 */
package com.jaldezo.ltfbapush.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jaldezo.ltfbapush.util.ULog;

public class LTFBAPushApplication extends Application {
    private static final String TAG = "LTFBAPushApplication";

    /**
     * Set by setInitPushCallback; while null, results are only logged.
     */
    private LTFBACallback callback;

    private void initLTFBAPushService() {
        //初始化推送服务
        LTFBAPushService.getSingleton().initLTFBAPush(getApplicationContext(), new LTFBACallback() {
            @Override
            public void onLTFBACallbackFailed(final String cfCode, final String msg) {
                ULog.d(TAG, "onLTFBACallbackFailed errorCode = " + cfCode + "\n" + "errorMessage = " + msg);
                // The field is read at callback time, so a listener set after onCreate still
                // receives any result that arrives later.
                if (callback != null) {
                    callback.onLTFBACallbackFailed(cfCode, msg);
                }
            }

            @Override
            public void onLTFBACallbackSuccess(String msg) {
                ULog.d(TAG, "onLTFBACallbackSuccess response = " + msg);
                if (callback != null) {
                    callback.onLTFBACallbackSuccess(msg);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLTFBAPushService();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices the release
        // here may never run.
        super.onTerminate();
        LTFBAPushService.getSingleton().release(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only these two levels trigger release; lower levels such as TRIM_MEMORY_UI_HIDDEN leave
        // the service running.
        if (level == TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_COMPLETE) {
            LTFBAPushService.getSingleton().release(this);
        }
    }

    public void setInitPushCallback(@NonNull LTFBACallback callback) {
        this.callback = callback;
    }
}
