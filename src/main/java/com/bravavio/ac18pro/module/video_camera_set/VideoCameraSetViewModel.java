/*
 * Queries and sets a device's cloud-storage recording switch through the IoT API client, and
 * reports results through LiveData that the screen observes. Both calls send an HTTPS request with
 * iotAuth and API version 1.0.0 to a path under /vision/customer/record/switch, keyed by iotId.
 * Results are delivered with postValue, so they can be posted safely from the callback thread. A
 * query yields either a parsed CloudSwitchResponse or an error string, and a set yields a single
 * true or false.
 */
package com.bravavio.ac18pro.module.video_camera_set;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.video_camera_set.bean.CloudSwitchResponse;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class VideoCameraSetViewModel extends BaseViewModel {
    public static final String TAG = "VideoCameraSetViewModel";

    /**
     * 云存查询成功
     */
    public MutableLiveData<CloudSwitchResponse> queryCloudStorageSwitchSuccess = new MutableLiveData<>();

    /**
     * 云存查询失败
     */
    public MutableLiveData<String> queryCloudStorageSwitchFailed = new MutableLiveData<>();

    /**
     * 云存开关设置结果
     */
    public MutableLiveData<Boolean> setCloudStorageSwitchState = new MutableLiveData<>();

    /**
     * 查询云存开关状态
     *
     * @param iotId iotId
     */
    public void queryCloudStorageSwitch(String iotId) {
        // The device is identified only by the iotId request parameter.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("iotId", iotId);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/switch/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(arrayMap)
                .build();

        // A client is obtained from a new factory on each call. Exactly one of the two callbacks
        // below reports the outcome.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.getMessage();
                // The failure text starts with a Chinese label meaning the cloud storage query
                // failed, followed by the exception message.
                queryCloudStorageSwitchFailed.postValue("云存查询失败：" + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success. Any other code posts the server's localized
                // message to the failure LiveData instead.
                if (200 == ioTResponse.getCode()) {
                    String dataJson = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "dataJson:" + dataJson);
                    // The data object is turned into its JSON text and parsed with Gson into
                    // CloudSwitchResponse before it is posted.
                    CloudSwitchResponse cloudSwitchResponse = new Gson().fromJson(dataJson, CloudSwitchResponse.class);
                    queryCloudStorageSwitchSuccess.postValue(cloudSwitchResponse);
                } else {
                    queryCloudStorageSwitchFailed.postValue("云存查询失败：" + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * 设置云存开关状态
     *
     * @param iotId            iotId
     * @param switchOn         开关状态
     * @param excludeEventList 排除的事件列表
     */
    public void setCloudStorageSwitch(String iotId, boolean switchOn, ArrayList<String> excludeEventList) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("iotId", iotId);
        arrayMap.put("switchOn", switchOn);
        // The excluded event list is sent in the same request as the on/off state, so both are set
        // together.
        arrayMap.put("excludeEventList", excludeEventList);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/switch/set")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(arrayMap)
                .build();

        // Uses the same client and callback pattern as the query, but reports the result only as a
        // Boolean.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.getMessage();
                // A client failure and a non-200 response both post false, so observers cannot
                // tell them apart.
                setCloudStorageSwitchState.postValue(false);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Any code other than 200 is treated as a failed set.
                if (200 == ioTResponse.getCode()) {
                    setCloudStorageSwitchState.postValue(true);
                } else {
                    setCloudStorageSwitchState.postValue(false);
                }
            }
        });
    }
}
