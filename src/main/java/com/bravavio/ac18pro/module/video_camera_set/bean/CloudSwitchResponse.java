package com.bravavio.ac18pro.module.video_camera_set.bean;

/**
 * Data of /vision/customer/record/switch/get: whether the device records to cloud storage.
 */
public class CloudSwitchResponse {
    private boolean switchOn;

    public boolean getSwitchOn() {
        return switchOn;
    }
}
