/*
 * Queries device status from the cloud storage endpoint for pairs of GIDs and storage types, split
 * into batches by BatchQueryHelper. Each batch becomes a JSON object that CtSignUtil.GenerateSin
 * signs, then RC4/Base64-encodes and POSTs asynchronously through OkHttp. Batches run strictly one
 * after another, because each response callback starts the next request. Their raw response bodies
 * are appended, comma-separated, to one shared StringBuilder. The caller's ApiCallback gets the
 * joined text once, after the last batch. The first failure reports onError and ends the chain, so
 * results from earlier batches are not delivered.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net;

import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.framework.common_lib.net.http.CustomRequestInterceptor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiService {

    private static final String TAG = "ApiService";



    private static final String API_URL ="http://cloud-api.example/storageapi/Device/ListStatus";

    private OkHttpClient client;

    /**
     * appId is sent in every request as the AppId field. appKey is only mixed into the MD5
     * signature input by CtSignUtil and is never put into the request body.
     */
    public static final String appId = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";

    public static MediaType MediaType_json = MediaType.parse("application/json; charset=utf-8");

    // 内部接口定义回调方法
    public interface ApiCallback {
        void onSuccess(String data);
        void onError(String e);
    }
    // 带批量查询的方法
    public void queryDevices(List<String> Gids, List<String> StorageTypes, ApiCallback callback) {
        // Also catches the IllegalArgumentException that splitIntoBatches throws when the two
        // lists differ in size, and turns it into onError.
        try {
            // 分批处理
            List<BatchQueryHelper.QueryBatch> batches = BatchQueryHelper.splitIntoBatches(Gids, StorageTypes);

            // Empty when either list is null or both are empty; the caller then gets "[]" without
            // any network call.
            if (batches.isEmpty()) {
                callback.onSuccess("[]");
                return;
            }

            // 执行批量查询
            executeBatchQueries(batches, callback, 0, new StringBuilder());

        } catch (Exception e) {
            callback.onError("请求准备失败: " + e.getMessage());
        }
    }



    /**
     * Recursive by index, and the recursion continues from OkHttp's callback thread. So for every
     * batch after the first, this runs off the caller's thread, and callback methods are invoked
     * there too. The StringBuilder is shared across all steps, and only one step touches it at a
     * time because the steps never overlap.
     */
    private void executeBatchQueries(List<BatchQueryHelper.QueryBatch> batches,
                                               ApiCallback callback, int index, StringBuilder result) {
        // Reached after the last batch succeeds. For three batches it delivers
        // "body0,body1,body2", with no surrounding brackets added.
        if (index >= batches.size()) {
            callback.onSuccess(result.toString()); // 返回最终结果
            return;
        }

        BatchQueryHelper.QueryBatch batch = batches.get(index);

        try {
            JSONObject obj = new JSONObject();
            obj.put("GidList", batch.getGidListString());
            obj.put("StorageTypeList", batch.getStorageTypeListString());
            obj.put("TokenType",1);

            // GenerateSin adds Tick, AppId and Sign to this object in place, so they must be added
            // before it is serialized on the next line.
            obj = CtSignUtil.GenerateSin(obj);
            String payload = obj.toString();

            // 请求体为加密后的签名参数
            payload = RC4_Base64_encode_decode.encode(payload);

            RequestBody body = RequestBody.create(MediaType_json, payload);


            Request request = new Request.Builder()
                    .url(API_URL)
                    .post(body)
                    .build();

            // enqueue returns immediately, so queryDevices finishes before any result arrives.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String errorMsg = "网络连接失败: " + e.getMessage();
                    if (e instanceof ConnectException) {
                        errorMsg = "无法连接到服务器，请检查网络连接或稍后重试";
                    } else if (e instanceof SocketTimeoutException) {
                        errorMsg = "请求超时，请检查网络连接";
                    }
                    callback.onError(errorMsg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // 获取当前批次的响应数据
                        String responseData = response.body().string();

                        // 保存结果
                        if (result.length() > 0) {
                            // A comma goes only between bodies, so a single batch yields its body
                            // unchanged, which the token manager relies on when it decodes the
                            // whole string.
                            result.append(",");
                        }
                        result.append(responseData);

                        // 继续处理下一个批次
                        executeBatchQueries(batches, callback, index + 1, result);

                    } catch (Exception e) {
                        callback.onError("响应处理失败: " + e.getMessage());
                    } finally {
                        // Closing releases the connection even when reading the body throws. The
                        // body has already been consumed by string() on the success path.
                        response.close();
                    }
                }
            });

        } catch (Exception e) {
            callback.onError("请求构建失败: " + e.getMessage());
        }
    }

    /**
     * Each instance builds its own client with 30-second connect, read and write timeouts and the
     * shared request interceptor.
     */
    public ApiService() {
        // 配置 OkHttpClient，设置超时时间
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)    // 设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)       // 设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)      // 设置写入超时时间
                .retryOnConnectionFailure(true)          // 设置失败重试
                .addInterceptor(new CustomRequestInterceptor())
                .build();
    }
}
