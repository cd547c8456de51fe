/*
 * Sends the logged-in user's push-notification settings to remote HTTP services, using credentials
 * read from cached login objects. Each public method first checks the cached login data. Where it
 * needs to, it fills the process-wide static LTPushData.CLIENT_ID from a per-user preferences
 * file. It then builds a request from a map or a request model and runs it on an RxJava io thread,
 * with the result observed on the Android main thread. Outcomes reach the caller through
 * ICommonLiveData as a CommonLiveDataRsp, whose success flag separates failures carrying a message
 * from successes carrying data. A CLIENT_ID loaded by any one method stays in the static field for
 * later calls, including quitPushSwitch, which reads it but never loads it.
 */
package com.bravavio.ac18pro.util.getui.viewmodel;

import android.text.TextUtils;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.cache.SpUtil;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.http.lt.push.PushBase64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.util.device.DeviceIdHelper;
import com.bravavio.ac18pro.util.getui.bean.LTPushData;
import com.bravavio.ac18pro.util.getui.bean.LTPushRequestModel;
import com.bravavio.ac18pro.util.getui.bean.LTPushResponseModel;
import com.bravavio.ac18pro.util.getui.bean.ZlPushResp;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 设置推送开关的
 */
public class LtPushViewModel extends BaseViewModel {
    public static final String TAG = "LtPushViewModel";

