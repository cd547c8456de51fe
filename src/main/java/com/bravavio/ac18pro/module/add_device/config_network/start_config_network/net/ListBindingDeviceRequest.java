/*
 * Fetches the account's bound devices from the IoT cloud in one request and hands them to a
 * Callback. request builds the call and parses the inner data array of the reply into
 * AliDeviceInfo. On any failure it resends itself with one try fewer until tries reaches 1. The
 * callback's isPointToMainThread decides, at delivery, whether results are posted to the main
 * looper or run directly on the reply thread.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the devices bound to the account from the IoT cloud (/uc/listBindingByAccount, one page of
 * up to 500).
 */
public class ListBindingDeviceRequest {

    /**
     * Each call of request ends in exactly one onSuccess or onFailed; retries in between call
     * neither.
     */
    public interface Callback {
        void onSuccess(@NonNull List<AliDeviceInfo> data);

        /** true: the result is delivered on the main thread, false: on the thread of the reply. */
        boolean isPointToMainThread();

        void onFailed(int code, String msg);
    }

    /**
     * Sends the request, and again on failure until tries attempts have been made; the last
     * failure goes to onFailed.
     */
    public void request(int tries, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only page 1 is asked for, so bindings beyond the first 500 are not returned.
        params.put("pageNo", 1);
        params.put("pageSize", 500);
        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/uc/listBindingByAccount").setApiVersion("1.0.8").setAuthType("iotAuth")
                .setParams(params).build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                // A request that got no reply is reported with code -1.
                failed(-1, e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() != 200) {
                    failed(response.getCode(), response.getLocalizedMsg());
                    return;
                }
                List<AliDeviceInfo> list = new ArrayList<>();
                // A 200 without data, or without a data array inside it, still succeeds with an
                // empty list.
                if (response.getData() != null) {
                    JSONObject page = JSON.parseObject(response.getData().toString());
                    if (page != null && page.getJSONArray("data") != null) {
                        list = page.getJSONArray("data").toJavaList(AliDeviceInfo.class);
                    }
                }
                // Copied into an effectively final local so the lambda can capture it.
                List<AliDeviceInfo> result = list;
                deliver(() -> callback.onSuccess(result));
            }

            private void failed(int code, String msg) {
                // tries counts the attempts left: request(3, cb) sends up to three times, and
                // tries of 1 or less reports the first failure.
                if (tries > 1) {
                    request(tries - 1, callback);
                } else {
                    deliver(() -> callback.onFailed(code, msg));
                }
            }

            private void deliver(Runnable r) {
                if (callback.isPointToMainThread()) {
                    // A Handler on the main looper runs r later on the UI thread.
                    new Handler(Looper.getMainLooper()).post(r);
                } else {
                    r.run();
                }
            }
        });
    }
}
