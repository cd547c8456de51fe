/*
 * Starts Getui push once the user has accepted the privacy terms, then passes the phone vendor's
 * push token to PushManager with a vendor prefix such as "XM_". It can also register devices for
 * alarm push through LTFBAPushService. A single GeTuiSdk is kept in InstanceHolder. Its devices
 * list and main-looper SafeHandler are shared by two methods: ltInitGooglePush fills the list and
 * posts REG_DEVICE_PUSH, and the handler then runs regDevicePush. regDevicePush registers the
 * devices when the list has entries and, after each successful callback, reposts itself 15 seconds
 * later; when the list is empty it cancels instead.
 */
package com.bravavio.ac18pro.util.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.blankj.utilcode.util.DeviceUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.heytap.mcssdk.PushService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.igexin.sdk.PushManager;
import com.jaldezo.ltfbapush.main.LTFBACallback;
import com.jaldezo.ltfbapush.main.LTFBAPushService;
import com.jaldezo.ltfbapush.util.BeanCollection;
import com.jaldezo.ltfbapush.util.PackageUtil;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zx.sdk.api.ZXManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GeTuiSdk {
    public static final String TAG = GeTuiSdk.class.getSimpleName();
    private boolean fcmSub;

    /**
     * The devices that regDevicePush registers; ltInitGooglePush is the only method that adds to
     * this list.
     */
    private final List<BeanCollection.DeviceBean> devices = new ArrayList<>();

    /**
     * Tied to the main looper, so regDevicePush and its 15-second repeats run on the main thread
     * no matter which thread posts the message.
     */
    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper());

    public class SafeHandler extends Handler {
        /**
         * The only message code this handler acts on; any other what value goes to the default
         * Handler handling.
         */
        private static final int REG_DEVICE_PUSH = 100;

        public SafeHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case REG_DEVICE_PUSH:
                    regDevicePush();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Called on the thread started in reportDeviceToken2GeTui and by case 0 of
     * GeTuiSdk$$ExternalSyntheticLambda0.
     */
    public static void runFetchHuaweiPushToken() {
        fetchHuaweiPushToken();
    }

    /**
     * Reads the app id from manifest meta-data and asks HmsInstanceId for an HCM token. It hands
     * the token to PushManager with the prefix "HW_"; a null token sends nothing.
     */
    private static void fetchHuaweiPushToken() {
        try {
            // Null when the meta-data key is missing or the package lookup fails, as MetaDataUtil
            // shows.
            String appid = MetaDataUtil.getMetaDataValueCompat(AppUtils.getApp(), "com.huawei.hms.client.appid");
            String token = HmsInstanceId.getInstance(AppUtils.getApp()).getToken(appid, "HCM");
            if (token != null) {
                PushManager.getInstance().setDeviceToken(AppUtils.getApp(), "HW_" + token);
            }
        } catch (ApiException e) {
            // An ApiException ends the fetch here, with no token set and no retry.
            e.getLocalizedMessage();
        }
    }

    /**
     * Holds the one GeTuiSdk instance, which is created when InstanceHolder is first loaded.
     */
    public static class InstanceHolder {
        public static GeTuiSdk Holder = new GeTuiSdk();

        private InstanceHolder() {
        }
    }

    private GeTuiSdk() {

    }

    public static GeTuiSdk getInstance() {
        return InstanceHolder.Holder;
    }

    /**
     * Does nothing until the cached is_agree_privacy flag is true, so a call made before consent
     * has to be repeated afterwards. After consent, PushManager is pre-initialized and then
     * initialized, and only after both steps is the vendor token reported.
     */
    public void initGtPushSDK(Context context) {
        if (CacheUtils.getBoolean("is_agree_privacy", false)) {//用户已同意隐私协议
            ZXManager.getVersion();
            PushManager.getInstance().preInit(context);

            PushManager.getInstance().initialize(context);
            reportDeviceToken2GeTui();
        }
    }

    /**
     * 按手机厂商获取厂商推送token并上报给个推
     */
    private void reportDeviceToken2GeTui() {
        String manufactory = DeviceUtils.getManufacturer();
        // A null or empty manufacturer string returns without reporting any token.
        if (TextUtils.isEmpty(manufactory)) {
            return;
        }
        // The branches are tried in order on the lower-cased manufacturer, and only the first
        // match reports a token. For example, "HUAWEI" becomes "huawei" and takes the first
        // branch. A manufacturer that matches no branch reports nothing.
        if (manufactory.toLowerCase().contains("huawei")) {
            // The token fetch runs on a new thread instead of the caller's thread.
            new Thread(GeTuiSdk::runFetchHuaweiPushToken).start();
        } else if (manufactory.toLowerCase().contains("xiaomi")) {
            // Read at once; a null id sends nothing.
            String regId = MiPushClient.getRegId(AppUtils.getApp());
            if (regId != null) {
                PushManager.getInstance().setDeviceToken(AppUtils.getApp(),
                        "XM_" + regId);
            }
        } else if (manufactory.toLowerCase().contains("oppo")) {
            String registerID = PushService.getInstance().getRegisterID();
            if (registerID != null) {
                PushManager.getInstance().setDeviceToken(AppUtils.getApp(),
                        "OP_" + registerID);
            }
        } else if (manufactory.toLowerCase().contains("vivo")) {
            // The id arrives later in onSuccess, and a failure in onFail is ignored.
            PushClient.getInstance(AppUtils.getApp()).getRegId(new IPushQueryActionListener() {
                @Override
                public void onSuccess(String regId) {
                    if (regId != null) {
                        PushManager.getInstance().setDeviceToken(AppUtils.getApp(),
                                "VV_" + regId);
                    }
                }

                @Override
                public void onFail(Integer integer) {
                }
            });
        } else if (manufactory.toLowerCase().contains("honor")) {
            // This branch also skips an empty token, while the other branches check only for null.
            HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    if (!TextUtils.isEmpty(token)) {
                        PushManager.getInstance().setDeviceToken(AppUtils.getApp(),
                                "HO_" + token);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorString) {

                }
            });

        }

    }

    /**
     * Sets account and app details on LTFBAPushService. It then turns each CommonDevice's devno
     * into a DeviceBean, appends the bean to devices, and posts REG_DEVICE_PUSH so that
     * registration runs on the main thread.
     */
    private void ltInitGooglePush(List<CommonDevice> deviceDataGPSList) {
        LTFBAPushService.getSingleton().resetTokenList();  //清除所有的token
        LTFBAPushService.getSingleton().setLTImeiToken(PackageUtil.getUniquePsuedoID());
        LTFBAPushService.getSingleton().setPhoneLang("1");
        LTFBAPushService.getSingleton().setLtSystemID(AppUtils.getApp().getString(R.string.app_name));
        LTFBAPushService.getSingleton().setAppPkgName(AppUtils.getApp().getPackageName());

        LTFBAPushService.getSingleton().enableNewJsonFormat(AppUtils.getApp(), true);  // 启用新的JSON格式
        //第三方推送消息打开，自定义响应页
        LTFBAPushService.getSingleton().setThirdChannelActivity("com.aliyun.iot.ilop.page.message.MessageActivity");
        LTFBAPushService.getSingleton().setSysPushMode(1);

        LTFBAPushService.getSingleton().setSubscribeTimeoutMS(5000L);  //  设置请求超时时间

        LTFBAPushService.getSingleton().setAlarmUrl("https://push.vendor-cloud.example/pda_more_api.php");//设置接口地址

        // Requires cached login info, because getUserName is called on the result without a null
        // check.
        UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO",
                UserLoginInfo.class);
        String userAccount = info.getUserName();
        LTFBAPushService.getSingleton().setUserAccount(userAccount);
        LTFBAPushService.getSingleton().resetTokenList();
        for (int i = 0; i < deviceDataGPSList.size(); i++) {
            // The devno is used as both the gid and its display name.
            String gid = deviceDataGPSList.get(i).getDeviceModelDTO().devno;
            BeanCollection.DeviceBean dbean = new BeanCollection.DeviceBean();
            dbean.company_id = AIot99_NetAPI.COMPANY_ID;
            dbean.gid = gid;
            dbean.gid_name = gid;
            dbean.alarm_type = "0";
            dbean.switch_state = "1";
            dbean.push_mode = 1;

            devices.add(dbean);
        }
        // Removing pending messages first leaves at most one REG_DEVICE_PUSH queued, so an
        // immediate run replaces a delayed repeat that is already waiting.
        handler.removeMessages(SafeHandler.REG_DEVICE_PUSH);
        handler.sendEmptyMessage(SafeHandler.REG_DEVICE_PUSH);
    }

    /**
     * Run by SafeHandler on the main looper. It decides between registering and cancelling by
     * whether devices has any entries.
     */
    private void regDevicePush() {
        LTFBAPushService pushBuilder = LTFBAPushService.getSingleton();
        pushBuilder.setFcmChannelEnable(true);      // 启用FCM推送
        pushBuilder.setAliChannelEnable(false);     // 禁用阿里云推送
        if (!devices.isEmpty()) {
            pushBuilder.registerDevicesPushService(AppUtils.getApp(), devices, new LTFBACallback() {

                @Override
                public void onLTFBACallbackFailed(String errorCode, String errorMessage) {
                    // Both callbacks report their outcome as a local LTGA_PUSH_DEBUG_MSG broadcast
                    // with a DEBUG_MSG extra. A failure does not schedule another attempt.
                    Intent doMethod_Intent = new Intent("LTGA_PUSH_DEBUG_MSG");
                    doMethod_Intent.putExtra("DEBUG_MSG", "addDevicePushService errorMessage : " +
                            errorMessage);
                    LocalBroadcastManager.getInstance(AppUtils.getApp()).sendBroadcast(doMethod_Intent);
                }

                @Override
                public void onLTFBACallbackSuccess(String result) {
                    Intent doMethod_Intent = new Intent("LTGA_PUSH_DEBUG_MSG");
                    doMethod_Intent.putExtra("DEBUG_MSG", "addDevicePushService response : " + result);
                    LocalBroadcastManager.getInstance(AppUtils.getApp()).sendBroadcast(doMethod_Intent);

                    try {
                        JSONObject json_data = new JSONObject(result);
                        "1".equalsIgnoreCase(json_data.getString("re"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // 定时重新注册设备推送
                        handler.removeMessages(SafeHandler.REG_DEVICE_PUSH);
                        // This finally block runs even when parsing the response throws, so every
                        // successful callback schedules one more registration 15,000 ms later. The
                        // removeMessages call just before it keeps only one repeat pending.
                        handler.sendEmptyMessageDelayed(SafeHandler.REG_DEVICE_PUSH, 15*1000);
                    }
                }
            });
        } else {
            // With no devices, push is cancelled through the service and no repeat is scheduled.
            pushBuilder.cancelDevicesPushService(AppUtils.getApp(), new LTFBACallback() {

                @Override
                public void onLTFBACallbackSuccess(String result) {
                    try {
                        JSONObject json_data = new JSONObject(result);
                        "1".equalsIgnoreCase(json_data.getString("re"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLTFBACallbackFailed(String failed_reason, String exception) {
                }
            });

        }
    }


}
