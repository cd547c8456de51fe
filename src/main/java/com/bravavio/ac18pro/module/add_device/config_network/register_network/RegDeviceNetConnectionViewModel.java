/*
 * Binds a device to the account along one of two routes and unbinds devices by name. bindDevice
 * sends IoT-cloud binds itself and hands AIot devices to bindAIotDevice, which builds a bind model
 * from the cached login and posts it to the AIot99 API. unBindDevice first lists the account's
 * bindings through ListBindingDeviceRequest and keeps the matching iotIds. It then sends one
 * unbind per iotId, all sharing a countdown so success is posted once, after the last. Results go
 * out with postValue because the Rx observer and the binding-list callback run on background
 * threads.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.ListBindingDeviceRequest;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindRequestModel;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindResponseModel;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
    /**
     * Failure text of an unbind: the listing's message, a cloud error message, or a fixed text
     * when none of the names is bound to the account; with several unbinds failing it can be
     * posted more than once.
     */
    public MutableLiveData<String> unBindDeviceFailedMsg = new MutableLiveData<>();

    /**
     * isAIot picks the route; on the AIot route productKey carries the did and deviceName the type
     * string, since bindAIotDevice takes them in that order.
     */
    public void bindDevice(String productKey, String deviceName, String gid, boolean isAIot) {
        if (isAIot) {
            bindAIotDevice(productKey, deviceName, gid);
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        // The request carries only productKey and deviceName; gid is not used on this route.
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e);
                // -1 marks a request that never got a reply, so observers can tell it from a code
                // the cloud returned.
                bindDeviceFailedMsg.postValue(-1);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // Success needs both code 200 and data: a 200 with no data is reported as a
                // failure with code 200. The text form of the data is what is posted as the iotId.
                if (response.getCode() == 200 && response.getData() != null) {
                    bindDeviceSuccess.postValue(response.getData().toString());
                } else {
                    bindDeviceFailedMsg.postValue(response.getCode());
                }
            }
        });
    }

    /**
     * The AIot id is "<did>@<type>@..": the server keeps the did as gid, the type gives the kind
     * of device (an NVR's channel count in its last two hex digits). The name sent here is
     * replaced on the bind page.
     */
    private void bindAIotDevice(String did, String type, String gid) {
        // The cached login supplies the account's openId as ua; without a login the model is sent
        // with no ua.
        RespLoginData login = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        LTBindRequestModel model = new LTBindRequestModel();
        if (login != null && login.getData() != null) {
            model.setUa(login.getData().getOpenId());
        }
        // The type string decides the device kind. For an NVR its last two characters are read as
        // hex for the channel count, e.g. a type ending in "10" gives 16 channels; any other kind
        // sends -1.
        int gidType = AIot99_NetAPI.getLtDeviceType(type);
        model.setGid(did);
        model.setDname(did);
        model.setGidtype(gidType);
        model.setDchanums(gidType == AIot99_NetAPI.DEVICE_TYPE_NVR ? Integer.parseInt(type.substring(type.length() - 2), 16) : -1);
        model.setTimezone(8);
        // The subscription's Disposable goes to the repository in onStart, tying the request to
        // this view model.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .addDevice(model)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<LTBindResponseModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(LTBindResponseModel rsp) {
                        // getCode is boxed: a null code counts as failure and is reported as -1,
                        // like a failed request. On success the caller's gid is posted, not
                        // anything from the reply.
                        if (rsp.getCode() != null && rsp.getCode() == 200) {
                            bindDeviceSuccess.postValue(gid);
                        } else {
                            bindDeviceFailedMsg.postValue(rsp.getCode() == null ? -1 : rsp.getCode());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        bindDeviceFailedMsg.postValue(-1);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Unbinds from the account the devices of productKey with these names; fails when the account
     * holds none of them.
     */
    public void unBindDevice(String productKey, ArrayList<String> deviceNames) {
        // A single try: a failed listing goes straight to onFailed with no retry.
        new ListBindingDeviceRequest().request(1, new ListBindingDeviceRequest.Callback() {
            @Override
            public void onSuccess(@NonNull List<AliDeviceInfo> data) {
                List<String> iotIds = new ArrayList<>();
                List<String> foundNames = new ArrayList<>();
                for (AliDeviceInfo info : data) {
                    // Both productKey and name must match; a name bound under another product is
                    // ignored. Example: names [a, b] with only a bound under productKey gives one
                    // iotId, and success later reports [a].
                    if (productKey.equals(info.getProductKey()) && deviceNames.contains(info.getDeviceName())) {
                        iotIds.add(info.getIotId());
                        foundNames.add(info.getDeviceName());
                    }
                }
                // Nothing to unbind is a failure, not an empty success.
                if (iotIds.isEmpty()) {
                    unBindDeviceFailedMsg.postValue("device not bound to this account");
                    return;
                }
                // Countdown shared by all unbind calls; it starts at the number of matches and
                // reaches 0 only when every one has returned 200.
                AtomicInteger left = new AtomicInteger(iotIds.size());
                for (String iotId : iotIds) {
                    unbind(iotId, left, foundNames);
                }
            }

            @Override
            public boolean isPointToMainThread() {
                // false keeps onSuccess on the reply thread, so the unbinds start from there and
                // results use postValue.
                return false;
            }

            @Override
            public void onFailed(int code, String msg) {
                unBindDeviceFailedMsg.postValue(msg);
            }
        });
    }

    /**
     * Unbinds one iotId and reports to the shared counter. A failure posts its message and leaves
     * the counter above zero, so that batch never posts success, while the other calls still run.
     */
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
                    // Only the call that brings the counter to 0 posts, so success is sent once
                    // per batch, with the names found rather than the names asked for.
                    unBindDeviceSuccess.postValue(deviceNames);
                }
            }
        });
    }
}
