/*
 * Pages through one device's alarm events on the IoT cloud's vision event query API and hands the
 * collected list to a single callback. queryEvents starts a chain at page 0 with a fresh list;
 * each successful page is appended and, while the response reports a next page, the next page is
 * requested from inside the response callback. The chain ends with one callback call: success on
 * empty data, an empty page or the final page, failure on a transport error or a non-200 code. A
 * 429 code re-sends the same page after 1.5 seconds on the main thread.
 */
package com.bravavio.ac18pro.util.ipc_alarm;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.EventMsgResp;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GetIpcAlarmHelper {

    public static final String TAG = "GetIpcAlarmHelper";
    private List<EventMsgResp.EventListDTO> mAlarmMsgList = new ArrayList<>();
    /**
     * Page size sent with every request of a chain started by queryEvents.
     */
    private int PAGE_SIZE = 100;
    /**
     * Created on each 429 reply; the previous one is cleared first, so at most one delayed retry
     * is pending per helper instance, and a newer throttled chain cancels an older one's retry.
     */
    private Handler handler;


    public void queryEvents(final String iotId, final long startTime, final long endTime,  IDataCallBack callBack) {
        LogUtils.dTag(TAG, "---->listBindingByAccount");
        // Each query collects into a fresh list, so results a caller still holds stay untouched.
        mAlarmMsgList = new ArrayList<>();
        realLoadAlarmMsg(iotId, startTime, endTime, 0, PAGE_SIZE, mAlarmMsgList, callBack);
    }


    /**
     * 分页加载报警消息，遇到 429 限流时延迟 1.5 秒重试当前页
     */
    public void realLoadAlarmMsg(final String iotId, final long startTime, final long endTime, final int pageNo, final int pageSize,
                                 final List<EventMsgResp.EventListDTO> alarmMsgList, final IDataCallBack callBack) {
        LogUtils.dTag(TAG, "loadEventMsg-->" + startTime + ",-->" + DateTimeUtil.formatDateTime(endTime) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotId:" + iotId);

        ArrayMap<String, Object> params = new ArrayMap<>();
        // pageNo goes out as pageStart and advances 0, 1, 2 along the chain.
        params.put("pageStart", pageNo);
        params.put("pageSize", pageSize);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        params.put("eventType", 0);
        params.put("pictureType", 2);
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/event/query")
                .setApiVersion("2.1.5")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();


        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "renameBindDeviceName onFailure error: " + e.getLocalizedMessage());
                if (callBack != null) {
                    // Reports the pages already collected, so a failure mid-chain still delivers
                    // the partial list.
                    callBack.onAlarmListCallBack(false, alarmMsgList, e.getLocalizedMessage());
                }

            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.dTag(TAG, "realLoadAlarmMsg onResponse:"+"获取ipc报警消息成功："+response);
                int code = response.getCode();
                if (code == 200) {
                    // A 200 without data ends the chain as a success with the pages gathered so
                    // far.
                    if (response.getData() == null) {
                        if (callBack != null) {
                            callBack.onAlarmListCallBack(true, alarmMsgList, "");
                        }
                        return;
                    }

                    String dataJsonStr = response.getData().toString();
                    //获取成功
                    LogUtils.dTag(TAG, "loadEventMsg alarmMsgGetSuccess:" + dataJsonStr);
                    EventMsgResp eventMsgResp = JSON.parseObject(dataJsonStr, EventMsgResp.class);
                    LogUtils.dTag(TAG,"==>getNextValid："+ eventMsgResp.getNextValid());

                    List<EventMsgResp.EventListDTO> list = eventMsgResp.getEventList();
                    // An empty page also ends the chain successfully, even if the previous page
                    // reported a next one.
                    if (list == null || list.size() <= 0) {
                        if (callBack != null) {
                            callBack.onAlarmListCallBack(true, alarmMsgList, "");
                        }
                        return;
                    }

                    // With a null callback nothing is appended and no further page is fetched, so
                    // the chain stops here.
                    if (callBack != null) {
                        // Appends to the list this paging chain collects into.
                        alarmMsgList.addAll(list);
                        if(eventMsgResp.getNextValid()){
                            // Example: with pageSize 100, if pages 0 and 1 report a next page and
                            // page 2 returns 50 items with none after, the callback receives 250
                            // items.
                            realLoadAlarmMsg(iotId, startTime, endTime, pageNo+1, pageSize, alarmMsgList, callBack);
                        }else{
                            callBack.onAlarmListCallBack(true, alarmMsgList, "");
                        }
                    }
                } else {
                    LogUtils.dTag(TAG, "listBindingByAccount request failed. code; " + code + ", message: " + response.getMessage() + ", localizedMsg: " + response.getLocalizedMsg());
                    // Rate-limited: the same pageNo is retried with the same list, so collected
                    // pages are kept and no page is skipped.
                    if (response.getCode() == 429) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> realLoadAlarmMsg(iotId, startTime, endTime, pageNo, pageSize, alarmMsgList, callBack), 1500);

                    } else {
                        // With a null callback the failure is dropped; otherwise the message
                        // carries the response code in brackets.
                        if (callBack != null)
                            callBack.onAlarmListCallBack(false, alarmMsgList, response.getLocalizedMsg() + "[" + response.getCode() + "]");
                    }
                }
            }
        });
    }

    /**
     * On failure the list still holds pages collected before the error; msg is empty on success.
     */
    public interface  IDataCallBack{
        void onAlarmListCallBack(boolean isSuccess,List<EventMsgResp.EventListDTO> alarmMsgList,String msg);
    }


}
