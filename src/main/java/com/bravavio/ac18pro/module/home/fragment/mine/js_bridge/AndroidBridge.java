package com.bravavio.ac18pro.module.home.fragment.mine.js_bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bravavio.ac18pro.module.home.fragment.mine.bean.H5ShareBean;
import com.bravavio.ac18pro.module.home.fragment.mine.util.ShareTools;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;

/**
 * The engineer page's JavaScript bridge ("AndroidBridge"): window.AndroidBridge.callHandler(method,
 * params, id). "share" hands the page's share request (an H5ShareBean as JSON) to ShareTools;
 * other methods are ignored. Calls arrive on a WebView thread and run on the main thread.
 */
public class AndroidBridge {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The page this bridge serves.
    private AgentWeb agentWeb;

    public AndroidBridge(Activity activity) {
        this.activity = activity;
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @JavascriptInterface
    public void callHandler(String method, String params, int id) {
        mainHandler.post(() -> {
            if ("share".equals(method)) {
                ShareTools.shareWithSystem(activity, new Gson().fromJson(params, H5ShareBean.class));
            }
        });
    }
}
