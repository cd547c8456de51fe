// Stand-in for OPPO/HeyTap push: the register id is made locally, once per process.
package com.heytap.mcssdk;

import java.util.UUID;

public class PushService {
    private static final PushService INSTANCE = new PushService();
    private String registerId;

    public static PushService getInstance() {
        return INSTANCE;
    }

    public synchronized String getRegisterID() {
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        return registerId;
    }
}
