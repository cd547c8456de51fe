/*
 * Wraps one PanelDevice so its properties or status can be read without the caller initialising it
 * first. getProperties and getStatus each go through a private method that calls init when the
 * device is not yet initialised and then issues the read. Any failure, whether from init or from
 * the read, comes back to a wrapper that retries until its own counter passes the limit. The
 * caller's callback then gets the result on success, or false with null once the retries run out.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.util.LogUtils;

public class PanelHelper {

    public static final String TAG = PanelHelper.class.getSimpleName();

    private final String iotId;
    private final PanelDevice panelDevice;
    /**
     * The application context is kept, so a passed-in Activity is not retained by the helper.
     */
    private final Context context;

    /**
     * The retry counters are separate for properties and status. They are reset when a request
     * completes, so each request gets its own retries.
     */
    private int mGetProReTryCount = 0;
    private int mGetStatusReTryCount = 0;
    /**
     * The check is "count > max", so a value of 2 allows 4 attempts in total for each request.
     */
    private int INIT_COUNT_MAX = 2;

    public PanelHelper(Context context, String iotId, PanelDevice panelDevice) {
        this.iotId = iotId;
        this.panelDevice = panelDevice;
        this.context = context.getApplicationContext();
    }

    /**
     * Init failures are reported through the same callback with false, so the retry wrapper treats
     * them like failed reads.
     */
    private void realGetProperties(IPanelCallback callback) {
        if (panelDevice.isInit()) {
            // 直接执行后续操作
            panelDevice.getProperties(callback);
        } else {
            // 初始化成功后再执行后续操作
            panelDevice.init(context, (success, propertyResult) -> {
                if (success) {
                    panelDevice.getProperties(callback);
                } else {
                    callback.onComplete(false, propertyResult);
                }
            });
        }
    }

    private void realGetStatus(IPanelCallback callback) {
        // With no device this returns without calling the callback, so getStatus's caller gets no
        // result.
        if (panelDevice == null) {
            return;
        }
        if (panelDevice.isInit()) {
            // 直接执行后续操作
            panelDevice.getStatus(callback);
        } else {
            // 初始化成功后再执行后续操作
            panelDevice.init(context, (success, propertyResult) -> {
                if (success) {
                    panelDevice.getStatus(callback);
                } else {
                    callback.onComplete(false, propertyResult);
                }
            });
        }
    }

    public String getIotId() {
        return iotId;
    }

    public void getProperties(IPanelCallback callback) {
        realGetProperties((success, propertyResult) -> {
            if (!success) {
                //对init失败的设备进行重新尝试。
                LogUtils.dTag(TAG, "getProps(), fail try again,mPanelDevInitCount=" + (mGetProReTryCount + 1));
                if (mGetProReTryCount > INIT_COUNT_MAX) {
                    // 此处验证失败，需要提示用户重试以及错误问题
                    mGetProReTryCount = 0;
                    // After the last attempt the caller gets null, not the propertyResult of the
                    // failed attempt.
                    callback.onComplete(false, null);
                    return;
                }
                mGetProReTryCount++;
                // The retry runs again from realGetProperties, so a device whose init failed is
                // initialised again on the next attempt.
                getProperties(callback);
            } else {
                // 后续操作
                mGetProReTryCount = 0;
                callback.onComplete(true, propertyResult);
            }
        });
    }

    public void getStatus(IPanelCallback callback) {

        realGetStatus((success, propertyResult) -> {
            if (!success) {
                //对init失败的设备进行重新尝试。
                LogUtils.dTag(TAG, "getStatus(), fail try again,mPanelDevInitCount=" + (mGetStatusReTryCount + 1));
                if (mGetStatusReTryCount > INIT_COUNT_MAX) {
                    // 此处验证失败，需要提示用户重试以及错误问题
                    mGetStatusReTryCount = 0;
                    callback.onComplete(false, null);
                    return;
                }
                mGetStatusReTryCount++;
                getStatus(callback);
            } else {
                // 后续操作
                mGetStatusReTryCount = 0;
                callback.onComplete(true, propertyResult);
            }
        });
    }
}
