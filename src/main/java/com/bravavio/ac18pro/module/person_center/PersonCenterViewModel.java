/*
 * Backs the personal-center screen with three network flows: requesting a verification code,
 * deleting the account and logging out. Each flow reports through its own pair of LiveData fields,
 * one for success and one for an error message. Account deletion runs in two steps: the app
 * server's unRegister call comes first, and only when it succeeds does callAliUnregister send an
 * IoT SDK request. Logout also calls the app server first, then ends the LoginBusiness session if
 * one is active. Each Retrofit subscription is handed to getRepository() in onStart, and in
 * deletion and logout a response code of 100000004 triggers LoginTokenExpiredReceiver instead of
 * posting any result.
 */
package com.bravavio.ac18pro.module.person_center;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.anjia.AnjBase64ConverterFactory;
import com.bravavio.ac18pro.http.anjia.SecureBaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 个人中心界面 ViewModel
 */
public class PersonCenterViewModel extends BaseViewModel {
    /**
     * Log tag used by the IoT callbacks and the LoginBusiness logout callbacks below.
     */
    public static final String TAG = "PersonCenterViewModel";

    public PersonCenterViewModel() {
    }

    /**
     * 获取注销的回调
     */
    public MutableLiveData<Boolean> getCodeSuccessCallback = new MutableLiveData<>();
    /**
     * Carries either the server's message for a refused request or the observer's error text;
     * paired with getCodeSuccessCallback.
     */
    public MutableLiveData<String> getCodeFailedCallback = new MutableLiveData<>();

    /**
     * 注销结果的回调
     */
    public MutableLiveData<Boolean> unRegisterSuccess = new MutableLiveData<>();
    /**
     * Filled only by the app-server step of deleteAccount, with the server message or the observer
     * error text; callAliUnregister never posts here.
     */
    public MutableLiveData<String> unRegisterFailed = new MutableLiveData<>();

    /**
     * 退出登录的回调
     */
    public MutableLiveData<Boolean> logoutSuccess = new MutableLiveData<>();
    /**
     * Receives the server message when the app server refuses logout, or the observer's error text
     * when the request itself fails.
     */
    public MutableLiveData<String> logoutFailed = new MutableLiveData<>();

    /**
     * Requests a verification code for the given account; action is passed to the server
     * unchanged. Unlike the other two calls, this interface is built with the Base64 converter
     * factory.
     */
    public void getVerifyCode(String phoneNumber, String language, String action) {
        SecureBaseUrl_X_HttpInterface baseRequestApi = RetrofitFactory.getHttpInterface("https://api.example", SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());

        HashMap<String, Object> map = new HashMap<>();
        map.put("accountName", phoneNumber);
        map.put("language", language);
        map.put("action", action);
        // tick is Unix time in whole seconds, because integer division drops the milliseconds:
        // 1700000000999 ms becomes 1700000000.
        map.put( "tick", System.currentTimeMillis() / 1000);
        // There is no observeOn here, so the callbacks may run on an io thread; postValue is used
        // because it may be called from any thread.
        baseRequestApi.getVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    public void onSuccess(CommonResponseStateBean baseResponse) {
                        // A delivered response can still be a refusal; getSuccess() decides, and
                        // on refusal the server's message goes to the failure LiveData.
                        if (baseResponse.getSuccess()) {
                            getCodeSuccessCallback.postValue(true);
                        } else {
                            getCodeFailedCallback.postValue(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getCodeFailedCallback.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Disposable d) {
                        // The subscription is handed to the repository so it is kept with the
                        // ViewModel's other disposables.
                        getRepository().addDisposable(d);
                    }
                });
    }

