/*
 * Obtains and caches the Firebase Cloud Messaging token for the app's main process, and unpacks
 * push payloads carried by intents. initFcmPush registers a local receiver for token refreshes and
 * loads the cached token into memory. It then asks FirebaseMessaging for the current token. The
 * receiver and the task's completion both store a non-empty token in the cache and in the field,
 * then call LTFBAPushService.notifyFcmLock. getToken reads the field first and falls back to the
 * cache, so it can answer before the asynchronous request finishes, and release undoes the
 * receiver registration.
 */
package com.jaldezo.ltfbapush.main.fcm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaldezo.ltfbapush.main.LTFBACallback;
import com.jaldezo.ltfbapush.main.LTFBAConfigure;
import com.jaldezo.ltfbapush.main.LTFBAPushService;
import com.jaldezo.ltfbapush.util.SharePrefsUtils;
import com.jaldezo.ltfbapush.util.ULog;

import java.util.List;
import java.util.Objects;

/**
 * FCM 类
 */
public class FcmPushService {

    private static final String TAG = "FcmPushService";

    /**
     * Created on the first getSingleton call; the one instance holds the token and receiver flag
     * shared by all callers.
     */
    private static FcmPushService singleton;
    /**
     * Null until initFcmPush loads the cache or a fresh token arrives; getToken treats null as not
     * loaded and reads the cache instead.
     */
    private String fcmToken = null;

    private FcmPushService() {
    }

    /**
     * get the object
     **/
    public static FcmPushService getSingleton() {
        if (singleton == null) {
            singleton = new FcmPushService();
        }
        return singleton;
    }


    /**
     * Action shared with LTFBMessageService.onNewToken, which broadcasts it locally with the new
     * token under the "FCM_TOKEN" extra.
     */
    static final String REFRESH_TOKEN_FROM_FIREBASE = "refreshTokenFromFirebase";





    /**
     * Keeps repeated initFcmPush calls from registering the same receiver twice; release clears it
     * so a later init registers again.
     */
    private boolean bIsRegisterReceiver = false;

    /**
     * Returns false only when context is null; any non-null context passes this check.
     */
    private boolean checkGooglePlayServices(Context context) {
        if (context == null) {
            ULog.d(TAG, "FCM : checkPlayServices fail, context is null");
            return false;
        }
        ULog.d(TAG, "FCM : GoogleApi 套件检查成功");
        return true;
    }

