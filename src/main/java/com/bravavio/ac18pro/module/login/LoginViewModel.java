/*
 * The two entry points build a request body and subscribe a LoginObserver on the io scheduler. The
 * observer caches the account session and chains into loginEx, the only place loginSuccess is
 * posted. A failed account call posts to loginFailed, and for WeChat also to loginFailedByWx,
 * while the second call can fail without blocking success.
 */
package com.bravavio.ac18pro.module.login;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.anjia.AnjBase64ConverterFactory;
import com.bravavio.ac18pro.http.anjia.SecureBaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.util.device.DeviceIdHelper;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the account server (password or WeChat code), keeps the session in the cache, then
 * signs in to the AIot99 platform (LoginEx) with the account's openId so the LT device list is
 * ready for the home screen.
 */
public class LoginViewModel extends BaseViewModel {

    /** The account server code of a WeChat user that has no bound account yet. */
    private static final int CODE_WX_NOT_BOUND = 100102008;

    /**
     * Posted only once the AIot99 sign-in has answered or failed, never straight from the account
     * reply.
     */
    public MutableLiveData<RespLoginData> loginSuccess = new MutableLiveData<>();
    public MutableLiveData<String> loginFailed = new MutableLiveData<>();
    /**
     * Carries the server's code for a failed WeChat sign-in; loginFailed is posted as well in that
     * case.
     */
    public MutableLiveData<Integer> loginFailedByWx = new MutableLiveData<>();

    /**
     * Bodies and replies of these calls pass through AnjBase64ConverterFactory.
     */
    private SecureBaseUrl_X_HttpInterface api() {
        return RetrofitFactory.getHttpInterface("https://api.vendor.example",
                SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
    }

    public void startLogin(String username, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", username);
        body.put("password", password);
        // Whole seconds, since integer division drops the milliseconds: 12345678 ms gives 12345.
        body.put("tick", System.currentTimeMillis() / 1000L);
        // subscribeOn only moves the request to an io thread; results reach LiveData through
        // postValue, which works from any thread.
        api().login(new HashMap<>(), body).subscribeOn(Schedulers.io())
                .subscribe(new LoginObserver(false));
    }

    /**
     * Signs in with the code of a WeChat authorisation.
     */
    public void startThirdLogin(String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("type", "WECHAT");
        body.put("tick", System.currentTimeMillis() / 1000L);
        api().thirdLogin(new HashMap<>(), body).subscribeOn(Schedulers.io())
                .subscribe(new LoginObserver(true));
    }

    private class LoginObserver extends CommonObserver<RespLoginData> {
        /**
         * Decides the cached login type and whether a failure code also goes to loginFailedByWx.
         */
        private final boolean byWx;

        LoginObserver(boolean byWx) {
            this.byWx = byWx;
        }

        @Override
        public void onStart(Disposable d) {
            getRepository().addDisposable(d);
        }

        @Override
        public void onSuccess(RespLoginData data) {
            // Both a success flag and a session are needed; a successful reply with null data is
            // handled as a failure and posts its message.
            if (data.getSuccess() && data.getData() != null) {
                CacheUtils.cache("sp_key_loginData", data);
                CacheUtils.cacheObject("sp_key_loginData_obj", data);
                // 1 marks a WeChat sign-in and 0 a password one.
                CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE", byWx ? 1 : 0);
                GlobalVariable.loginData = data.getData();
                // The caches and GlobalVariable are set before loginEx, so they are in place by
                // the time loginSuccess is posted from its callback.
                loginEx(data);
            } else {
                if (byWx && data.getCode() != null) {
                    loginFailedByWx.postValue(data.getCode());
                }
                // Posted for every failed reply, with the server message, which may be null.
                loginFailed.postValue(data.getMessage());
            }
        }

        @Override
        public void onFail(String msg) {
            // A failed request posts nothing to loginFailedByWx, even for WeChat.
            loginFailed.postValue(msg);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Signs in to AIot99 with the openId. Its reply (devices, push state, token) is cached for the
     * device list; the account sign-in counts as done either way.
     */
    private void loginEx(RespLoginData data) {
        Map<String, Object> body = new HashMap<>();
        body.put("ua", data.getData().getOpenId());
        body.put("name", data.getData().getAccountName());
        // The session token is "A_" followed by this device's id from DeviceIdHelper.
        body.put("stoken", "A_" + DeviceIdHelper.getDeviceId(AppUtils.getApp()));
        body.put("appkey", "YOUR_LT_APP_KEY");
        body.put("plang", 1);
        body.put("ptype", 2);
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class,
                        Base64ConverterFactory.create())
                .loginEx(body).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<LTLoginRsp>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(LTLoginRsp rsp) {
                        // Only a 2xx code counts: 200 caches the reply and sets App.isLoginEx,
                        // while 300 or a null code leaves both untouched.
                        if (rsp.getCode() != null && rsp.getCode() >= 200 && rsp.getCode() < 300) {
                            CacheUtils.cacheObject("sp_key_lt_loginData_obj", rsp);
                            App.isLoginEx = true;
                        }
                        // Posted whatever the code, so a rejected AIot99 sign-in still finishes
                        // the account sign-in.
                        loginSuccess.postValue(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Even a failed request finishes sign-in; App.isLoginEx stays as it was.
                        loginSuccess.postValue(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
