/*
 * Sends JSON POST requests through one shared OkHttpClient, encoding each body with
 * RC4_Base64_encode_decode and decoding each response body. Instance creates the holder lazily,
 * and its constructor builds the client with two interceptors and one timeout for connect, write
 * and read. setDefaultTimeout rebuilds that client in place, and cancel finds calls by the tag the
 * post methods attach. Both post overloads enqueue asynchronously, so callbacks run on OkHttp's
 * dispatcher threads. They differ in the callback type and in whether Gson first serialises an
 * object.
 */
package com.jaldezo.ltfbapush.net;

import androidx.annotation.NonNull;

import com.framework.common_lib.net.http.CustomRequestInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaldezo.ltfbapush.main.LTFBACallback;
import com.jaldezo.ltfbapush.util.RC4_Base64_encode_decode;
import com.jaldezo.ltfbapush.util.ULog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求类
 **/
public class OkHttpRequest {

    private static final String TAG = "OkHttpRequest";
    private static OkHttpRequest mRequest;
    /**
     * In seconds, used for connect, write and read. setDefaultTimeout also rebuilds an existing
     * client, while assigning the field directly only affects a client built later.
     */
    public static int DEFAULT_TIMEOUT = 30;

    /**
     * Volatile so that threads issuing requests see a client replaced by setDefaultTimeout.
     */
    private volatile OkHttpClient mOkHttpClient;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Builds the client once for each OkHttpRequest object; because Instance keeps a single
     * object, requests share one client and its connection pool.
     */
    private OkHttpRequest() {
        // 对 mOkHttpClient 采取单例模式
        if (mOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = getOkHttpClient();
                }
            }
        }
    }

    /**
     * 静态对象
     **/
    public static OkHttpRequest Instance() {
        if (mRequest == null) {
            mRequest = new OkHttpRequest();
        }
        return mRequest;
    }

    /**
     * 获取超时时间
     **/
    public static int getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    /**
     * 设置超时时间
     **/
    public static void setDefaultTimeout(int defaultTimeout) {
        DEFAULT_TIMEOUT = defaultTimeout;
        if (mRequest != null) {
            // newBuilder keeps the old client's interceptors, dispatcher and connection pool, so
            // only the timeouts change, and calls made before the swap keep their old timeouts.
            // Before Instance is first called, only the field changes and the constructor picks it
            // up.
            mRequest.mOkHttpClient = mRequest.mOkHttpClient.newBuilder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * 获取OkHttpClient对象
     **/
    private OkHttpClient getOkHttpClient() {
        //创建OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CustomRequestInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so LoggingInterceptor sees the request
        // before CustomRequestInterceptor does.
        return builder.build();
    }

    /**
     * 取消请求
     **/
    public void cancel(String tag) {
        // Tags are compared with equals against the String set in post, so a null tag cancels
        // nothing. Queued and running calls are both scanned; a cancelled call reports through its
        // callback's onFailure.
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * POST请求
     */
    public void post(@NonNull final String url, @NonNull final Object ia, final String tag, final LTFBACallback callback) {
        // A default Gson serialises the object, which is logged in plain form and then encoded;
        // for example, an object with field id = 1 becomes {"id":1} before encoding.
        Gson gson = new GsonBuilder().create();
        String jsonStr = gson.toJson(ia);
        ULog.d(TAG, "post json = " + jsonStr);

        jsonStr = RC4_Base64_encode_decode.encoderJson(jsonStr);

        // The encoded string becomes the body, labelled application/json with UTF-8.
        RequestBody requestBody = RequestBody.create(JSON, jsonStr);
        final Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations arrive here as code "-1"; callback is
                // used without a null check, so it must be non-null.
                callback.onLTFBACallbackFailed("-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as success with a fixed message, and any HTTP status with
                // a decodable body is also reported as success.
                if (response.body() == null) {
                    callback.onLTFBACallbackSuccess("response.body is null");
                } else {
                    try {
                        String jsonStr = response.body().string();
                        jsonStr = RC4_Base64_encode_decode.decoderJson(jsonStr);
                        callback.onLTFBACallbackSuccess(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A read or decode error reports the HTTP status as text, for example
                        // "500", together with the exception.
                        callback.onLTFBACallbackFailed("" + response.code(), e.toString());
                    } finally {
                        // Closing in finally releases the connection for reuse whether decoding
                        // succeeded or threw.
                        response.close();
                    }
                }
            }
        });
    }

    /**
     * POST请求
     */
    public void post(@NonNull final String url, @NonNull final String ia, final String tag, final INetworkResponse callback) {

        // Takes a ready JSON string, so nothing is serialised or logged before encoding.
        String jsonStr = RC4_Base64_encode_decode.encoderJson(ia);

        RequestBody requestBody = RequestBody.create(JSON, jsonStr);
        final Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Same failure path as the other overload, with -1 passed as an int.
                callback.onFailure(-1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    // Unlike the other overload, the HTTP status code reaches onSucceed as well,
                    // so callers can tell a 200 from other statuses.
                    callback.onSucceed(response.code(), "response.body is null");
                } else {
                    try {
                        String jsonStr = response.body().string();
                        jsonStr = RC4_Base64_encode_decode.decoderJson(jsonStr);
                        callback.onSucceed(response.code(), jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(response.code(), e.toString());
                    } finally {
                        response.close();
                    }
                }
            }
        });
    }


}
