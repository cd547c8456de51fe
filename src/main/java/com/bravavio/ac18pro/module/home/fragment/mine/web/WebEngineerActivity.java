/*
 * Shows a web page in an AgentWeb-managed WebView, opened with a title, a URL and optionally a
 * device passed in the intent. initData reads the extras and builds the web view. The web view
 * gets an AndroidBridge JavaScript interface and a chrome client that sends page file-picker
 * requests through an activity-result launcher, with mFilePathCallback carrying the pending
 * request from onShowFileChooser to onFileChooserResult. onPause, onResume, onDestroy and the
 * toolbar and back handlers use mAgentWeb without a null check, so they assume initData has
 * already built it. On destroy, a device plus a URL containing the cloud-buy path triggers a
 * buy-cloud command whose observer is removed three seconds later.
 */
package com.bravavio.ac18pro.module.home.fragment.mine.web;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityWebEngineerBinding;
import com.bravavio.ac18pro.module.home.fragment.mine.js_bridge.AndroidBridge;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.framework.common_lib.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebEngineerActivity extends BaseActivity<ActivityWebEngineerBinding, WebEngineerViewModel> {
    public static final String TAG = WebEngineerActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by both startActivity overloads, initData and initToolbar.
     */
    private static String intent_key_device = "device";
    private static String intent_key_title = "title";
    private static String intent_key_url = "url";

    /**
     * Only created in checkNeedSendCmd; removeDeviceObserver reads it later.
     */
    private CwPanelDeviceHelper deviceHelper;
    private AgentWeb mAgentWeb;
    private String url;
    private CommonDevice mCommonDevice;
    // 文件选择回调
    private ValueCallback<Uri[]> mFilePathCallback;
    // 启动文件选择的Activity Result Launcher
    private final ActivityResultLauncher<Intent> mFileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onFileChooserResult
    );
    /**
     * No device extra is added, so mCommonDevice stays null and checkNeedSendCmd never sends a
     * command for this entry.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebEngineerActivity.class);
        intent.putExtra(intent_key_title, title);
        intent.putExtra(intent_key_url, url);
        context.startActivity(intent);
    }

    /**
     * initData reads the device back with getSerializableExtra and keeps it only if it is a
     * CommonDevice.
     */
    public static void startActivity(Context context, String title, String url, CommonDevice device) {
        Intent intent = new Intent(context, WebEngineerActivity.class);
        intent.putExtra(intent_key_title, title);
        intent.putExtra(intent_key_url, url);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_web_engineer;
    }

    	@Override
	public Class<WebEngineerViewModel> getViewModel() {
		return WebEngineerViewModel.class;
	}

	@Override
    public void initData() {
        url = getIntent().getStringExtra(intent_key_url);
        Object extra = getIntent().getSerializableExtra(intent_key_device);
        // A missing or differently typed extra leaves mCommonDevice null.
        if (extra instanceof CommonDevice) {
            mCommonDevice = (CommonDevice) extra;
        }
        initWebView(url);
    }

    private void initWebView(String url) {
        // Destroys any earlier AgentWeb before building a new one; on the first call from initData
        // the field is still null.
        if (mAgentWeb != null) {
            // 销毁上一次的实例
            mAgentWeb.destroy();
            mAgentWeb = null;
        }
        // The bridge exists before the AgentWeb it needs, so it receives the instance afterwards
        // via setAgentWeb.
        AndroidBridge mAndroidBridge = new AndroidBridge(this);
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBinding.webViewGroup, mViewBinding.webViewGroup.getLayoutParams())
            .useDefaultIndicator()
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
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
            })
            .setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // 保存新的回调
                    mFilePathCallback = filePathCallback;
                    // 构建文件选择器意图
                    Intent intent = fileChooserParams.createIntent();
                    // Adding EXTRA_ALLOW_MULTIPLE lets the picker return several items as
                    // ClipData, which onFileChooserResult reads.
                    if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                        // 扩展支持多选（如果 Web 要求）
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                    try {
                        // 启动文件选择Activity
                        mFileChooserLauncher.launch(intent);
                    } catch (Exception e) {
                        // 处理无法启动的情况
                        e.printStackTrace();
                        // 尝试使用更通用的方式
                        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        // Fallback when the intent from the page's parameters cannot be launched:
                        // a generic openable image picker.
                        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        contentIntent.setType("image/*");
                        if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        }
                        try {
                            mFileChooserLauncher.launch(Intent.createChooser(contentIntent, "选择图片"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // Clearing the callback and returning false tells the WebView no
                            // chooser was shown.
                            mFilePathCallback = null;
                            return false;
                        }
                    }
                    // Returning true commits to calling mFilePathCallback once, which
                    // onFileChooserResult does.
                    return true; // 表示已处理文件选择
                }
            })
            .addJavascriptInterface("AndroidBridge", mAndroidBridge)
            .createAgentWeb()
            .ready()
            .go(url);
        // Hands the bridge the finished AgentWeb.
        mAndroidBridge.setAgentWeb(mAgentWeb);
        // 设置WebView属性
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * 处理文件选择的结果
     */
    private void onFileChooserResult(ActivityResult filePicker) {
        // Ignores results that arrive with no pending page request.
        if (mFilePathCallback == null) return;
        // Stays null when the user cancels or nothing comes back; passing null to the callback
        // tells the page nothing was chosen.
        Uri[] results = null;
        // 检查数据是否有效
        if (filePicker.getResultCode() == RESULT_OK && filePicker.getData() != null) {
            Intent data = filePicker.getData();
            ClipData clipData = data.getClipData();
            // ClipData is checked first: picking three images gives three items and a Uri array of
            // length 3; a single pick usually comes only through getData.
            if (clipData != null && clipData.getItemCount() > 0) {
                // 多选情况
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            } else if (data.getData() != null) {
                // 单选情况
                results = new Uri[]{data.getData()};
            }
        }
        // 将结果传递给 Web 视图
        mFilePathCallback.onReceiveValue(results);
        // Cleared so the same callback is never answered twice.
        mFilePathCallback = null;
    }

    @Override
    public void initListener() {
        // The left toolbar icon steps back through web history; the right icon closes the page
        // outright.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> handleKeyBack());
        mViewBinding.mainToolbarTvRight.setOnClickListener(v -> {
            //刷新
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

    @Override
    public void onBackPressed() {
        handleKeyBack();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        // Runs before super.onDestroy, while the activity can still be passed as a context to
        // CwPanelDeviceHelper.
        checkNeedSendCmd();
        super.onDestroy();
    }

    private void checkNeedSendCmd() {
        // Requires a device, a non-empty URL and a URL containing NetAPI.CLOUD_BUY.
        if (mCommonDevice != null && !TextUtils.isEmpty(url) && url.contains(NetAPI.CLOUD_BUY)) {
            deviceHelper = new CwPanelDeviceHelper(this, mCommonDevice);
            deviceHelper.sendBuyCloudCmd();
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted on the main looper, so removeDeviceObserver runs 3000 ms later, after this
            // activity has been destroyed.
            handler.postDelayed(this::removeDeviceObserver, 3000);
        }
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * With no WebView or no back history the activity finishes directly.
     */
    private void handleKeyBack() {
        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        if (mWebView != null && mWebView.canGoBack()) {
            WebBackForwardList history = mWebView.copyBackForwardList();
            int currentIndex = history.getCurrentIndex();
            // Index 0 has no earlier entry to inspect.
            if (currentIndex > 0) {
                WebHistoryItem previousItem = history.getItemAtIndex(currentIndex - 1);
                String previousUrl = previousItem.getUrl();

                // A previous entry whose URL contains aiot99 together with a #/login or #/home?
                // route causes finish to be called.
                if (previousUrl != null && (previousUrl.contains("aiot99") && previousUrl.contains("#/login") || (previousUrl.contains("aiot99") && previousUrl.contains("#/home?")))) {
                    finish();
                }
            }
            // back returns false when AgentWeb could not navigate back, and then the activity
            // closes.
            if (!mAgentWeb.back()) {
                finish();
            }
        } else {
            finish();
        }
    }

    private void removeDeviceObserver() {
        // deviceHelper is non-null here because this is only posted from checkNeedSendCmd after
        // the helper is assigned.
        deviceHelper.removeObserver();
    }
}
