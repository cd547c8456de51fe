/*
 * Fetches one device's cloud recordings for a time range, sending one HTTPS request per page
 * through the Aliyun IoT API client. queryCloudRecord starts at page 0 with a fresh list.
 * realLoadCloudRecord sends a page and, from inside that request's response callback, requests the
 * next one, so pages arrive in order and all append to the same list. Each chain ends with one
 * IDataCallBack call that carries the success flag, the list gathered so far and a message.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.tool;

import androidx.collection.ArrayMap;

import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecResponse;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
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

/**
 * Description: 云录像记录获取类
 */
public class GetCloudRecordHelper {
    public static final String TAG = "GetCloudRecordHelper";
    /**
     * Number of records asked for per request; queryCloudRecord passes the same size to every page
     * of its chain.
     */
    private int PAGE_SIZE = 500;
    /**
     * The list of the latest query. queryCloudRecord replaces it for each query and passes it in as
     * recordList, so the pages appended to it reach the callback.
     */
    private List<CloudRecResponse.RecordFileListDTO> mRecordList = new ArrayList<>();

    public void queryCloudRecord(String iotId, long startTimeMillis, long endTimeMillis, IDataCallBack callBack) {
        LogUtils.dTag(TAG, "---->queryCloudRecord");
        // A new list per query, so an earlier query that is still paging keeps its own results.
        mRecordList = new ArrayList<>();
        realLoadCloudRecord(iotId, startTimeMillis, endTimeMillis, 0, PAGE_SIZE, mRecordList, callBack);
    }

    /**
     * 获取相应时间范围内的云录像
     *
     * @param startTime 开始时间 毫秒
     * @param endTime   结束时间 毫秒
     * @param pageNo    起始页
     * @param pageSize  分页大小
     */
    public void realLoadCloudRecord(String iotId, long startTime, long endTime, int pageNo, int pageSize, List<CloudRecResponse.RecordFileListDTO> recordList, IDataCallBack callBack) {
        LogUtils.dTag(TAG, "realLoadCloudRecord-->" + DateTimeUtil.formatDateTime(startTime) + ",-->" + DateTimeUtil.formatDateTime(endTime)
                + ",pageNo:" + pageNo + ",pageSize:" + pageSize
                + ",iotId:" + iotId);
        // Integer division drops the milliseconds, so 5999 ms becomes 5 s, and the cast narrows
        // the result to int for the request.
        int startTimeS = (int) (startTime / 1000);
        int endTimeS = (int) (endTime / 1000);
        // streamType, recordType and needSnapshot are fixed; only the device, the time range and
        // the paging values change between calls.
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("streamType", 0);//码流类型
        params.put("beginTime", startTimeS);
        params.put("endTime", endTimeS);
        params.put("recordType", 99);
        params.put("pageStart", pageNo);//起始页
        params.put("pageSize", pageSize);//分页大小
        params.put("needSnapshot", true);//	是否需要返回快照结果
        //获取录像回放列表
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/query") // 设置path
                .setApiVersion("2.1.3") //设置api版本
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // The send is asynchronous, so this method returns before any result arrives, and all
        // further work, including the next page's request, happens in the callback below.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "realLoadCloudRecord onFailure error: " + e.getMessage());
                // On a transport failure, the records from earlier pages are still passed on, with
                // isSuccess false and the exception's localized message.
                if (null != callBack)
                    callBack.onRecordListCallBack(false, recordList, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "realLoadCloudRecord onResponse:获取ipc报警消息成功：" + ioTResponse);
                if (ioTResponse.getCode() == 200) {
                    Object objData = ioTResponse.getData();
                    // A 200 reply without data counts as success and ends the chain with whatever
                    // the earlier pages gathered.
                    if (objData == null) {
                        if (null != callBack)
                            callBack.onRecordListCallBack(true, recordList, "");
                        return;
                    }
                    String szData = objData.toString();
                    LogUtils.dTag(TAG, "content:" + szData);
                    // The data's string form is parsed as JSON by Gson, and its keys fill
                    // CloudRecResponse through the @SerializedName mappings.
                    CloudRecResponse cloudRecResponse = new Gson().fromJson(szData, CloudRecResponse.class);
                    LogUtils.dTag(TAG, "cloudRecResponse:" + cloudRecResponse);
                    LogUtils.dTag(TAG, "==>getNextValid：" + cloudRecResponse.isNextValid());
                    List<CloudRecResponse.RecordFileListDTO> recordFileList = cloudRecResponse.getRecordFileList();
                    if (recordFileList == null || recordFileList.size() <= 0) {
                        if (null != callBack)
                            callBack.onRecordListCallBack(true, recordList, "");
                        return;
                    }
                    // Appending and paging happen only when a callback exists, so with a null
                    // callBack the first non-empty page ends the chain without storing anything.
                    if (null != callBack) {
                        recordList.addAll(recordFileList);
                        // 还有下一页时继续加载
                        if (cloudRecResponse.isNextValid()) {
                            // Same range, same size and same list, with the next page number. For
                            // example, with 1200 records and a size of 500, pages 0, 1 and 2
                            // append 500, 500 and 200, and then page 2's false nextValid delivers
                            // all 1200.
                            realLoadCloudRecord(iotId, startTime, endTime, pageNo + 1, pageSize, recordList, callBack);
                        } else {
                            callBack.onRecordListCallBack(true, recordList, "");
                            return;
                        }
                    }
                    return;
                }
                // A non-200 code reports failure with the server's localized message and the
                // records gathered so far.
                LogUtils.dTag(TAG, "cloudRecResponse request failed. code; " + ioTResponse.getCode() + ", message: "
                        + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                if (null != callBack)
                    callBack.onRecordListCallBack(false, recordList, ioTResponse.getLocalizedMsg());
            }
        });

    }

    /**
     * Receives the end of a query chain; recordList is the same list the chain appended to, not a
     * copy.
     */
    public interface IDataCallBack {
        void onRecordListCallBack(boolean isSuccess, List<CloudRecResponse.RecordFileListDTO> recordList, String msg);
    }

}
