/*
 * Shows a cloud playback web page in a WebView. newInstance puts the device and URL into the
 * fragment's arguments. onCreate reads them back, and initData loads the URL. The WebView client
 * hides the page and shows an error view when the main frame fails to load; tapping that view runs
 * the whole setup again. The next page start switches the views back. A progress bar follows the
 * load, and back presses step through the web history before finishing the host activity.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud_web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentCloudWebPlayerBinding;
import com.framework.common_lib.base.BaseFragment;
import com.framework.common_lib.util.LogUtils;

public class CloudPlaybackWebFragment extends BaseFragment<FragmentCloudWebPlayerBinding, CloudPlaybackWebViewModel> {
    public static final String TAG = CloudPlaybackWebFragment.class.getSimpleName();
    public static final String INTENT_KEY_DEVICE = "intent_key_device";
    public static final String INTENT_KEY_URL = "intent_key_url";
    private CommonDevice mDevice;
    /**
     * Set from the arguments in onCreate, and read by both initData and the retry tap.
     */
    private String url;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_cloud_web_player;
    }

    @Override
    public Class<CloudPlaybackWebViewModel> getViewModel() {
        return CloudPlaybackWebViewModel.class;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        initWebView(url);
    }

    @Override
    public void initListener() {
        // Retrying calls initWebView again, which installs fresh clients and reloads the same url.
        mViewBinding.tvLoadError.setOnClickListener(view -> {
            initWebView(url);
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "QueryPermissionsNeeded"})
    private void initWebView(final String url) {
        final WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        mViewBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.dTag(TAG, "url:" + url);
                super.onPageStarted(view, url, favicon);
                //隐藏错误页面
                mViewBinding.webView.setVisibility(View.VISIBLE);
                mViewBinding.tvLoadError.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                //显示错误页面
                if (webResourceRequest.isForMainFrame()) {
                    mViewBinding.webView.setVisibility(View.GONE);
                    mViewBinding.tvLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Only these prefixes go to an external app; other urls stay in the
                    // WebView.
                    if (url != null && (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                            url.startsWith("mailto:") || url.startsWith("tel:"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    e.printStackTrace();
                    return false;
                }

                // The default implementation returns false, so any other URL loads inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // INVISIBLE rather than GONE keeps the bar's layout space when it is hidden at
                // 100.
                if (newProgress == 100) {
                    mViewBinding.webProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mViewBinding.webProgressBar.setVisibility(View.VISIBLE);
                    mViewBinding.webProgressBar.setProgress(newProgress);
                }
            }

        });
        mViewBinding.webView.loadUrl(url);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The device and URL come only from the bundle built by newInstance; without
            // arguments, url stays null.
            mDevice = (CommonDevice) arguments.getSerializable(INTENT_KEY_DEVICE);
            url = arguments.getString(INTENT_KEY_URL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewBinding.webView != null) {
            // Destroying the WebView here frees its resources when the fragment is destroyed.
            mViewBinding.webView.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onKeyBackPressed() {
        // Walks back through the pages visited in the WebView first, and closes the hosting
        // activity only when there is no history left.
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack();

        } else {
            getActivity().finish();
        }
    }

    /**
     * Storing both values in the arguments lets them be read again in onCreate when the fragment
     * is recreated.
     */
    public static CloudPlaybackWebFragment newInstance(CommonDevice device, String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_DEVICE, device);
        bundle.putString(INTENT_KEY_URL, url);
        CloudPlaybackWebFragment fragment = new CloudPlaybackWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
