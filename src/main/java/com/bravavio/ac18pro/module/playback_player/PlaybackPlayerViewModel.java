/*
 * Looks up recorded video for a device in two ways and hands the device result to observers
 * through LiveData. searchCloudRec sends one HTTPS request to the vision record query API and only
 * logs the returned data. searchRecord starts a background thread that pages through the device's
 * "QueryRecordList" service with realSearchRecord, one query at a time on a single-thread
 * executor. Each page is added to a shared list, and the thread waits for the shared finish flag.
 * It then sorts the records by begin time and posts them to getRecordListSuccess. Starting a new
 * search shuts down the previous executor and sets its flag, so the old thread stops without
 * posting.
 */
package com.bravavio.ac18pro.module.playback_player;

import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.TimeOutReTryUtil;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlaybackPlayerViewModel extends BaseViewModel {
    public static final String TAG = "PlaybackPlayerViewModel";


    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();


    /**
     * Builds the query parameters, including paging and a request for snapshots, and sends them
     * with iotAuth through the IoT API client.
     */
    public void searchCloudRec(String iotId, int beginTime, int endTime, int pageStart, int pageSize) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        // The query window starts 1800 earlier than requested, in the same units as beginTime; for
        // example, beginTime 10000 is sent as 8200.
        params.put("beginTime", beginTime - 1800 );
        params.put("endTime", endTime);
        params.put("pageStart", pageStart);
        params.put("pageSize", pageSize);
        params.put("needSnapshot",true);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/record/query")
                .setApiVersion("2.1.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();

                // Only an HTTP 200 response with non-null data is acted on, and then only by
                // logging it; no LiveData is updated here.
                if (HttpURLConnection.HTTP_OK == code) {
                    Object object = ioTResponse.getData();
                    if (null != object) {
                        LogUtils.dTag(TAG,  "content:" + object.toString());
                    }
                }
            }
        });
    }


    /**
     * beginTime and endTime are in milliseconds; realSearchRecord divides them by 1000 before
     * sending. The result arrives later on getRecordListSuccess, not as a return value.
     */
    public void searchRecord(String iotId, PanelDevice panelDevice, long beginTime, long endTime) {

        // Shutting down the old executor and setting the old flag ends the previous search
        // thread's wait loop. That thread then sees its executor is shut down and returns without
        // posting stale results.
        if (executorService != null) {
            executorService.shutdownNow();
            isFinishQueryGlobal.set(true);
        }
        executorService = Executors.newSingleThreadExecutor();
        isFinishQueryGlobal = new AtomicBoolean(false);
        recordList = new ArrayList<>();
        // The thread works on these captured references, not the fields, so a later call that
        // replaces the fields cannot mix its records or flags into this search.
        final ExecutorService searchExecutor = executorService;
        final AtomicBoolean searchFinished = isFinishQueryGlobal;
        final List<PlayBackRecord.DataDTO.RecordListDTO> searchList = recordList;
        new Thread() {
            @Override
            public void run() {
                PlayBackRecord playBackRecord = new PlayBackRecord();
                PlayBackRecord.DataDTO dataDTO  = null;
                searchList.clear();
                searchFinished.set(false);
                realSearchRecord(iotId, panelDevice, beginTime, endTime, searchExecutor, searchFinished, searchList);
                // Wait until the paged device query has walked the whole range
                while (!searchFinished.get()) {
                    SystemClock.sleep(50);
                }
                // This is reached only after a newer search has cancelled this one. A search that
                // stops on a failed or non-200 page still posts whatever records it had gathered.
                if (searchExecutor.isShutdown()) {
                    return;
                }

                 dataDTO = new PlayBackRecord.DataDTO();
                // Sorts ascending by begin time: a record beginning at 300 sorts before one at 500
                // because 300 - 500 is negative.
                Collections.sort(searchList, new Comparator<PlayBackRecord.DataDTO.RecordListDTO>() {
                    // 升序比较器
                    public int compare(PlayBackRecord.DataDTO.RecordListDTO o1,PlayBackRecord.DataDTO.RecordListDTO o2) {
                        return o1.getBeginTime() - o2.getBeginTime();
                    }
                });
                // The posted list is a separate copy of searchList, so the observer does not hold
                // the list the paging code appended to.
                dataDTO.setRecordList(new ArrayList<>(searchList));
                playBackRecord.setData(dataDTO);
                getRecordListSuccess.postValue(playBackRecord);

                // Shutting down frees the executor's single worker thread once the results have
                // been posted.
                if (searchExecutor != null) {
                    searchExecutor.shutdownNow();
                }

            }
        }.start();

    }

    /**
     * These three fields are replaced on every searchRecord call; each running search keeps its
     * own references to the instances it started with.
     */
    private AtomicBoolean isFinishQueryGlobal;
    private ExecutorService executorService;
    List<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();


    /**
     * Queues one device query for the range beginTime to endTime on the search's own executor.
     * Every path that ends the search sets its finishQuery, and the searchRecord thread waits on it.
     */
    private void realSearchRecord(String iotId, PanelDevice panelDevice, long beginTime, long endTime,
                                  ExecutorService executor, AtomicBoolean finishQuery,
                                  List<PlayBackRecord.DataDTO.RecordListDTO> records) {
        // A replaced search has shut its executor down, so it ends here instead of queueing.
        if (executor.isShutdown()) {
            finishQuery.set(true);
            return;
        }
        // The task sends one page request and then blocks its worker thread. Because the executor
        // has one thread, the next page queued from the callback starts only after this task
        // returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag("sam_sr", "Search record " + beginTime + "->" + endTime);

                CwInvokeServiceParams params = new CwInvokeServiceParams();
                params.setIdentifier("QueryRecordList");
                params.setIotId(iotId);
                params.addArg("Type", 2);
                params.addArg("QuerySize", 512);
                // The device arguments are in seconds, while this method's parameters are in
                // milliseconds; for example, 1700000000000 ms is sent as 1700000000. Each page
                // asks for up to 512 entries.
                params.addArg("BeginTime", beginTime / 1000);
                params.addArg("EndTime", endTime / 1000);
                // Tracks only this page's request. It is separate from finishQuery, which tracks
                // the whole paged search.
                AtomicBoolean isFinishQueryThis = new AtomicBoolean(false);
                TimeOutReTryUtil timeOutReTryUtil = new TimeOutReTryUtil(AppUtils.getApp(),iotId,panelDevice);
                timeOutReTryUtil.invokeService(params.toJsonString(), (isSuccess,data )-> {
                    // The flag is set first, so the worker thread is released even when this
                    // callback returns early from one of the stop branches below.
                    isFinishQueryThis.set(true);
                    LogUtils.dTag(TAG, "QueryRecordList restult: " + isSuccess + ", data--> " + data);
                    if (!isSuccess) {
                        finishQuery.set(true);
                        if (null != data) {
                            if (data instanceof AError) {
                                AError aError = (AError) data;
                                LogUtils.dTag(TAG, "error:" + isSuccess + ",data:" + aError.getCode() + "," + aError.getMsg());
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        PlayBackRecord recordModel = gson.fromJson(data.toString(), new TypeToken<PlayBackRecord>() {}.getType());
                        // The response's own code field must be 200; any other value ends the
                        // search with the records gathered so far.
                        if (recordModel.getCode()==200){
                            if (recordModel.getData() != null && recordModel.getData().getRecordList() != null) {
                                List<PlayBackRecord.DataDTO.RecordListDTO> recordList = recordModel.getData().getRecordList();
                                // A page with nothing new means the device has no more records
                                HashSet<PlayBackRecord.DataDTO.RecordListDTO>hashSet = new HashSet<>(records);
                                // An empty page also stops here, because containsAll of an empty
                                // list is true. This means the size() == 0 check below never
                                // matches.
                                if (hashSet.containsAll(recordList)){
                                    finishQuery.set(true);
                                    return;
                                }
                                records.addAll(recordList);
                                // The device's end times are in seconds and are scaled to
                                // milliseconds for the comparison. For example, with endTime
                                // 1700000000000, a last record ending at 1700000100 becomes
                                // 1700000100000, which is past the end, so paging stops.
                                if (recordList.size() == 0 || recordList.get(recordList.size() - 1).getEndTime() * 1000L > endTime) {
                                    finishQuery.set(true);
                                    return;
                                }
                                // Continue from the end of the last record of this page
                                long nextBeginTime = recordList.get(recordList.size() - 1).getEndTime() * 1000L;
                                // The next page's query is queued behind the current task on the
                                // same executor. If a newer search has shut that executor down,
                                // the call sets finishQuery and returns instead.
                                realSearchRecord(iotId,panelDevice, nextBeginTime, endTime, executor, finishQuery, records);

                            } else {
                                finishQuery.set(true);
                            }
                        }else {
                            finishQuery.set(true);
                        }

                    }
                });
                // Keep this single-thread executor busy until the device has answered
                while (!isFinishQueryThis.get()) {
                    SystemClock.sleep(50);
                }
            }
        });
    }

}
