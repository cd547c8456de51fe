// Stand-in for the GeTui push SDK entry point. No GeTui server is reached: initialize() registers
// by making a client id locally (kept across starts, like the SDK's own) and hands it to the
// app's GTIntentService named in the manifest. Messages given to the app's PushService (see
// there) are handed on to that GTIntentService as well.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            SharedPreferences sp = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
            clientId = sp.getString("cid", null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("cid", clientId).apply();
            }
        }
        handOn(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** Null until initialize() has registered. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Vendor tokens would go to the GeTui server; there is none here. */
    public boolean setDeviceToken(Context context, String token) {
        return clientId != null && !TextUtils.isEmpty(token);
    }

    public boolean setBadgeNum(Context context, int num) {
        return clientId != null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return clientId != null && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }

    /** Starts every GTIntentService subclass that the app's manifest declares with data. */
    static void handOn(Context context, Intent data) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (services == null) {
            return;
        }
        for (ServiceInfo info : services) {
            try {
                if (GTIntentService.class.isAssignableFrom(Class.forName(info.name))) {
                    context.startService(new Intent(data).setClassName(context, info.name));
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
    }
}
