/*
 * Sends the two network requests of the password-reset screen and reports their outcomes through
 * LiveData. Each method builds an HTTP interface with a Base64 converter, fills a parameter map
 * that includes a timestamp in seconds, and subscribes on the IO scheduler. The subscription is
 * handed to the repository at start. A response with its success flag set posts true to the
 * success LiveData. An unsuccessful response posts its message to the failure LiveData, and so
 * does the error text of a transport failure.
 */
package com.bravavio.ac18pro.module.forget_password;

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

public class ForgetPasswordViewModel  extends BaseViewModel {

    /**
     * Success fields only ever receive true; failure fields receive a message string. The activity
     * observes all four.
     */
    public MutableLiveData<Boolean> getCodeSuccessCallback = new MutableLiveData<>();
    public MutableLiveData<String> getCodeFailedCallback = new MutableLiveData<>();
    public MutableLiveData<Boolean> registerSuccessCallback = new MutableLiveData<>();
    public MutableLiveData<String> registerFailedCallback = new MutableLiveData<>();

    /**
     * 获取验证码
     */
    public void getVerifyCode(String account, String languageStr, String action){
        //1.构建对象
        SecureBaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://api.vendor.example",
                SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
        // The request body holds accountName, language, action and tick, built fresh for each
        // call.
        Map<String,Object> parmamEntity=new HashMap<>();
        parmamEntity.put("accountName",account);
        parmamEntity.put("language",languageStr);
        parmamEntity.put("action",action);
        // tick is Unix time in whole seconds; for example, 1700000000999 ms becomes 1700000000.
        parmamEntity.put("tick",System.currentTimeMillis() / 1000L);
        // No observeOn is set, so the callbacks may run off the main thread. postValue is used
        // because it can be called from any thread.
        httpInterface.getVerifyCode(parmamEntity).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Handing the subscription to the repository at start lets it be disposed
                        // together with the repository's other subscriptions.
                        getRepository().addDisposable(d);
                    }
                    @Override
                    public void onSuccess(CommonResponseStateBean loginBean) {
                        // A response can arrive without a transport error and still refuse the
                        // request. Its message then goes to the failure LiveData.
                        if (loginBean.getSuccess()){
                            getCodeSuccessCallback.postValue(true);
                        }else {
                            getCodeFailedCallback.postValue(loginBean.getMessage());
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        getCodeFailedCallback.postValue(msg);
                    }
                    @Override
                    public void onFinish() { }
                });
    }

    /**
     * 修改密码接口
     */
    //修改密码
    public void resetPassword(String account, String pwd, String code){
        //1.构建对象
        SecureBaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://api.vendor.example",
                SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
        // Same request shape as getVerifyCode. password and captcha carry the new password and the
        // code typed on screen, and language and action are not sent.
        Map<String,Object> parmamEntity=new HashMap<>();
        parmamEntity.put("accountName", account);
        parmamEntity.put("password", pwd);
        parmamEntity.put("captcha", code);
        parmamEntity.put("tick",System.currentTimeMillis() / 1000L);
        httpInterface.resetPassword(parmamEntity).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<RespRegisterBean>() {
                    @Override
                    public void onSuccess(RespRegisterBean respRegisterBean) {
                        if (respRegisterBean.getSuccess()){
                            // The activity reacts to this true value by showing success and moving
                            // to the login screen.
                            registerSuccessCallback.postValue(true);
                        }else {
                            registerFailedCallback.postValue(respRegisterBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        registerFailedCallback.postValue(msg);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }
                    @Override
                    public void onFinish() { }
                });
    }
}
