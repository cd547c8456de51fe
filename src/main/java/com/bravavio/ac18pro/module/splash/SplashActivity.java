/*
 * Launch screen that may show a full-screen splash ad and then routes to the login or home screen
 * before finishing. initData picks the ad path from the cached login data. Ad callbacks and
 * onResume both go through jumpWhenCanClick, which uses canJumpImmediately so navigation waits
 * until the activity is in the foreground. Once privacy consent is cached, onCreate also logs in
 * through LtSdkUtil and reports a push-notification click through pushClick.
 */
package com.bravavio.ac18pro.module.splash;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivitySplashBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.EdgeToEdge;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    private static final String TAG = "SplashActivity";

    /**
     * True only while the activity is resumed, from the first onResume on, and cleared in onPause.
     * jumpWhenCanClick also sets it when called while paused, recording that navigation is owed on
     * the next onResume.
     */
    public boolean canJumpImmediately = false;

    @Override
    public Class<SplashViewModel> getViewModel() {
        return SplashViewModel.class;
    }

    @Override
    public void initData() {
        //设置异形屏，开启全屏模式
        EdgeToEdge.enable(this);
        // The cached login response decides the ad. Only when the response, its data and its ad
        // options are all present is the data published to GlobalVariable and the isKaiPing flag
        // used; any missing level skips the ad and navigates at once.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData != null) {
            if (loginData.getData() != null && loginData.getData().getAdOptions() != null) {
                GlobalVariable.loginData = loginData.getData();
                showAd(GlobalVariable.loginData.getAdOptions().isKaiPing());
            } else {
                showAd(false);
            }
        } else {
            showAd(false);
        }

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK login and the push click report run only after privacy consent has been stored.
        if (CacheUtils.getBoolean("is_agree_privacy", false)) {
            LtSdkUtil.getInstance().loginLtSdk();
        }
        // 接收透传消息
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("payload");
            if (CacheUtils.getBoolean("is_agree_privacy", false)) {
                pushClick(intent);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收透传消息
        if (intent != null) {
            intent.getStringExtra("payload");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listeners and dropping splashAd means the ad object no longer points at
        // listner, an inner object that holds this activity.
        mViewBinding.splashAdContainer.removeAllViews();
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
            splashAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the first resume finds false and only arms the flag. If an ad callback arrived
        // while paused, jumpWhenCanClick already set the flag to true, so this resume navigates.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once paused, later ad callbacks defer navigation instead of starting a screen from the
        // background.
        this.canJumpImmediately = false;
    }

    /**
     * Navigates if resumed; otherwise records that navigation is owed, so the next onResume
     * performs it.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startLogin();
        } else {
            canJumpImmediately = true;
        }
    }

    private void showAd(boolean isShow) {
        if (isShow) {
            // Loads the splash ad. Navigation then waits for the listener's no-ad, timeout or
            // dismiss callback.
            initSplashAd("b68523b990f9cd");
        } else {
            startLogin();
        }
    }

    private ATSplashAd splashAd;

    private void initSplashAd(String adUnitId) {
        //广告加载配置
        //开屏广告尺寸(单位为像素)，横屏时宽度取屏幕宽度的85%
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int tested_width, tested_height;

        // Landscape width is cut to 85%, truncated by the int cast, so a 2400 px wide screen gives
        // 2040. Height is the full screen height in both orientations.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tested_width = (int) (displayMetrics.widthPixels * 0.85);
            tested_height = displayMetrics.heightPixels;
        } else {
            tested_width = displayMetrics.widthPixels;
            tested_height = displayMetrics.heightPixels;
        }
        splashAd = new ATSplashAd(getApplicationContext(), adUnitId, listner, 5000);
        //modify other configuration
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", tested_width);
        localMap.put("key_height", tested_height);
        splashAd.setLocalExtra(localMap);

        //Load the Ad
        splashAd.loadAd();
        ATSplashAd.entryAdScenario(adUnitId, "");
    }

    ATSplashExListener listner = new ATSplashExListener() {
        @Override
        public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
        }

        @Override
        public void onNoAdError(AdError adError) {
            // With no ad, or after a load timeout, the ad is skipped and navigation proceeds,
            // deferred if the activity is paused.
            jumpWhenCanClick();
        }

        @Override
        public void onAdLoaded(boolean b) {
            // The ad is placed in splashAdContainer only when the flag is false; when it is true,
            // this callback does nothing.
            if (!b) {
                //show splash
                splashAd.show(SplashActivity.this, mViewBinding.splashAdContainer);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            jumpWhenCanClick();
        }

        @Override
        public void onAdShow(ATAdInfo entity) {
        }

        @Override
        public void onAdClick(ATAdInfo entity) {
        }

        // Every dismissal type, whether the close button, the countdown end or a fast dismiss,
        // leads to the same navigation.
        @Override
        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
            entity.getPlacementId();
            splashAdExtraInfo.getDismissType();
            //Normal Dismiss : ATSplashAdExtraInfo.DismissType.DISMISS_TYPE_AD_CLOSE_BUTTON
            //Count down over : ATSplashAdExtraInfo.DismissType.DISMISS_TYPE_AD_COUNTDOWN_OVER
            //Fast Dismiss :ATSplashAdExtraInfo.DismissType.DISMISS_TYPE_AD_FASTDISMISS
            jumpWhenCanClick();
        }
    };

    private void startLogin() {
        //跳页 通知过来的传参
        Intent intent = getIntent();
        intent.getStringExtra("body");
        //如果有参数 即到登录页面
        if (!TextUtils.isEmpty(intent.getStringExtra("body"))) {
            intent.setClass(getApplication(), LoginActivity.class);
            startActivity(intent);
        } else {
            //读缓存判断是否跳转在登录页面
            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            boolean hasLogin = CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN", false);
            // Home is chosen only when both the already-logged-in flag and the cached login
            // response exist; if either is missing, the user goes to login.
            if (hasLogin && loginData != null) {
                LogUtils.dTag("login", "直接跳转首页");
                LtSdkUtil.getInstance().loginLtSdk();
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        //标记App已初始化
        ((App) AppUtils.getApp()).setAppInitialized(true);
        finish();
    }

    /**
     * Reports a push-message click to the PushManager SDK and returns its result. It returns false
     * when gtaction is absent or any step throws, for example when a non-numeric gtaction fails
     * parseInt.
     */
    public boolean pushClick(Intent intent) {
        boolean status = false;
        try {
            // 获取个推消息中的相关数据
            String gttask = intent.getStringExtra("gttask");
            String gtaction = intent.getStringExtra("gtaction");
            // The serial differs on every call: the task id, the push client id and a random UUID
            // with its dashes removed are joined before hashing.
            String messageid = gttask + PushManager.getInstance().getClientid(AppUtils.getApp()) + UUID.randomUUID().toString().replaceAll("-", "");
            // 通过消息中的数据及应用自身的数据（如clientid等），使用MD5算法生成序列号
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(messageid.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the MD5 value non-negative. toString(16) drops leading zeros, so sn
            // can be shorter than 32 hex digits.
            BigInteger bi = new BigInteger(1, hash);
            String sn = bi.toString(16);
            if (gtaction != null) {
                int action = Integer.parseInt(gtaction);
                // 调用sdk的上报接口。
                status = PushManager.getInstance().sendFeedbackMessage(AppUtils.getApp(), gttask, sn, action);
            }
        } catch (Exception e) {
        }
        return status;

    }
}