    /**
     * 老版本的获取推送开关状态   已弃用
     * 1.查询推送开关
     */
    @Deprecated
    public void getPushSwitch(ICommonLiveData<ZlPushResp> callBack) {

        // Missing login data, a missing payload or an empty access token each end the call without
        // invoking callBack; the access token is only checked here, never sent.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (null == respLoginData) return;
        if (null == respLoginData.getData()) return;
        if (TextUtils.isEmpty(respLoginData.getData().getAccessToken())) return;


        // When the static client ID is empty, it is read from a preferences file named user name
        // plus LOG_SYS_ID, under the key fileName plus PUSH_CLIENT_ID_SUFFIX. For example, user
        // name u1 and sys id s give file u1s and the key u1s followed by the suffix. An empty
        // stored value returns with no callback.
        if (TextUtils.isEmpty(LTPushData.CLIENT_ID)) {
            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if (null == userLoginInfo) return;

            String fileName = userLoginInfo.getUserName() + LTPushData.LOG_SYS_ID;
            SpUtil common = SpUtil.getInstance(AppUtils.getApp(), fileName);
            String pushClientId = common.get(fileName + LTPushData.PUSH_CLIENT_ID_SUFFIX, "");
            if (TextUtils.isEmpty(pushClientId)) return;
            // Storing the value in the static field lets every later call in this class skip the
            // preferences lookup.
            LTPushData.CLIENT_ID = pushClientId;
        }

        // This request map ends up holding only ua, the cached openId, and Token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ua", respLoginData.getData().getOpenId());

        // The token comes from a separate cached object, not from the login data above; this is
        // the only guard in this method that reports failure through callBack rather than
        // returning silently.
        LTLoginRsp ltLoginRsp = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        if (null == ltLoginRsp || TextUtils.isEmpty(ltLoginRsp.getToken())) {
            if (null != callBack) {
                CommonLiveDataRsp<ZlPushResp> rsp = new CommonLiveDataRsp<>();
                rsp.setSuccess(false);
                rsp.setMsg("token is null");
                callBack.callback(rsp);
            }
            return;
        }

        String token = ltLoginRsp.getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put("Token", token);
        }
        // Web base URL with Base64ConverterFactory; subscribeOn runs the network call on an io
        // thread and observeOn delivers onFail and onSuccess on the main thread, so callBack may
        // update UI directly.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getPushOn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ZlPushResp>() {
                    @Override
                    public void onFail(String message) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(false);
                            rsp.setMsg(message);
                            callBack.callback(rsp);
                        }
                    }

                    @Override
                    public void onSuccess(ZlPushResp result) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(true);
                            rsp.setData(result);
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
    }


    /**
     * 2. 开启推送开关 关闭推送开关
     *
     * @param on 推送开关，true 传 1，false 传 0
     */
    public void setPushSwitch(boolean on, ICommonLiveData<CommonRspAIot99StateBean> callBack) {
        // Same silent guard sequence as getPushSwitch: missing login data, payload or access token
        // returns without invoking callBack.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (null == respLoginData) return;
        if (null == respLoginData.getData()) return;
        if (TextUtils.isEmpty(respLoginData.getData().getAccessToken())) return;


        // Client ID recovery identical to getPushSwitch; an empty stored value returns with no
        // callback.
        if (TextUtils.isEmpty(LTPushData.CLIENT_ID)) {
            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if (null == userLoginInfo) return;

            String fileName = userLoginInfo.getUserName() + LTPushData.LOG_SYS_ID;
            SpUtil common = SpUtil.getInstance(AppUtils.getApp(), fileName);
            String pushClientId = common.get(fileName + LTPushData.PUSH_CLIENT_ID_SUFFIX, "");
            if (TextUtils.isEmpty(pushClientId)) return;
            LTPushData.CLIENT_ID = pushClientId;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("ua", respLoginData.getData().getOpenId());

        // A missing cached token object or empty token is reported as "token is null" through
        // callBack.
        LTLoginRsp ltLoginRsp = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        if (null == ltLoginRsp || TextUtils.isEmpty(ltLoginRsp.getToken())) {
            if (null != callBack) {
                CommonLiveDataRsp<CommonRspAIot99StateBean> rsp = new CommonLiveDataRsp<>();
                rsp.setSuccess(false);
                rsp.setMsg("token is null");
                callBack.callback(rsp);
            }
            return;
        }

        String token = ltLoginRsp.getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put("Token", token);
        }

        // Added after ua and Token, so setPushOn receives three entries where getPushSwitch sends
        // two.
        map.put("pushon", on ? 1 : 0);
        // Same web base URL and converter as getPushSwitch, calling setPushOn instead.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .setPushOn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onFail(String message) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(false);
                            rsp.setMsg(message);
                            callBack.callback(rsp);
                        }
                    }

                    @Override
                    public void onSuccess(CommonRspAIot99StateBean result) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(true);
                            rsp.setData(result);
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
    }


    /**
     * 3. 取消推送
     */
    public void quitPushSwitch(ICommonLiveData<CommonRspAIot99StateBean> callBack) {
        // Unlike the other methods, this guard checks openId rather than the access token, and
        // reports the failure through callBack.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (null == respLoginData || null == respLoginData.getData() ||
                TextUtils.isEmpty(respLoginData.getData().getOpenId())) {
            if (null != callBack) {
                CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                rsp.setSuccess(false);
                rsp.setMsg("openId is null");
                callBack.callback(rsp);
            }
            return;
        }

        // The openId and account name sent below come from this second cached object, stored under
        // a different key from the one checked above.
        RespLoginData respLoginDataObj = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("ua", respLoginDataObj.getData().getOpenId());
        // This method never loads CLIENT_ID from preferences, so the flag reflects only a value
        // already set by another call, and the token entry below may be empty.
        LTPushData.isUploadPushCi = !TextUtils.isEmpty(LTPushData.CLIENT_ID); // 是否需要上传个推

        String name = respLoginDataObj.getData().getAccountName();


        map.put("token", LTPushData.CLIENT_ID);  //手机推送的id,即个推的clientID
        // plang, ptype, push_mode and push_platform are fixed literal codes; push_mode 1 and
        // push_platform 11 match the values set on the request in ltPush.
        map.put("plang", 1);
        map.put("ptype", 3);
        // The device id is prefixed with A_, so a device id abc is sent as A_abc.
        map.put("stoken", "A_" + DeviceIdHelper.getDeviceId(AppUtils.getApp()));
        map.put("name", name);
        // The same app key literal is set on the request in ltPush, so the two must change
        // together.
        map.put("appkey", "34279281");
        map.put("sys_id", LTPushData.LOG_SYS_ID);
        map.put("push_mode", 1);
        map.put("push_platform", 11);


        // Same web base URL and Base64ConverterFactory as the switch methods, calling the quit
        // endpoint with the map built above.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .quit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onFail(String message) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(false);
                            rsp.setMsg(message);
                            callBack.callback(rsp);
                        }
                    }

                    @Override
                    public void onSuccess(CommonRspAIot99StateBean result) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(true);
                            rsp.setData(result);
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

    }


    /**
     * 向 A-IOT 推送服务器上报个推 CID、开关状态及设备列表
     */
    public void ltPush(int actType
            , int switchState
            , List<LTPushRequestModel.DevListDTO> devListDTOList
            , ICommonLiveData<LTPushResponseModel> callBack) {
        // Every guard in this method reports through callBack with its own message before
        // returning, so a caller always hears back when validation fails.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (null == respLoginData) {
            if (null != callBack) {
                CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                rsp.setSuccess(false);
                rsp.setMsg("loginData is null");
                callBack.callback(rsp);
            }
            return;
        }
        if (null == respLoginData.getData()) {
            if (null != callBack) {
                CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                rsp.setSuccess(false);
                rsp.setMsg("loginData.getData() is null");
                callBack.callback(rsp);
            }
            return;
        }
        if (TextUtils.isEmpty(respLoginData.getData().getAccessToken())) {
            if (null != callBack) {
                CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                rsp.setSuccess(false);
                rsp.setMsg("accessToken is empty");
                callBack.callback(rsp);
            }
            return;
        }


        // Client ID recovery as in the other methods, except that a missing user login info or an
        // empty stored ID is reported through callBack.
        if (TextUtils.isEmpty(LTPushData.CLIENT_ID)) {
            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if (null == userLoginInfo) {
                if (null != callBack) {
                    CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                    rsp.setSuccess(false);
                    rsp.setMsg("login is null");
                    callBack.callback(rsp);
                }
                return;
            }

            String fileName = userLoginInfo.getUserName() + LTPushData.LOG_SYS_ID;
            SpUtil common = SpUtil.getInstance(AppUtils.getApp(), fileName);
            String pushClientId = common.get(fileName + LTPushData.PUSH_CLIENT_ID_SUFFIX, "");
            if (TextUtils.isEmpty(pushClientId)) {
                if (null != callBack) {
                    CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                    rsp.setSuccess(false);
                    rsp.setMsg("pushClientId is empty");
                    callBack.callback(rsp);
                }
                return;
            }
            LTPushData.CLIENT_ID = pushClientId;
        }

        // The token list carries an ali entry left with default fields and a getui entry filled
        // with the app key, the current CLIENT_ID and the same mode and platform codes that
        // quitPushSwitch sends.
        LTPushRequestModel.AppTokenListDTO appTokenListDTO = new LTPushRequestModel.AppTokenListDTO();

        LTPushRequestModel.AppTokenListDTO.AliDTO aliDTO = new LTPushRequestModel.AppTokenListDTO.AliDTO();

        LTPushRequestModel.AppTokenListDTO.GetuiDTO getuiDTO = new LTPushRequestModel.AppTokenListDTO.GetuiDTO();
        getuiDTO.setAppKey("34279281");
        getuiDTO.setAppToken(LTPushData.CLIENT_ID);
        getuiDTO.setPushMode(1);
        getuiDTO.setPushPlatform(11);

        appTokenListDTO.setAli(aliDTO);
        appTokenListDTO.setGetui(getuiDTO);


        String openId = respLoginData.getData().getOpenId();
        if (TextUtils.isEmpty(openId)) {
            // An empty openId is reported through callBack, like every earlier guard in this
            // method.
            if (null != callBack) {
                CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                rsp.setSuccess(false);
                rsp.setMsg("openId is null");
                callBack.callback(rsp);
            }
            return;
        }
        // phoneType 2 and phoneLang 1 are fixed codes, while actType, switchState and
        // devListDTOList come straight from the caller; the device list is passed on without a
        // null or empty check.
        LTPushRequestModel requestModel = new LTPushRequestModel();
        requestModel.setActType(actType);
        requestModel.setAppTokenList(appTokenListDTO);
        requestModel.setPhoneType(2);
        requestModel.setPhoneLang(1);
        requestModel.setDevList(devListDTOList);
        requestModel.setLogSysId(LTPushData.LOG_SYS_ID);
        requestModel.setAccount(openId);
        requestModel.setSwitchState(switchState);


        // Uses the push base URL and PushBase64ConverterFactory instead of the web URL and
        // converter used by the other three methods, and passes a request model rather than a map.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_PUSH, AIot99_HttpInterface.class, PushBase64ConverterFactory.create())
                .ltPush(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LTPushResponseModel>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String msg) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(false);
                            rsp.setMsg(msg);
                            callBack.callback(rsp);
                        }
                    }

                    @Override
                    public void onSuccess(LTPushResponseModel responseModel) {
                        if (null != callBack) {
                            CommonLiveDataRsp rsp = new CommonLiveDataRsp();
                            rsp.setSuccess(true);
                            rsp.setData(responseModel);
                            callBack.callback(rsp);
                        }

                    }
                });
    }


}
