/*
 * Consumes Result items such as those produced by RxResult.toResult. A successful Result goes to
 * onSuccess with its data, a failed one goes to the abstract onError(ApiError) overload, and
 * onComplete runs onFinish.
 */
package com.framework.common_lib.net2.observer;

import com.framework.common_lib.net2.ApiError;
import com.framework.common_lib.net2.Result;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<Result<T>> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        onStart(d);
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.data);
        } else {
            // Resolves to onError(ApiError), not to the Throwable override, because result.error
            // is typed ApiError.
            onError(result.error);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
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
    public abstract void onSuccess(T t);

    /**
     * 此次接口请求失败
     */
    public abstract void onError(ApiError err);
}
