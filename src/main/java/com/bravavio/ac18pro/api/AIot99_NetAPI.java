package com.bravavio.ac18pro.api;

import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * AIot99 (LT) platform: base URLs and device-id rules. Runs here reach these hosts through the
 * request interceptor's host setting (CustomRequestInterceptor).
 */
public class AIot99_NetAPI {
    public static final String BASE_URL_A_IOT_99_WEB = "https://aiot-api.example";
    public static final String BASE_URL_A_IOT_99_PUSH = "https://push.vendor-cloud.example";
    public static final String COMPANY_ID = "YOUR_COMPANY_ID";

    // gidtype values of the device list: 0 camera, 1 NVR, 2 gun-ball
    public static final int DEVICE_TYPE_IPC = 0;
    public static final int DEVICE_TYPE_NVR = 1;
    public static final int DEVICE_TYPE_GUNBALL = 2;

    /** An AIot99 id names its kind in the middle part: "gid@aiot_cam_01@001", "gid@aiot_nvr@001". */
    public static boolean isAIotPlatform(String gid) {
        return gid != null && gid.contains("@aiot_");
    }

    /** Type code of the id ("aiot_nvr..", "aiot_cam_02" gun-ball, other camera) as a gidtype. */
    public static int getLtDeviceType(String type) {
        if (type == null) {
            return DEVICE_TYPE_IPC;
        }
        if (type.startsWith("aiot_nvr")) {
            return DEVICE_TYPE_NVR;
        }
        return type.startsWith("aiot_cam_02") ? DEVICE_TYPE_GUNBALL : DEVICE_TYPE_IPC;
    }

    /** The user id as the cloud search takes it: lower-case MD5 hex of the openId. */
    public static String processOpenId(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return "";
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(openId.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            return openId;
        }
    }
}
