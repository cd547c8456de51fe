/*
 * Wraps a panel device for one iotId and calls its services, initialising the device first when
 * needed and retrying failed calls. invokeService routes each call through realGetProperties and,
 * on failure, calls itself again until the attempt counter runs out or a non-retryable error
 * arrives. The counter lives on the instance and is never reset, so retries used by earlier calls
 * reduce those left for later ones.
 */
package com.bravavio.ac18pro.util.protocol;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;

public class PanelUtil {

    public static final String TAG = "PanelUtil";
    private final String iotId;
    private final PanelDevice panelDevice;
    private final Context context;
    private int mPanelDevInitCount = 0;

    private int INIT_COUNT_MAX = 5;

    public PanelUtil(Context context, String iotId, PanelDevice panelDevice) {
        this.iotId = iotId;
        this.panelDevice = panelDevice;
        // Only the application context is kept, so the wrapper does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public String getIotId() {
        return iotId;
    }

    /**
     * Runs any service key; if initialisation fails, the callback gets the init info directly.
     */
    private void realGetProperties(String key, IPanelCallback callback) {
        if (panelDevice.isInit()) {
            panelDevice.invokeService(key, callback);
        } else {
            panelDevice.init(context, (success, info) -> {
                if (success) {
                    panelDevice.invokeService(key, callback);
                } else {
                    callback.onComplete(false, info);
                }
            });
        }
    }

    public void invokeService(String key,IPanelCallback callback) {
        realGetProperties(key,(success, info) -> {
            if (!success) {
                LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mPanelDevInitCount + 1));

                // A failure whose info is not an AError skips this check and is retried while the
                // counter allows.
                if (info instanceof AError) {
                    AError aError = (AError) info;
                    LogUtils.iTag(TAG, "callService(), request complete,"
                            + success + " resp:" + info
                            + ",deviceName:"
                            + ",error:" + aError.getMsg() + "," + aError.getCode() + "," + aError.getOriginResponseObject());
                    // 仅错误码 6205 时继续重试
                    if (aError.getCode() != 6205) {
                        callback.onComplete(false, info);
                        return;
                    }
                }

                // With the limit at 5 and the check made before the increment, failures at counts
                // 0 to 5 each retry, so a first call gets up to six retries, seven attempts in
                // all.
                if (mPanelDevInitCount > INIT_COUNT_MAX) {
                    callback.onComplete(false, info);
                    return;
                }

                mPanelDevInitCount++;
                LogUtils.dTag(TAG, "重试次数增加" + mPanelDevInitCount);
                invokeService(key, callback);
            } else {
                callback.onComplete(true, info);
            }
        });
    }
}
