/*
 * Turns an in-process logout broadcast into a full sign-out. The three static senders each put a
 * reason code under one extra (1 token expired, 2 user logout, 3 signed in elsewhere) and
 * broadcast the shared action through LocalBroadcastManager. onReceive moves the work to the main
 * thread. There handleExpiredBroadcast checks that the app is in the foreground and that a login
 * is cached, then shows a toast for the reason and cancels event subscriptions. It clears push,
 * device and group state in handleLogout, wipes the cached login keys, ends the SDK session and
 * restarts at LoginActivity.
 */
package com.bravavio.ac18pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.cache.NetErrorCache;
import com.bravavio.ac18pro.cache.SpUtil;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.service.SubAllEventsService;
import com.bravavio.ac18pro.util.getui.bean.LTPushData;
import com.bravavio.ac18pro.util.getui.viewmodel.LtPushViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.activity_util.ActivityUtils;

public class LoginTokenExpiredReceiver extends BroadcastReceiver {
    public static final String TAG = LoginTokenExpiredReceiver.class.getSimpleName();
    public static final String TOKEN_EXPIRED_ACTON = "login_token_expired_action";

    /**
     * Reason codes stored under this extra; the switch in handleExpiredBroadcast and the push-quit
     * branch in handleLogout both read them, so changing a value changes both paths.
     */
    private static final String INTENT_LOGOUT_KEY = "intent_logout_key";
    private static final int INTENT_LOGOUT_VALUE=2;
    private static final int INTENT_LOGIN_OTHER_WHERE_VALUE=3;
    private static final int INTENT_TOKEN_EXPIRED_VALUE=1;

