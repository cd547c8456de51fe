/*
 * Binds cameras to the user's account and then names them, over two back ends: the Aliyun IoT API
 * client for Aliyun devices, and a Retrofit AIot99 service for LT devices. After a bind, the
 * result is reported to a separate server with bindNotify and the nickname is applied by a rename
 * call. For Aliyun devices, each successful rename also sends an alarm event configuration.
 * Outcomes reach the UI through the MutableLiveData fields, which are posted from network
 * callbacks, or through the small callback interfaces. The login data cached under
 * "sp_key_loginData" supplies the access token and openId for every server call except the IoT
 * client requests.
 */
package com.bravavio.ac18pro.module.bind_device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.bind_device.bean.BindNotifyBeanReq;
import com.bravavio.ac18pro.module.bind_device.bean.RealIdRsp;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindRequestModel;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindResponseModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.getui.bean.LTPushRequestModel;
import com.bravavio.ac18pro.util.getui.viewmodel.LtPushViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.thread.ThreadUtils;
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
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 绑定设备的相关逻辑处理
 * </p>
 */
public class BindDeviceViewModel extends BaseViewModel {
    public static final String TAG = BindDeviceViewModel.class.getSimpleName();
    /**
     * Map key used in bindDeviceFailedMsg when the IoT request fails before any server code
     * exists; it pairs with the exception message, which may be null.
     */
    public static final int BIND_FAILED = -2;

    // 绑定设备成功
    public MutableLiveData<String> bindDeviceSuccess = new MutableLiveData<>();
    // 绑定设备失败（错误码, 提示语）
    public MutableLiveData<Map<Integer, String>> bindDeviceFailedMsg = new MutableLiveData<>();
    // 更改设备名字成功
    public MutableLiveData<String> renameDeviceSuccess = new MutableLiveData<>();
    // 更改设备名字失败
    public MutableLiveData<String> renameDeviceFailedMsg = new MutableLiveData<>();

    public BindDeviceViewModel() {
    }

    /**
     * 绑定并重命名设备
     */
    public void bindDeviceAndReName(String productKey, String deviceName, String inputNickName) {
        // Only productKey and deviceName go into the bind request; the nickname is applied
        // afterwards by a separate rename request.
        ArrayMap<String, Object> request_params = new ArrayMap<>();
        request_params.put("productKey", productKey);
        request_params.put("deviceName", deviceName);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params).build();

        // A new client is obtained per call, and results are published with postValue so they can
        // be sent from whatever thread the SDK calls back on.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e);

