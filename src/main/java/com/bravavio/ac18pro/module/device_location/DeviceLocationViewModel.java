/*
 * Sends three HTTP requests to one base URL through Retrofit with a Base64 converter, each built
 * from a HashMap of form keys. The two location lookups report through paired success and failure
 * LiveData fields. They post from the io thread because they set no observeOn. The push switch
 * reports through a callback on the main thread. Login data is read from CacheUtils under two
 * keys. A missing first login record or an empty access token ends the call silently, and the
 * second record only adds a Token key. For the lookups, a body code from 200 to 299 counts as
 * success, and any other code becomes a failure text of the form msg[code].
 */
package com.bravavio.ac18pro.module.device_location;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.device_location.bean.DeviceLastLocation;
import com.bravavio.ac18pro.module.device_location.bean.LocationInfoReq;
import com.bravavio.ac18pro.module.device_location.bean.LocationInfoRsp;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.alibaba.fastjson.JSON;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class DeviceLocationViewModel extends BaseViewModel {
    public static final String TAG = "DeviceLocationViewModel";

    /**
     * Success receives the whole body. Failure receives either msg[code] from the body or the
     * transport error message from onFail.
     */
    public MutableLiveData<DeviceLastLocation> getLastLocationSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getLastLocationFailed = new MutableLiveData<>();

    //获取设备最后一次位置
    public void getDeviceLastLocation(CommonDevice mCommonDevice) {
        mCommonDevice.getNickName();
        // The early returns post nothing, so observers get no success and no failure for this
        // call.
        RespLoginData bean = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (bean == null) return;
        if (bean.getData() == null) return;
        if (TextUtils.isEmpty(bean.getData().getAccessToken())) return;

        HashMap<String, Object> reqParam = new HashMap<>();
        // The guard checks the access token, but the request sends the openId under ua.
        reqParam.put("ua", bean.getData().getOpenId());

        // Token is added only when the second cached login has a non-empty token. Otherwise the
        // request goes out without it.
        LTLoginRsp rspBean = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        if (rspBean != null) {
            String token = rspBean.getToken();
            if (!TextUtils.isEmpty(token)) {
                reqParam.put("Token", token);
            }
        }
        // This call uses getDeviceId for DevNo, while getDeviceLocation uses getIotId.
        reqParam.put("DevNo", mCommonDevice.getDeviceId());
        reqParam.put("Type", 1);

        // There is no observeOn, so the observer runs on an io thread, which is why results go
        // through postValue rather than setValue.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getDeviceResetRecords(reqParam)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<DeviceLastLocation>() {
                    @Override
                    public void onSuccess(DeviceLastLocation bean) {
                        int code = bean.getCode();
                        // For example, code 200 posts the bean to success, while code 404 with msg
                        // "not found" posts "not found[404]" to failure.
                        if (code >= 200 && code < 300) {
                            getLastLocationSuccess.postValue(bean);
                        } else {
                            getLastLocationFailed.postValue(bean.getMsg() + "[" + code + "]");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getLastLocationFailed.postValue(message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    public MutableLiveData<LocationInfoRsp> getLocationSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getLocationFailed = new MutableLiveData<>();

    //获取设备位置
    public void getDeviceLocation(CommonDevice mCommonDevice) {
        mCommonDevice.getNickName();
        // The device's location info is a JSON string. Malformed JSON makes fastjson throw here,
        // before any request is sent.
        String locationInfo = mCommonDevice.getLocationInfo();
        HashMap<String, Object> reqParam = new HashMap<>();
        reqParam.put("DevNo", mCommonDevice.getIotId());

        // With empty location info, the request carries only DevNo. There is also no login check
        // in this method.
        if (!TextUtils.isEmpty(locationInfo)) {
            // The keys below are upper-case forms such as MCC and CellId, taken from the parsed
            // object.
            LocationInfoReq req = JSON.parseObject(locationInfo, LocationInfoReq.class);
            reqParam.put("MCC", req.getMcc());
            reqParam.put("MNC", req.getMnc());
            reqParam.put("LAC", req.getLac());
            reqParam.put("CellId", req.getCellId());
            reqParam.put("IsCDMA", req.getIsCDMA());
            reqParam.put("Signal", req.getSignal());
            reqParam.put("Cage", req.getCage());
            reqParam.put("Network", req.getNetwork());
            reqParam.put("IMEI", req.getImei());
        }
        // Same threading as the last-location call: callbacks on an io thread, results via
        // postValue.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getDeviceLocation(reqParam)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<LocationInfoRsp>() {
                    @Override
                    public void onSuccess(LocationInfoRsp bean) {
                        int code = bean.getCode();
                        // Same 200 to 299 rule as the last-location call. A body code of 500 with
                        // msg "err" posts "err[500]".
                        if (code >= 200 && code < 300) {
                            getLocationSuccess.postValue(bean);
                        } else {
                            getLocationFailed.postValue(bean.getMsg() + "[" + code + "]");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        getLocationFailed.postValue(message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The callback is optional. A missing login record or access token returns without calling it,
     * while a missing second token calls it with the failure text "token is null".
     */
    public void setLocationPushSwitch(CommonDevice device, boolean pushFlag, ICommonLiveData<CommonRspAIot99StateBean> callBack) {
        RespLoginData bean = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (bean == null) return;
        if (bean.getData() == null) return;
        if (TextUtils.isEmpty(bean.getData().getAccessToken())) return;

        HashMap<String, Object> reqParam = new HashMap<>();
        reqParam.put("ua", bean.getData().getOpenId());
        // The device is keyed as devno here, in lower case, unlike DevNo in the location calls.
        reqParam.put("devno", device.getIotId());

        LTLoginRsp rspBean = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        if (rspBean != null && !TextUtils.isEmpty(rspBean.getToken())) {
            String token = rspBean.getToken();
            if (!TextUtils.isEmpty(token)) {
                reqParam.put("Token", token);
            }
            // The boolean is sent as 1 for on and 0 for off.
            reqParam.put("pushflag", pushFlag ? 1 : 0);

            RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                    .setDevicePushFlag(reqParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                        @Override
                        public void onSuccess(CommonRspAIot99StateBean bean) {
                            if (callBack != null) {
                                CommonLiveDataRsp<CommonRspAIot99StateBean> rsp = new CommonLiveDataRsp<>();
                                rsp.setSuccess(true);
                                rsp.setData(bean);
                                callBack.callback(rsp);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            if (callBack != null) {
                                CommonLiveDataRsp<CommonRspAIot99StateBean> rsp = new CommonLiveDataRsp<>();
                                rsp.setSuccess(false);
                                rsp.setMsg(message);
                                callBack.callback(rsp);
                            }
                        }

                        @Override
                        public void onStart(Disposable d) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            // Reached when the second cached login is missing or its token is empty. No request is
            // sent in that case.
            if (callBack != null) {
                CommonLiveDataRsp<CommonRspAIot99StateBean> rsp = new CommonLiveDataRsp<>();
                rsp.setSuccess(false);
                rsp.setMsg("token is null");
                callBack.callback(rsp);
            }
        }
    }

}
