/*
 * Stores and reads boolean flags per signed-in user, by prefixing each key with the user name from
 * the cached login info. With no cached login or an empty user name, cache writes nothing and
 * returns false.
 */
package com.bravavio.ac18pro.util.account_cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.util.CacheUtils;

public class AccountCache {
    public static boolean cache(String key, @Nullable boolean value) {
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        if (userLoginInfo == null || TextUtils.isEmpty(userLoginInfo.getUserName())) {
            return false;
        }
        // The stored key is the user name followed by the key, so user "u1" with key "_tip" is
        // stored as "u1_tip", and each account keeps its own values.
        CacheUtils.cache(userLoginInfo.getUserName() + key, value);
        return true;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        if (userLoginInfo == null || TextUtils.isEmpty(userLoginInfo.getUserName())) {
            return false;
        }
        // The default applies only when a user is found but has no value stored under the prefixed
        // key.
        return CacheUtils.getBoolean(userLoginInfo.getUserName() + key, defValue);
    }
}
