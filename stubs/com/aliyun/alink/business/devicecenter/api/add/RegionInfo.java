// Stand-in for the Aliyun device-center region a device is provisioned to.
package com.aliyun.alink.business.devicecenter.api.add;

public class RegionInfo {
    public String mqttUrl;
    public int shortRegionId = -1;
}
