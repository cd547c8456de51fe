package com.bravavio.ac18pro.module.update.util;

import com.bravavio.ac18pro.api.AIot99_NetAPI;

/**
 * MD5 helpers.
 */
public class Md5Util {
    /** The user id as the cloud search takes it: lower-case MD5 hex of the openId. */
    public static String processOpenId(String openId) {
        return AIot99_NetAPI.processOpenId(openId);
    }
}
