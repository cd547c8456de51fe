/*
 * Collects every cloud recording entry for one device over a time range from a paged HTTPS IoT API
 * request, and reports the combined list through a single callback. queryCloudRecord starts a new
 * list and asks realLoadCloudRecord for page 0. Each successful page is appended to that list;
 * while the server reports that a next page is valid, the same method is called again with the
 * page number plus one and the same list. A failure, a code other than 200, null data or an empty
 * page ends the chain, and the callback gets whatever pages were gathered so far.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.tool;

import androidx.collection.ArrayMap;

import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean.CloudRecResponse;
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

public class GetCloudRecordHelper {
    public static final String TAG = GetCloudRecordHelper.class.getSimpleName();

    /**
     * Each queryCloudRecord starts a fresh list, so overlapping queries on one instance keep their
     * pages apart.
     */
    private List<CloudRecResponse.RecordFileListDTO> mRecordList = new ArrayList<>();//用于辅助里面的分页查询 ，最后返回总列表

    /**
     * Records asked for per request; queryCloudRecord always passes this value as the page size.
     */
    private int PAGE_SIZE = 500;


    /**
     * Called once at the end of a paging chain: success is false on a transport failure or a
     * non-200 code, dataList holds the pages gathered before that point, and errMsg is empty on
     * success.
     */
    public interface IDataCallBack {
        void onRecordListCallBack(boolean success, List<CloudRecResponse.RecordFileListDTO> dataList, String errMsg);
    }

    public void queryCloudRecord(String iotId, long startTimeMillis, long endTimeMillis, IDataCallBack callBack) {
        LogUtils.dTag(TAG, "---->queryCloudRecord");

        mRecordList = new ArrayList<>();
        realLoadCloudRecord(iotId, startTimeMillis, endTimeMillis, 0, PAGE_SIZE, mRecordList, callBack);
    }

    public void realLoadCloudRecord(String iotId, long startTimeMillis, long endTimeMillis, int pageNo, int pageSize, List<CloudRecResponse.RecordFileListDTO> recordList, IDataCallBack callBack) {
        LogUtils.dTag(TAG, "realLoadCloudRecord-->" + startTimeMillis + ",-->" + DateTimeUtil.formatDateTime(endTimeMillis) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotId:" + iotId);
        // The API takes times in whole seconds, so milliseconds are divided by 1000 and the
        // remainder is dropped. For example, 1700000000999 ms becomes 1700000000 s.
        long beginDate = startTimeMillis / 1000;
        long lastDate = endTimeMillis / 1000;
        Map<String, Object> map = new ArrayMap<>();
        map.put("iotId", iotId);
        map.put("streamType", 0);
        map.put("beginTime", (int) beginDate);
        map.put("endTime", (int) lastDate);
        map.put("recordType", 99);
        // Page index as sent to the server; the first call uses 0 and each follow-up uses one
        // more, giving 0, 1, 2 and so on.
        map.put("pageStart", pageNo);
        map.put("pageSize", pageSize);
        map.put("needSnapshot", true);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/query")
                .setApiVersion("2.1.3")
                .setAuthType("iotAuth")
                .setParams(map)
                .build();

        // The send is asynchronous, so this method returns at once and results arrive only through
        // the callback below.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, "realLoadCloudRecord onFailure error: " + e);
                if (callBack != null) {
                    // A failure on any page still hands back the records gathered from earlier
                    // pages, flagged as unsuccessful.
                    callBack.onRecordListCallBack(false, recordList, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtils.dTag(TAG, "realLoadCloudRecord onResponse:获取ipc报警消息成功：" + response);
                // Only code 200 leads to parsing; any other code goes to the failure branch at the
                // end.
                if (response.getCode() == 200) {
                    //将 response 对象转化为 CloudRecResponse 对象
                    Object cloudRecordData = response.getData();
                    if (cloudRecordData == null) {
                        //视为服务端已完成分页，并且是空的
                        if (callBack != null) {
                            callBack.onRecordListCallBack(true, recordList, "");
                        }
                    } else {
                        LogUtils.dTag(TAG,"content:" + cloudRecordData.toString());
                        // The response data's string form is parsed as JSON into CloudRecResponse
                        // with Gson.
                        String content = cloudRecordData.toString();
                        CloudRecResponse cloudRecResponse = new Gson().fromJson(content, CloudRecResponse.class);
                        LogUtils.dTag(TAG, "cloudRecResponse:" + cloudRecResponse);
                        LogUtils.dTag(TAG, "==>getNextValid：" + cloudRecResponse.isNextValid());
                        List<CloudRecResponse.RecordFileListDTO> recordFileList = cloudRecResponse.getRecordFileList();
                        // An empty page ends the chain as a success, with the list as it stands.
                        if (recordFileList == null || recordFileList.size() <= 0) {
                            if (callBack != null) {
                                callBack.onRecordListCallBack(true, recordList, "");
                            }
                        } else if (callBack != null) {
                            // Pages go into the list this paging chain collects into.
                            recordList.addAll(recordFileList);
                            // With 1200 matching records and a page size of 500, this runs for
                            // pages 0, 1 and 2 and gathers 500, 500 and 200 entries, provided the
                            // server flags a next page after the first two.
                            if (cloudRecResponse.isNextValid()) {
                                //递归查询下一页
                                realLoadCloudRecord(iotId, startTimeMillis, endTimeMillis, pageNo + 1, pageSize, recordList, callBack);
                            } else {
                                callBack.onRecordListCallBack(true, recordList, "");
                            }

                        }
                    }
                } else {
                    LogUtils.dTag(TAG, "cloudRecResponse request failed. code; " + response.getCode() + ", message: " + response + ", localizedMsg: " + response.getLocalizedMsg());
                    if (callBack != null) {
                        // A non-200 reply passes the server's localized message through as errMsg.
                        callBack.onRecordListCallBack(false, recordList, response.getLocalizedMsg());
                    }
                }
            }
        });
    }
}
