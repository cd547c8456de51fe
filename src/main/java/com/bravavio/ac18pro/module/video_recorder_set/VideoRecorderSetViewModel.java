/*
 * Unbinds a device from the current account through one of two backends, chosen by the device's
 * platform, and reports the outcome to observers through two string LiveData fields. On the IoT
 * API path, a successful unbind removes the device from the cached group list and notifies the
 * bind view model. For an NVR it then also unbinds each channel's iotId on a background thread. On
 * the other path, an HTTP delete through Retrofit is followed by the same group update and
 * notification. Both paths need an AppCompatActivity so that the group update can reach an
 * activity-scoped GroupAddViewModel.
 */
package com.bravavio.ac18pro.module.video_recorder_set;

import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.string.MyStringUtils;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.elvishew.xlog.XLog;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every network callback here reports through postValue rather than setValue, because the
 * responses may arrive off the main thread.
 */
public class VideoRecorderSetViewModel extends BaseViewModel {
    public static final String TAG = VideoRecorderSetViewModel.class.getSimpleName();
    /**
     * Receives a user-facing success message once either unbind path finishes with a success code.
     */
    public MutableLiveData<String> unBindDeviceSuccess = new MutableLiveData<>();
    /**
     * Receives a user-facing failure message built from the exception text, the localized response
     * message or the server's msg, depending on the path.
     */
    public MutableLiveData<String> unBindDeviceFailed = new MutableLiveData<>();
    /**
     * Created directly with new rather than through a ViewModelProvider, so it is owned by this
     * instance and used only for its bindNotify call after a successful unbind.
     */
    public final BindDeviceViewModel bindDeviceViewModel = new BindDeviceViewModel();

