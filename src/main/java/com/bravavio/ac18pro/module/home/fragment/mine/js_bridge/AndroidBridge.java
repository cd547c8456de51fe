package com.bravavio.ac18pro.module.home.fragment.mine.js_bridge;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

/**
 * The object that WebEngineerActivity hands to its page as "AndroidBridge"; it keeps the screen
 * and the AgentWeb that shows the page.
 */
public class AndroidBridge {
    private final Activity activity;
    private AgentWeb agentWeb;

    public AndroidBridge(Activity activity) {
        this.activity = activity;
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }
}
