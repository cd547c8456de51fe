/*
 * Callback adapter that maps failures into ApiError via ExceptionMapper and uses a done flag to
 * guard against duplicate terminal callbacks. onSubscribe stores the Disposable and resets done.
 * onNext forwards to onSuccess; if that throws, it disposes the subscription and routes the
 * exception through onError. onError and onComplete each run onFinish at most once, and on the
 * error path onFail comes first.
 */
package com.framework.common_lib.net2.observer;

import com.framework.common_lib.net2.ApiError;
import com.framework.common_lib.net2.ExceptionMapper;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    private Disposable disposable;

    /**
     * Set by the first onError or onComplete; any later events are then ignored.
     */
    private boolean done;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
        done = false;
        onStart(d);
    }

    @Override
    public void onNext(@NonNull T data) {
        if (done) {
            return;
        }
        try {
            onSuccess(data);
        } catch (Exception e) {
            cancel();
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (done) {
            return;
        }
        done = true;
        onFail(ExceptionMapper.map(e, getApiName(), getUrl()));
        onFinish();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        onFinish();
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Subclasses can override getApiName and getUrl to label the mapped ApiError.
     */
    public String getApiName() {
        return "";
    }

    public String getUrl() {
        return "";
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
    public abstract void onFail(ApiError error);
}
