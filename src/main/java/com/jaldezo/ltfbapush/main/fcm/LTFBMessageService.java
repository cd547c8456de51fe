/*
 * Base Firebase messaging service that logs each incoming message and hands its data map to a
 * subclass, and forwards refreshed tokens to the rest of the push code. A message with an empty
 * data map, or one that arrives while LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL is false, never reaches
 * onLTFcmMessageReceived. A new token is broadcast locally to FcmPushService, cached in shared
 * preferences and signalled through LTFBAPushService.notifyFcmLock.
 */
package com.jaldezo.ltfbapush.main.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldezo.ltfbapush.main.LTFBAConfigure;
import com.jaldezo.ltfbapush.main.LTFBAPushService;
import com.jaldezo.ltfbapush.util.SharePrefsUtils;
import com.jaldezo.ltfbapush.util.ULog;

import java.util.Map;

/**
 * FCM监听消息类
 **/
public abstract class LTFBMessageService extends FirebaseMessagingService {

    private static final String TAG = "LTFBMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            ULog.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            ULog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        String messageFrom = remoteMessage.getFrom();

        Map<String, String> ioData = remoteMessage.getData();
        String ltMessageID = ioData.get("LTMessageID");
        String pushBody = ioData.get("message_content");

        // The decoded body feeds only the log lines below; the subclass still gets the raw data
        // map. The decoding rule matches FcmPushService.filterFCMNotification, a body with no '|'
        // under the JSON parse type, except that spaces are not turned into '+' here.
        if (pushBody != null && pushBody.split("\\|").length == 1 && SharePrefsUtils.isJsonParseType(this)) {
            pushBody = new String(Base64.decode(pushBody, Base64.DEFAULT));
        }

        ULog.d(TAG, "LTFBMessageService from: " + messageFrom);
        ULog.d(TAG, "LTFBMessageService ltMessageID：" + ltMessageID);
        ULog.d(TAG, "LTFBMessageService pushBody：" + pushBody);

        // Check if remoteMessage contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            //判断是否启用自定义推送渠道
            if (!LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL){
                // With the channel switched off, for example after the token request failed with
                // SERVICE_NOT_AVAILABLE, the data message is dropped.
                return;
            }
            onLTFcmMessageReceived(this, remoteMessage.getData());
        }
    }

    /**
     * Receives the unmodified data map, including the "LTMessageID" and "message_content" keys
     * when the sender set them.
     */
    public abstract void onLTFcmMessageReceived(Context context, Map<String, String> messageMap);

    /**
     * deletedMessages
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * 有更新的token时会回调到该方法
     *
     * @param s：FCM对应的token
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        ULog.d(TAG, "FCM onNewToken : " + s);
        if (!TextUtils.isEmpty(s)) {
            // The broadcast updates FcmPushService's in-memory token only while its receiver is
            // registered; caching here as well keeps getToken correct when it is not.
            Intent intent = new Intent(FcmPushService.REFRESH_TOKEN_FROM_FIREBASE);
            intent.putExtra("FCM_TOKEN", s);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            SharePrefsUtils.setFcmTokenCache(this, s);
            LTFBAPushService.notifyFcmLock();
        }
        ULog.d(TAG, "Refreshed token: " + s);
    }

}
