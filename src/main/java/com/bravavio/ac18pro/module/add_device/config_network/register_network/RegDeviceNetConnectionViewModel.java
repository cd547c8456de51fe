package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.ListBindingDeviceRequest;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds a device that has just come online to the account: through the IoT cloud, or through the
 * AIot99 API for AIot devices. The results come back through the LiveData fields.
 */
public class RegDeviceNetConnectionViewModel extends BaseViewModel {
    public static final String TAG = RegDeviceNetConnectionViewModel.class.getSimpleName();

    // 绑定成功: the iotId (IoT cloud) or the gid (AIot) of the bound device
    public MutableLiveData<String> bindDeviceSuccess = new MutableLiveData<>();
    // 绑定失败: the error code, -1 when the request itself failed
    public MutableLiveData<Integer> bindDeviceFailedMsg = new MutableLiveData<>();
    // 解绑成功: the device names that were unbound
    public MutableLiveData<List<String>> unBindDeviceSuccess = new MutableLiveData<>();
    public MutableLiveData<String> unBindDeviceFailedMsg = new MutableLiveData<>();

    public void bindDevice(String productKey, String deviceName, String gid, boolean isAIot) {
        if (isAIot) {
            // The AIot id is "<did>@<type>@..": the did is the gid the server keeps, the type
            // gives the kind of device. The name given here is replaced on the bind page.
            new BindDeviceViewModel().bindLtDevice(productKey, deviceName, productKey, (state, code, msg) -> {
                if (state) {
                    bindDeviceSuccess.postValue(gid);
                } else {
                    bindDeviceFailedMsg.postValue(code);
                }
            });
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e);
                bindDeviceFailedMsg.postValue(-1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() == 200 && response.getData() != null) {
                    bindDeviceSuccess.postValue(response.getData().toString());
                } else {
                    bindDeviceFailedMsg.postValue(response.getCode());
                }
            }
        });
    }

    /**
     * Unbinds from the account the devices of productKey with these names; fails when the account
     * holds none of them.
     */
    public void unBindDevice(String productKey, ArrayList<String> deviceNames) {
        new ListBindingDeviceRequest().request(1, new ListBindingDeviceRequest.Callback() {
            @Override
            public void onSuccess(@NonNull List<AliDeviceInfo> data) {
                List<String> iotIds = new ArrayList<>();
                for (AliDeviceInfo info : data) {
                    if (productKey.equals(info.getProductKey()) && deviceNames.contains(info.getDeviceName())) {
                        iotIds.add(info.getIotId());
                    }
                }
                if (iotIds.isEmpty()) {
                    unBindDeviceFailedMsg.postValue("device not bound to this account");
                    return;
                }
                AtomicInteger left = new AtomicInteger(iotIds.size());
                for (String iotId : iotIds) {
                    unbind(iotId, left, deviceNames);
                }
            }

            @Override
            public boolean isPointToMainThread() {
                return false;
            }

            @Override
            public void onFailed(int code, String msg) {
                unBindDeviceFailedMsg.postValue(msg);
            }
        });
    }

    private void unbind(String iotId, AtomicInteger left, List<String> deviceNames) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/uc/unbindAccountAndDev")
                .setApiVersion("1.0.2").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                unBindDeviceFailedMsg.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() != 200) {
                    unBindDeviceFailedMsg.postValue(response.getLocalizedMsg());
                } else if (left.decrementAndGet() == 0) {
                    unBindDeviceSuccess.postValue(deviceNames);
                }
            }
        });
    }
}
