/*
 * Sends an API call, given as a path, a version and JSON-text parameters, through one of two
 * client backends chosen by a type constant, and reports the outcome to a listener created for the
 * caller's id. TYPE_TG goes through the MtopClient singleton with auth info from the registered
 * MediaInitListener. TYPE_IOT builds an iotAuth IoTRequest and turns each reply into an
 * APIResponse. A static initializer loads the native library behind the two native declarations.
 */
package com.aliyun.iotx.linkvisual.apiclient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iotx.linkvisual.apiclient.mtopapi.MtopClient;

import java.net.HttpURLConnection;
import java.util.Map;

public class APIHelper {

    public static final String TAG = "";

    public static final int TYPE_IOT = 0;

    public final static int TYPE_TG = 1;

    private static String HOST = null;

    /**
     * Must be set through setInitListener before any TYPE_TG request, because that branch calls
     * getAuthInfo on it without a null check.
     */
    private static MediaInitListener mediaInitListener;

    static {
        // Loading at class initialization binds the native onResponse and onFailure declarations
        // before any method of this class can run.
        System.loadLibrary("iotapiclient");
    }


    public static void setInitListener(MediaInitListener listener) {
        mediaInitListener = listener;
    }

    public static void sendIoTRequest(
            int type,
            String path,
            String version,
            String jsonParams,
            String id
    ) {
        APIHelperListenerImpl listener = new APIHelperListenerImpl(id);

        Map<String, Object> kvMap =  JSON.parseObject(jsonParams, new TypeReference<Map<String, Object>>(){});

        if (type == TYPE_TG) {
            Object iotIdObj = kvMap.get("iotId");
            // A missing iotId key is passed on as an empty string rather than null.
            String iotId = iotIdObj != null ? iotIdObj.toString() : "";
            MtopClient.getInstance().sendIoTRequest(
                    kvMap,
                    path,
                    mediaInitListener.getAuthInfo(),
                    iotId,
                    version,
                    listener
            );
        } else if (type == TYPE_IOT) {
            IoTRequestBuilder builder = new IoTRequestBuilder()
                    .setAuthType("iotAuth");
            // The builder's default host is replaced only when HOST holds a non-empty value.
            if (!TextUtils.isEmpty(HOST)) {
                builder.setHost(HOST);
            }
            builder.setApiVersion(version);
            IoTRequest request = builder.setParams(kvMap)
                    .setPath(path)
                    .build();

            new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                // Transport failures become code 500, with the exception text used as both the
                // message and the localized message.
                public void onFailure(IoTRequest request, Exception e) {
                    APIResponse clientResponse = new APIResponse();

                    int codeNumber = 500;
                    clientResponse.setCode(codeNumber);
                    String message = e.toString();
                    clientResponse.setMsg(message);
                    String localizedMsg = e.toString();
                    clientResponse.setLocalizedMsg(localizedMsg);
                    listener.onFailed(clientResponse);
                }

                public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                    int code = ioTResponse.getCode();
                    APIResponse response = new APIResponse();
                    response.setCode(code);
                    // Any code other than 200 is reported as a failure carrying the server's
                    // message, and the data is never read.
                    if (code != HttpURLConnection.HTTP_OK) {
                        String message = ioTResponse.getMessage();
                        response.setMsg(message);
                        String localizedMsg = ioTResponse.getLocalizedMsg();
                        response.setLocalizedMsg(localizedMsg);
                        listener.onFailed(response);
                        return;
                    }

                    // String.valueOf turns null data into the text "null", so only a truly empty
                    // payload takes the first branch below.
                    String dataStr = String.valueOf(ioTResponse.getData());

                    String message = ioTResponse.getMessage();
                    response.setMsg(message);
                    String localizedMsg = ioTResponse.getLocalizedMsg();
                    response.setLocalizedMsg(localizedMsg);
                    if (dataStr.isEmpty()) {
                        response.setData(dataStr);
                        listener.onResponse(response);
                    } else {
                        try {
                            // Data is tried first as a JSON object. If that throws JSONException,
                            // the same text is retried as a JSON array, so a successful call
                            // delivers a JSONObject, a JSONArray or the empty string as data.
                            JSONObject dataJsonObject = JSON.parseObject(dataStr);
                            response.setData(dataJsonObject);
                            listener.onResponse(response);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            try {
                                JSONArray dataJsonArray = JSON.parseArray(dataStr);
                                response.setData(dataJsonArray);
                                listener.onResponse(response);
                            } catch (com.alibaba.fastjson.JSONException ex) {
                                ex.printStackTrace();
                                ALog.e(TAG, "data is neither a JSON Object nor a JSON Array.");
                                // Text that parses as neither form turns the reply into a failure
                                // with code 500, even though the server answered 200. The
                                // object-parse exception's text becomes the message.
                                code = 500;
                                response.setCode(code);
                                message = e.toString();
                                response.setMsg(message);
                                localizedMsg = e.toString();
                                response.setLocalizedMsg(localizedMsg);
                                listener.onFailed(response);
                            }
                        }
                    }
                }
            });
        } else {
            // Unknown type values are only logged; no listener callback fires in this case, so the
            // caller's id gets no result.
            ALog.e(TAG, "API type[" + type + "] not support!");
        }
    }

    public static void setHost(String host) {
    }

    /**
     * Declared for the native library loaded above; it takes the request id, status code, message
     * and data text.
     */
    public static native void onResponse(String id, int code, String message, String data);

    public static native void onFailure(String id, int code, String message);

}
