// Stand-in for the Aliyun device-center soft-AP provisioning strategy: the state that
// SoftAPSwitchTask reads and the request handling it calls.
package com.aliyun.alink.business.devicecenter.provision.other.softap;

import android.content.Context;
import android.net.NetworkInfo;

import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public class SoftAPConfigStrategy {
    public static final String TAG = "SoftAPConfigStrategy";

    public static class ConfigParams {
        public String ssid;
        public String password;
        public String bindToken;
        public String protocolVersion;
        public RegionInfo regionInfo;
    }

    public Context mContext;
    public final ConfigParams mConfigParams = new ConfigParams();
    public String mRandom;
    public String securityAesKey;
    public String configWifiBssid;
    public String broadcastIp = "255.255.255.255";
    public boolean recoverWifi;
    public NetworkInfo.State mCurrentWiFiState = NetworkInfo.State.UNKNOWN;
    public final AtomicBoolean provisionHasStopped = new AtomicBoolean();
    public final AtomicBoolean isSendingConnectInfo = new AtomicBoolean();
    public final AtomicBoolean sendAppToken2DeviceAB = new AtomicBoolean();
    public AlcsCoAPRequest getDeviceInfoRequest;
    public int deviceInfoCoapMessageId;
    public Runnable task;

    public void cancelRequest(AlcsCoAPRequest request, int messageId) {
        if (request != null) CoAPClient.getInstance().cancelRequest(messageId);
    }

    public void cancelTask() {
        task = null;
    }

    public String getBroadcastIp() {
        return broadcastIp;
    }

    public boolean needRecoverWifi() {
        return recoverWifi;
    }
}
