/*
 * Performs the two network calls behind account binding. checkCaptcha posts the action, account
 * name, code and a seconds timestamp through SecureBaseUrl_X_HttpInterface, built with
 * AnjBase64ConverterFactory. setAccountInfo reads the cached login data for its access token and
 * posts the password and account name. Both subscribe on the IO scheduler, hand the subscription's
 * Disposable to the repository, and report one success or failure through a callback.
 */
package com.bravavio.ac18pro.module.bind_account;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.anjia.AnjBase64ConverterFactory;
import com.bravavio.ac18pro.http.anjia.SecureBaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own. Each call builds its own interface and request map.
 */
public class BindAccountViewModel extends BaseViewModel {
    public static final String TAG = BindAccountViewModel.class.getSimpleName();


    /**
     * 校验验证码
     */
    public void checkCaptcha(String accountName, String captcha, String action, IBindNotifyCallBack callBack) {
        // Uses a different interface type and converter than setAccountInfo, although both target
        // the same base URL.
        SecureBaseUrl_X_HttpInterface commonHttpInterface = RetrofitFactory.getHttpInterface("https://api.vendor.example", SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("accountName", accountName);
        map.put("captcha", captcha);
        // Unix time in seconds, for example 12 345 678 ms becomes 12 345.
        map.put("tick", System.currentTimeMillis() / 1000);
        commonHttpInterface.checkCaptcha(map).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResponseStateBean>() {
            @Override
            public void onSuccess(CommonResponseStateBean bean) {
                // On success the message is empty. On rejection the server's message is passed on
                // for display.
                if (bean.getSuccess()) {
                    if (callBack != null) callBack.onOnNotifyCallBack(true, "");
                } else {
                    if (callBack != null) callBack.onOnNotifyCallBack(false, bean.getMessage());
                }

            }

            @Override
            public void onFail(String msg) {
                // Transport or parse failures report the observer's message.
                if (callBack != null) callBack.onOnNotifyCallBack(false, msg);
            }

            @Override
            public void onStart(Disposable disposable) {
                // Handing the Disposable to the repository lets the request's subscription be
                // tracked with this ViewModel.
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置账号信息
     */
    public void setAccountInfo(String accountName, String password, String captcha, BindDeviceViewModel.IBindNotifyCallBack callBack) {
        // Requires a cached login with data, because the access token comes from it. Without one
        // the call fails at once with an empty message and sends no request.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            if (callBack != null) callBack.onOnNotifyCallBack(false, "");
            return;
        }

        BaseUrl_X_HttpInterface commonHttpInterface = RetrofitFactory.getHttpInterface("https://api.vendor.example", BaseUrl_X_HttpInterface.class);
        Map<String, String> header = new HashMap<>();
        header.put("AnjToken", loginData.getData().getAccessToken());

        // The body carries only the password and the account name.
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("accountName", accountName);
        commonHttpInterface.setAccountInfo(header, map).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResponseStateBean>() {
            @Override
            public void onSuccess(CommonResponseStateBean cloudSpaceInfoBase) {
                // When the server returns code 100000004, a token-expired broadcast is sent. The
                // result is still reported through the callback below.
                if (cloudSpaceInfoBase != null && cloudSpaceInfoBase.getCode() == 100000004) {
                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                }

                LogUtils.dTag(TAG, "getCloudStorageStatus onSuccess:" );
                if (callBack != null) {
                    // A null response counts as failure, with an empty message.
                    if (cloudSpaceInfoBase != null && cloudSpaceInfoBase.getSuccess()) {
                        callBack.onOnNotifyCallBack(true, "");
                    } else {
                        callBack.onOnNotifyCallBack(false, cloudSpaceInfoBase != null ? cloudSpaceInfoBase.getMessage() : "");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.dTag(TAG, "getCloudStorageStatus onFail:" + msg);
                // Unlike checkCaptcha, the failure message is only logged and the caller receives
                // an empty string.
                if (callBack != null) {
                    callBack.onOnNotifyCallBack(false, "");
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * checkCaptcha takes this interface, while setAccountInfo takes the one nested in
     * BindDeviceViewModel. The activity's lambdas fit either one.
     */
    public interface IBindNotifyCallBack {
        void onOnNotifyCallBack(boolean isSuccess, String msg);
    }
}
