package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;

/**
 * Wraps a PanelDevice so each service call first makes sure the device is initialised, and repeats
 * failed calls for a few error codes. The retry counter belongs to the instance and is reset
 * when a call finishes, so each call starts with the full retry allowance.
 */
public class TimeOutReTryUtil {
    public static final String TAG = TimeOutReTryUtil.class.getSimpleName();

    private int mPanelDevInitCount = 0;
    private int INIT_COUNT_MAX = 5;

    public TimeOutReTryUtil(Context context, String iotId, PanelDevice panelDevice) {
        this.iotId = iotId;
        this.panelDevice = panelDevice;
        // Keeps only the application context so the helper does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    private final String iotId;
    private final Context context;
    private final PanelDevice panelDevice;

    private void realGetProperties(String identifier, IPanelCallback callback){
        if(panelDevice.isInit()){
            panelDevice.invokeService(identifier, callback);
        }else {
            // An init failure goes to the callback like a failed call, so invokeService may retry
            // it.
            panelDevice.init(context, (success, response) -> {
                if (success) {
                    panelDevice.invokeService(identifier, callback);
                } else {
                    callback.onComplete(false, response);
                }
            });
        }
    }

    public String getIotId() {
        return iotId;
    }

    public void invokeService(final String identifier, IPanelCallback callback){
        realGetProperties(identifier, (s, o) -> {
            if (!s) {
                LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mPanelDevInitCount + 1));
                // Failures whose payload is not an AError skip the code filter and are always
                // retried.
                if (o instanceof AError) {
                    AError error = (AError) o;
                    LogUtils.iTag(TAG, "callService(), request complete," + s + " resp:" + o + ",deviceName:" + getIotId() + ",error:" + error.getMsg() + "," + error.getCode() + "," + error.getOriginResponseObject() + "");
                    // Only these error codes are retried; any other error is reported right away
                    if (!(error.getCode() == 20056 || error.getCode() == 6205)
                            && error.getCode() != 429) {
                        mPanelDevInitCount = 0;
                        callback.onComplete(s, o);
                        return;
                    }
                }
                // Checked before the increment, so the count runs 0 to 6: up to 6 retries, 7
                // attempts in all.
                if (mPanelDevInitCount > INIT_COUNT_MAX) {
                    mPanelDevInitCount = 0;
                    callback.onComplete(s, o);
                    return;
                }
                mPanelDevInitCount++;
                LogUtils.dTag(TAG, "重试次数增加" + mPanelDevInitCount);
                // Each retry runs the init check again.
                invokeService(identifier, callback);
            } else {
                mPanelDevInitCount = 0;
                callback.onComplete(s, o);
            }
        });
    }



}
