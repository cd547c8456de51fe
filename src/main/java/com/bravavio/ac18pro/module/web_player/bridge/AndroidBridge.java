/*
 * Receives calls from JavaScript in a WebView and acts on them on the main thread. callHandler
 * posts each call through the main-looper Handler to dispatchCall, which passes it to handleCall.
 * handleCall acts only on "onPackageActivate" and forwards its params to the host activity when
 * that activity implements PackageRefreshable.
 */
package com.bravavio.ac18pro.module.web_player.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class AndroidBridge {

    private static final String TAG = "AndroidBridge";
    private Handler mainHandler;
    private Activity activity;
    private WebView webView;

    // H5需要刷新页面回调
    public interface PackageRefreshable {
        void needToRefreshPackage(String areaCode);
    }

    public AndroidBridge(Activity activity) {
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Any method name other than "onPackageActivate" matches no case, so the call does nothing.
     */
    private void handleCall(String method, String params) {
        switch (method) {
            // 收到H5 发出的激活了业务包信号
            case "onPackageActivate":
                handleOnPackageActivate(params);
                break;
        }
    }

    /**
     * The params string is passed through unchanged as the area code. If the activity does not
     * implement PackageRefreshable, the signal is dropped.
     */
    private void handleOnPackageActivate(String params) {
        if (activity instanceof PackageRefreshable) {
            ((PackageRefreshable) activity).needToRefreshPackage(params);
        }
    }

    private void dispatchCall(String method, String params) {
        handleCall(method, params);
    }

    @JavascriptInterface
    public void callHandler(String method, String params, int id) {
        // JavaScript calls arrive on a background thread; handle them on the main thread
        mainHandler.post(() -> dispatchCall(method, params));
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