                // Observers get a one-entry map whose key is the error code and whose value is the
                // text to show.
                Map<Integer, String> map = new HashMap<>();
                map.put(BIND_FAILED, e.getMessage());
                bindDeviceFailedMsg.postValue(map);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                // Only HTTP-style 200 counts as a bound device; any other code, including other
                // 2xx values, takes the failure branch.
                if (code == 200) {
                    // The response data is used as the iotId for the rename that follows.
                    String data = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "绑定设备成功：" + data);
                    // Success is posted as soon as the bind succeeds, before notify and rename
                    // finish, so the rename outcome arrives separately on renameDeviceSuccess or
                    // renameDeviceFailedMsg.
                    bindDeviceSuccess.postValue(AppUtils.getApp().getString(R.string.reg_device_bind_success));
                    //阿里的设备，上报云端，表示添加到app上
                    String devicePk = productKey + "@" + deviceName;
                    // The rename is chained inside bindNotify's callback and ignores its result,
                    // so it runs whether notify succeeded or failed; bindNotify returns without
                    // calling back when no login data is cached, and then no rename happens.
                    bindNotify(devicePk, true, "scanBind", inputNickName, (suc, url)-> {
                        renameDeviceNickName(false, data, inputNickName);
                    });
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + ioTResponse.getMessage()
                            + ", localizedMsg: " + ioTResponse);
                    // Server failures use the server's own code as the key, so BIND_FAILED is
                    // never mixed up with a response code.
                    Map<Integer, String> map = new HashMap<>();
                    map.put(code, ioTResponse.getMessage());
                    bindDeviceFailedMsg.postValue(map);
                }
            }
        });
    }

    /**
     * 绑定设备(无消息通知)
     */
    public void bindDeviceNoTips(Context mContext, String productKey, String deviceName, String inputNickName) {
        // The joined id is built once because both the success and failure branches report it to
        // bindNotify.
        String needBindPk = productKey + "@" + deviceName;
        ArrayMap<String, Object> request_params = new ArrayMap<>();
        request_params.put("productKey", productKey);
        request_params.put("deviceName", deviceName);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params).build();

        // A transport failure is only logged: no LiveData is posted and no bindNotify is sent,
        // unlike a non-200 response, which reports status false.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    String data = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "绑定设备成功：" + data);

                    // Unlike bindDeviceAndReName, notify and rename start at the same time here,
                    // with type "syncBind" and no callback.
                    bindNotify(needBindPk, true, "syncBind", inputNickName, null);
                    // On a successful rename this path opens HomeActivity through goHome instead
                    // of posting any message.
                    renameDeviceNickNameNoTips(mContext, data, inputNickName);

                } else {
                    bindNotify(needBindPk, false, "syncBind", inputNickName, null);
                    LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + ioTResponse.getMessage()
                            + ", localizedMsg: " + ioTResponse);
                }
            }
        });
    }

    /**
     * 绑定LT设备
     */
    public void bindLtDevice(String gid, String spareId, String deviceType, String inputNickName) {
        // The nickname becomes the dname of the LT bind request, and the four-argument overload
        // supplies the callback that turns the result into LiveData posts.
        bindLtDevice(gid, deviceType, inputNickName, new IltBindDeviceState() {
            @Override
            public void onBindState(boolean state, int code, String rspMsg) {
                // LT bind success is posted on renameDeviceSuccess, not bindDeviceSuccess, so
                // screens binding LT devices must observe that field.
                if (state) {
                    // LT devices are reported with the raw gid, not the productKey@deviceName
                    // form.
                    bindNotify(gid, true, "scanBind", inputNickName, null);
                    renameDeviceSuccess.postValue("设备绑定成功！");
                } else {
                    Map<Integer, String> map = new HashMap<>();
                    // With code 500 and rspMsg "busy" the text is "绑定失败！[500]busy"; transport
                    // failures arrive with code -1.
                    map.put(code, "绑定失败！" + "[" + code + "]" + rspMsg);
                    bindNotify(gid, false, "scanBind", inputNickName, null);
                    bindDeviceFailedMsg.postValue(map);
                }
            }
        });
    }

    /**
     * 取字符串的最后两位
     */
    public static String substringLastTwo(String str) {
        // Null and strings of up to two characters are returned unchanged, for example "8" stays
        // "8", while "NVR08" gives "08".
        if (str == null || str.length() <= 2) {
            return str;
        }
        // 使用 substring 方法获取最后两个字符
        return str.substring(str.length() - 2);
    }

    /**
     * 绑定LT设备
     */
    public void bindLtDevice(String gid, String deviceType, String dname, IltBindDeviceState iltBindDeviceState) {
        // If no login data is cached, ua is left unset and the request is still sent.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        LTBindRequestModel ltBindRequestModel = new LTBindRequestModel();
        if (respLoginData != null && respLoginData.getData() != null) {
            ltBindRequestModel.setUa(respLoginData.getData().getOpenId());
        }
        int aiotType = AIot99_NetAPI.getLtDeviceType(deviceType);
        // -1 is kept as the channel count for every type other than NVR.
        int dchanums = -1;
        if (aiotType == AIot99_NetAPI.DEVICE_TYPE_NVR) {
            // NVR 的通道数取自类型最后两位（十六进制）
            dchanums = Integer.parseInt(substringLastTwo(deviceType), 16);
        }

        ltBindRequestModel.setGid(gid);
        ltBindRequestModel.setDname(dname);
        ltBindRequestModel.setGidtype(aiotType);
        ltBindRequestModel.setDchanums(dchanums);
        ltBindRequestModel.setTimezone(8);
        // The request is encoded and decoded through Base64ConverterFactory, and with no observeOn
        // the callback runs on an io thread, so implementations must post or switch threads before
        // touching views.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .addDevice(ltBindRequestModel)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<LTBindResponseModel>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The subscription is registered with the repository so it can be disposed
                        // along with the view model's other requests.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(LTBindResponseModel ltBindResponseModel) {
                        int code = ltBindResponseModel.getCode();
                        // On 200 the callback receives BIND_SUCCESS (1), not the server's 200, so
                        // callers must test the boolean rather than compare codes.
                        if (code == 200) {
                            if (iltBindDeviceState != null) {
                                iltBindDeviceState.onBindState(true, BIND_SUCCESS, "设备绑定成功！");
                            }
                        } else {
                            if (iltBindDeviceState != null) {
                                iltBindDeviceState.onBindState(false, code, ltBindResponseModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (iltBindDeviceState != null) {
                            // Network or parse errors come through as code -1 together with the
                            // observer's message.
                            iltBindDeviceState.onBindState(false, -1, msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Code passed to IltBindDeviceState when the LT server answers 200.
     */
    private static final int BIND_SUCCESS = 1;
    //绑定状态
    public interface IltBindDeviceState{
        void onBindState(boolean state, int code, String rspMsg);
    }

    /**
     * 通过接口拿到设备真实的deviceId
     */
    public void getRealId(String deviceId, IRealId callBack) {
        // Without cached login data the method returns and the callback is never invoked, so
        // callers must not wait for it.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) {
            return;
        }
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        Map<String, String> headers = new HashMap<>();
        // The access token travels in the AnjToken header, the same way bindNotify sends it.
        headers.put("AnjToken", respLoginData.getData().getAccessToken());
        Map<String, Object> req = new HashMap<>();
        req.put("deviceId", deviceId);

        // This call observes on the main thread, so IRealId runs on the UI thread, unlike
        // bindNotify's callback.
        httpInterface
                .realId(headers, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RealIdRsp>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RealIdRsp rsp) {
                        // The token-expired broadcast is sent, but processing continues, so the
                        // callback still fires with whatever data the response carries.
                        if (rsp != null && rsp.getCode().equals(100000004)) {
                            // token过期，通知app进入到登录页面
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        }
                        // A null response is still reported as success, with an empty id.
                        if (rsp == null) {
                            if (callBack != null) {
                                callBack.onRealId(true, "");
                            }
                            return;
                        }

                        RealIdRsp.DataDTO data = rsp.getData();
                        LogUtils.dTag(TAG, "getRealId onSuccess:");
                        // Here success only means a response arrived: the id is "" when the
                        // response has no data, so callers must check for an empty string.
                        if (callBack != null) {
                            if (data != null) {
                                String deviceId = data.getDeviceId();
                                callBack.onRealId(true, deviceId);
                            } else {
                                callBack.onRealId(true, "");
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.dTag(TAG, "getRealId onFail:" + msg);
                        if (callBack != null) {
                            // Transport or parse failure gives false with an empty id.
                            callBack.onRealId(false, "");
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 上报云端服务器用户绑定这个设备
     */
    public void bindNotify(String devicePk, boolean isSuccess, String resultType, String nickname, IBindNotifyCallBack callBack) {
        // With no cached login data nothing is sent and the callback is skipped, which also stops
        // any work chained inside it.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) {
            return;
        }

        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("AnjToken", respLoginData.getData().getAccessToken());
        Map<String, Object> req = new HashMap<>();

        // Type and nickname are set only when they are non-empty, and the whole result object is
        // sent under the "result" key.
        BindNotifyBeanReq.ResultDTO result = new BindNotifyBeanReq.ResultDTO();
        result.setDeviceId(devicePk);
        result.setStatus(isSuccess);
        if (!TextUtils.isEmpty(resultType)) {
            result.setType(resultType);
        }
        if (!TextUtils.isEmpty(nickname)) {
            result.setNickname(nickname);
        }
        req.put("result", result);

        // No observeOn is applied, so the callback runs on an io thread; bindDeviceAndReName's
        // chained rename tolerates this because it publishes with postValue.
        httpInterface
                .bindNotify(headers, req)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CommonResponseStateBean rsp) {
                        // A token-expired code triggers the broadcast but still reaches the
                        // success callback below.
                        if (rsp != null && rsp.getCode().equals(100000004)) {
                            // token过期，通知app进入到登录页面
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        }

                        LogUtils.dTag(TAG, "getCloudStorageStatus onSuccess:");
                        // True is reported for any parsed response, whatever code it carries, and
                        // the message is always empty.
                        if (callBack != null) {
                            callBack.onOnNotifyCallBack(true, "");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.dTag(TAG, "getCloudStorageStatus onFail:" + msg);
                        if (callBack != null) {
                            callBack.onOnNotifyCallBack(false, "");
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 更改设备名字
     */
    public void renameDeviceNickName(boolean isTlt, String iotId, String nickName) {
        LogUtils.dTag(TAG, "ChangeDeviceName called iotId:" + iotId);
        // False picks the Aliyun IoT rename and true the AIot99 rename; both results end up as
        // LiveData posts from the UI-thread callback.
        if (!isTlt) {
            aliRename(iotId, nickName, rsp -> {
                if (rsp.isSuccess()) {
                    renameDeviceSuccess.postValue(rsp.getMsg());
                } else {
                    renameDeviceFailedMsg.postValue(rsp.getMsg());
                }
            });
        } else {
            tltRename(iotId, nickName, rsp -> {
                if (rsp.isSuccess()) {
                    renameDeviceSuccess.postValue(rsp.getMsg());
                } else {
                    renameDeviceFailedMsg.postValue(rsp.getMsg());
                }
            });
        }
    }

    /**
     * 更改设备名字，枪球设备同时更改两个通道的名字
     */
    public void renameDeviceNickName(CommonDevice device, String nickName, ICommonLiveData<String> data) {
        // The LT back end is chosen when the device's platform is DEV_TYPE_LANG_TAO; every other
        // platform uses the Aliyun rename.
        boolean isTlt = device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO;
        String iotId = device.getIotId();
        LogUtils.dTag(TAG, "ChangeDeviceName called iotId:" + iotId);
        if (!isTlt) {
            aliRename(iotId, nickName, data);
            // For a gun-ball device with exactly two channels, channel 1 becomes the gun and
            // channel 0 the ball: nickname "Door" gives "Door-(枪)" and "Door-(球)"; other channel
            // counts only rename the parent.
            if (device.isGunBall()) {
                ArrayList<CommonDevice> channelList = device.getChannelList();
                if (channelList != null && channelList.size() == 2) {
                    CommonDevice gunChannel = channelList.get(1);
                    CommonDevice ballChannel = channelList.get(0);
                    String gunName = nickName + "-(枪)";
                    String ballName = nickName + "-(球)";
                    // Channel renames pass no callback, so only the parent's result reaches data,
                    // and a failed channel rename goes unreported.
                    aliRename(gunChannel.getIotId(), gunName, null);
                    aliRename(ballChannel.getIotId(), ballName, null);
                }
            }
        } else {
            tltRename(iotId, nickName, data);
        }
    }

    /**
     * One response object is filled per request and handed to data on the UI thread through
     * ThreadUtils; a null data skips reporting but the request and the alarm follow-up still run.
     */
    private void aliRename(String iotId, String nickName, ICommonLiveData<String> data) {
        CommonLiveDataRsp<String> rsp = new CommonLiveDataRsp<>();

        ArrayMap<String, Object> request_params = new ArrayMap<>();
        request_params.put("iotId", iotId);
        request_params.put("nickName", nickName);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/setDeviceNickName")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameDeviceNickName onFailure e: " + e);
                if (data != null) {
                    rsp.setSuccess(false);
                    // The localized failure text has the exception message appended in brackets.
                    rsp.setMsg(AppUtils.getApp().getString(R.string.pre_point_rename_failed) + "[" + e.getMessage() + "]");
                    ThreadUtils.runOnUiThread(() -> {
                        data.callback(rsp);
                    });
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    LogUtils.dTag(TAG, "修改设备名称成功：" + ioTResponse.getData());
                    if (data != null) {
                        rsp.setSuccess(true);
                        rsp.setMsg(AppUtils.getApp().getString(R.string.modify_success));
                        ThreadUtils.runOnUiThread(() -> {
                            data.callback(rsp);
                        });
                    }
                    // Every successful Aliyun rename, including each gun-ball channel rename, also
                    // sends the alarm event configuration for that iotId.
                    setActiveAlarmMessage(iotId);
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + ioTResponse.getMessage()
                            + ", localizedMsg: " + ioTResponse);
                    if (data != null) {
                        rsp.setSuccess(false);
                        // Server failures use the response's localized message rather than its
                        // plain message.
                        rsp.setMsg("设备重命名失败：" + ioTResponse.getLocalizedMsg());
                        ThreadUtils.runOnUiThread(() -> {
                            data.callback(rsp);
                        });
                    }
                }
            }
        });
    }

    private void tltRename(String gid, String nickName, ICommonLiveData<String> data) {
        CommonLiveDataRsp<String> rsp = new CommonLiveDataRsp<>();

        // 去掉 '@' 及之后的部分
        int atIndex = gid.indexOf('@');
        // For "G123@a1" only "G123" is sent; a gid without '@' is sent as is.
        String editGid = atIndex != -1 ? gid.substring(0, atIndex) : gid;

        Map<String, Object> req = new HashMap<>();
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // The LT edit request identifies the user by the cached openId and the device by the
        // trimmed gid.
        req.put("ua", respLoginData.getData().getOpenId());
        req.put("gid", editGid);
        req.put("devname", nickName);

        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .editDevice(req)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommonRspAIot99StateBean common) {
                        int code = common.getCode();
                        // The AIot99 edit counts any 2xx code as success, unlike the Aliyun calls,
                        // which require exactly 200.
                        if (code >= 200 && code < 300) {
                            XLog.tag(TAG).d("----------------unBindDevice 删除智联平台设备状态：" + common);
                            // After a successful rename the push service's device list is resent
                            // with the new name, passing the current AliPushSwtich state as 1 or
                            // 0.
                            List<LTPushRequestModel.DevListDTO> pushList = LtGlobalData.covertPushList(editGid, nickName);
                            new LtPushViewModel().ltPush(3, LtGlobalData.AliPushSwtich ? 1 : 0, pushList, null);
                            if (data != null) {
                                rsp.setSuccess(true);
                                rsp.setMsg(AppUtils.getApp().getString(R.string.modify_success));
                                ThreadUtils.runOnUiThread(() -> {
                                    data.callback(rsp);
                                });
                            }
                        } else {
                            if (data != null) {
                                rsp.setSuccess(false);
                                rsp.setMsg("设备重命名失败：" + common.getMsg());
                                ThreadUtils.runOnUiThread(() -> {
                                    data.callback(rsp);
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (data != null) {
                            rsp.setSuccess(false);
                            // Transport failures get the localized failure text with the
                            // observer's message in brackets, matching aliRename.
                            rsp.setMsg(AppUtils.getApp().getString(R.string.pre_point_rename_failed) + "[" + msg + "]");
                            ThreadUtils.runOnUiThread(() -> {
                                data.callback(rsp);
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * 更改设备名字，不传递任何提示性UI，用于后台绑定并且重命名设备，不提示“重命名失败”，“重命名成功”
     */
    public void renameDeviceNickNameNoTips(Context mContext, String iotId, String nickName) {
        // Used only by bindDeviceNoTips: no success or failure text reaches the UI, and failures
        // are only logged.
        LogUtils.dTag(TAG, "ChangeDeviceName called iotId:" + iotId);

        ArrayMap<String, Object> request_params = new ArrayMap<>();
        request_params.put("iotId", iotId);
        request_params.put("nickName", nickName);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/setDeviceNickName")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameDeviceNickName onFailure e: " + e);

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    LogUtils.dTag(TAG, "修改设备名称成功：" + ioTResponse.getData());

                    // Navigation happens before the alarm config is sent, from the IoT callback,
                    // using the context captured by bindDeviceNoTips.
                    goHome(mContext);

                    setActiveAlarmMessage(iotId);
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + ioTResponse.getMessage()
                            + ", localizedMsg: " + ioTResponse);
                }
            }
        });
    }

    /**
     * 回到首页并刷新数据
     */
    private void goHome(Context mContext) {
        // Starting an activity from a non-activity context normally requires
        // FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context.
        Intent intent = new Intent(mContext, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing HomeActivity and
        // hands this intent to its onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra tells HomeActivity which data refresh to perform when it receives this intent.
        intent.putExtra("data_refresh_intent_type_key", 61);
        mContext.startActivity(intent);
    }

    /**
     * 设置设备的报警事件配置
     */
    public void setActiveAlarmMessage(String iotId) {
        // The event configuration is fixed and the same for every device; only the iotId varies.
        ArrayMap<String, Object> request_params = new ArrayMap<>();
        request_params.put("iotId", iotId);
        request_params.put("eventType", 1);
        request_params.put("alarmType", 61001);
        request_params.put("eventInterval", 0);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();

        // The result is only logged and there is no callback, so callers never learn whether the
        // alarm configuration was applied.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.getMessage();
                LogUtils.eTag(TAG, "setActiveAlarmMessage onFailure iotId: " + iotId + ", e: " + e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code != 200) {
                    LogUtils.eTag(TAG, "setActiveAlarmMessage failed. iotId: " + iotId + ", code: " + code
                            + ", message: " + ioTResponse.getMessage());
                }
            }
        });
    }

    /**
     * The second argument carries the resolved device id, or "" when none was returned, not a
     * message.
     */
    public interface IRealId {
        void onRealId(boolean isSuccess, String msg);
    }

    /**
     * Both call sites in this class pass an empty message, so only the boolean is meaningful.
     */
    public interface IBindNotifyCallBack {
        void onOnNotifyCallBack(boolean isSuccess, String msg);
    }
}
