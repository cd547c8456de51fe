/*
 * Sends device push-subscription requests to a server. Each public register, modify, cancel or
 * resume call clears the skip flag, runs the matching worker on a new thread, and starts a timeout
 * thread. The worker fills an AlarmSetBean from LTFBAConfigure values and gets tokens from
 * getChannelTokenList, which waits on fcmLock until FcmPushService has a token or the timeout
 * thread sets skip_wait_token and wakes the lock. It then posts the bean to the alarm-set URL and
 * relays the result to the caller's callback. Register and modify post only when the FCM token
 * differs from lastFcmToken, which moves forward on a server reply whose re field is "1".
 */
package com.jaldezo.ltfbapush.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.jaldezo.ltfbapush.main.fcm.FcmPushService;
import com.jaldezo.ltfbapush.net.OkHttpRequest;
import com.jaldezo.ltfbapush.util.BeanCollection;
import com.jaldezo.ltfbapush.util.PackageUtil;
import com.jaldezo.ltfbapush.util.SharePrefsUtils;
import com.jaldezo.ltfbapush.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LTFBAPushService  {

    public static String FCM_CHANNEL = "FCM_CHANNEL";

    /**
     * Created on first use by getSingleton, so the token fields below are shared by every caller
     * in the process.
     */
    private static LTFBAPushService singleton = null;

    public final static String TAG = "LTFBAPushService";

    /**
     * fcmLock is waited on in getChannelTokenList and woken by notifyFcmLock and by the timeout
     * thread; aliLock is only ever notified here.
     */
    private static final Object fcmLock = new Object();
    private static final Object aliLock = new Object();

    /**
     * How long startSubscribeTimeout sleeps before releasing waiters; initLTFBAPush resets it to
     * 10000, so setSubscribeTimeoutMS only takes effect when called after init.
     */
    private long SUBSCRIBE_TIME_OUT_MS = 10000;
    /**
     * Set true by the timeout thread and back to false by each public request method; volatile so
     * the worker thread sees the change when it re-checks after waking.
     */
    private static volatile boolean skip_wait_token = false;

    /**
     * tempFcmToken holds the token sent in the current request, lastFcmToken the one the server
     * last accepted; fcmTokenChange records whether they differed the last time
     * getChannelTokenList got a token.
     */
    private String tempFcmToken = "";
    private String lastFcmToken = "";
    private boolean fcmTokenChange;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LTFBAPushService getSingleton() {
        if (singleton == null) {
            singleton = new LTFBAPushService();
        }

        return singleton;
    }

    /**
     * Builds an act_type "2" request with an empty device list and no popup activity or expansion,
     * then posts it whatever getChannelTokenList returned, with no token-change check.
     */
    private void doCancelDevicesPushService(@NonNull Context context,
                                            @NonNull LTFBACallback callback){
        LTFBAConfigure.sendDebugInfo("doCancelDevicesPushService ...");
        BeanCollection.AlarmSetBean mAlarmSetBean = new BeanCollection.AlarmSetBean();
        mAlarmSetBean.act_type = "2";
        mAlarmSetBean.push_mode = LTFBAConfigure.getPushMode();
        mAlarmSetBean.phone_type = "2";
        mAlarmSetBean.phone_lang = LTFBAConfigure.getPhoneLang();
        mAlarmSetBean.account = LTFBAConfigure.getUserAccount();
        mAlarmSetBean.log_sys_id = LTFBAConfigure.getLtSystemID();
        mAlarmSetBean.phone_imei = LTFBAConfigure.getLTPhoneImei();
        mAlarmSetBean.dev_list = new ArrayList<>();
        mAlarmSetBean.popupActivity = null;
        mAlarmSetBean.pem = null;
        // parse_type follows the JSON format switch: 1 for the new format, 0 otherwise.
        if (LTFBAConfigure.isNewJsonFormat()){
            mAlarmSetBean.parse_type = 1;
        }else {
            mAlarmSetBean.parse_type = 0;
        }
        mAlarmSetBean.app_expansion = null;
        mAlarmSetBean.web_expansion = null;
        // Blocks this worker thread until a token is available or the subscribe timeout fires; a
        // timeout also reports -100 to the callback from inside this call.
        mAlarmSetBean.app_token_list = getChannelTokenList(context, callback);

        // The post result is passed straight through to the caller's callback.
        OkHttpRequest.Instance().post(LTFBAConfigure.getAlarmSetUrl(), mAlarmSetBean, TAG, new LTFBACallback() {
            @Override
            public void onLTFBACallbackFailed(String error_no, String error_msg) {
                callback.onLTFBACallbackFailed(error_no, error_msg);
            }

            @Override
            public void onLTFBACallbackSuccess(String msg) {
                callback.onLTFBACallbackSuccess(msg);
            }
        });
    }

    /**
     * Builds an act_type "3" request carrying the given devices, with the app package name as
     * popupActivity.
     */
    private void doModifyDevicesPushService(@NonNull Context context,
                                            @NonNull List<BeanCollection.DeviceBean> deviceBeans,
                                            @NonNull LTFBACallback callback){
        // A null list returns without calling the callback, so the caller gets no reply at all.
        if (deviceBeans == null){
            LTFBAConfigure.sendDebugInfo("modifyDevicesPushService deviceBeans is null !!!");
            return;
        }

        LTFBAConfigure.sendDebugInfo("doModifyDevicesPushService ...");
        BeanCollection.AlarmSetBean mAlarmSetBean = new BeanCollection.AlarmSetBean();
        mAlarmSetBean.act_type = "3";
        mAlarmSetBean.push_mode = LTFBAConfigure.getPushMode();
        mAlarmSetBean.phone_type = "2";
        mAlarmSetBean.phone_lang = LTFBAConfigure.getPhoneLang();
        mAlarmSetBean.account = LTFBAConfigure.getUserAccount();
        mAlarmSetBean.log_sys_id = LTFBAConfigure.getLtSystemID();
        mAlarmSetBean.phone_imei = LTFBAConfigure.getLTPhoneImei();
        mAlarmSetBean.dev_list = deviceBeans;
        mAlarmSetBean.popupActivity = LTFBAConfigure.getAppPkgName();
        if (LTFBAConfigure.isNewJsonFormat()){
            mAlarmSetBean.parse_type = 1;
        }else {
            mAlarmSetBean.parse_type = 0;
        }
        // The expansion text is sent Base64-encoded using the platform default charset; a null or
        // empty value leaves app_expansion unset.
        String appExternalInfo = LTFBAConfigure.getAppExpansion();
        if (!TextUtils.isEmpty(appExternalInfo)){
            mAlarmSetBean.app_expansion = new String(Base64.encode(appExternalInfo.getBytes(), Base64.DEFAULT));
        }
        mAlarmSetBean.app_token_list = getChannelTokenList(context, callback);

        // Posts only when getChannelTokenList saw a token different from lastFcmToken; otherwise
        // the caller gets error "888". Example: after a register with token T is accepted, a
        // modify while T is still current is refused with 888 until resetTokenList clears
        // lastFcmToken.
        if (tokenListChange()){
            OkHttpRequest.Instance().post(LTFBAConfigure.getAlarmSetUrl(), mAlarmSetBean, TAG, new LTFBACallback() {
                @Override
                public void onLTFBACallbackFailed(String error_no, String error_msg) {
                    callback.onLTFBACallbackFailed(error_no, error_msg);
                }

                @Override
                public void onLTFBACallbackSuccess(String msg) {
                    // The caller is told first and the reply is parsed afterwards; lastFcmToken
                    // moves forward only when the JSON reply has re equal to "1", so a rejected or
                    // unparsable reply makes the next call still see a change.
                    callback.onLTFBACallbackSuccess(msg);
                    try {
                        JSONObject rootObj = new JSONObject(msg);
                        String re = rootObj.getString("re");
                        if ("1".equalsIgnoreCase(re)){
                            lastFcmToken = tempFcmToken;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else {
            callback.onLTFBACallbackFailed("888", "token no change");
        }

    }

    /**
     * Builds an act_type "5" request with the given devices and follows the same token-change rule
     * as modify.
     */
    private void doRegisterDevicesPushService(@NonNull Context context,
                                              @NonNull List<BeanCollection.DeviceBean> deviceBeans,
                                              @NonNull LTFBACallback callback){

        if (deviceBeans == null){
            LTFBAConfigure.sendDebugInfo("registerDevicesPushService deviceBeans is null !!!");
            return;
        }

        LTFBAConfigure.sendDebugInfo("doRegisterDevicesPushService ...");
        BeanCollection.AlarmSetBean mAlarmSetBean = new BeanCollection.AlarmSetBean();
        mAlarmSetBean.act_type = "5";
        mAlarmSetBean.push_mode = LTFBAConfigure.getPushMode();
        mAlarmSetBean.phone_type = "2";
        mAlarmSetBean.phone_lang = LTFBAConfigure.getPhoneLang();
        mAlarmSetBean.account = LTFBAConfigure.getUserAccount();
        mAlarmSetBean.log_sys_id = LTFBAConfigure.getLtSystemID();
        mAlarmSetBean.phone_imei = LTFBAConfigure.getLTPhoneImei();
        mAlarmSetBean.dev_list = deviceBeans;
        mAlarmSetBean.popupActivity = LTFBAConfigure.getAppPkgName();
        if (LTFBAConfigure.isNewJsonFormat()){
            mAlarmSetBean.parse_type = 1;
        }else {
            mAlarmSetBean.parse_type = 0;
        }
        String appExternalInfo = LTFBAConfigure.getAppExpansion();
        if (!TextUtils.isEmpty(appExternalInfo)){
            mAlarmSetBean.app_expansion = new String(Base64.encode(appExternalInfo.getBytes(), Base64.DEFAULT));
        }
        LTFBAConfigure.sendDebugInfo("getChannelTokenList 前 ...");
        mAlarmSetBean.app_token_list = getChannelTokenList(context, callback);
        LTFBAConfigure.sendDebugInfo("getChannelTokenList 后 ...");
        // Same check as modify: a repeated register with a token the server has already accepted
        // fails with "888" and sends nothing.
        if (tokenListChange()){
            OkHttpRequest.Instance().post(LTFBAConfigure.getAlarmSetUrl(), mAlarmSetBean, TAG, new LTFBACallback() {
                @Override
                public void onLTFBACallbackFailed(String error_no, String error_msg) {
                    callback.onLTFBACallbackFailed(error_no, error_msg);
                }

                @Override
                public void onLTFBACallbackSuccess(String msg) {
                    callback.onLTFBACallbackSuccess(msg);
                    try {
                        JSONObject rootObj = new JSONObject(msg);
                        String re = rootObj.getString("re");
                        if ("1".equalsIgnoreCase(re)){
                            lastFcmToken = tempFcmToken;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else {
            callback.onLTFBACallbackFailed("888", "token no change");
        }
    }

    /**
     * Builds an act_type "1" request with no device list and posts it without the token-change
     * check.
     */
    private void doResumeDevicesPushService(@NonNull Context context, @NonNull LTFBACallback callback){
        LTFBAConfigure.sendDebugInfo("doResumeDevicesPushService ...");
        BeanCollection.AlarmSetBean mAlarmSetBean = new BeanCollection.AlarmSetBean();
        mAlarmSetBean.act_type = "1";
        mAlarmSetBean.push_mode = LTFBAConfigure.getPushMode();
        mAlarmSetBean.phone_type = "2";
        mAlarmSetBean.phone_lang = LTFBAConfigure.getPhoneLang();
        mAlarmSetBean.account = LTFBAConfigure.getUserAccount();
        mAlarmSetBean.log_sys_id = LTFBAConfigure.getLtSystemID();
        mAlarmSetBean.phone_imei = LTFBAConfigure.getLTPhoneImei();
        mAlarmSetBean.dev_list = null;
        mAlarmSetBean.popupActivity = LTFBAConfigure.getAppPkgName();
        if (LTFBAConfigure.isNewJsonFormat()){
            mAlarmSetBean.parse_type = 1;
        }else {
            mAlarmSetBean.parse_type = 0;
        }
        String appExternalInfo = LTFBAConfigure.getAppExpansion();
        if (!TextUtils.isEmpty(appExternalInfo)){
            mAlarmSetBean.app_expansion = new String(Base64.encode(appExternalInfo.getBytes(), Base64.DEFAULT));
        }
        mAlarmSetBean.app_token_list = getChannelTokenList(context, callback);
        OkHttpRequest.Instance().post(LTFBAConfigure.getAlarmSetUrl(), mAlarmSetBean, TAG, new LTFBACallback() {
            @Override
            public void onLTFBACallbackFailed(String error_no, String error_msg) {
                callback.onLTFBACallbackFailed(error_no, error_msg);
            }

            @Override
            public void onLTFBACallbackSuccess(String msg) {
                callback.onLTFBACallbackSuccess(msg);
            }
        });
    }

    /**
     * Returns a map with one "fcm" entry when the FCM channel is enabled and a token was obtained,
     * and an empty map when the channel is off or the wait timed out. It can block for up to the
     * subscribe timeout, so it runs only on worker threads. It also sets fcmTokenChange and
     * tempFcmToken, which the caller's tokenListChange check and success handler read later, so it
     * must run before them.
     */
    private HashMap<String, BeanCollection.TokenBean> getChannelTokenList(Context context, LTFBACallback callback){
        HashMap<String, BeanCollection.TokenBean> tokenMaps = new HashMap<>();

        if (LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL) {

            String fcmToken = FcmPushService.getSingleton().getToken(context);
            // Block until the FCM token arrives or the subscribe timeout fires
            while (fcmToken == null) {
                synchronized (fcmLock) {
                    try {
                        // Re-checking inside the lock means a token or a timeout that is already
                        // in place skips the wait instead of waiting for a later notify.
                        if (FcmPushService.getSingleton().getToken(context) == null && !skip_wait_token) {
                            fcmLock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    fcmToken = FcmPushService.getSingleton().getToken(context);
                }

                // Once the timeout thread sets the flag and no real token exists, the sentinel
                // string ends the loop.
                if (fcmToken == null && skip_wait_token){
                    fcmToken = "obtain_fcmToken_timeout";
                }
            }

            // On timeout the caller gets -100, no token entry is added, and fcmTokenChange keeps
            // its previous value.
            if (fcmToken.equalsIgnoreCase("obtain_fcmToken_timeout")){
                LTFBAConfigure.sendDebugInfo("FcmToken Timeout. Please Check GooglePlayService OR Network Settings");
                callback.onLTFBACallbackFailed("-100", "FcmToken Timeout. Please Check GooglePlayService OR Network Settings");
            }else {
                ULog.d(TAG, "getChannelTokenList lastFcmToken = " + lastFcmToken + "\n" +
                        "fcmToken = " + fcmToken);
                // Example: after resetTokenList, lastFcmToken is "" so any fetched token sets
                // fcmTokenChange to true.
                if (lastFcmToken.equals(fcmToken)){
                    fcmTokenChange = false;
                }else {
                    fcmTokenChange = true;
                }
                tempFcmToken = fcmToken;

                BeanCollection.TokenBean fcmPushToken = new BeanCollection.TokenBean();
                fcmPushToken.app_key = LTFBAConfigure.getFcmAccessKey();
                fcmPushToken.app_token = fcmToken;
                fcmPushToken.push_platform = "4";
                fcmPushToken.push_mode = 2;
                tokenMaps.put("fcm", fcmPushToken);
                LTFBAConfigure.sendDebugInfo("fcmToken : " + fcmPushToken);
            }

        }

        return tokenMaps;
    }

    /**
     * Wakes every thread blocked in getChannelTokenList so it reads the token from FcmPushService
     * again.
     */
    public static void notifyFcmLock() {
        synchronized (fcmLock) {
            fcmLock.notifyAll();
        }
    }

    public static void notifyAliLock() {
        synchronized (aliLock) {
            aliLock.notifyAll();
        }
    }

    public String getPushChannelID(){
        return LTFBAConfigure.getPushChannelID();
    }

    /**
     * Copies manifest meta-data into LTFBAConfigure: the HTTP timeout (default "30", skipped if it
     * is not an integer), the system ID, the FCM default notification channel, the project number
     * and the access key. Any entry left at the "invalid" default keeps the current setting. The
     * callback is not invoked here.
     */
    public void initLTFBAPush(Context context, @NonNull final LTFBACallback callback) {
        ULog.d(TAG, "initLTFBAPush Current android.os.Build.MANUFACTURER : " + Build.MANUFACTURER);
        String timeout = PackageUtil.getMetaDataFromApplication(context.getApplicationContext(), "LTFBA.httpclient.timeout", "30");
        try {
            OkHttpRequest.setDefaultTimeout(Integer.parseInt(timeout));
        }catch (Exception e){
            e.printStackTrace();
        }
        String metaValueSystemID = PackageUtil.getMetaDataFromApplication(context.getApplicationContext(), "com.jaldezo.app.systemid", "invalid");
        if (!metaValueSystemID.equalsIgnoreCase("invalid")){
            LTFBAConfigure.setLtSystemID(metaValueSystemID);
        }

        String metaFcmDefaultChannelID = PackageUtil.getMetaDataFromApplication(context.getApplicationContext(), "com.google.firebase.messaging.default_notification_channel_id", "invalid");
        if (!metaFcmDefaultChannelID.equalsIgnoreCase("invalid")){
            LTFBAConfigure.setPushChannelID(metaFcmDefaultChannelID);
        }

        String faProjectNumber = PackageUtil.getMetaDataFromApplication(context.getApplicationContext(), "com.jaldezo.fcm.projectnumber", "invalid");
        if (!faProjectNumber.equalsIgnoreCase("invalid")){
            LTFBAConfigure.setFcmProjectNum(faProjectNumber);
        }

        String faAccessKey = PackageUtil.getMetaDataFromApplication(context.getApplicationContext(), "com.jaldezo.fcm.accesskey", "invalid");
        if (!faAccessKey.equalsIgnoreCase("invalid")){
            LTFBAConfigure.setFcmAccessKey(faAccessKey);
        }

        // Overwrites any value set earlier through setSubscribeTimeoutMS.
        SUBSCRIBE_TIME_OUT_MS = 10 * 1000;
    }

    public void setSubscribeTimeoutMS(long timeout){
        SUBSCRIBE_TIME_OUT_MS = timeout;
    }

    /**
     * Returns at once; results arrive on the callback from background threads.
     */
    public void cancelDevicesPushService(@NonNull final Context context,
                                          @NonNull final LTFBACallback callback) {
        // Cleared before the worker starts, so a flag left true by an earlier timeout does not end
        // this request's wait at once; the timeout thread started below sets it again after
        // SUBSCRIBE_TIME_OUT_MS.
        skip_wait_token = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doCancelDevicesPushService(context, callback);
            }
        }).start();
        startSubscribeTimeout();
    }

    public void modifyDevicesPushService(@NonNull final Context context,
                                          @NonNull final List<BeanCollection.DeviceBean> deviceBeans,
                                          @NonNull final LTFBACallback callback) {
        skip_wait_token = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doModifyDevicesPushService(context, deviceBeans, callback);
            }
        }).start();
        startSubscribeTimeout();
    }

    public void registerDevicesPushService(@NonNull final Context context,
                                            @NonNull final List<BeanCollection.DeviceBean> deviceBeans,
                                            @NonNull final LTFBACallback callback) {
        skip_wait_token = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doRegisterDevicesPushService(context, deviceBeans, callback);
            }
        }).start();
        startSubscribeTimeout();
    }

    public void resumeDevicesPushService(@NonNull final Context context,
                                          @NonNull final LTFBACallback callback) {
        skip_wait_token = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doResumeDevicesPushService(context, callback);
            }
        }).start();
        startSubscribeTimeout();
    }

    public void setAlarmUrl(@NonNull String alarmUrl) {
        LTFBAConfigure.setAlarmSetUrl(alarmUrl);
    }

    public void setSysPushMode(int pushMode){
        LTFBAConfigure.setPushMode(pushMode);
    }

    public void setLtSystemID(String account){
        LTFBAConfigure.setLtSystemID(account);
    }

    public void setUserAccount(String userName){
        LTFBAConfigure.setUserAccount(userName);
    }

    public void setPhoneLang(String langTag){
        LTFBAConfigure.setPhoneLang(langTag);
    }

    /**
     * Read by getChannelTokenList; when false, requests carry an empty token map, and register or
     * modify post only if an earlier run left fcmTokenChange true, failing with 888 otherwise.
     */
    public void setFcmChannelEnable(boolean enable){
        LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL = enable;
    }

    public boolean isFcmChannelEnable(){
        return LTFBAConfigure.OPEN_FCM_PUSH_CHANNEL;
    }

    public void setAliChannelEnable(boolean enable){
        LTFBAConfigure.OPEN_ALI_PUSH_CHANNEL = enable;
    }

    public boolean isAliChannelEnable(){
        return LTFBAConfigure.OPEN_ALI_PUSH_CHANNEL;
    }

    /**
     * Sets the in-memory flag that picks parse_type and also stores the choice in shared
     * preferences.
     */
    public void enableNewJsonFormat(Context context, boolean enable){
        LTFBAConfigure.enableNewJsonFormat(enable);
        SharePrefsUtils.setJsonParseType(context, enable);
    }

    public void setAppPkgName(String pmkName){
        LTFBAConfigure.setAppPkgName(pmkName);
    }

    public void setAppExpansion(String appExpansion) { LTFBAConfigure.setAppExpansion(appExpansion); }

    public void setThirdChannelActivity(String whiteListActivity){
        LTFBAConfigure.setThirdChannelActivity(whiteListActivity);
    }

    /**
     * Only ever turns debug output on; passing false leaves the current setting. When a context is
     * given, its application context is stored in LTFBAConfigure.
     */
    public void setDebugMode(Context context, boolean enable){
        if (enable){
            LTFBAConfigure.DEBUG = true;
            if (context != null){
                LTFBAConfigure.applicationContext = context.getApplicationContext();
            }
            LTFBAConfigure.sendDebugInfo("Open debug Mode");
        }
    }

    public void setLTImeiToken(String ltImei){
        LTFBAConfigure.setLTPhoneImei(ltImei);
    }

    public void release(@NonNull Context context){
    }

    /**
     * Returns null for a null intent; otherwise returns whatever the FCM service's filter gives
     * for the intent.
     */
    public String filterThirdChannelNotification(Context context, @NonNull Intent intent, boolean foreground){
        if (intent == null) return null;

        return FcmPushService.getSingleton().filterFCMNotification(context, intent, foreground);
    }

    /**
     * Returns the current FCM token without waiting, so it can be null before one has arrived.
     */
    public String getFcmToken(Context context, boolean enable){
        String fcmToken = FcmPushService.getSingleton().getToken(context);
        TextUtils.isEmpty(fcmToken);

        return fcmToken;
    }

    /**
     * Clears the accepted token so that the next register or modify that obtains a token sees a
     * change and posts.
     */
    public void resetTokenList(){
        tempFcmToken = "";
        lastFcmToken = "";
        fcmTokenChange = false;
    }

    /**
     * Reports the flag set by the most recent getChannelTokenList, so it must be called after that
     * in the same request.
     */
    private boolean tokenListChange(){
        ULog.d(TAG, "tokenListChange fcmTokenChange = " + fcmTokenChange);
        return fcmTokenChange;
    }

    /**
     * Sleeps SUBSCRIBE_TIME_OUT_MS on its own thread, then sets skip_wait_token and wakes both
     * locks. The flag is set before notifying, so a woken waiter sees it. Example: with the
     * default 10000 ms, a worker that never gets a token gives up about ten seconds after the
     * request and reports -100.
     */
    private void startSubscribeTimeout(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(SUBSCRIBE_TIME_OUT_MS);
                    skip_wait_token = true;
                    synchronized (fcmLock) {
                        fcmLock.notifyAll();
                    }

                    synchronized (aliLock) {
                        aliLock.notifyAll();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
