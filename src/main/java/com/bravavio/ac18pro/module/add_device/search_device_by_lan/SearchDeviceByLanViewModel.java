/*
 * Sends the cloud requests that bind a device found on the LAN to the signed-in account, rename a
 * bound device, and list the account's bound devices. bindLanDevice posts the bind request and
 * reports the outcome to the callback passed with it. After a 200 reply whose data is non-empty,
 * it chains renameDeviceNickName with the requested name. listBindingByAccount hands the query to
 * GetAliDeviceHelper, whose result flows through onBindingListResult into one of the two LiveData
 * fields. Rename outcomes are only logged, so no caller or observer learns whether a rename
 * worked.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceByLanViewModel extends BaseViewModel   {

    public final static String TAG = SearchDeviceByLanViewModel.class.getSimpleName();

    /**
     * Observers get the bound devices here; a successful query that yields null or no devices
     * posts a new empty list, so this path never posts null.
     */
    public  MutableLiveData<List<AliDeviceBindListResp.AliBindDevice> >getBindDeviceListSuccess   =new MutableLiveData<>();
    /**
     * The message is the localized prefix with the error text appended directly, with no separator
     * in between.
     */
    public  MutableLiveData<String>  getBindDeviceListFailed  =new MutableLiveData<>();


    /**
     * Passed to GetAliDeviceHelper as a method reference, so its parameters follow that helper's
     * result shape; postValue lets it run from a non-main thread.
     */
    private void onBindingListResult(boolean isSuccess ,List<AliDeviceBindListResp.AliBindDevice> mDeviceList ,String errorMessage){
        if(isSuccess){
            if(mDeviceList!=null && mDeviceList.size()>0){
                getBindDeviceListSuccess.postValue(mDeviceList);
            }else {
                getBindDeviceListSuccess.postValue(new ArrayList<AliDeviceBindListResp.AliBindDevice>());
            }
        }else{
            LogUtils.eTag(TAG, "renameBindDeviceName onFailure error: " + errorMessage);
            getBindDeviceListFailed.postValue(AppUtils.getApp().getString(R.string.get_device_list_failed) + errorMessage);
        }
    }



    /**
     * Each bindLanDevice call overwrites this field. Replies go to the callback supplied with
     * their own request.
     */
    private IBindDeviceCallBack mBindDeviceCallBack;
    /**
     * Only productKey and deviceName go in the bind request; reName is held until a successful
     * reply, when it becomes the nickname request.
     */
    public void bindLanDevice(String productKey ,String deviceName,String reName, IBindDeviceCallBack callBack){
        mBindDeviceCallBack=callBack;
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // Both branches read the callBack parameter rather than the field, and they skip reporting
        // when it is null.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "bindDevice onFailure e: " + e.getLocalizedMessage());
                if(callBack!=null){
                    callBack.dataResp(false ,e.getLocalizedMessage());
                }

            }
            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success; any other code reaches the callback as a
                // failure carrying the response's localized message.
                if (ioTResponse.getCode() == 200) {
                    // The reply data, as a string, is taken as the iotId of the newly bound
                    // device.
                    final String iotId = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "绑定设备成功："+iotId);
                    if(callBack!=null){
                        // Success is reported before the rename starts, so it says nothing about
                        // whether the nickname was applied.
                        callBack.dataResp(true ,ioTResponse.getLocalizedMsg());
                    }
                    // With an empty iotId no rename is sent, yet the bind has still been reported
                    // as successful.
                    if(!TextUtils.isEmpty(iotId)){
                        renameDeviceNickName(iotId ,reName);
                    }

                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + ioTResponse.getCode() + ", message: " + ioTResponse.getData() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                    if(callBack!=null){
                        callBack.dataResp(false ,ioTResponse.getLocalizedMsg());
                    }
                }
            }
        });

    }

    /**
     * msg holds the response's localized message, or on a transport failure the exception's
     * localized message.
     */
    public interface  IBindDeviceCallBack{
        public void dataResp(boolean isSuccess ,String msg);
    }

    /**
     * Each call creates a new helper; the result arrives asynchronously through
     * onBindingListResult.
     */
    public void listBindingByAccount(){
        GetAliDeviceHelper getAliDeviceHelper = new GetAliDeviceHelper();
        getAliDeviceHelper.listBindingByAccount(this::onBindingListResult);
    }


    /**
     * Sends iotId and nickName to the nickname endpoint; it is also public, so it can be called
     * directly for any bound device.
     */
    public void renameDeviceNickName(String  iotId,String reNickName) {
        LogUtils.dTag(TAG, "ChangeDeviceName called iotId:" + iotId);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("nickName", reNickName);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/setDeviceNickName")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameDeviceNickName onFailure e: " + e.getLocalizedMessage());
            }
            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.dTag(TAG, "修改设备名称成功："+data);
                } else {
                    LogUtils.dTag(TAG, "request failed. code; " + ioTResponse.getCode() + ", message: " + ioTResponse.getData() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                }
            }
        });
    }


}
