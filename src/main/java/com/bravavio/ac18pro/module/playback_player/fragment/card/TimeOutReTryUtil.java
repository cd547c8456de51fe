/*
 * Runs a named service on a panel device, initializing the device first when it is not yet
 * initialized, and retries some failed attempts. invokeService wraps the caller's callback and
 * sends every attempt through realGetProperties, which either calls the service directly or
 * initializes the device and then calls it. The wrapper decides from each failure whether to try
 * again. It keeps the attempt count in a field that is reset to zero whenever a final result is
 * passed to the caller.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;

public class TimeOutReTryUtil {

    public static final String TAG = "TimeOutReTryUtil";

    private int mPanelDevInitCount = 0;
    /**
     * Retries continue while the count is at most this value, so a request runs up to seven times:
     * the first call plus six retries, with the count reaching 6 before the check stops it.
     */
    private int INIT_COUNT_MAX = 5;


    private final Context context;
    private final PanelDevice panelDevice;
    private final String iotId;

    public TimeOutReTryUtil(Context context, String iotId, PanelDevice panelDevice) {
        this.iotId = iotId;
        this.panelDevice = panelDevice;
        // Only the application context is kept, so this helper does not hold on to the component
        // that created it.
        this.context = context.getApplicationContext();
    }


    /**
     * 调用服务，设备未初始化时先初始化
     */
    private void realGetProperties(String service, IPanelCallback callback) {
        if (panelDevice.isInit()) {
            panelDevice.invokeService(service, callback);
        } else {
            // A failed init reaches the same callback as a failed service call, so invokeService's
            // retry rules also apply to initialization.
            panelDevice.init(context, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (b) {
                        panelDevice.invokeService(service, callback);
                    } else {
                        callback.onComplete(false, o);
                    }
                }
            });
        }
    }


    public String getIotId() {
        return iotId;
    }


    /**
     * The counter lives on the instance and is reset when a call finishes, so each call starts
     * with the full retry allowance.
     */
    public void invokeService(final String service, final IPanelCallback callback) {
        realGetProperties(service, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
                if (!b) {
                    LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mPanelDevInitCount + 1));
                    // A failure whose object is not an AError skips this code filter and is
                    // retried up to the limit.
                    if (o instanceof AError) {
                        AError aError = (AError) o;
                        LogUtils.iTag(TAG, "callService(), request complete," + b + " resp:" + o + ",deviceName:" + getIotId() +
                                ",error:" + aError.getMsg() + "," + aError.getCode() + "," + aError.getOriginResponseObject());
                        // 只有这些错误码才重试
                        if (aError.getCode() != 20056
                                && aError.getCode() != 6205
                                && aError.getCode() != 429) {
                            // A non-retryable error resets the count and ends at once, so the next
                            // call starts with the full allowance.
                            mPanelDevInitCount = 0;
                            callback.onComplete(false, o);
                            return;
                        }
                    }

                    if (mPanelDevInitCount > INIT_COUNT_MAX) {
                        mPanelDevInitCount = 0;
                        callback.onComplete(false, o);
                    } else {
                        mPanelDevInitCount++;
                        LogUtils.dTag(TAG, "重试次数增加" + mPanelDevInitCount);
                        // The retry re-enters invokeService and wraps the original callback again;
                        // the count carries over through the field, not through the recursion.
                        invokeService(service, callback);
                    }
                } else {
                    mPanelDevInitCount = 0;
                    callback.onComplete(true, o);
                }
            }
        });
    }

}
