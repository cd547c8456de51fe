/*
 * Wraps two IoT API calls that read and set the account-wide device notice mode. Each call builds
 * an HTTPS request with API version 1.0.0 and iotAuth, and reports back through its own success
 * and failure LiveData. Results are posted with postValue, so the network callbacks can fire on
 * any thread. On the wire the mode is the string "MESSAGE_AND_NOTICE" or "MESSAGE", which the code
 * maps to true and false.
 */
package com.bravavio.ac18pro.module.system_setting;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.net.HttpURLConnection;

public class SystemSettingViewModel extends BaseViewModel {
    public static final String TAG = SystemSettingViewModel.class.getSimpleName();

    /**
     * The get pair carries the read mode or an error text; the set pair below carries the outcome
     * of a change.
     */
    public MutableLiveData<Boolean> getUserNoticeSettingsSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> setUserNoticeSettingsSuccess = new MutableLiveData<>();
    public MutableLiveData<String>  getUserNoticeSettingsFailed  = new MutableLiveData<>();
    public MutableLiveData<String>  setUserNoticeSettingsFailed  = new MutableLiveData<>();

    public void getUserNoticeSettings() {
        final String apiPath = "/living/message/device/notice/user/config/get";

        // The read request sends no parameters.
        ArrayMap<String, Object> params = new ArrayMap<>();

        IoTRequest request =
                new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                        .setPath(apiPath)
                        .setApiVersion("1.0.0")
                        .setAuthType("iotAuth")
                        .setParams(params)
                        .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, "getUserNoticeSettings request:" + ioTRequest);
                getUserNoticeSettingsFailed.postValue("获取全局推送消息开关状态失败!" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "getUserNoticeSettings response:" + ioTResponse.getLocalizedMsg() + ",code:" + ioTResponse.getCode());
                // Only HTTP 200 counts as success. Any other code posts the server's localized
                // message as a failure.
                if (ioTResponse.getCode() == HttpURLConnection.HTTP_OK) {
                    Object  pushDataJson    = ioTResponse.getData();
                    boolean isPushMsgAndTTS = false;
                    // Only the exact string "MESSAGE_AND_NOTICE" gives true. "MESSAGE", null or
                    // data of another type all give false.
                    if ("MESSAGE_AND_NOTICE".equals(pushDataJson)) {
                        isPushMsgAndTTS = true;
                    }
                    getUserNoticeSettingsSuccess.postValue(isPushMsgAndTTS);
                } else {
                    getUserNoticeSettingsFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    public void setUserNoticeSettings(final boolean isMsgAndTTS) {
        final String apiPath = "/living/message/device/notice/user/config/set";

        ArrayMap<String, Object> params = new ArrayMap<>();
        // Maps true to "MESSAGE_AND_NOTICE" and false to "MESSAGE", the same values
        // getUserNoticeSettings reads back.
        params.put("noticeMode", isMsgAndTTS ? "MESSAGE_AND_NOTICE" : "MESSAGE");

        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath(apiPath)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // Transport errors add the exception's localized message to a fixed prefix, which
                // the activity shows in a toast.
                setUserNoticeSettingsFailed.postValue("设置全局消息推送失败！" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == HttpURLConnection.HTTP_OK) {
                    // Success posts a constant true, not the mode that was set, so observers only
                    // learn that the request worked.
                    setUserNoticeSettingsSuccess.postValue(true);
                } else {
                    setUserNoticeSettingsFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }
}
