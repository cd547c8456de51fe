/*
 * Shows a web page in an AgentWeb-managed WebView, with the title, URL and an optional device read
 * from intent extras. Page script can call into the app through a JavaScript interface named
 * "AndroidBridge". When it calls needToRefreshPackage, the matching global device is marked
 * active, the device cache is updated and a device-list refresh is posted. Toolbar and hardware
 * back both walk the page history before closing the activity. When the activity is destroyed on a
 * CLOUD_BUY page with a device, a buy-cloud command is sent to the device.
 */
package com.bravavio.ac18pro.module.web_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityWebPlayerBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.web_player.bridge.AndroidBridge;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.framework.common_lib.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.io.Serializable;

/**
 * Implements AndroidBridge.PackageRefreshable so that the bridge, which receives this activity in
 * its constructor, can call needToRefreshPackage.
 */
public class WebPlayerActivity extends BaseActivity<ActivityWebPlayerBinding, WebPlayerViewModel> implements AndroidBridge.PackageRefreshable {
    public static final String TAG = WebPlayerActivity.class.getSimpleName();
    private static String intent_key_device = "device";
    private static String intent_key_title = "title";
    private static String intent_key_url = "url";
    private CwPanelDeviceHelper deviceHelper;
    private String url;
    private AgentWeb mAgentWeb;
    private CommonDevice mCommonDevice;

    /**
     * Runs from onDestroy, so the command goes out as the page closes. The helper's observer is
     * removed 3000 ms later on the main looper, which gives the device time to respond after the
     * activity is gone.
     */
    private void checkNeedSendCmd() {
        if (mCommonDevice == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains(NetAPI.CLOUD_BUY)) {
            deviceHelper = new CwPanelDeviceHelper(this, mCommonDevice);
            deviceHelper.sendBuyCloudCmd();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                deviceHelper.removeObserver();
            }, 3000);
        }
    }

    @Override
    public Class<WebPlayerViewModel> getViewModel() {
        return WebPlayerViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_web_player;
    }

    /**
     * Shared by the toolbar back icon and the hardware back key. When the previous history entry's
     * URL contains both "aiot99" and either "#/login" or "#/home?", finish() is called; for
     * example, history [home, detail] at index 1 looks at the home entry. Otherwise, if AgentWeb
     * cannot go back, the activity finishes.
     */
    private void handleKeyBack() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
            int currentIndex = copyBackForwardList.getCurrentIndex();
            String url = null;
            // Index 0 has no previous entry, so url stays null and the pattern check is skipped.
            if (currentIndex > 0) {
                url = copyBackForwardList.getItemAtIndex(currentIndex - 1).getUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                if ((url.contains("aiot99") && url.contains("#/login")) || (url.contains("aiot99") && url.contains("#/home?"))) {
                    finish();
                }
            }
            if (!mAgentWeb.back()) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        // The URL may be null when the extra is missing; the device stays null unless the extra is
        // a CommonDevice, and checkNeedSendCmd and needToRefreshPackage both return early in that
        // case.
        url = getIntent().getStringExtra(intent_key_url);
        Serializable serializable = getIntent().getSerializableExtra(intent_key_device);
        if (serializable instanceof CommonDevice) {
            mCommonDevice = (CommonDevice) serializable;
        }
        initWebView(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        // Destroying any earlier instance keeps a second call from leaving two WebViews attached
        // to webViewGroup.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            mAgentWeb = null;
        }
        AndroidBridge androidBridge = new AndroidBridge(this);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(mViewBinding.webViewGroup, mViewBinding.webViewGroup.getLayoutParams())//传入AgentWeb的父控件。
            .useDefaultIndicator()// 使用默认进度条
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
            .setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            })//设置 WebViewClient
            .addJavascriptInterface("AndroidBridge", androidBridge)
            .createAgentWeb()
            .ready()
            .go(url);
        // The bridge gets its WebView only after createAgentWeb has built it, so the bridge is
        // constructed first and wired here.
        androidBridge.setWebView(mAgentWeb.getWebCreator().getWebView());
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Compatibility mode lets a secure page load some insecure content instead of blocking all
        // of it.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> handleKeyBack());
        mViewBinding.mainToolbarTvRight.setOnClickListener(v -> {
            // The right text button reloads the current page, while the right icon below closes
            // the activity without walking history.
            mAgentWeb.getUrlLoader().reload();
        });
        mViewBinding.mainToolbarIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initToolbar() {
        mViewBinding.toolbarTitle.setText(getIntent().getStringExtra(intent_key_title));
        mViewBinding.mainToolbarTvRight.setVisibility(View.VISIBLE);
        mViewBinding.mainToolbarTvRight.setText(getString(R.string.static_refresh_ble));
    }

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        intent.putExtra(intent_key_title, title);
        intent.putExtra(intent_key_url, url);
        context.startActivity(intent);
    }

    /**
     * initData reads the device back with getSerializableExtra and keeps it only if it is a
     * CommonDevice.
     */
    public static void startActivity(Context context, String title, String url, CommonDevice commonDevice) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        intent.putExtra(intent_key_title, title);
        intent.putExtra(intent_key_url, url);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    private void testUrl() {
        if (url != null) {
            url = url.replace("http://mp.icamra.com/", "http://mpt.aiot99.com/");
            url = url + "&debug=1";
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same history rules as the toolbar back icon.
        handleKeyBack();
    }

    /**
     * The topic argument is not used. The device is looked up again by iotId in GlobalVariable, so
     * the change applies to the shared instance rather than the copy from the intent, and nothing
     * happens if it is not found.
     */
    @Override
    public void needToRefreshPackage(String topic) {
        if (mCommonDevice == null) {
            return;
        }
        CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(mCommonDevice.getIotId());
        if (deviceByIotId == null) {
            return;
        }
        deviceByIotId.setActive(true);
        CommonDeviceCacheUtil.updateDevice(deviceByIotId);
        // The device is marked as activated by its ICCID in the global map, and the device list is
        // refreshed through the event bus with the value 60.
        GlobalVariable.isG4ActivatedMap.put(deviceByIotId.getIccId(), true);
        EventBusManager.devListFreshLiveData.postValue(60);
    }

    @Override
    public void onPause() {
        // AgentWeb's lifecycle is forwarded before the superclass call in each of these overrides,
        // so the WebView pauses, resumes and is destroyed with the activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        checkNeedSendCmd();
        super.onDestroy();
    }
}
