/*
 * Boots the application in its main process: it passes the app signature to AuthManager, sets up
 * TokenManager, creates an application-wide ViewModelStore, watches the default network's
 * validation state, and then runs initSdk, which configures logging, storage, IoT, messaging,
 * image, crash, Wi-Fi, dialog, QR, LAN-device and push libraries in a fixed order. Activity
 * lifecycle callbacks, registered last, keep the static isForeGround flag in step with the number
 * of started activities. They also send restored activities back to SplashActivity until
 * setAppInitialized(true) is called. The static flags isForeGround and isUpdateActivityShowing are
 * read by tryShowAppUpdate. authorFailed links the IoT token listener to the login-expired
 * broadcast, which CrashReceiver suppresses by clearing the logged-in flag.
 */
package com.bravavio.ac18pro;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.module.updateApp.AppUpdateActivity;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.service.LogcatFloatWindowService;
import com.bravavio.ac18pro.util.ActivityLifecycleUtils;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.adapter.ActivityLifecycleCallbacksAdapter;
import com.bravavio.ac18pro.util.block.MatrixUtil;
import com.bravavio.ac18pro.util.getui.GeTuiSdk;
import com.bravavio.ac18pro.util.lifecycle.LifecycleDispatcher;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.taku.SDKUtil;
import com.bravavio.ac18pro.util.video_thumb.MemoryCacheUtils;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.blankj.utilcode.util.ProcessUtils;
import com.elvishew.xlog.XLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.framework.common_lib.crash.CrashHandler;
import com.framework.common_lib.net.http.TokenManager;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.activity_util.ActivityLifecycleImpl;
import com.igexin.sdk.PushManager;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.libemp4.Emp4Module;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenveto.secure.AuthManager;
import com.fenveto.secure.SignUtils;

import java.io.File;

import org.opencv.OpenCV;
import org.xutils.x;

/**
 * Acting as ViewModelStoreOwner lets ViewModels be scoped to the whole process lifetime through
 * mAppViewModelStore instead of to a single activity.
 */
public class App extends AApplication implements ViewModelStoreOwner {
    final static public String TAG = App.class.getSimpleName();
    /**
     * Set once in registerLifecycle; it stays null in secondary processes and before onCreate
     * reaches that step, so getDispatcher callers must handle null.
     */
    private static LifecycleDispatcher dispatcher;

    /**
     * 应用是否在前台
     */
    public static boolean isForeGround;

    /**
     * 软件更新界面是否正在显示
     */
    public static boolean isUpdateActivityShowing;

    public static boolean isLoginEx;


    /**
     * 微信SDK
     */
    public static IWXAPI mWxApi;

    /**
     * Assigned only on the main-process path of onCreate, so getViewModelStore returns null in any
     * other process.
     */
    private ViewModelStore mAppViewModelStore;

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    @Override
    public void onCreate() {
        // Secondary processes get only the base class initialization and return here, so none of
        // the SDKs, receivers or callbacks below are set up in them.
        if (!ProcessUtils.isMainProcess()) {
            super.onCreate();
            android.os.Process.myPid();
            return;
        }
        super.onCreate();

        MatrixUtil.init(this);
        // The app's signing SHA-1 is handed to AuthManager before any of the token, network or SDK
        // setup that follows.
        AuthManager.initSign(SignUtils.getSHA1(this));
        TokenManager.init(this);
        TokenManager.setToken("YOUR_API_TOKEN");
        // Created before initSdk and lifecycle registration so the store exists by the time any
        // activity asks the application for it.
        mAppViewModelStore = new ViewModelStore();
        // Must be fetched before registerNetworkStatusCallback, which skips registration without
        // notice when this is null.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        registerNetworkStatusCallback();
        ignoresStrictMode();
        initSdk();
        // Registered last in onCreate; Android creates no activity before Application.onCreate
        // returns, so the started-activity counter begins from zero.
        registerLifecycle();
    }

