/*
 * Wraps two HTTPS calls made through the IoT API client: one lists a device's push-notice switches
 * and one sets a single switch. List results reach the screen through two LiveData fields, posted
 * from the network callbacks with postValue so observers receive them on the main thread. Each
 * listed bean is stamped with the iotId it was requested for, which lets the screen route toggles
 * and replace rows per channel.
 */
package com.bravavio.ac18pro.module.message_push_set;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Pushes notice-list results to the Activity. A switch update that fails reloads the notice list.
 */
public class MessagePushSetViewModel extends BaseViewModel {
    private final static String TAG = "MessagePushSetViewModel";

    /**
     * Receives the parsed list, which can be null or empty; the Activity answers both with a
     * toast.
     */
    public MutableLiveData<ArrayList<NoticeSetBean>> getNoticeSetBeanSuccess=new MutableLiveData<>();
    /**
     * Receives either the exception's message or the server's localized message. The empty-string
     * concatenation turns a null exception message into the text "null".
     */
    public MutableLiveData<String> getNoticeSetBeanFailed=new MutableLiveData<>();

    /**
     * 获取设备推送开关列表
     *
     * */
    public void getDeviceNoticeList(String iotId){
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("iotId",iotId);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/message/center/device/notice/list")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                getNoticeSetBeanFailed.postValue(""+e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success; any other code sends the server's message to
                // the failure LiveData.
                if (ioTResponse.getCode()== 200){
                    // The TypeToken keeps the element type, so Gson builds NoticeSetBean objects
                    // from the response's JSON array.
                    ArrayList<NoticeSetBean> list=new Gson().fromJson(ioTResponse.getData().toString(),new TypeToken<ArrayList<NoticeSetBean>>(){}.getType());

                    if(list!=null){
                        for(int index=0;index<list.size();index++){
                            // The captured iotId is written into every bean, so later toggles and
                            // row replacement can tell the channels apart.
                            list.get(index).setIotId(iotId);
                        }
                    }

                    getNoticeSetBeanSuccess.postValue(list);

                }else{
                    getNoticeSetBeanFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Sets one event's push switch for one iotId. Nothing is posted on success; on failure the
     * notice list for that iotId is fetched again so the caller sees the server's state.
     */
    public void setDeviceNotice(String iotId,String eventId,boolean noticeEnabled){
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("iotId",iotId);
        params.put("eventId",eventId);
        params.put("noticeEnabled",noticeEnabled);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/message/center/device/notice/set")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // The callback is fire-and-forget on success. A network failure or any code other than 200
        // reloads the list for the same iotId, and the new rows then show the server's state in
        // place of the toggled switch.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                getDeviceNoticeList(iotId);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200){
                    getDeviceNoticeList(iotId);
                }
            }
        });

    }

}
