/*
 * Measures and logs, in milliseconds, how long each request takes to pass through the rest of the
 * interceptor chain and back.
 */
package com.framework.common_lib.net.http;

import com.framework.common_lib.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * desc   :响应拦截器
 */
public class CustomResponseInterceptor implements Interceptor {
    private final static String TAG = "CustomResponseInterceptor";
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        long t1 = System.currentTimeMillis();
        // If proceed throws, the exception propagates and no time is logged.
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        LogUtils.iTag(TAG, "requestTime=" + (t2-t1) + "ms");
        return response;
    }
}
