/*
 * Lists, grants, changes and revokes a device's shares with friends, and reports each outcome
 * through a pair of success and failed LiveData fields. Devices whose platform is
 * DEV_TYPE_LANG_TAO go through the AIot99 Retrofit interface, keyed by the signed-in user's cached
 * openId. Other devices go through the IoT API client, calling iotAuth paths under /uc. Both
 * listing branches end in sharedInfo, which reads privilege details from a separate share service
 * authorised by an AnjToken header and merges them into the list. setDeviceSharePermission saves
 * the privilege first and then, unless only modifying, starts the real share on the device's
 * platform; NVR shares of more than 20 ids are sent in groups that share one completion counter.
 */
package com.bravavio.ac18pro.module.share_device;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionRequest;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareDeviceBeanResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.bravavio.ac18pro.module.share_device.bean.lt.LTShareGetListResponseModel;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.collection.CollectionUtil;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.elvishew.xlog.XLog;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceShareViewModel extends BaseViewModel {
    public static final String TAG = "DeviceShareViewModel";
    /**
     * Carries the merged friend list for both platforms, whatever the name says. An empty list
     * means the device has no shares, not an error.
     */
    public MutableLiveData<ArrayList<ShareDeviceBeanResponse.DataDTO>> getFriendListByAliSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getFriendListByAliFailed = new MutableLiveData<>();
    /**
     * Posted both by setDeviceSharePermission and by shareLtDeviceTo, so a screen observing it
     * sees the end of a LANG_TAO grant as well as a privilege save.
     */
    public MutableLiveData<String> setFriendPermissionSuccess = new MutableLiveData<>();
    public MutableLiveData<String> setFriendPermissionFailed = new MutableLiveData<>();
    public MutableLiveData<String> unbindByManagerSuccess = new MutableLiveData<>();
    public MutableLiveData<String> unbindByManagerFailed = new MutableLiveData<>();
    /**
     * Only the ALI share path posts here. shareDeviceToMoreThan20 posts success once, when the
     * group whose 200 response completes the batch arrives.
     */
    public MutableLiveData<String> shareDeviceSuccess = new MutableLiveData<>();
    public MutableLiveData<String> shareDeviceFailed = new MutableLiveData<>();
    /**
     * Counts finished group requests in a grouped share. shareMoreThan20DeviceTo resets it to 0
     * before each batch, and every group callback adds one whether it fails or succeeds.
     */
    private AtomicInteger groupsShareDeviceReqCount = new AtomicInteger(0);

    /**
     * pageNo and pageSize are used only by the IoT-client branch. The LANG_TAO branch asks for the
     * whole share list of the gid in one call.
     */
    public void listBindingByDev(CommonDevice currentDevice, String iotId, int pageNo, int pageSize) {
        //浪涛分享列表
        if (currentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            HashMap<String, Object> map = new HashMap<>();
            // ua is the openId from the cached login data and gid is the iotId argument. The same
            // cache key, sp_key_loginData, is read by every method here.
            map.put("ua", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId());
            map.put("gid", iotId);
            // Every AIot99 call in this class builds its interface with Base64ConverterFactory
            // against BASE_URL_A_IOT_99_WEB.
            AIot99_HttpInterface hInterface = RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB,
                    AIot99_HttpInterface.class,
                    Base64ConverterFactory.create());
            // subscribeOn(io) with no observeOn means these callbacks run off the main thread.
            // That is why results are handed over with postValue.
            hInterface.getLtShareList(map).subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<LTShareGetListResponseModel>() {
                        @Override
                        public void onStart(Disposable d) {

                        }

                        @Override
                        public void onSuccess(LTShareGetListResponseModel model) {
                            int code = model.getCode();
                            // Any 2xx code counts as success, so 201 is handled like 200. 406 is
                            // treated as an empty share list instead of a failure. Every other
                            // code posts the server msg inside the failure text.
                            if (code >= 200 && code < 300) {
                                XLog.tag(TAG).d("----------------浪涛好友：" + model);
                                List<LTShareGetListResponseModel.ShareListDTO> shareList = model.getShareList();
                                // covertData fills only iotId and friendOpenId. sharedInfo then
                                // adds privilege, nickname, creation time and account name by
                                // matching on friendOpenId.
                                ArrayList<ShareDeviceBeanResponse.DataDTO> data = covertData(currentDevice, shareList);
                                sharedInfo(currentDevice, data);
                            } else if (code == 406) {
                                getFriendListByAliSuccess.postValue(new ArrayList<>());
                            } else {
                                getFriendListByAliFailed.postValue("获取好友失败[" + model.getMsg() + "]");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            getFriendListByAliFailed.postValue("获取好友失败[" + errorMsg + "]");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            // These are the listBindingByDev parameters. owned is always sent as 0, and iotId is
            // the argument, not currentDevice.getIotId().
            ArrayMap<String, Object> dataParams = new ArrayMap<>();
            dataParams.put("pageNo", pageNo);
            dataParams.put("pageSize", pageSize);
            dataParams.put("iotId", iotId);
            dataParams.put("owned", 0);
            IoTRequest ioTRequest = new IoTRequestBuilder()
                    .setScheme(Scheme.HTTPS)
                    .setPath("/uc/listBindingByDev")
                    .setApiVersion("1.0.6")
                    .setAuthType("iotAuth")
                    .setParams(dataParams)
                    .build();

            // A new client is taken from a new factory on each call. The callback may run on any
            // thread, and results are again posted.
            new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    e.printStackTrace();
                    LogUtils.eTag(TAG, "listBindingByDev onFailure error: " + e.getMessage());
                    // The localized failure text is followed directly by the exception message,
                    // with no brackets, unlike the response-code branch below.
                    getFriendListByAliFailed.postValue(AppUtils.getApp().getResources().getString(R.string.get_friend_share_failed) + e.getMessage());
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    int code = ioTResponse.getCode();
                    // Only an exact 200 is success here, unlike the 2xx range used on the LANG_TAO
                    // branch. The data object is turned back into JSON text with toString and
                    // parsed with Gson into ShareDeviceBeanResponse.
                    if (code == 200) {
                        Object data = ioTResponse.getData();
                        LogUtils.dTag(TAG, "listBindingByDev onResponse:获取设备列表成功：" + data);
                        if (data != null) {
                            ShareDeviceBeanResponse shareDeviceBeanResponse = new Gson().fromJson(data.toString(), ShareDeviceBeanResponse.class);
                            // A non-empty list continues to sharedInfo for privileges. An empty
                            // list or null data posts an empty list, so the screen shows no
                            // friends rather than an error.
                            if (shareDeviceBeanResponse.getData() != null && shareDeviceBeanResponse.getData().size() > 0) {
                                LogUtils.dTag(TAG, "开始查询权限。。。");
                                sharedInfo(currentDevice, shareDeviceBeanResponse.getData());
                            } else {
                                LogUtils.dTag(TAG, "开始查询权限。。。无数据");
                                getFriendListByAliSuccess.postValue(new ArrayList<>());
                            }
                        } else {
                            getFriendListByAliSuccess.postValue(new ArrayList<>());
                        }
                    } else {
                        LogUtils.dTag(TAG, "listBindingByDev request failed. code; " + code + ", message: " + ioTResponse.getMessage() + ", localizedMsg: " + ioTResponse.getLocalizedMsg());
                        // The failure text is the localized string plus the response's
                        // localizedMsg in brackets. The message and code go only to the log.
                        getFriendListByAliFailed.postValue(AppUtils.getApp().getResources().getString(R.string.get_friend_share_failed) + "[" + ioTResponse.getLocalizedMsg() + "]");
                    }
                }
            });
        }
    }

    /**
     * 查询设备的具体权限信息
     *
     * @param shareDeviceList
     * @param currentDevice
     */
    public void sharedInfo(CommonDevice currentDevice, ArrayList<ShareDeviceBeanResponse.DataDTO> shareDeviceList) {
        // Merges privilege records from the share service into the given list. An entry is kept
        // only if some record matches it. Example: entries A and B with records only for B give
        // [B] with B's privilege set. Output order follows shareDeviceList, not the records. The
        // entries are changed in place, so the caller's objects end up carrying the merged fields.
        String iotId = currentDevice.getIotId();
        LogUtils.dTag(TAG, iotId + "查询权限信息：" + shareDeviceList);
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // The share service is a different host from both platform APIs. It is authorised by the
        // access token in the AnjToken header and queried only by the device's iotId.
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://share-api.example",
                BaseUrl_X_HttpInterface.class);
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        headers.put("AnjToken", respLoginData.getData().getAccessToken());
        params.put("iotId", iotId);
        httpInterface.sharedInfo(headers, params).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<ShareInfoResponse>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Registering the disposable with the repository lets this request be
                        // disposed together with the ViewModel's other work.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ShareInfoResponse response) {
                        LogUtils.dTag(TAG, "sharedInfo onSuccess:" + response);
                        // Code 100000004 sends the LoginTokenExpiredReceiver broadcast and posts
                        // nothing else, so neither friend-list LiveData fires for this call.
                        if (response != null && response.getCode() != null && response.getCode() == 100000004) {
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        } else {
                            if (response.getSuccess()) {
                                ArrayList<ShareDeviceBeanResponse.DataDTO> dataDTOS = new ArrayList<>();
                                List<ShareInfoResponse.FriendInfo> friendInfos = response.getData();
                                for (int i = 0; i < shareDeviceList.size(); i++) {
                                    ShareDeviceBeanResponse.DataDTO dataDTO = shareDeviceList.get(i);
                                    for (int j = 0; j < friendInfos.size(); j++) {
                                        ShareInfoResponse.FriendInfo friendInfo = friendInfos.get(j);

                                        // The match key depends on the platform. LANG_TAO entries
                                        // match on friendOpenId, the only id covertData filled,
                                        // and take the account name as identityAlias. Other
                                        // entries match on identityId and take friendOpenId from
                                        // the record, which setDeviceSharePermission later sends
                                        // back as the friend key.
                                        if (currentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                                            if (friendInfo.getFriendOpenId().equals(dataDTO.getFriendOpenId())) {
                                                dataDTO.setPrivilege(friendInfo.getPrivilege());
                                                dataDTO.setCreatedDatetime(friendInfo.getCreatedDatetime());
                                                dataDTO.setFriendNick(friendInfo.getFriendNick());
                                                dataDTO.setIdentityAlias(friendInfo.getFriendAccountName());
                                                dataDTOS.add(dataDTO);
                                            }
                                        } else {
                                            if (friendInfo.getIdentityId().equals(dataDTO.getIdentityId())) {
                                                dataDTO.setPrivilege(friendInfo.getPrivilege());
                                                dataDTO.setFriendOpenId(friendInfo.getFriendOpenId());
                                                dataDTO.setCreatedDatetime(friendInfo.getCreatedDatetime());
                                                dataDTO.setFriendNick(friendInfo.getFriendNick());
                                                dataDTOS.add(dataDTO);
                                            }
                                        }
                                    }
                                }
                                // Posted even when nothing matched, so an empty result here looks
                                // the same as a device with no shares.
                                getFriendListByAliSuccess.postValue(dataDTOS);
                            } else {
                                getFriendListByAliFailed.postValue(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LogUtils.dTag(TAG, "sharedInfo onFail:" + errorMsg);
                        getFriendListByAliFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Sends all ids in one /uc/shareDevicesAndScenes request (API 1.0.8) to targetIdentityId. The
     * loop before it only logs each id. setDeviceSharePermission uses this for the ALI platform
     * when the list is 20 ids or fewer, or when the device is not an NVR.
     */
    public void shareDeviceTo(ArrayList<String> iotIds, String identityId) {
        LogUtils.eTag(TAG, "----------分享设备start--------------");
        if (iotIds != null) {
            for (int i = 0; i < iotIds.size(); i++) {
                String currentDeviceId = iotIds.get(i);
                LogUtils.eTag(TAG, "分享设备：iotId=" + currentDeviceId + ",IdentityId=" + identityId);
            }
        }
        LogUtils.eTag(TAG, "----------分享设备end--------------");
        ArrayMap<String, Object> requestParams = new ArrayMap<>();
        requestParams.put("targetIdentityId", identityId);
        // The list object itself is placed in the params, so the ids go out in the order the
        // caller built them: device first, then channels.
        requestParams.put("iotIdList", iotIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/shareDevicesAndScenes")
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(requestParams)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.dTag(TAG, "shareDeviceTo onFailure e: " + e.getMessage());
                shareDeviceFailed.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_failed) + "[" + e.getMessage() + "]");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.dTag(TAG, "shareDeviceTo onResponse:" + ioTResponse);
                // A 200 reports the localized success string. The response data is only logged.
                if (ioTResponse.getCode() == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.d("onResponse:分享设备给指定用户：" + data);
                    shareDeviceSuccess.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_success));
                } else {
                    shareDeviceFailed.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_failed) + "[" + ioTResponse.getLocalizedMsg() + "]");
                }
            }
        });
    }

    //分享的设备超过20台时，按每组20台拆分后分别分享
    public void shareDeviceToMoreThan20(List<String> iotIds, String identityId, int groups) {
        // Same request as shareDeviceTo, sent for one group. groups is the total number of groups
        // in the batch, and completions are counted through groupsShareDeviceReqCount.
        LogUtils.eTag(TAG, "----------分享设备start--------------");
        if (iotIds != null) {
            for (int i = 0; i < iotIds.size(); i++) {
                String currentDeviceId = iotIds.get(i);
                LogUtils.eTag(TAG, "分享设备：iotId=" + currentDeviceId + ",IdentityId=" + identityId);
            }
        }
        LogUtils.eTag(TAG, "----------分享设备end--------------");
        ArrayMap<String, Object> requestParams = new ArrayMap<>();
        requestParams.put("targetIdentityId", identityId);
        requestParams.put("iotIdList", iotIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/uc/shareDevicesAndScenes")
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(requestParams)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                // A failed group still counts as finished, so the counter keeps tracking
                // completions, not successes.
                groupsShareDeviceReqCount.incrementAndGet();
                LogUtils.dTag(TAG, "shareDeviceTo onFailure e: " + e.getMessage());
                shareDeviceFailed.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_failed) + "[" + e.getMessage() + "]");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // incrementAndGet gives each callback a distinct count, even when groups finish at
                // the same time. Success is posted only when the callback that brings the count to
                // groups got a 200. Example: 3 groups finish 200, failure, 200, so the third
                // callback sees 3 and posts success after the failure was already posted.
                int finishedCount = groupsShareDeviceReqCount.incrementAndGet();
                LogUtils.dTag(TAG, "shareDeviceTo onResponse:" + ioTResponse);
                if (ioTResponse.getCode() == 200) {
                    Object data = ioTResponse.getData();
                    LogUtils.d("onResponse:分享设备给指定用户：" + data);
                    if (finishedCount == groups) {
                        shareDeviceSuccess.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_success));
                    }
                } else {
                    // Each failing group posts its own failure text, so several failing groups can
                    // post several messages.
                    shareDeviceFailed.postValue(AppUtils.getApp().getResources().getString(R.string.device_share_failed) + "[" + ioTResponse.getLocalizedMsg() + "]");
                }
            }
        });
    }


    /**
     * Resets the shared counter, splits the ids with CollectionUtil.groupList using size 20, and
     * sends one request per group. Every group receives the same total, length, so whichever
     * callback finishes last can tell the batch is complete. The reset must come before any send;
     * otherwise counts left from an earlier batch would reach groups early or never.
     */
    private void shareMoreThan20DeviceTo(ArrayList<String> iotIds, String identityId) {
        groupsShareDeviceReqCount.set(0);
        List<List<String>> lists = CollectionUtil.groupList(iotIds, 20);
        int length = lists.size();
        for (int i = 0; i < lists.size(); i++) {
            List<String> strings = lists.get(i);
            shareDeviceToMoreThan20(strings, identityId, length);
        }

    }

    /**
     * str is the friend entry being removed. On LANG_TAO the share is deleted by owner openId,
     * friend openId and the device's gid, and deviceData is not used. Other platforms unbind every
     * iotId in deviceData from the friend's identityId.
     */
    public void unbindShareDeviceByManager(CommonDevice currentDevice, ShareDeviceBeanResponse.DataDTO str, ArrayList<String> deviceData) {
        //浪涛删除好友
        if (currentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ownerUA", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId());
            map.put("ua", str.getFriendOpenId());
            map.put("gid", currentDevice.getIotId());
            AIot99_HttpInterface hInterface = RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB,
                    AIot99_HttpInterface.class,
                    Base64ConverterFactory.create());
            hInterface.deleteShareDevice(map).subscribeOn(Schedulers.io())
                    .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                        @Override
                        public void onStart(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommonRspAIot99StateBean level2BeanCommonResponse) {
                            int code = level2BeanCommonResponse.getCode();
                            // Same 2xx rule as the LANG_TAO list call. The success text is fixed,
                            // while a failure appends the server msg.
                            if (code >= 200 && code < 300) {
                                XLog.tag(TAG).d("----------------shareDevice 分享智联平台设备状态：" + level2BeanCommonResponse);
                                unbindByManagerSuccess.postValue("删除分享成功！");
                            } else {
                                unbindByManagerFailed.postValue("删除分享失败：" + level2BeanCommonResponse.getMsg());
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            unbindByManagerFailed.postValue("删除分享失败：" + errorMsg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            // Unlike the other IoT requests here, these params use the androidx ArrayMap behind a
            // Map type. The request is built the same way.
            Map<String, Object> dataParams = new androidx.collection.ArrayMap<>();
            dataParams.put("targetIdentityId", str.getIdentityId());
            dataParams.put("iotIdList", deviceData);
            IoTRequest ioTRequest = new IoTRequestBuilder()
                    .setScheme(Scheme.HTTPS)
                    .setPath("/uc/unbindByManager")
                    .setApiVersion("1.0.6")
                    .setAuthType("iotAuth")
                    .setParams(dataParams)
                    .build();

            // Path /uc/unbindByManager with API 1.0.6. Only an exact 200 response counts as
            // success.
            new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    LogUtils.eTag(TAG, "unbindShareDeviceByManager onFailure e: " + e.getMessage());
                    unbindByManagerFailed.postValue(AppUtils.getApp().getResources().getString(R.string.delete_share_failed) + e.getMessage());
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    LogUtils.dTag(TAG, "unbindShareDeviceByManager onResponse:" + response);
                    int code = response.getCode();
                    if (code == 200) {
                        Object data = response.getData();
                        LogUtils.dTag(TAG, "unbindShareDeviceByManager onResponse:删除分享成功：" + data);
                        unbindByManagerSuccess.postValue(AppUtils.getApp().getResources().getString(R.string.delete_share_success));
                    } else {
                        LogUtils.dTag(TAG, "request failed. code; " + code + ", message: " + response.getMessage() + ", localizedMsg: " + response.getLocalizedMsg());
                        // The failure text joins the localized string and localizedMsg without
                        // brackets, as the exception branch above does.
                        unbindByManagerFailed.postValue(AppUtils.getApp().getResources().getString(R.string.delete_share_failed) + response.getLocalizedMsg());
                    }
                }
            });
        }
    }

    /**
     * 设置设备分享
     *
     * @param shareRequest
     * @param currentDevice
     */
    public void setDeviceSharePermission(DevicePermissionRequest shareRequest, CommonDevice currentDevice, boolean onlyModify) {
        // Saves the friend's privilege for one iotId on the share service first. Only after that
        // succeeds does it start the platform share, unless onlyModify is true, which means only
        // the privilege is being changed.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://share-api.example",
                BaseUrl_X_HttpInterface.class);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("AnjToken", respLoginData.getData().getAccessToken());
        HashMap<String, Object> params = new HashMap<>();
        params.put("friendOpenId", shareRequest.getFriendOpenId());
        params.put("iotId", shareRequest.getIotId());
        params.put("privilege", shareRequest.getPrivilege());

        httpInterface.setDeviceSharePermission(headers, params).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<DevicePermissionResponse>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DevicePermissionResponse response) {
                        LogUtils.dTag(TAG, response.toString());
                        // Same 100000004 handling as sharedInfo: the token-expired broadcast is
                        // sent and no permission LiveData is posted.
                        if (response.getCode() != null && response.getCode() == 100000004) {
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        } else {
                            if (response.getSuccess()) {
                                // ALI path: the share target is the identityId returned by the
                                // share service. The id list starts with the device's own iotId,
                                // and an NVR adds every channel with a non-empty iotId. Example:
                                // an NVR with 24 channels, all with ids, gives 25 ids and so goes
                                // through the grouped share.
                                if (currentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                                    String identityId = response.getData().getIdentityId();
                                    ArrayList<String> deviceData = new ArrayList<>();
                                    deviceData.add(currentDevice.getIotId());
                                    if (currentDevice.isNVR()) {
                                        ArrayList<CommonDevice> channelList = currentDevice.getChannelList();
                                        for (int i = 0; i < channelList.size(); i++) {
                                            CommonDevice commonDevice = channelList.get(i);
                                            if (!TextUtils.isEmpty(commonDevice.getIotId())) {
                                                deviceData.add(commonDevice.getIotId());
                                            }
                                        }
                                    }
                                    // With onlyModify true no share request is made, because the
                                    // friend already has the device and only the privilege record
                                    // changes.
                                    if (!onlyModify) {
                                        // Only NVR lists can grow beyond one id, so the size check
                                        // matters only for them. A list of exactly 20 ids still
                                        // uses the single request.
                                        if (currentDevice.isNVR() && deviceData.size() > 20) {
                                            shareMoreThan20DeviceTo(deviceData, identityId);
                                        } else {
                                            shareDeviceTo(deviceData, identityId);
                                        }
                                    }
                                } else {
                                    // Every platform other than DEV_TYPE_ALI takes this branch.
                                    // With a new share, success or failure comes later from
                                    // shareLtDeviceTo; with onlyModify the save result is posted
                                    // here at once. Either way the permission LiveData fires once
                                    // for this branch.
                                    String friendOpenId = shareRequest.getFriendOpenId();
                                    if (!onlyModify) {
                                        shareLtDeviceTo(currentDevice, friendOpenId);
                                    } else {
                                        setFriendPermissionSuccess.postValue(response.getMessage());
                                    }
                                }
                                // On platform 0 this is posted as soon as the permission is saved.
                                // The share request started above reports its own result later,
                                // through the share LiveData.
                                if (currentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                                    setFriendPermissionSuccess.postValue(response.getMessage());
                                }
                            } else {
                                // A response with getSuccess false posts the share service's
                                // message as the failure.
                                setFriendPermissionFailed.postValue(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LogUtils.dTag(TAG, "setDeviceSharePermission onFail:" + errorMsg);
                        // A transport failure posts the raw error text, with no localized prefix.
                        setFriendPermissionFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Grants the LANG_TAO share for gid from the signed-in owner to the friend's openId. The
     * result goes to the permission LiveData, not the share LiveData, so the screen ends the grant
     * flow on the same field it uses for the privilege save.
     */
    private void shareLtDeviceTo(CommonDevice currentDevice, String newFriendOpenId) {
        HashMap<String, Object> map = new HashMap<>();
        String uuid = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId();
        map.put("ownerUA", uuid);
        map.put("ua", newFriendOpenId);
        map.put("gid", currentDevice.getIotId());
        AIot99_HttpInterface hInterface = RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB,
                AIot99_HttpInterface.class,
                Base64ConverterFactory.create());
        hInterface.shareDevice(map).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommonRspAIot99StateBean level2BeanCommonResponse) {
                        int code = level2BeanCommonResponse.getCode();
                        // Both branches post the server's msg. A 2xx code sends it as success, any
                        // other code as failure.
                        if (code >= 200 && code < 300) {
                            XLog.tag(TAG).d("----------------shareDevice 分享智联平台设备状态：" + level2BeanCommonResponse);
                            setFriendPermissionSuccess.postValue(level2BeanCommonResponse.getMsg());
                        } else {
                            setFriendPermissionFailed.postValue(level2BeanCommonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        setFriendPermissionFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Makes one DataDTO per share entry, all carrying the current device's iotId, with
     * friendOpenId taken from userid. An empty share list gives an empty result, and sharedInfo
     * then posts an empty friend list.
     */
    private ArrayList<ShareDeviceBeanResponse.DataDTO> covertData(CommonDevice currentDevice, List<LTShareGetListResponseModel.ShareListDTO> shareList) {
        ArrayList<ShareDeviceBeanResponse.DataDTO> results = new ArrayList<>();
        for (int i = 0; i < shareList.size(); i++) {
            LTShareGetListResponseModel.ShareListDTO listDTO = shareList.get(i);
            ShareDeviceBeanResponse.DataDTO dto = new ShareDeviceBeanResponse.DataDTO();
            dto.setIotId(currentDevice.getIotId());
            dto.setFriendOpenId(listDTO.getUserid());
            results.add(dto);
        }
        return results;
    }

}
