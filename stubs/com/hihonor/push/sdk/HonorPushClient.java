// Stand-in for the Honor push client: the push token is made locally (one per process) and
// handed back through the callback.
package com.hihonor.push.sdk;

import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public synchronized void getPushToken(HonorPushCallback<String> callback) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(token);
    }
}
