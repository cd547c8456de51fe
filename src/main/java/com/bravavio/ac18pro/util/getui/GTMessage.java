/*
 * Holds the fields of a GeTui notification message as the app's own object. Each field is set only
 * through its setter, and a later call overwrites the earlier value. Any field whose setter is
 * never called stays null.
 */
package com.bravavio.ac18pro.util.getui;

/**
 * The app's copy of a GeTui notification message.
 */
public class GTMessage {
    private String messageId;
    private String taskId;
    private String content;
    private String payload;
    private String intentUri;
    private String url;
    private String title;
    private String appid;
    private String pkgName;
    private String clientId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