    /**
     * Bound to the main looper so the logout work and the activity switch run on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    //退出推送并清除登录用户和设备数据
    private void handleLogout(int logoutValue){
        // Only an explicit logout (value 2) turns the push switch off; expiry or a sign-in
        // elsewhere skips it, but the stored push client id below is blanked for every reason.
        if(logoutValue==INTENT_LOGOUT_VALUE){
            LtPushViewModel ltPushViewModel = new LtPushViewModel();
            ltPushViewModel.quitPushSwitch(LoginTokenExpiredReceiver::onPushQuitResult);
        }

        UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        if(loginInfo!=null){
            // The push client id lives in a per-user preferences file named from the user name
            // plus LOG_SYS_ID; blanking it needs the cached login info, so nothing is cleared when
            // none is cached.
            String spName = loginInfo.getUserName() + LTPushData.LOG_SYS_ID;
            SpUtil.getInstance(AppUtils.getApp(),spName).put(spName + LTPushData.PUSH_CLIENT_ID_SUFFIX,"");
        }

        LtSdkUtil.getInstance().logoutLtDeviceFromGInkService();

        // Empties the shared static device and group collections so the next account starts from
        // empty lists.
        GlobalVariable.sIpcList.clear();
        GlobalVariable.sAllDevices.clear();

        GroupDataUtil.deviceAllGroup.clear();
        GroupDataUtil.deviceGroupInfos.clear();
        GroupDataUtil.groupNames.clear();
        GroupDataUtil.deviceMapByCloudId.clear();

        GroupDataUtil.allDevices.clear();

        LtGlobalData.coordinator.resetSession();
    }

    private static void onPushQuitResult(CommonLiveDataRsp commonLiveDataRsp) {
        if (commonLiveDataRsp != null) {
            boolean isSuccess = commonLiveDataRsp.isSuccess();
        }
    }

    private void handleExpiredBroadcast(Intent intent, Context context) {
        long start=System.currentTimeMillis();
        if (!App.isForeGround) {
            //不在前台不处理
            return;
        }
        boolean alreadyLogin = CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN");
        if (!alreadyLogin) {
            return;
        }

        // Defaults to -1 when the extra is missing: no case matches, so no toast is shown, but the
        // whole sign-out below still runs.
        int logoutValue = intent.getIntExtra(INTENT_LOGOUT_KEY, -1);
        switch (logoutValue){
            case INTENT_TOKEN_EXPIRED_VALUE:
                ToastUtil.showLong(context.getString(R.string.login_token_expired_tips));
                break;
            case INTENT_LOGOUT_VALUE:
                ToastUtil.showLong(context.getString(R.string.logout_success));
                break;
            case INTENT_LOGIN_OTHER_WHERE_VALUE:
                ToastUtil.showLong(context.getString(R.string.login_other_where));
                break;
        }
        long t2=System.currentTimeMillis();
        SubAllEventsService.cancelSubDevicesAllEvents();  //这里需要取消消息订阅的线程
        handleLogout(logoutValue);
        long t3=System.currentTimeMillis();
        //释放缓存
        CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", false);
        CacheUtils.cache("SP_KEY_USER_LOGIN_REFRESH_TOKEN", "");
        CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE", 0);

        CacheUtils.removeKey("sp_key_loginData");
        CacheUtils.removeKey("sp_key_loginData_obj");

        CommonDeviceCacheUtil.clearAll();
        NetErrorCache.getInstance().clear();

        long t4=System.currentTimeMillis();
        logoutAli();
        // NEW_TASK lets this start from a non-activity context and CLEAR_TASK drops the old task;
        // finishAllActivitiesExcept then closes any remaining screens apart from the login one.
        Intent loginIntent=new Intent(context,   LoginActivity.class );
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
        ActivityUtils.finishAllActivitiesExcept(LoginActivity.class);
        long end=System.currentTimeMillis();

    }

    private void logoutAli(){
        long start=System.currentTimeMillis();
        // Only asks the SDK to log out when it reports a session; the callbacks just log the
        // outcome and are not awaited, so the login screen opens without waiting for them.
        if (LoginBusiness.isLogin()) {
            LoginBusiness.logout(new ILogoutCallback() {
                @Override
                public void onLogoutSuccess() {
                    LogUtils.dTag(TAG, "-----onLogoutSuccess----");
                    long end = System.currentTimeMillis();
                }

                @Override
                public void onLogoutFailed(int code, String msg) {
                    LogUtils.dTag(TAG, "-----onLogoutFailed----" + code + ",msg:" + msg);
                    long t2 = System.currentTimeMillis();
                }
            });
        }else{
            long end=System.currentTimeMillis();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops any still-pending handling before posting the new one, so a burst of broadcasts
        // queued on the handler collapses to the last intent.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> handleExpiredBroadcast(intent, context));
    }


    public static void sendLoginOtherWhereReceiver(){
        Context applicationContext = AppUtils.getApp().getApplicationContext();
        Intent intent = new Intent(LoginTokenExpiredReceiver.TOKEN_EXPIRED_ACTON);
        intent.putExtra(INTENT_LOGOUT_KEY,INTENT_LOGIN_OTHER_WHERE_VALUE);
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
    }
    public static void sendLoginTokenExpiredReceiver(){
        // Skipped while GlobalVariable.isLoggingOut is set, so an expiry reported during a logout
        // does not start a second sign-out; the other two senders have no such check.
        if(!GlobalVariable.isLoggingOut) {
            Context applicationContext = AppUtils.getApp().getApplicationContext();
            Intent intent = new Intent(LoginTokenExpiredReceiver.TOKEN_EXPIRED_ACTON);
            intent.putExtra(INTENT_LOGOUT_KEY,INTENT_TOKEN_EXPIRED_VALUE);
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
        }
    }
    public static void sendLogoutReceiver(){
        Context applicationContext = AppUtils.getApp().getApplicationContext();
        Intent intent = new Intent(LoginTokenExpiredReceiver.TOKEN_EXPIRED_ACTON);
        intent.putExtra(INTENT_LOGOUT_KEY,INTENT_LOGOUT_VALUE);
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
    }
}
