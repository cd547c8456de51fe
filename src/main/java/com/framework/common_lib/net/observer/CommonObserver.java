/*
 * Adapts an RxJava Observer into four request callbacks: the subscription goes to onStart, each
 * item to onSuccess, and either terminal event ends in onFinish. On error the throwable is first
 * turned into a message string by HttpExceptionMsg and passed to onFail, so in that path onFinish
 * runs right after onFail.
 */
package com.framework.common_lib.net.observer;

import com.framework.common_lib.net.http.HttpExceptionMsg;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * rxjava 自定义回调
 */
public abstract class CommonObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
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
    public abstract void onSuccess(@NonNull T t);

    /**
     * 此次接口请求失败
     */
    public abstract void onFail(String errorMsg);
}
