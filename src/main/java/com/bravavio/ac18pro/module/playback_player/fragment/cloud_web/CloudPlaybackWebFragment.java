/*
 * Hosts a WebView that loads the cloud playback URL passed in through the newInstance arguments,
 * and shows a tap-to-retry error view when the main page fails. onCreate copies the arguments into
 * fields, initData loads the stored URL through initWebView, and initListener makes the error view
 * run that same setup again. The WebViewClient switches between the page and the error view and
 * hands a few non-web schemes to other apps, while the WebChromeClient drives the progress bar.
 * Back presses move through the page history before the activity is closed.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud_web;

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

    public static final String TAG = "CloudPlaybackWebFragment";

    public static final String INTENT_KEY_DEVICE = "intent_key_device";
    public static final String INTENT_KEY_URL = "intent_key_url";

    /**
     * Device and URL are filled from the fragment arguments in onCreate; url stays null if no
     * arguments were set.
     */
    private CommonDevice mDevice;
    private String url;

    /**
     * Each call installs fresh clients and starts a new load, so it also serves as the retry path
     * from the error view.
     */
    private void initWebView(String loadUrl) {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setAllowFileAccess(true);//支持访问本地文件
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.dTag(TAG, "url:" + url);
                super.onPageStarted(view, url, favicon);
                // Restores the page and hides the error view whenever a load starts, which is what
                // clears the error state after a retry.
                mViewBinding.webView.setVisibility(View.VISIBLE);
                mViewBinding.tvLoadError.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error view; a failed image or script
                // inside a page that otherwise loaded leaves the page visible.
                if (request.isForMainFrame()) {
                    mViewBinding.webView.setVisibility(View.GONE);
                    mViewBinding.tvLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // The WebView cannot render these schemes, so they go to whatever app handles
                    // them; returning true stops the WebView from also trying to load them.
                    if (url != null && (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:"))) {
                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                if (newProgress == 100) {
                    mViewBinding.webProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mViewBinding.webProgressBar.setVisibility(View.VISIBLE);
                    mViewBinding.webProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        mViewBinding.webView.loadUrl(loadUrl);
    }

    /**
     * Retries with the URL stored from the arguments.
     */
    private void onLoadErrorClick(View view){
        this.initWebView(url);
    }

    /**
     * Stores the device and URL in the argument bundle so they survive the fragment being
     * recreated; onCreate reads them back.
     */
    public static CloudPlaybackWebFragment newInstance(CommonDevice device, String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_DEVICE, device);
        bundle.putString(INTENT_KEY_URL, url);
        CloudPlaybackWebFragment fragment = new CloudPlaybackWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_cloud_web_player;
    }

    @Override
    public Class<CloudPlaybackWebViewModel> getViewModel() {
        return CloudPlaybackWebViewModel.class;
    }

    @Override
    public void initData() {
        this.initWebView(this.url);
    }

    @Override
    public void initListener() {
        this.mViewBinding.tvLoadError.setOnClickListener(this::onLoadErrorClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.mDevice = (CommonDevice) args.getSerializable(INTENT_KEY_DEVICE);
            this.url = args.getString(INTENT_KEY_URL);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources once the fragment itself goes away.
        if (this.mViewBinding.webView != null) {
            this.mViewBinding.webView.destroy();
        }
    }

    /**
     * Goes back one page inside the WebView if it has history; otherwise finishes the hosting
     * activity.
     */
    public void onKeyBackPressed() {
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack();
        } else {
            getActivity().finish();
        }
    }
}
