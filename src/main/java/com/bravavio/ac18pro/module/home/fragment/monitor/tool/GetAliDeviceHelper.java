/*
 * Fetches the devices bound to the logged-in account from the /uc/listBindingByAccount cloud API,
 * one page at a time, and hands the gathered list to one callback. listBindingByAccount starts at
 * page 1 with a fresh list. realListBindingByAccount sends one request and, from inside the
 * response, calls itself for the next page with the same list. This continues until the count
 * reaches the server's total or a page comes back empty. The callback then gets the whole list, or
 * the pages gathered so far when a request fails.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import androidx.collection.ArrayMap;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp.AliBindDevice;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAliDeviceHelper {

    public static final String TAG = GetAliDeviceHelper.class.getSimpleName();

    /**
     * Receives the result; on failure, result holds the devices of the pages that succeeded before
     * it, and msg carries the error text.
     */
    public interface IDataCallBack {
        void onDeviceListCallBack(boolean isSuccess, List<AliBindDevice> result, String msg);
    }

    /**
     * Each listBindingByAccount call collects into its own new list, and that list is passed
     * to the callback.
     */
    private List<AliBindDevice> aliDevices = new ArrayList<>();
    /**
     * With 500 per page and a total of 1200, the list grows to 500, 1000 and then 1200 across
     * three requests.
     */
    private int PAGE_SIZE = 500;

    public void listBindingByAccount(final IDataCallBack callBack) {
        LogUtils.dTag(TAG, "---->listBindingByAccount");
        aliDevices = new ArrayList<>();
        realListBindingByAccount(1, PAGE_SIZE, aliDevices, callBack);
    }

    /**
     * The aliDevices parameter shadows the field, so each page is added to the list passed in, not
     * to whatever the field holds at that moment.
     */
    public void realListBindingByAccount(int pageNo, int pageSize, List<AliBindDevice> aliDevices, final IDataCallBack callBack) {
        LogUtils.dTag(TAG, "---->realListBindingByAccount");
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/uc/listBindingByAccount").setApiVersion("1.0.8").setAuthType("iotAuth")
                .setParams(params).build();

        // The response arrives asynchronously, so the next page request is issued from the
        // callback, not from a loop.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameBindDeviceName onFailure error: " + e);
                if (callBack != null) {
                    callBack.onDeviceListCallBack(false, aliDevices, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.dTag(TAG, "listBindingByAccount onResponse:获取设备列表：" + response + ",code:" + response.getCode());
                if (response.getCode() == 200) {
                    Object data = response.getData();
                    if (data == null) {
                        if (callBack != null) {
                            callBack.onDeviceListCallBack(true, aliDevices, "");
                        }
                    } else {
                        // The payload's toString() is parsed as JSON into the paged response,
                        // which carries the page's devices and the total.
                        AliDeviceBindListResp aliDeviceBindListResp = new Gson().fromJson(data.toString(), AliDeviceBindListResp.class);
                        if (aliDeviceBindListResp != null) {
                            List<AliBindDevice> returnData = aliDeviceBindListResp.getData();
                            if (returnData != null && returnData.size() > 0) {
                                if (callBack != null) {
                                    aliDevices.addAll(returnData);
                                    int total = aliDeviceBindListResp.getTotal();
                                    // Because paging stops once the count reaches total, a total
                                    // of 0 or below ends after the first non-empty page.
                                    if (aliDevices.size() < total) {
                                        realListBindingByAccount(pageNo + 1, pageSize, aliDevices, callBack);
                                    } else {
                                        callBack.onDeviceListCallBack(true, aliDevices, "");
                                    }
                                }
                            } else {
                                // An empty page ends paging as a success even when the count is
                                // still below total.
                                if (callBack != null) {
                                    callBack.onDeviceListCallBack(true, aliDevices, "");
                                }
                            }

                        } else {
                            LogUtils.dTag(TAG, "aliDeviceBindListResp==null：" + data);
                            if (callBack != null) {
                                callBack.onDeviceListCallBack(true, aliDevices, "");
                            }
                        }
                    }
                } else {
                    int code = response.getCode();
                    LogUtils.dTag(TAG, "listBindingByAccount request failed. code; " + code + ", message: " + response.getMessage()
                            + ", localizedMsg: " + response.getLocalizedMsg());
                    // On 401 the app's re-login flow runs and the callback is never invoked, so
                    // the caller gets no result for this request.
                    if (code == 401) {
                        // 登录凭证过期，重新登录
                        App.authorFailed();
                        return;
                    }
                    if (callBack != null) {
                        // The message joins the localized text and the code, e.g. a 500 reply
                        // gives "<text>[500]".
                        callBack.onDeviceListCallBack(false, aliDevices, response.getLocalizedMsg() + "[" + code + "]");
                    }
                }
            }
        });
    }
}
