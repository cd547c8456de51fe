// Stand-in for the GeTui notification message handed to GTIntentService.
package com.igexin.sdk.message;

import android.os.Bundle;

public class GTNotificationMessage {
    private final Bundle data;
    private final String pkgName;
    private final String clientId;

    public GTNotificationMessage(Bundle data, String pkgName, String clientId) {
        this.data = data;
        this.pkgName = pkgName;
        this.clientId = clientId;
    }

    public String getAppid() {
        return data.getString("appid");
    }

    public String getTaskId() {
        return data.getString("taskid");
    }

    public String getMessageId() {
        return data.getString("messageid");
    }

    public String getTitle() {
        return data.getString("title");
    }

    public String getContent() {
        return data.getString("content");
    }

    public String getPayload() {
        return data.getString("payload");
    }

    public String getUrl() {
        return data.getString("url");
    }

    public String getIntentUri() {
        return data.getString("intentUri");
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
