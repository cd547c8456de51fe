// Stand-in for the Aliyun LinkSDK DeviceManager: only the local access-token cache, which the
// stand-in PanelDevice does not use, so clearing it has nothing to drop.
package com.aliyun.alink.linksdk.tmp.api;

public class DeviceManager {
    private static final DeviceManager instance = new DeviceManager();

    public static DeviceManager getInstance() {
        return instance;
    }

    public void clearAccessTokenCache() {
    }
}
