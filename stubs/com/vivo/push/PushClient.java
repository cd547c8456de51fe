// Stand-in for the vivo push client: the reg id is made locally (one per process) and handed
// back through the listener.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public synchronized void getRegId(IPushQueryActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        listener.onSuccess(regId);
    }
}
