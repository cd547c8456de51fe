// Stand-in for the Aliyun IoT AEP SDK's credential manager. No Aliyun account is signed in, so it
// holds no IoT token that could turn invalid: the listener App registers is kept and never called.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public class IoTCredentialManageImpl {
    private static IoTCredentialManageImpl instance;
    IoTTokenInvalidListener listener;

    public static synchronized IoTCredentialManageImpl getInstance(Application app) {
        if (instance == null) instance = new IoTCredentialManageImpl();
        return instance;
    }

    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        this.listener = listener;
    }
}
