// Stand-in for the Aliyun device-center provisioning settings.
package com.aliyun.alink.business.devicecenter.api.config;

public class ProvisionConfigCenter {
    private static final ProvisionConfigCenter instance = new ProvisionConfigCenter();
    /**
     * No setter here: the flag stays false.
     */
    private boolean ignoreLocationPermissionCheck;

    public static ProvisionConfigCenter getInstance() {
        return instance;
    }

    public boolean ignoreLocationPermissionCheck() {
        return ignoreLocationPermissionCheck;
    }
}
