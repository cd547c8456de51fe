/*
 * Reads and writes the user-level notice mode through the Aliyun IoT API client, and reports each
 * outcome on one of four LiveData fields that the settings screen observes. Both methods build an
 * HTTPS request with API version 1.0.0 and iotAuth, and send it asynchronously. Only response code
 * 200 counts as success. The read turns the returned mode string into a boolean, and the write
 * turns a boolean back into the same two mode strings, so the two calls agree. Results are
 * published with postValue, which may be called from any thread.
 */
package com.bravavio.ac18pro.module.msg_setting;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

public class MsgSettingViewModel extends BaseViewModel {
    public static final String TAG = "MsgSettingViewModel";

    /**
     * Carries true when the fetched mode is MESSAGE_AND_NOTICE and false for any other mode.
     */
    public MutableLiveData<Boolean> getUserNoticeSettingsSuccess = new MutableLiveData<>();
    /**
     * Only ever posted true; a failed write goes to setUserNoticeSettingsFailed instead.
     */
    public MutableLiveData<Boolean> setUserNoticeSettingsSuccess = new MutableLiveData<>();
    /**
     * Holds either the exception text after a fixed prefix, or the server's localized message when
     * the code is not 200.
     */
    public MutableLiveData<String> getUserNoticeSettingsFailed = new MutableLiveData<>();
    public MutableLiveData<String> setUserNoticeSettingsFailed = new MutableLiveData<>();

    /**
     * Fetch current global notice setting (user-level).
     */
    public void getUserNoticeSettings() {
        // The get call takes no parameters, so the map stays empty.
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/living/message/device/notice/user/config/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(paramsMap)
                .build();

        // A new factory and client are made on each call, and the callback fires after this method
        // has already returned.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, "getUserNoticeSettings request:" + ioTRequest);
                getUserNoticeSettingsFailed.postValue("获取全局推送消息开关状态失败!" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "getUserNoticeSettings response:" + ioTResponse.getLocalizedMsg() + ",code:" + ioTResponse.getCode());
                if (ioTResponse.getCode() == 200) {
                    // Putting the constant on the left means null data gives false instead of an
                    // exception; for example, data MESSAGE also gives false.
                    boolean isOpen = "MESSAGE_AND_NOTICE".equals(ioTResponse.getData());
                    getUserNoticeSettingsSuccess.postValue(isOpen);
                } else {
                    getUserNoticeSettingsFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Set global notice setting (user-level).
     *
     * @param isOpen true = open (MESSAGE_AND_NOTICE), false = close (MESSAGE)
     */
    public void setUserNoticeSettings(boolean isOpen) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // Uses the same two strings the read compares against: true sends MESSAGE_AND_NOTICE and
        // false sends MESSAGE.
        paramsMap.put("noticeMode", isOpen ? "MESSAGE_AND_NOTICE" : "MESSAGE");

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/living/message/device/notice/user/config/set")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(paramsMap)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                setUserNoticeSettingsFailed.postValue("设置全局消息推送失败！" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == 200) {
                    setUserNoticeSettingsSuccess.postValue(true);
                } else {
                    setUserNoticeSettingsFailed.postValue(response.getLocalizedMsg());
                }
            }
        });
    }
}
