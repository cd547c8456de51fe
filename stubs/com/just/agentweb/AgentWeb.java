// Stand-in for AgentWeb (com.just.agentweb; no registry serves it): a platform WebView put into
// the given parent with a progress bar on top and an optional error page for a failed main page,
// built by the library's builder chain.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final FrameLayout frame;
    private final WebView webView;
    private ProgressBar progressBar;
    private View errorView;

    private AgentWeb(Builder builder) {
        Activity activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView);
        if (builder.indicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        }
        if (builder.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            View reload = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (reload != null) reload.setOnClickListener(v -> webView.reload());
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chrome.agentWeb = this;
        webView.setWebChromeClient(chrome);
        // Only JavaScript is switched on. AgentWeb's default settings change many more WebSettings
        // options.
        webView.getSettings().setJavaScriptEnabled(true);
        for (int i = 0; i < builder.jsNames.size(); i++) {
            webView.addJavascriptInterface(builder.jsObjects.get(i), builder.jsNames.get(i));
        }
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    void showProgress(int progress) {
        if (progressBar == null) return;
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void showError(boolean show) {
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Here ready() returns the same AgentWeb. In AgentWeb it returns a PreAgentWeb, whose go(url)
     * then starts the load.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void destroy() {
        if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
        webView.destroy();
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public AgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    /**
     * The loader offered here can only reload. AgentWeb's loader can also load and post urls, load
     * data and stop loading.
     */
    public UrlLoader getUrlLoader() {
        return webView::reload;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    public interface UrlLoader {
        void reload();
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final java.util.List<String> jsNames = new java.util.ArrayList<>();
        private final java.util.List<Object> jsObjects = new java.util.ArrayList<>();
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int errorLayout;
        private int errorClickId = -1;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        /** clickId: the view that reloads the page, or -1 for the whole error page. */
        public Builder setMainFrameErrorView(int layoutResId, int clickId) {
            errorLayout = layoutResId;
            errorClickId = clickId;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            jsNames.add(name);
            jsObjects.add(object);
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
