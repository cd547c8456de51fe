/*
 * Forces every outgoing request onto plain http while the global AppUtils.isHttp flag is set, and
 * otherwise forwards requests unchanged.
 */
package com.framework.common_lib.net.http;

import androidx.annotation.NonNull;

import com.framework.common_lib.util.AppUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   :动态scheme模式
 */
public class DynamicSchemeInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (AppUtils . isHttp) {
            HttpUrl httpUrl = originalRequest . url ();
            if (!httpUrl . scheme () . equals ( "http" )) {
                HttpUrl url = httpUrl . newBuilder ()
                        .scheme ( "http" )
                        .build ();
                Request request = originalRequest . newBuilder ()
                        .url ( url )
                        .build ();
                return chain . proceed ( request );
            }
        }
        return chain . proceed ( originalRequest );
    }
}
