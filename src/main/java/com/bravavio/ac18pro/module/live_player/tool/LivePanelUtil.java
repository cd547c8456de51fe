/*
 * Makes a service call on an Aliyun PanelDevice, initializing the device first when needed and
 * retrying some failures. invokeService goes through realGetProperties, which either invokes at
 * once or runs init and then invokes. The callback wrapped around each attempt re-enters
 * invokeService on retryable failures and resets the retry counter whenever it hands a result to
 * the caller.
 */
package com.bravavio.ac18pro.module.live_player.tool;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;

public class LivePanelUtil {
    public static final String TAG = LivePanelUtil.class.getSimpleName();
    private final String iotId;
    private final Context context;
    private final PanelDevice panelDevice;
    /**
     * Shared by every call on this instance and set back to 0 whenever a result reaches the
     * caller.
     */
    private int mPanelDevInitCount = 0;
    private int INIT_COUNT_MAX = 5;

    public LivePanelUtil(Context context, String iotId, PanelDevice panelDevice) {
        this.iotId = iotId;
        this.panelDevice = panelDevice;
        // Only the application context is kept; it is what init receives later.
        this.context = context.getApplicationContext();
    }

    private void realGetProperties(String getProperty, IPanelCallback callback) {
        if (panelDevice.isInit()) {
            panelDevice.invokeService(getProperty, callback);
        } else {
            // If init fails, its response goes to the callback as a failure, so invokeService
            // applies the same 429 check and retry limit as for a failed call.
            panelDevice.init(context, (success, response) -> {
                if (success) {
                    panelDevice.invokeService(getProperty, callback);
                } else {
                    callback.onComplete(false, response);
                }
            });
        }
    }

    public String getIotId() {
        return iotId;
    }

    public void invokeService(String getProperty, IPanelCallback callback) {
        realGetProperties(getProperty, (success, response) -> {
            if (!success) {
                LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mPanelDevInitCount + 1));
                // A failed response that is not an AError skips the code check and is retried like
                // a 429.
                if (response instanceof AError) {
                    AError error = (AError) response;
                    LogUtils.iTag(TAG, "callService(), request complete," + success + " resp:" + response
                            + ",deviceName:"
                            + ",error:" + error.getMsg() + "," + error.getCode() + "," + error.getOriginResponseObject());
                    // only a 429 (too many requests) error is retried
                    if (error.getCode() != 429) {
                        mPanelDevInitCount = 0;
                        callback.onComplete(false, response);
                        return;
                    }
                }
                // The counter is per instance and reset when a call completes: it climbs
                // from 0 to 6 before this check fails (six retries).
                if (mPanelDevInitCount > INIT_COUNT_MAX) {
                    mPanelDevInitCount = 0;
                    callback.onComplete(false, response);
                    return;
                }

                mPanelDevInitCount++;
                LogUtils.dTag(TAG, "重试次数增加" + mPanelDevInitCount);

                // Each retry runs the full path again, including init if the device is still
                // uninitialized.
                invokeService(getProperty, callback);
            } else {
                mPanelDevInitCount = 0;
                callback.onComplete(true, response);
            }
        });
    }
}