    /**
     * Handles the local broadcast sent by onNewToken; an empty or missing token returns early, so
     * a blank value never overwrites the cached one.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(REFRESH_TOKEN_FROM_FIREBASE)) {
                String refreshToken = intent.getStringExtra("FCM_TOKEN");
                if (TextUtils.isEmpty(refreshToken)) {
                    return;
                }
                // Caching before updating the field keeps getToken consistent after a restart;
                // notifyFcmLock then wakes whatever waits for the token.
                SharePrefsUtils.setFcmTokenCache(context, refreshToken);
                fcmToken = refreshToken;
                ULog.d(TAG, "FCM : 注册到FCM_TOKEN : " + fcmToken);
                LTFBAPushService.notifyFcmLock();
            }
        }
    };

    /**
     * Outside the main process the listener gets code "-1" and nothing is registered. On the
     * normal path the listener is not called at all; the token reaches callers through the cache,
     * the field and notifyFcmLock.
     */
    public void initFcmPush(Context context, final LTFBACallback listener) {
        if (!shouldInit(context)) {
            if (listener != null) {
                listener.onLTFBACallbackFailed("-1", "FcmPush needs to be registered in the main process.");
            }
            return;
        }
        if (checkGooglePlayServices(context)) {
            if (!bIsRegisterReceiver) {
                LocalBroadcastManager.getInstance(context).registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter(REFRESH_TOKEN_FROM_FIREBASE));
                bIsRegisterReceiver = true;
            }
            ULog.d(TAG, "开始注册推送通道：FCM");
            // Gives getToken a value before the Firebase task completes; it can still be null on a
            // first run.
            fcmToken = SharePrefsUtils.getFcmTokenCache(context);
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    ULog.d(TAG, "onSuccess s = " + s);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only a message containing "SERVICE_NOT_AVAILABLE" switches the FCM channel
                    // off globally and releases the lock so waiters do not block; other failures
                    // are only logged by the complete listener.
                    if (e.getMessage().contains("SERVICE_NOT_AVAILABLE")) {
                        //不支持Google Play的设备上
                        LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL = false;
                        LTFBAPushService.notifyFcmLock();
                        ULog.d(TAG, "SERVICE_NOT_AVAILABLE : LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL=false");
                    }
                }
            }).addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        ULog.d(TAG, "onComplete task.getException() = " + task.getException());
                        return;
                    }
                    // Only a non-empty token is stored, matching the receiver path.
                    String refreshToken = task.getResult();
                    if (!TextUtils.isEmpty(refreshToken)) {
                        SharePrefsUtils.setFcmTokenCache(context, refreshToken);
                        fcmToken = refreshToken;
                        LTFBAPushService.notifyFcmLock();
                    }
                    ULog.d(TAG, "onComplete refreshToken = " + refreshToken);
                }
            });
        } else {
            // With the service check failed, the channel flag is cleared before the listener hears
            // the failure, so code reading OPEN_FCM_PUSH_CHANNEL skips FCM.
            LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL = false;
            if (listener != null) {
                listener.onLTFBACallbackFailed("-1", "Without GooglePlayServices. OPEN_FCM_PUSH_CHANNEL=false.");
            }
        }
    }

    /**
     * Finds the running-process entry whose pid is this process and compares its name, ignoring
     * case, with the package name. For example, a process named "<package>:push" fails. A null
     * list, or no entry with a matching pid, also gives false.
     */
    private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info != null) {
                    if (info.pid == myPid) {
                        return info.processName.equalsIgnoreCase(mainProcessName);
                    }
                }
            }
        }
        return false;
    }


    /**
     * Prefers the in-memory token; when it is null, the cache is read, and that can also be empty
     * before any token has arrived.
     */
    public String getToken(Context context) {
        if (fcmToken != null) {
            return fcmToken;
        }
        return SharePrefsUtils.getFcmTokenCache(context);
    }


    /**
     * 获取传进来的数据信息
     */
    public String filterFCMNotification(Context context, @NonNull Intent intent, boolean appIsRunningBackgroud) {
        // Returns null for a null intent, for no extras under either lookup, or for an empty
        // message_content.
        if (intent == null)
            return null;
        // The payload bundle is looked up under LTFBAPushService.FCM_CHANNEL first, falling back
        // to the intent's top-level extras.
        Bundle extras = intent.getBundleExtra(LTFBAPushService.FCM_CHANNEL);
        ULog.d(TAG, "filterFCMNotification extras = " + extras);
        if (extras == null) {
            extras = intent.getExtras();
            Objects.toString(extras);
        }
        if (extras == null) {
            return null;
        }

        String ltMessageID = extras.getString("LTMessageID");
        String pushBody = extras.getString("message_content");
        if (TextUtils.isEmpty(pushBody)) {
            return null;
        }

        // A body without any '|' splits into a single element; only then, and only when the JSON
        // parse type is set, is it treated as Base64. For example, "a|b" splits into 2 parts and
        // is returned as is.
        String[] temp = pushBody.split("\\|");

        if (temp.length == 1 && SharePrefsUtils.isJsonParseType(context)) {
            // Spaces are turned into '+' before decoding, because '+' belongs to the Base64
            // alphabet and a space does not.
            pushBody = pushBody.replace(' ', '+');
            byte[] bytes = Base64.decode(pushBody, Base64.DEFAULT);
            pushBody = new String(bytes);
        }
        return pushBody;
    }

    /**
     * Asks Firebase to invalidate the current token; the cached and in-memory copies here are not
     * cleared, so getToken keeps returning the old value.
     */
    public void deleteToken() {
        FirebaseMessaging.getInstance().deleteToken();
    }

    public void release(Context context){
        // Unregisters only when registered, so calling release twice or before initFcmPush does
        // nothing.
        if (bIsRegisterReceiver){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mRegistrationBroadcastReceiver);
            bIsRegisterReceiver = false;
        }
    }
}