    /**
     * Sends one unbind request per iotId without waiting for earlier ones to finish; results are
     * only logged, and nothing is posted to the LiveData fields, so a failed channel unbind does
     * not change the parent's reported outcome. An empty list sends nothing.
     */
    private void unBindSubDeviceByIotIds(ArrayList<String> iotIds) {
        for (int i = 0; i < iotIds.size(); i++) {
            final String iotId = iotIds.get(i);

            // Same parameters and path as the main unbind request, so each channel is unbound as
            // its own device with its own subdevices.
            ArrayMap<String, Object> mapParams = new ArrayMap<>();
            mapParams.put("iotId", iotId);
            mapParams.put("unbindSubdevice", true);
            IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/unbindAccountAndDev")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(mapParams)
                .build();
            new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    e.printStackTrace();
                    LogUtils.e("UnBindDevice onFailure 解绑子设备失败 e: " + e);
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    int code = ioTResponse.getCode();
                    if (code == 200) {
                        LogUtils.d("onResponse:解绑子设备成功：" + ioTResponse.getData());
                    } else {
                        LogUtils.d("request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    }
                }
            });
        }
    }

    /**
     * Removes the unbound device from the group data and pushes the edited list back through
     * GroupAddViewModel; failures are only logged. Nothing happens when
     * GroupDataUtil.deviceGroupInfos is null.
     */
    private void updateDeviceGroupInfo(AppCompatActivity activity, CommonDevice commonDevice) {
        if (GroupDataUtil.deviceGroupInfos != null) {
            String deviceId = commonDevice.getDeviceId();
            // Works on a copy, so the static list in GroupDataUtil is not edited here; any change
            // to it depends on updateGroupInfo.
            ArrayList<DeviceGroupInfo> newDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);
            Iterator<DeviceGroupInfo> iterator = newDeviceGroupInfos.iterator();
            while (iterator.hasNext()) {
                DeviceGroupInfo deviceGroupInfo = iterator.next();
                // Only the first entry whose cloud id equals the device id is removed; for
                // example, with entries A, X, X and device id X, the result is A, X.
                if (deviceGroupInfo.getCloudID().equals(deviceId)) {
                    iterator.remove();
                    break;
                }
            }

            // Group names are passed on unchanged, as a copy, so the update carries the full name
            // list together with the edited device list.
            final ArrayList<String> newGroupName = new ArrayList<>(GroupDataUtil.groupNames);
            // Scoping to the activity returns the GroupAddViewModel instance that the activity's
            // other screens share, not a new one.
            ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
            final GroupAddViewModel groupAddViewModel = viewModelProvider.get(GroupAddViewModel.class);
            groupAddViewModel.updateGroupInfo(newGroupName, newDeviceGroupInfos, new ICommonLiveData<String>() {
                @Override
                public void callback(CommonLiveDataRsp<String> baseRspData) {
                    if (!baseRspData.isSuccess()) {
                        LogUtils.e(TAG, "updateDeviceGroupInfo failed, msg: " + baseRspData.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Precondition for the non-ALI path: login data must be cached under "sp_key_loginData", since
     * its open id is read without a null check. Exactly one of the two LiveData fields is posted
     * per call, except when the Retrofit path ends in a way that reaches neither onFail nor
     * onSuccess.
     */
    public void unBindDevice(final AppCompatActivity activity, final CommonDevice commonDevice) {
        String iotId = commonDevice.getIotId();
        LogUtils.w(TAG, "UnBindDevice1 called + iotId:" + iotId);
        // ALI-platform devices go through the IoT API client; every other platform uses the HTTP
        // delete below.
        if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            ArrayMap<String, Object> mapParams = new ArrayMap<>();
            mapParams.put("iotId", iotId);
            mapParams.put("unbindSubdevice", true);
            IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/unbindAccountAndDev")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(mapParams)
                .build();
            new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    e.printStackTrace();
                    LogUtils.e("UnBindDevice onFailure e: " + e);
                    // Only the exception message reaches the UI; the full trace goes to the log.
                    unBindDeviceFailed.postValue("解绑设备失败：" + e.getMessage());
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    int code = ioTResponse.getCode();
                    // Only code 200 counts as success here, while the HTTP path accepts any 2xx
                    // code.
                    if (code == 200) {
                        LogUtils.d("onResponse:解绑设备成功：" + ioTResponse.getData());

                        // Group data is updated before the success post, so observers that reload
                        // groups on success see the device already removed.
                        updateDeviceGroupInfo(activity, commonDevice);

                        // Channel iotIds are collected on the callback thread, and the per-channel
                        // requests are started on a new thread. The parent's success is posted
                        // without waiting for them.
                        if (commonDevice.isNVR()) {
                            //NVR在IoT云的基础上，需要把下面的子通道设备也解绑
                            final ArrayList<String> subIotIds = new ArrayList<>();
                            ArrayList<CommonDevice> channelList = commonDevice.getChannelList();
                            if (channelList != null && !channelList.isEmpty()) {
                                for (int i = 0; i < channelList.size(); i++) {
                                    subIotIds.add(channelList.get(i).getIotId());
                                }
                                new Thread() {
                                    @Override
                                    public void run() {
                                        unBindSubDeviceByIotIds(subIotIds);
                                    }
                                }.start();
                            }
                        }
                        // The bind view model is notified with the full device id and the
                        // "delUnbind" action; the HTTP path passes a value derived from the id
                        // instead.
                        bindDeviceViewModel.bindNotify(commonDevice.getDeviceId(), true, "delUnbind", commonDevice.getNickName(), null);
                        unBindDeviceSuccess.postValue("解绑设备成功！");
                    } else {
                        String msg = "request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg();
                        LogUtils.d(msg);
                        // The localized message is shown to the user, while the combined code,
                        // message and localized message string goes only to the log.
                        unBindDeviceFailed.postValue("解绑设备失败：" + ioTResponse.getLocalizedMsg());
                    }
                }
            });
        } else {
            // The request body holds the logged-in user's open id under "ua" and the device's
            // iotId under "gid".
            HashMap<String, Object> map = new HashMap<>();
            RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            map.put("ua", respLoginData.getData().getOpenId());
            map.put("gid", commonDevice.getIotId());
            // The request is subscribed on the IO scheduler; the observer callbacks post results,
            // so they need no main-thread switch.
            RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .deleteDevice(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onFail(String msg) {
                        unBindDeviceFailed.postValue("解绑设备失败：" + msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommonRspAIot99StateBean commonRsp) {
                        int code = commonRsp.getCode();
                        // Any code from 200 to 299 counts as success; for example, 204 succeeds
                        // and 300 posts the failure message.
                        if (code >= 200 && code < 300) {
                            XLog.tag(TAG).d("----------------unBindDevice 删除智联平台设备状态：" + commonRsp);
                            updateDeviceGroupInfo(activity, commonDevice);
                            // This path notifies with the value MyStringUtils.getBeforeFirstAt
                            // returns for the device id, not the raw id.
                            String newIotId = MyStringUtils.getBeforeFirstAt(commonDevice.getDeviceId());
                            bindDeviceViewModel.bindNotify(newIotId, true, "delUnbind", commonDevice.getNickName(), null);
                            unBindDeviceSuccess.postValue("解绑设备成功！");
                        } else {
                            String msg = commonRsp.getMsg();
                            unBindDeviceFailed.postValue("解绑设备失败：" + msg);
                        }
                    }
                });
        }
    }

    /**
     * Sends the same unbind request as unBindDevice but only logs the result: no LiveData is
     * posted, no group data changes and no channels are unbound.
     */
    public void unBindDeviceNoState(String iotId) {
        LogUtils.w(TAG, "UnBindDevice1 called + iotId:" + iotId);
        ArrayMap<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("iotId", iotId);
        mapParams.put("unbindSubdevice", true);
        IoTRequest ioTRequest = new IoTRequestBuilder()
            .setScheme(Scheme.HTTPS)
            .setPath("/uc/unbindAccountAndDev")
            .setApiVersion("1.0.2")
            .setAuthType("iotAuth")
            .setParams(mapParams)
            .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.e("UnBindDevice onFailure e: " + e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    LogUtils.d("onResponse:解绑设备成功：" + ioTResponse.getData());
                } else {
                    String msg = "request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg();
                    LogUtils.d(msg);
                }
            }
        });
    }
}
