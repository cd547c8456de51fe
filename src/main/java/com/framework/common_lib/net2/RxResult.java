/*
 * Builds a transformer that wraps each emitted item in Result.success. On error it emits one
 * Result.error mapped by ExceptionMapper and then completes, so upstream failures reach
 * subscribers as an item instead of onError.
 */
package com.framework.common_lib.net2;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class RxResult {

    public static <T> ObservableTransformer<T, Result<T>> toResult(
            String api,
            String url
    ) {
        return upstream ->
                upstream
                        .map(Result::success)
                        .onErrorReturn(throwable ->
                                Result.error(
                                        ExceptionMapper.map(throwable, api, url)
                                )
                        );
    }
}
