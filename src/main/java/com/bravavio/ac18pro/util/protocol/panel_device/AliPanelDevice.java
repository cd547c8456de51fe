/*
 * Sends cloud API requests for a single device, identified by the iotId given at construction, and
 * reports each outcome to an IPanelCallback. Every method builds an HTTPS request with iotAuth,
 * API version 1.0.2, its own path and a parameter map that always holds iotId, then sends it
 * asynchronously and returns at once. Replies are handled the same way throughout. Code 200 with a
 * body calls onComplete(true, the body decoded as UTF-8). Any other code calls onComplete(false,
 * the response's localized message). A send failure calls onComplete(false, the exception's
 * message). No method keeps state between calls, so they may be called in any order.
 */
package com.bravavio.ac18pro.util.protocol.panel_device;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AliPanelDevice {
    public final static String TAG = "AliPanelDevice";
    /**
     * Fixed for the object's life and sent as the iotId parameter of every request.
     */
    private final String iotId;

    /**
     * iotId is not checked; a null value goes into every request's parameters as is.
     */
    public AliPanelDevice(String iotId) {
        this.iotId = iotId;
    }

    /**
     * Asks for the device's events; the callback may be null, in which case the outcome is
     * dropped.
     */
    public void getEvents(IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/events/get")
                .setParams(params)
                .build();
        // send returns before the reply; results reach the callback later through the anonymous
        // IoTCallback.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // Failure without a reply: the exception's localized message, which may be null,
                // becomes the failure text.
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // A 200 reply with null raw data invokes no callback at all.
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("unused")
                    byte[] rawData = ioTResponse.getRawData();
                    if (rawData != null && callback != null) {
                        // Bytes are decoded as UTF-8 and handed over unparsed.
                        callback.onComplete(true, new String(rawData, StandardCharsets.UTF_8));
                    }
                } else {
                    if (callback != null) {
                        // Non-200 codes report failure with the gateway's localized message as
                        // text.
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Same flow as getEvents, for the /thing/info/get path.
     */
    public void getInfo(IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/info/get")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("unused")
                    byte[] rawData = ioTResponse.getRawData();
                    if (rawData != null && callback != null) {
                        callback.onComplete(true, new String(rawData, StandardCharsets.UTF_8));
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Reads the device's current properties; the success text is the raw response body.
     */
    public void getProperties(IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        // No property names are sent; only iotId goes in the parameters.
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/properties/get")
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success; the code is compared exactly, so any other 2xx
                // code reports failure.
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("unused")
                    byte[] rawData = ioTResponse.getRawData();
                    // The callback null check comes after reading the data, so a null callback
                    // just drops the result.
                    if (rawData != null && callback != null) {
                        String strResult = new String(rawData, StandardCharsets.UTF_8);
                        callback.onComplete(true, strResult);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Same request and reply handling as getEvents, for the device status path.
     */
    public void getStatus(IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/status/get")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {

                // Status text comes back as the raw body; interpreting it is left to the callback.
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("unused")
                    byte[] rawData = ioTResponse.getRawData();
                    if (rawData != null && callback != null) {
                        callback.onComplete(true, new String(rawData, StandardCharsets.UTF_8));
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Requests only the first page of sub-devices, sized 8 * 16 = 128 entries, so a device with
     * more than 128 gets just the first 128 from this call.
     */
    public void getSubdevices(IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("pageNo", 1);
        params.put("pageSize", 8 * 16);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/subdevices/list")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // On success the text is the raw page as returned, not filtered by this class.
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("unused")
                    byte[] rawData = ioTResponse.getRawData();
                    if (rawData != null && callback != null) {
                        callback.onComplete(true, new String(rawData, StandardCharsets.UTF_8));
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Shortcut that invokes the PTZActionControl service with args as given.
     */
    public void invokeService(String args, IPanelCallback callback) {
        invokeService(args, "PTZActionControl", callback);
    }

    /**
     * data must be JSON object text; fastjson parses it before the request is built, so malformed
     * text throws here and nothing is sent.
     */
    public void setProperties(String data, IPanelCallback callback) {
        Map<String, Object> _params = new ArrayMap<>();
        _params.put("iotId", iotId);
        // The parsed object travels as the items parameter next to iotId.
        _params.put("items", JSON.parseObject(data));
        //2.构造请求
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/properties/set")
                .setParams(_params)
                .build();

        //3.发送请求
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Success means only that the gateway answered 200 and sent a body; the body's
                // content is not examined here.
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("ConstantConditions")
                    byte[] result = ioTResponse.getRawData();
                    if (result != null && callback != null) {
                        String strResult = new String(result, StandardCharsets.UTF_8);
                        callback.onComplete(true, strResult);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Calls the named device service; args is sent as the given string without parsing or
     * checking.
     */
    public void invokeService(String args, String identifier, IPanelCallback callback) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("identifier", identifier);
        params.put("args", args);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setAuthType("iotAuth")
                .setApiVersion("1.0.2")
                .setPath("/thing/service/invoke")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // Failures with no reply arrive here with the exception text.
                if (callback != null) {
                    callback.onComplete(false, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    @SuppressWarnings("ConstantConditions")
                    byte[] result = ioTResponse.getRawData();
                    if (result != null && callback != null) {
                        String strResult = new String(result, StandardCharsets.UTF_8);
                        // The service's reply body, decoded as UTF-8, is the success text.
                        callback.onComplete(true, strResult);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false, ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });
    }
}
