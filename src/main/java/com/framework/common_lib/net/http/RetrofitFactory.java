/*
 * Creates Retrofit service proxies that all share one lazily built OkHttpClient. getOkHttp builds
 * that client once under a lock. It configures TLS with a SafeTrustManager made from the bundled
 * certificate resources, and falls back to a default-TLS client if that setup throws. Both
 * getHttpInterface overloads build a fresh Retrofit per call with a synchronous RxJava 3 call
 * adapter. They differ only in whether Gson or a caller-supplied converter parses responses.
 */
package com.framework.common_lib.net.http;

import com.framework.common_lib.R;
import com.framework.common_lib.net.cer.SafeTrustManager;
import com.framework.common_lib.util.AppUtils;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * desc   :retrofit工厂
 */
public class RetrofitFactory {
    /**
     * Raw resource IDs handed to SafeTrustManager.create when the client is first built.
     */
    private static final int[]     CERT_RES_IDS = new int[]{R . raw . cert_4};
    public static final  String    TAG          = "RetrofitFactory";
    /**
     * volatile makes the double-checked locking in getOkHttp publish a fully built client to other
     * threads.
     */
    public static volatile OkHttpClient okHttpClient;

    /**
     * 获取retrofit的httpInterface
     *
     * @param url        String
     * @param classOfRes Class<T>
     * @param <T>        T:泛型类型
     * @return T
     */
    public static <T> T getHttpInterface(String url, Class<T> classOfRes) {
        // A new Retrofit is built on every call, but all of them share the same client; Retrofit
        // rejects a base URL whose path does not end in a slash.
        return new Retrofit . Builder ()
                .baseUrl ( url )
                .client ( getOkHttp () )
                .addCallAdapterFactory ( RxJava3CallAdapterFactory . createSynchronous () )
                .addConverterFactory ( GsonConverterFactory . create () )
                .build ()
                .create ( classOfRes );
    }

    /**
     * 获取retrofit的httpInterface
     *
     * @param url        String
     * @param classOfRes Class<T>
     * @param <T>        T:泛型类型
     * @return T
     */
    public static <T> T getHttpInterface(String url, Class<T> classOfRes, Converter.Factory factory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttp())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(factory)
                .build();
        return retrofit.create(classOfRes);
    }

    public static OkHttpClient getOkHttp() {
        //Step:单例处理
        if (okHttpClient == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client.
            synchronized (OkHttpClient.class) {//Step:同步锁
                if (okHttpClient == null) {//Step:判空
                    //Step:日志打印（日志内容被丢弃）
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(s -> {
                    });
                    if (AppUtils.isDebug()) {
                        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    } else {
                        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    }
                    //Step:证书初始化
                    try {
                        // Any exception from creating the trust manager or initializing the TLS
                        // context lands in the catch below.
                        SafeTrustManager trustManager = SafeTrustManager.create(AppUtils.getApp(), CERT_RES_IDS);
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, null);
                        // Interceptors run in the order added. The scheme rewrite comes first so
                        // later ones see the final URL, and the timing interceptor's figure
                        // includes the logging interceptor and the network call. Each timeout is
                        // 12 seconds.
                        okHttpClient = new OkHttpClient.Builder()
                                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                                .connectTimeout(12L, TimeUnit.SECONDS)//连接超时
                                .readTimeout(12L, TimeUnit.SECONDS)//读取超时
                                .writeTimeout(12L, TimeUnit.SECONDS)//写入超时
                                .addInterceptor(new DynamicSchemeInterceptor())//动态scheme拦截器
                                .addInterceptor(new CustomRequestInterceptor())//通用请求拦截器
                                .addInterceptor(new CustomResponseInterceptor())//通用响应拦截器
                                .addInterceptor(httpLoggingInterceptor)//日志拦截器
                                .build();
                    } catch (Exception e) {
                        // Fallback client with the same timeouts and interceptors but no custom
                        // socket factory, so OkHttp uses the platform's default trust.
                        okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(12L, TimeUnit.SECONDS)//连接超时
                                .readTimeout(12L, TimeUnit.SECONDS)//读取超时
                                .writeTimeout(12L, TimeUnit.SECONDS)//写入超时
                                .addInterceptor(new DynamicSchemeInterceptor())//动态scheme拦截器
                                .addInterceptor(new CustomRequestInterceptor())//通用请求拦截器
                                .addInterceptor(new CustomResponseInterceptor())//通用响应拦截器
                                .addInterceptor(httpLoggingInterceptor)//日志拦截器
                                .build();
                    }
                }
            }
        }
        return okHttpClient;
    }
}
