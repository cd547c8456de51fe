/*
 * Handles Getui client-id and message callbacks. When a client id differs from the one saved for
 * the logged-in user, a single-thread executor waits up to about 15 seconds for login data and
 * then posts the id to the push-register endpoint. A 2xx reply saves the id in the user's SpUtil
 * file and notifies LtGlobalData.coordinator; an id that has not changed notifies the coordinator
 * at once. Transparent messages raise a local notification, and arrived notifications whose
 * content contains |503 or |502 post 65 to the device-list refresh LiveData. The executor is shut
 * down when a new upload starts and in onDestroy.
 */
package com.bravavio.ac18pro.util.getui;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.cache.SpUtil;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.device.DeviceIdHelper;
import com.bravavio.ac18pro.util.getui.bean.LTPushData;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 个推消息回调服务
 */
public class GtPushIntentService extends GTIntentService {
    private static final String TAG = GtPushIntentService.class.getSimpleName();
    /**
     * Holds at most one upload worker. When a changed id starts an upload, the old worker is shut
     * down with shutdownNow and replaced.
     */
    private ExecutorService executorService;

    /**
     * 等待登录数据就绪（最多约15秒）后上报clientId
     */
    private void waitAndUploadClientId(final String clientId) {
        if (isReady()) {
            uploadZlCi(clientId);
        } else {
            // Checks once per second, up to 15 times. For example, if login data appears at 3 s,
            // the upload starts after the third sleep; if it has not appeared after the last
            // check, the id is dropped without an upload.
            for (int i = 0; i < 15; i++) {
                // SystemClock.sleep ignores interrupts but leaves the interrupt flag set, so a
                // shutdownNow from onDestroy or from a newer id is caught by the check below
                // within about a second.
                SystemClock.sleep(1000);
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                if (isReady()) {
                    uploadZlCi(clientId);
                    return;
                }
            }
        }
    }

    /**
     * Ready means login data is cached and its data part is not null; uploadZlCi repeats the same
     * check before building the request.
     */
    private boolean isReady() {
        RespLoginData mLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        return mLoginData != null && mLoginData.getData() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    /**
     * Returns without sending a request if the login data or the cached user info is missing.
     */
    private void uploadZlCi(final String clientid) {
        RespLoginData mLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        if (mLoginData == null || mLoginData.getData() == null) {
            return;
        }

        UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO",
                UserLoginInfo.class);
        if (info == null) {
            return;
        }
        String userName = info.getUserName();

        // The request sends the login openId as ua and the Getui client id as token, and stoken is
        // "A_" followed by the device id.
        Map<String, Object> map = new HashMap<>();
        map.put("ua", mLoginData.getData().getOpenId());
        map.put("token", clientid);
        map.put("plang", 1);
        map.put("ptype", 3);
        map.put("stoken", "A_" + DeviceIdHelper.getDeviceId
                (AppUtils.getApp()));
        map.put("name", userName);
        map.put("appkey", "<APP_KEY>");
        map.put("sys_id", LTPushData.LOG_SYS_ID);
        map.put("push_mode", 1);
        map.put("push_platform", 11);
        // Subscribed on the io scheduler, with results delivered on the main thread. Failures are
        // ignored, so isUploadPushCi stays false and a later changed id can start a new upload.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class,
                        Base64ConverterFactory.create())
                .UpdatePushRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonRspAIot99StateBean>() {
                    @Override
                    public void onSuccess(CommonRspAIot99StateBean bean) {
                        int ret = bean.getCode();
                        // Set on any successful response, not only on a 2xx code, and once it is
                        // set onReceiveClientId starts no further uploads.
                        LTPushData.isUploadPushCi = true;
                        // Only codes from 200 to 299 save the id; for example, 200 saves it and
                        // 300 does not.
                        if (ret >= 200 && ret < 300) {
                            // This key scheme must match the one in onReceiveClientId: the file
                            // name is the user name plus LOG_SYS_ID, and the key is that name plus
                            // PUSH_CLIENT_ID_SUFFIX.
                            String spName = userName + LTPushData.LOG_SYS_ID;
                            SpUtil.getInstance(AppUtils.getApp(), spName)
                                    .put(spName + LTPushData.PUSH_CLIENT_ID_SUFFIX, clientid);
                            LtGlobalData.coordinator.onClientIdReady(clientid);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }


    /**
     * Builds "AJ/" + imei + the current time in milliseconds, so two calls in different
     * milliseconds give different tokens for the same imei.
     */
    public static String getMyMobileToken(String imei) {
        return "AJ/" + imei + System.currentTimeMillis();
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        // An empty id is ignored completely.
        if (!TextUtils.isEmpty(clientid)) {
            LTPushData.CLIENT_ID = clientid;
            // Starts as changed, so when no user info is cached the id is treated as new.
            boolean isChanged = true;
            // 与本地保存的clientId比较，上报成功后再保存新的clientId
            UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO",
                    UserLoginInfo.class);
            if (info != null) {
                String spName = info.getUserName() + LTPushData.LOG_SYS_ID;
                isChanged = !TextUtils.equals(clientid,
                        SpUtil.getInstance(context, spName)
                                .get(spName + LTPushData.PUSH_CLIENT_ID_SUFFIX, ""));
            }
            // An unchanged id skips the upload and goes straight to the coordinator.
            if (!isChanged) {
                LtGlobalData.coordinator.onClientIdReady(clientid);
                return;
            }
            // clientId有变化且尚未上报时，在后台线程中上报
            if (!TextUtils.isEmpty(clientid) && !LTPushData.isUploadPushCi) {
                if (executorService != null) {
                    // Interrupting the old worker ends its polling, so only the newest id is
                    // waited on.
                    executorService.shutdownNow();
                }
                executorService = Executors.newFixedThreadPool(1);
                executorService.execute(() -> waitAndUploadClientId(clientid));
            }
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message is dropped; any other message shows a fixed title and text instead of its
        // payload.
        if (msg == null) {
            return;
        }
        NotificationHelper.sendNotification(this, "My Notification", "Hello, this is a notification!");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean onlineState) {


    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {


    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        GTMessage mGTMessage = new GTMessage();
        mGTMessage.setMessageId(message.getMessageId());
        mGTMessage.setTaskId(message.getTaskId());
        mGTMessage.setContent(message.getContent());
        mGTMessage.setPayload(message.getPayload());
        mGTMessage.setIntentUri(message.getIntentUri());
        mGTMessage.setUrl(message.getUrl());
        mGTMessage.setTitle(message.getTitle());
        mGTMessage.setAppid(message.getAppid());
        mGTMessage.setPkgName(message.getPkgName());
        mGTMessage.setClientId(message.getClientId());

        // 内容含 |503 或 |502 时刷新设备列表
        if (!TextUtils.isEmpty(message.getContent())) {
            String msgTxt = message.getContent();
            // |503 refreshes only when login data is cached, while |502 refreshes without that
            // check. If the content contains both, the |503 branch is taken.
            if (msgTxt.contains("|503")) {
                RespLoginData mLoginData = CacheUtils.getObject("sp_key_loginData_obj",
                        RespLoginData.class);
                if (mLoginData == null || mLoginData.getData() == null) {
                    return;
                }
                // postValue can be called from this callback's thread; observers receive the value
                // 65.
                EventBusManager.devListFreshLiveData
                        .postValue(65);
            } else if (msgTxt.contains("|502")) {
                EventBusManager.devListFreshLiveData
                        .postValue(65);

            }
        }
    }

}
