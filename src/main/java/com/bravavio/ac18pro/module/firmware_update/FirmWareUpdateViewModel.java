/*
 * Wraps three HTTPS calls through the Aliyun IoT API client for a device's over-the-air firmware
 * update: looking up available firmware, confirming an update and reading its progress. Each
 * method builds a parameter map from the CommonDevice's iot id, product key and device name, sends
 * it asynchronously and reports through its own callback interface declared at the end of the
 * class. A 401 response on any of the three also calls App.authorFailed. Data from a 200 response
 * is parsed with Gson into a response bean. The class keeps no state between calls, so the order
 * of check, confirm and progress polling is left to the caller.
 */
package com.bravavio.ac18pro.module.firmware_update;

import androidx.collection.ArrayMap;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.firmware_update.bean.GetProgressFirmwareRsp;
import com.bravavio.ac18pro.module.firmware_update.bean.IotIdObject;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirmWareUpdateViewModel extends BaseViewModel {

    public static final String TAG = "FirmWareUpdateViewModel";

    /**
     * 检查固件升级
     */
    public void checkFirmwareUpdate(CommonDevice commonDevice, IFirmwareCheckCallBack callBack) {

        String name = commonDevice.getNickName();
        String iotId = commonDevice.getIotId();


        // Entries become the request parameters of the firmware lookup.
        Map<String, Object> map = new ArrayMap<>();
        map.put("iotId", commonDevice.getIotId());
        map.put("productKey", commonDevice.getProductKey());
        map.put("deviceName", commonDevice.getDeviceName());

        // The path and API version select the firmware-file lookup; iotAuth signs the request with
        // the logged-in IoT session.
        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/living/ota/firmware/file/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(map)
                .build();

        // A new client is fetched for each call, and the method returns before the response;
        // results arrive only through the callbacks below.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "checkFirmwareUpdate onFailure error: " + e);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "checkFirmwareUpdate onResponse:" + ioTResponse + ",code:"+ioTResponse.getCode());

                int code = ioTResponse.getCode();

                // Only a 200 response with non-null data reaches the callback; non-200 codes, null
                // data and transport failures give the caller no result at all.
                if (code == 200){

                    Object data = ioTResponse.getData();
                    Objects.toString(data);

                    if (data != null){
                        Gson gson = new Gson();
                        // The data's toString text is parsed as JSON into CheckFirmwareRsp.
                        CheckFirmwareRsp checkFirmwareRsp = gson.fromJson(data.toString(), CheckFirmwareRsp.class);
                        if (callBack != null) {
                            callBack.onFirmwareCheck(true, checkFirmwareRsp, "");
                        }
                    }

                }else {
                    LogUtils.dTag(TAG, "checkFirmwareUpdate request failed. code; " + code + ", message: " + ioTResponse + ", localizedMsg: "+ioTResponse.getLocalizedMsg());

                    // 401 marks the IoT session as rejected and is passed to App.authorFailed
                    // before anything else happens.
                    if (code == 401) {
                        App.authorFailed();
                    }

                }

            }
        });

    }


    /**
     * 确认升级固件
     */
    public void confirmFirmwareUpdate(CommonDevice commonDevice, IConfirmFirmwareUpdate callBack) {

        String name = commonDevice.getNickName();
        String iotId = commonDevice.getIotId();


        // Carries the same device keys as the lookup plus a "devices" entry listing the device to
        // update.
        Map<String, Object> map = new ArrayMap<>();

        List<IotIdObject> iotIdObjectList = new ArrayList<>();
        IotIdObject iotIdObject = new IotIdObject(commonDevice.getIotId());
        iotIdObjectList.add(iotIdObject);

        // A one-element list holding this device's iot id, converted by fastjson into a JSON
        // structure before being put in the map.
        map.put("devices", JSON.toJSON(iotIdObjectList));
        map.put("iotId", commonDevice.getIotId());
        map.put("productKey", commonDevice.getProductKey());
        map.put("deviceName", commonDevice.getDeviceName());

        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/living/ota/confirm")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(map)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "confirmFirmwareUpdate onFailure error: " + e);
                if (callBack != null) {
                    // String concatenation turns a null exception message into the text "null", so
                    // msg is never null here.
                    callBack.onConfirmFirmwareUpdate(false, ""+e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "confirmFirmwareUpdate onResponse:" + ioTResponse + ",code:"+ioTResponse.getCode());

                int code = ioTResponse.getCode();

                // Confirmation carries no payload; success only means the server accepted the
                // request.
                if (code == 200){
                    if (callBack != null) {
                        callBack.onConfirmFirmwareUpdate(true, "");
                    }
                }else {
                    LogUtils.dTag(TAG, "confirmFirmwareUpdate request failed. code; " + code + ", message: " + ioTResponse + ", localizedMsg: "+ioTResponse.getLocalizedMsg());

                    if (code == 401) {
                        App.authorFailed();
                    }

                    if (callBack != null) {
                        // On non-200 codes the callback always runs, after the 401 handling.
                        callBack.onConfirmFirmwareUpdate(false, ""+ioTResponse.getLocalizedMsg());
                    }
                }

            }
        });

    }


    /**
     * 获取升级状态
     */
    public void getProgressFirmwareUpdate(CommonDevice commonDevice, IGetProgressFirmwareUpdate callBack) {

        String name = commonDevice.getNickName();
        String iotId = commonDevice.getIotId();


        // Same three device keys as the lookup, sent to the progress endpoint.
        Map<String, Object> map = new ArrayMap<>();
        map.put("iotId", commonDevice.getIotId());
        map.put("productKey", commonDevice.getProductKey());
        map.put("deviceName", commonDevice.getDeviceName());

        IoTRequest ioTRequest = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/living/ota/progress/get")
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(map)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "getProgressFirmwareUpdate onFailure error: " + e);
                if (callBack != null) {
                    // Unlike the confirm call, the message is passed as is and may be null.
                    callBack.onGetProgressFirmwareUpdate(false, null, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "getProgressFirmwareUpdate onResponse:" + ioTResponse + ",code:"+ioTResponse.getCode());

                int code = ioTResponse.getCode();

                if (code == 200){

                    Object data = ioTResponse.getData();
                    Objects.toString(data);

                    // A 200 response without data is reported as a failure carrying the server's
                    // localized message, and parsing is skipped.
                    if (data == null) {
                        if (callBack != null) {
                            callBack.onGetProgressFirmwareUpdate(false, null, ""+ioTResponse.getLocalizedMsg());
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    // The data text is parsed into GetProgressFirmwareRsp, which is passed on with
                    // success true and an empty message.
                    GetProgressFirmwareRsp getProgressFirmwareRsp = gson.fromJson(data.toString(), GetProgressFirmwareRsp.class);
                    if (callBack != null) {
                        callBack.onGetProgressFirmwareUpdate(true, getProgressFirmwareRsp, "");
                    }
                }else {
                    LogUtils.dTag(TAG, "getProgressFirmwareUpdate request failed. code; " + code + ", message: " + ioTResponse + ", localizedMsg: "+ioTResponse.getLocalizedMsg());

                    if (code == 401) {
                        App.authorFailed();
                    }

                    if (callBack != null) {
                        // Non-200 codes report failure with a null bean; concatenation makes a
                        // null localized message the text "null".
                        callBack.onGetProgressFirmwareUpdate(false, null, ""+ioTResponse.getLocalizedMsg());
                    }
                }

            }
        });

    }

    /**
     * Called only on success, with true, the parsed bean and an empty message.
     */
    public interface IFirmwareCheckCallBack {

        void onFirmwareCheck(boolean isSuccess, CheckFirmwareRsp checkFirmwareRsp, String msg);

    }


    /**
     * msg is empty on success and carries the error text on failure.
     */
    public interface IConfirmFirmwareUpdate {

        void onConfirmFirmwareUpdate(boolean isSuccess, String msg);
    }

    /**
     * On any failure the bean argument is null and msg holds the reason.
     */
    public interface IGetProgressFirmwareUpdate {

        void onGetProgressFirmwareUpdate(boolean isSuccess, GetProgressFirmwareRsp getProgressFirmwareRsp, String msg);
    }
}
