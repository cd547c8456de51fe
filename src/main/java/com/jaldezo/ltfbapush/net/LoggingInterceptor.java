/*
 * Passes each request unchanged down the OkHttp chain, timing it with System.nanoTime and
 * formatting summaries of the URL, connection, headers and response code.
 */
package com.jaldezo.ltfbapush.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OK网络拦截器类
 **/
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OKLoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t = System.nanoTime();
        String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers());
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Dividing by 1e6 turns nanoseconds into milliseconds, for example 12,500,000 ns into
        // 12.5ms.
        String.format("Received response for %s in %.1fms%nReceived response code : %d", response.request().url(), (t2 - t) / 1e6d, response.code());
        return response;
    }
}
