// Stand-in for the Aliyun device-center provisioning protocol versions.
package com.aliyun.alink.business.devicecenter.api.add;

public enum ProtocolVersion {
    NO_PRODUCT("2.0"), DEFAULT("1.0");

    private final String version;

    ProtocolVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
