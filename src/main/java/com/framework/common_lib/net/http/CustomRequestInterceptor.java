package com.framework.common_lib.net.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   :通用请求拦截器. Where the setting {@link #HOST_SETTING} holds a base URL (the Java system
 * property, e.g. http://127.0.0.1:8080), every request goes to that scheme, host and port in
 * place of the ones its URL names; the path and query stay.
 */
public class CustomRequestInterceptor implements Interceptor {
    public static final String HOST_SETTING = "ac18pro.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl host = HttpUrl.parse(System.getProperty(HOST_SETTING, ""));
        if (host != null) {
            HttpUrl url = request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