    /**
     * Android calls onTerminate only in emulated processes, so on devices the network callback is
     * normally released only when the process dies.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterNetworkStatusCallback();
    }

    /**
     * Uses registerDefaultNetworkCallback, so only the system's current default network is
     * observed; its events arrive on a ConnectivityManager thread, which is why results go out
     * with postValue rather than setValue.
     */
    private void registerNetworkStatusCallback() {
        if (connectivityManager == null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                //判断网络是否为Validated状态
                boolean currentNetworkValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

                //只响应状态改变的情况
                if (currentNetworkValidated != lastNetworkValidated) {
                    // Edge-triggered: starting from false, the first capability update carrying
                    // VALIDATED posts 67 and stores true, later updates that still carry it post
                    // nothing, and the first update without it posts 68 and stores false.
                    lastNetworkValidated = currentNetworkValidated;

                    if (currentNetworkValidated) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            // Wi-Fi
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            // 蜂窝数据
                        }
                        // 通知网络可用
                        EventBusManager.devListFreshLiveData.postValue(67);
                    } else {
                        // Reached when the default network stays connected but loses validation,
                        // unlike onLost below where the network itself disappears.
                        EventBusManager.devListFreshLiveData.postValue(68);
                    }
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                // Resetting the stored state lets the next validated network post 67 again; e.g.
                // Wi-Fi lost posts 68, then a validated cellular network flips false to true and
                // posts 67. onLost posts 68 even if 68 was already sent.
                lastNetworkValidated = false; // 掉线后重置状态
                //通知网络不可用
                EventBusManager.devListFreshLiveData.postValue(68);
            }
        };
        //注册网络状态变化的回调
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    private void unregisterNetworkStatusCallback() {
        // Returns without action when onCreate never obtained a ConnectivityManager or never
        // registered the callback.
        if (connectivityManager == null || networkCallback == null) return; //未进行网络监听直接跳过
        connectivityManager.unregisterNetworkCallback(networkCallback);

    }

    /**
     * The order puts logging setup first, runs CacheUtils.initMMKV before initIoTSmart reads the
     * privacy flag through CacheUtils, and runs resetWindowFloatLogcat before initIoTSmart.
     */
    private void initSdk() {
        // Integer.MIN_VALUE is the lowest possible level, so XLog filters out no level.
        XLog.init(Integer.MIN_VALUE);

        MultiDex.install(this);
        initLogInfo();
        CacheUtils.initMMKV(this);
        resetWindowFloatLogcat();

        initIoTSmart();

        //wechat sdk
        initWechatSdk();

        SDKUtil.initSDK(getApplicationContext());

        //Fresco
        Fresco.initialize(this);

        //崩溃日志
        CrashHandler.getInstance().init(this, getExternalFilesDir(null).getAbsolutePath() + File.separator + "crash");
        //wifi
        XWifiManager.getInstance().init(this);
        //Dialog
        initDialog();
        //监听所有的activity的生命周期
        ActivityLifecycleImpl.getInstance().init(this);

        //初始化Activity生命周期监听
        ActivityLifecycleUtils.getInstance().init(this);
        //XUtils
        initXUtil();

        //初始化QR和OpenCV
        initQR();
        //初始化局域网配置信息，包含libEmp4的初始化
        initLanDeviceConfig();
        //注册接收器
        registerMyReceiver();
        //缩略图缓存
        MemoryCacheUtils.initCache();

        // The SmartRefreshLayout defaults are static, so they apply to every layout created after
        // this call.
        initSmartReFresh();
        // 个推注册
        GeTuiSdk.getInstance().initGtPushSDK(this);
    }

    /**
     * IoT token 失效回调
     */
    public static void authorFailed() {
        // Invoked by the IoT credential manager through the listener set in initIoTSmart, and by
        // MultiCallbackB.onIoTTokenInvalid. It broadcasts the login-expired event only while
        // SP_KEY_USER_ALREADY_LOGIN is true, so a logged-out user, or one whose flag CrashReceiver
        // cleared, triggers no broadcast.
        LogUtils.d("onIoTTokenInvalid called.");
        if (CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN")) {
            LoginTokenExpiredReceiver.sendLoginOtherWhereReceiver();
        }
    }

    public static void initIoTSmart() {
        // Nothing is initialized until the stored privacy consent is true; because the method is
        // public and static, it can be called again after the user agrees.
        boolean isAgreePrivacy = CacheUtils.getBoolean("is_agree_privacy", false);
        // Fetched before the consent check but used only for the token listener inside the try
        // block.
        Application application = AppUtils.getApp();
        if (!isAgreePrivacy) return;
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        // Region type, environment string and product scope are passed as fixed values; only the
        // debug flag varies, following AppUtils.isDebug.
        IoTSmart.InitConfig config = new IoTSmart.InitConfig()
                .setRegionType(1)
                .setProductEnv("production")
                .setDebug(AppUtils.isDebug());

        // 设置厂商推送的Appkey、AppId、AppSecret
        pushConfig.xiaomiAppId = "YOUR_XIAOMI_APP_ID";
        // Vendor push credentials are set on pushConfig, which is attached to config before
        // IoTSmart.init reads it.
        pushConfig.xiaomiAppkey = "YOUR_XIAOMI_APP_KEY";
        pushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY";
        pushConfig.oppoAppSecret = "YOUR_OPPO_APP_SECRET";

        config.setPushConfig(pushConfig);

        IoTSmart.AppKeyConfig appKeyConfig = new IoTSmart.AppKeyConfig();

        appKeyConfig.appKey = "YOUR_IOT_APP_KEY";
        appKeyConfig.appSecret = "YOUR_IOT_APP_SECRET";                            // 设置 Appkey&AppSecret

        // The application key pair must be on config before IoTSmart.init runs below.
        config.setAppKeyConfig(appKeyConfig);

        IoTSmart.setProductScope("product_scope_published");
        // Any exception from init or the calls after it is printed and swallowed; in that case the
        // token-invalid listener is not registered, so the credential manager never calls
        // authorFailed.
        try {
            IoTSmart.init(AApplication.getInstance(), config);
            TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS", "false");
            // Registered only after IoTSmart.init returns normally; App::authorFailed is a static
            // method reference, so the listener holds no App instance.
            IoTCredentialManageImpl
                    .getInstance(application)
                    .setIotTokenInvalidListener(App::authorFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The SDK log levels are raised on every call, whatever open is; only IoTSmart.setDebug
     * follows the argument. Existing trackers are cleared first, so repeated calls leave exactly
     * one tracker registered.
     */
    public static void intIotSmartLogcat(boolean open) {
        ALog.setLevel((byte) 1);
        AlcsCoAP.setLogLevelEx(7);
        IoTSmart.setDebug(open);


        IoTAPIClientImpl.getInstance().clearTracker();
        IoTAPIClientImpl.getInstance().registerTracker(new Tracker() {

            @Override
            public void onSend(IoTRequest request) {
                // Each callback builds a text block headed by the event name and CRLF. It writes
                // the block to LogUtils, at info level for request events and debug level for raw
                // wrapper events, and sends the same text to the floating log window with the
                // fixed arguments 0 and empty string.
                String info = "onSend:\r\n" + this.toString(request);
                LogUtils.i(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
            }

            @Override
            public void onRealSend(IoTRequestWrapper wrapper) {
                String info = "onRealSend:\r\n" + this.toString(wrapper);
                LogUtils.d(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
                String info = "onResponse:\r\n" + this.toString(request) + this.toString(ioTResponse);
                LogUtils.i(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
            }

            @Override
            public void onRawResponse(IoTRequestWrapper wrapper, IoTResponse ioTResponse) {
                String info = "onRawResponse:\r\n" + this.toString(wrapper) + this.toString(ioTResponse);
                LogUtils.d(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
            }

            @Override
            public void onFailure(IoTRequest request, Exception ex) {
                // ex.getMessage() may be null, which string concatenation renders as the text
                // null.
                String info = "onFailure:\r\n" + this.toString(request) + "ERROR-MESSAGE:" + ex.getMessage();
                LogUtils.i(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
            }

            @Override
            public void onRawFailure(IoTRequestWrapper wrapper, Exception ex) {
                String info = "onRawFailure:\r\n" + this.toString(wrapper) + "ERROR-MESSAGE:" + ex.getMessage();
                LogUtils.d(TAG, info);
                LogcatFloatWindowService.sendLogcat2FloatWindow(0, "", info);
                // Only the raw failure path also prints the stack trace.
                ex.printStackTrace();
            }

            private String toString(IoTRequest request) {
                StringBuilder sb = new StringBuilder();
                sb.append("Request:\r\n");
                sb.append("url:").append(request.getScheme()).append("://").append(request.getHost() == null ? "" : request.getHost()).append(request.getPath()).append("\r\n");
                sb.append("apiVersion:").append(request.getAPIVersion()).append("\r\n");
                sb.append("params:").append(request.getParams() != null ? JSON.toJSONString(request.getParams()) : "").append("\r\n");
                return sb.toString();
            }

            // Unlike the request overload, an empty host is also dropped through
            // TextUtils.isEmpty, and the whole payload is serialized after the request fields;
            // wrapper.payload must be non-null because its id is read unguarded.
            private String toString(IoTRequestWrapper wrapper) {
                StringBuilder sb = new StringBuilder();
                IoTRequest request = wrapper.request;
                sb.append("Request:\r\n");
                sb.append("id:").append(wrapper.payload.getId()).append("\r\n");
                sb.append("apiEnv:").append("apiEnv").append("\r\n");
                sb.append("url:").append(request.getScheme()).append("://").append(TextUtils.isEmpty(wrapper.request.getHost()) ? "" : wrapper.request.getHost()).append(request.getPath()).append("\r\n");
                sb.append("apiVersion:").append(request.getAPIVersion()).append("\r\n");
                sb.append("params:").append(request.getParams() != null ? JSON.toJSONString(request.getParams()) : "").append("\r\n");
                sb.append("payload:").append(JSON.toJSONString(wrapper.payload)).append("\r\n");
                return sb.toString();
            }

            // Only data is null-checked; the other fields are appended as-is, so a null value
            // prints as null.
            private String toString(IoTResponse response) {
                StringBuilder sb = new StringBuilder();
                sb.append("Response:\r\n");
                sb.append("id:").append(response.getId()).append("\r\n");
                sb.append("code:").append(response.getCode()).append("\r\n");
                sb.append("message:").append(response.getMessage()).append("\r\n");
                sb.append("localizedMsg:").append(response.getLocalizedMsg()).append("\r\n");
                sb.append("data:").append(response.getData() == null ? "" : response.getData().toString()).append("\r\n");
                return sb.toString();
            }

        });
    }


    private void initXUtil() {
        x.Ext.init(this);
        // xUtils debug mode follows the build's debug flag.
        x.Ext.setDebug(AppUtils.isDebug());
    }

    private void initWechatSdk() {
        // The client is kept in the static mWxApi for use elsewhere and registered with the same
        // app id it was created with.
        mWxApi = WXAPIFactory.createWXAPI(AApplication.getInstance(), "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 显示软件更新提示界面
     */
    public void tryShowAppUpdate() {
        //处于后台时直接返回
        if (!App.isForeGround) {
            return;
        }
        //弹窗正在显示时直接过滤（防止弹窗重复出现）
        if (App.isUpdateActivityShowing) {
            return;
        }
        // The flag is raised before startActivity so a second call arriving meanwhile returns
        // early; it is cleared here only if the launch throws, so a later call can retry. After a
        // successful launch this method never clears it.
        App.isUpdateActivityShowing = true;
        Intent activity = new Intent(this, AppUpdateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
        // context, not from an activity.
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(activity);
        } catch (Exception e) {
            App.isUpdateActivityShowing = false;
        }

    }

    private void initDialog() {
        TextInfo textInfo = new TextInfo();
        textInfo.setFontSize(14);
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
        // One TextInfo instance is shared by menu, content and button text, so changing its size
        // later changes all three together.
        DialogSettings.menuTextInfo = DialogSettings.contentTextInfo = textInfo;
        DialogSettings.buttonTextInfo = textInfo;
        // Read from a string resource, so the label follows the locale in effect when the
        // application starts.
        DialogSettings.defaultCancelButtonText = getString(R.string.cancel);

    }

    private void initQR() {
        // OpenCV loading is started asynchronously and the WeChat QR detector is initialized right
        // after it, without waiting.
        OpenCV.initAsync(this);
        WeChatQRCodeDetector.init(this);
    }

    /**
     * 初始化日志配置
     */
    private void initLogInfo() {
        // Console logging follows the debug flag while file logging is off; the prefix and two-day
        // retention are still set on the config.
        LogUtils.LogConfig.getInstance()
                .setLogSwitch(AppUtils.isDebug())
                .setLog2FileSwitch(false)
                .setFilePrefix("ajv")
                .setSaveDays(2)
                .apply();
    }

    /**
     * 重置悬浮窗日志开关
     */
    private void resetWindowFloatLogcat() {
        // Runs on every main-process start, so the developer log window setting and its service
        // never outlast an app restart.
        AccountCache.cache("is_show_develop_logcat_window_key", false);
        //停止悬浮窗日志服务
        Intent intent = new Intent(this, LogcatFloatWindowService.class);
        stopService(intent);
    }


    /**
     * 局域网模块初始化
     */
    private void initLanDeviceConfig() {
        //局域网设备SDK的初始化
        LanDeviceManager.getInstance().init(getApplicationContext());
        //libEmp4模块的初始化
        Emp4Module.init();
    }

    /**
     * 注册接收器
     */
    private void registerMyReceiver() {
        //注册登录过期广播接收器
        IntentFilter tokenExpiredFilter = new IntentFilter("login_token_expired_action");
        LoginTokenExpiredReceiver loginTokenExpiredReceiver = new LoginTokenExpiredReceiver();
        // LocalBroadcastManager delivers only intents sent through it inside this process; the
        // manager keeps the receiver after this local variable goes out of scope.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginTokenExpiredReceiver, tokenExpiredFilter);

        // Kept in a field; the nested class's constructor is private, so App is the only creator
        // shown.
        crashReceiver = new CrashReceiver();
        IntentFilter crashFilter = new IntentFilter("app_crash_receive_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(crashReceiver, crashFilter);
    }

    private void initSmartReFresh() {
        // The header uses App.this as context, so the accent colour comes from the application
        // theme rather than an activity's; MultiCallbackA.createRefreshHeader builds the same
        // header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new MaterialHeader(App.this).setColorSchemeColors(ContextCompat.getColor(App.this, R.color.common_accent_color)));// 颜色随主题色

        // Each new layout gets the same five flags as MultiCallbackB.initialize; the context
        // argument is unused.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
                    layout.setEnableHeaderTranslationContent(true)
                            .setEnableFooterTranslationContent(true)
                            .setEnableFooterFollowWhenNoMoreData(true)
                            .setEnableLoadMoreWhenContentNotFull(false)
                            .setEnableOverScrollDrag(false);
                }
        );
    }

    /**
     * 网路连接管理器
     */
    private ConnectivityManager connectivityManager;

    /**
     * 网络状态监听回调
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * 崩溃广播接收器
     */
    private CrashReceiver crashReceiver;

    /**
     * 上一次网络是否已验证可用，false 网络不可用
     */
    private boolean lastNetworkValidated = false;

    private void registerLifecycle() {
        // This first callback restarts restored activities at the splash screen and counts started
        // activities to derive the foreground state.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Example: after the system kills the process, reopening a detail screen recreates
                // it with a non-null savedInstanceState while isAppInitialized is still false, so
                // it is finished and the app restarts at SplashActivity in a cleared task. Splash
                // and login screens are exempt, and setAppInitialized(true) must be called once
                // startup is done or every restored activity is sent back.
                if (!(activity instanceof SplashActivity
                        || activity instanceof LoginActivity)
                        && savedInstanceState != null && !isAppInitialized) {
                    //应用被系统回收后重建且尚未初始化时，重新从启动页进入
                    Intent intent = new Intent(activity, SplashActivity.class);
                    //新任务并清空原有任务栈
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Switching from A to B starts B before A stops, so the count goes 1, 2, 1 and
                // never hits zero; only the 0 to 1 step marks foreground and clears the badge.
                activityStartedCount++;
                if (activityStartedCount == 1) {//应用从后台切到前台
                    App.isForeGround = true;
                    appEnterForeGround();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityStartedCount--;
                // Zero means no started activity remains, so the app is in the background;
                // lifecycle callbacks arrive on the main thread, so the counter is not
                // synchronized.
                if (activityStartedCount == 0) {
                    App.isForeGround = false;
                }
            }

        });

        // Registered after the counting adapter, so for each activity event the dispatcher runs
        // second.
        registerActivityLifecycleCallbacks(dispatcher = new LifecycleDispatcher());

    }

    /**
     * Resets the push badge count to zero each time the app returns to the foreground.
     */
    private void appEnterForeGround() {
        //清除角标 应用切换到前台
        PushManager.getInstance().setBadgeNum(AppUtils.getApp(), 0);

    }

    public static LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }


    private int activityStartedCount = 0;

    /**
     * 忽略严格模式报错
     */
    private void ignoresStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no detections, replacing any VM policy set before.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * False in each new process, which lets onActivityCreated detect an activity restored into a
     * process that has not yet run the startup flow.
     */
    private boolean isAppInitialized = false;

    public void setAppInitialized(boolean initialized) {
        this.isAppInitialized = initialized;
    }

    /**
     * Receives the local app_crash_receive_action broadcast and clears SP_KEY_USER_ALREADY_LOGIN,
     * which also stops authorFailed from sending the login-expired broadcast until the flag is set
     * again.
     */
    public static class CrashReceiver extends BroadcastReceiver {
        private CrashReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.eTag(TAG, "app has crash...");
            CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", false);
        }
    }
}
