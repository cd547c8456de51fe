/*
 * Same callback adapter shape as the net CommonObserver, but it observes a Retrofit Response
 * wrapper. onSuccess therefore receives the whole Response, including its status and headers, not
 * just the body, and a subclass has to inspect the Response itself.
 */
package com.framework.common_lib.net.observer;

import com.framework.common_lib.net.http.HttpExceptionMsg;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Response;

public abstract class CommonResponseObserver<T> implements Observer<Response<T>> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(@NonNull Response<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Failures reach onFail as a message string from HttpExceptionMsg, and then onFinish runs,
        // so onFinish ends both the error path and the completion path.
        String errorMsg = HttpExceptionMsg.exceptionHandler(e);
        onFail(errorMsg);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 此次接口请求已开始
     */
    public abstract void onStart(Disposable d);

    /**
     * 此次接口请求以结束
     */
    public abstract void onFinish();

    /**
     * 此次接口请求成功
     */
    public abstract void onSuccess(@NonNull Response<T> t);

    /**
     * 此次接口请求失败
     */
    public abstract void onFail(String errorMsg);
}
