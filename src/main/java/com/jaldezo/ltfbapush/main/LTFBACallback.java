package com.jaldezo.ltfbapush.main;

/**
 * Result of a push-service call: the decoded server reply, or an error code and message
 * ("-1" network failure, "-100" no FCM token in time, "888" token unchanged).
 */
public interface LTFBACallback {
    void onLTFBACallbackSuccess(String msg);

    void onLTFBACallbackFailed(String errorCode, String errorMessage);
}