    /**
     * 注销安加的账号
     */
    public void deleteAccount(String verityCode, String password) {
        BaseUrl_X_HttpInterface RequestApi = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        // Reads the cached login response stored under sp_key_loginData. Its access token
        // authenticates the request as a header, while the password and captcha go in the body.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AnjToken", respLoginData.getData().getAccessToken());
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("password", password);
        mapParams.put("captcha", verityCode);
        RequestApi.unRegister(mapHeader, mapParams).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResponseStateBean>() {
            @Override
            public void onSuccess(CommonResponseStateBean base) {
                // This check runs before getSuccess(). Code 100000004 sends the token-expired
                // broadcast and returns without posting to either LiveData, so the screen gets no
                // result for this attempt.
                if (null != base && base.getCode() != null && base.getCode() == 100000004) {
                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                    return;
                }
                if (base.getSuccess()) {
                    // The IoT account is unregistered only after the app server accepts the
                    // deletion; the result the UI sees comes from callAliUnregister, not from
                    // here.
                    callAliUnregister();
                } else {
                    unRegisterFailed.postValue(base.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                unRegisterFailed.postValue(errorMsg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Disposable d) {
                getRepository().addDisposable(d);
            }
        });

    }

    /**
     * 注销阿里的账号
     */
    private void callAliUnregister() {
        // Builds an HTTPS request to the IoT platform's /account/unregister path, API version
        // 1.0.6, with auth type iotAuth.
        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS).
                setPath("/account/unregister")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .build();
        // The client comes from the SDK factory; send is asynchronous and answers through the
        // IoTCallback.
        IoTAPIClient ioTApiClient = new IoTAPIClientFactory().getClient();
        ioTApiClient.send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "UnBindDevice onFailure 注销失败 e: "+e );
                unRegisterSuccess.postValue(true);
            }
            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // Code 200 is logged with the returned data; any other code is logged with its
                // message and localized message. Both branches then post true to
                // unRegisterSuccess.
                int code = response.getCode();
                if (code == 200) {
                    LogUtils.dTag(TAG, "onResponse:注销成功：" + response.getData());
                } else {
                    //其他异常情况
                    LogUtils.dTag(TAG, "注销 request failed. code; " + code + ", message: " + response.getMessage() + ", localizedMsg: " + response.getLocalizedMsg());
                }
                unRegisterSuccess.postValue(true);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(String token) {
        // Logs out of the app server, sending the given token as a header; observeOn moves the
        // callbacks to the main thread.
        BaseUrl_X_HttpInterface baseRequestApi = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("AnjToken", token);

        baseRequestApi.logout(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    public void onSuccess(CommonResponseStateBean baseResponse) {
                        // Same check as in deleteAccount: code 100000004 sends the token-expired
                        // broadcast and posts nothing.
                        if (null != baseResponse && baseResponse.getCode() != null && baseResponse.getCode() == 100000004) {
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                            return;
                        }
                        if (baseResponse.getSuccess()) {
                            // The GlobalVariable flag is set before the IoT session is ended, so
                            // other code can see that a logout is under way.
                            GlobalVariable.isLoggingOut = true;
                            boolean login = LoginBusiness.isLogin();
                            long l = System.currentTimeMillis();
                            // The IoT session is logged out only if one exists; otherwise success
                            // is posted at once. The callback posts true whether the SDK logout
                            // succeeds or fails.
                            if (LoginBusiness.isLogin()) {
                                LoginBusiness.logout(new ILogoutCallback() {
                                    @Override
                                    public void onLogoutFailed(int i, String s) {
                                        LogUtils.dTag(TAG, "-----onLogoutFailed----" + i + ",msg:" + s);
                                        long l = System.currentTimeMillis();
                                        logoutSuccess.postValue(true);
                                    }

                                    @Override
                                    public void onLogoutSuccess() {
                                        LogUtils.dTag(TAG, "-----onLogoutSuccess----");
                                        long l = System.currentTimeMillis();
                                        logoutSuccess.postValue(true);
                                    }
                                });
                            } else {
                                logoutSuccess.postValue(true);
                            }
                        } else {
                            logoutFailed.postValue(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Network or parse errors from the observer reach the UI here as plain
                        // text.
                        logoutFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }
                });
    }
}
