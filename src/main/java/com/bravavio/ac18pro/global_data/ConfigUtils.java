/*
 * Builds preference key strings by appending, after an underscore, the logged-in user name or,
 * without cached login info, the app package name.
 */
package com.bravavio.ac18pro.global_data;

import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

public class ConfigUtils {

    public static final String SYSTEM_SETTING_KEY = "system_setting";
    public static final String HIDE_NVR_CHANNEL_KEY = "hide_nvr_channel_key";

    public static String getHideNvrChannelKeyString() {
        // For user name U this yields hide_nvr_channel_key_U, giving each account a separate key.
        return HIDE_NVR_CHANNEL_KEY + "_" + getCommonPrefixString();
    }

    // logged-in user name, or the package name when nobody is logged in
    public static String getCommonPrefixString() {
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        return userLoginInfo != null ? userLoginInfo.getUserName() : AppUtils.getApp().getPackageName();

    }
}
