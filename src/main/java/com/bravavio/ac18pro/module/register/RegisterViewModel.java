/*
 * Sends two requests to the account server through one Retrofit interface: one asks for a captcha
 * for an account, the other registers the account with that captcha and, optionally, a WeChat
 * code. The success flag in each reply decides whether the success or the failure LiveData is
 * posted, and network errors land on the same failure LiveData. Subscriptions run on the IO
 * scheduler and are handed to the repository's disposables.
 */
package com.bravavio.ac18pro.module.register;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.http.anjia.AnjBase64ConverterFactory;
import com.bravavio.ac18pro.http.anjia.SecureBaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the account server for a captcha and registers the account with it. Results arrive off the
 * main thread, so they are posted.
 */
public class RegisterViewModel extends BaseViewModel {

    /**
     * The captcha outcomes: true on success, or the message from the server or the network layer
     * on failure.
     */
    public MutableLiveData<Boolean> getCodeSuccessCallback = new MutableLiveData<>();
    public MutableLiveData<String> getCodeFailedCallback = new MutableLiveData<>();
    public MutableLiveData<Boolean> registerSuccessCallback = new MutableLiveData<>();
    public MutableLiveData<String> registerFailedCallback = new MutableLiveData<>();

    /**
     * Builds the interface anew on each call, with replies decoded through
     * AnjBase64ConverterFactory.
     */
    private SecureBaseUrl_X_HttpInterface api() {
        return RetrofitFactory.getHttpInterface("https://api.vendor.example",
                SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
    }

    public void getVerifyCode(String account, String languageStr, String action) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", account);
        body.put("language", languageStr);
        body.put("action", action);
        // tick is the current time in whole seconds: 1700000000500 ms becomes 1700000000.
        body.put("tick", System.currentTimeMillis() / 1000L);
        api().getVerifyCode(body).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Hands the subscription to the repository, which owns its disposal.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CommonResponseStateBean bean) {
                        // A reply whose success flag is false is posted as a failure with the
                        // server's message, so the screen sees a single failure path.
                        if (bean.getSuccess()) {
                            getCodeSuccessCallback.postValue(true);
                        } else {
                            getCodeFailedCallback.postValue(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        getCodeFailedCallback.postValue(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Plain registration is bindWx with no WeChat code, so both use one request and the same
     * LiveData.
     */
    public void register(String account, String pwd, String code) {
        bindWx(account, pwd, code, null);
    }

    /**
     * Registers the account; with a WeChat authorisation code the new account is bound to that
     * WeChat user, so a later WeChat sign-in finds it.
     */
    public void bindWx(String account, String pwd, String code, String wxCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", account);
        body.put("password", pwd);
        body.put("captcha", code);
        // A null wxCode is left out of the body entirely, not sent as null.
        if (wxCode != null) {
            body.put("wxCode", wxCode);
        }
        body.put("tick", System.currentTimeMillis() / 1000L);
        api().register(body).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespRegisterBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RespRegisterBean bean) {
                        if (bean.getSuccess()) {
                            registerSuccessCallback.postValue(true);
                        } else {
                            registerFailedCallback.postValue(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Network failures post to the same LiveData as a rejected registration.
                        registerFailedCallback.postValue(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
