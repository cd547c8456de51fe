/*
 * Builds the file-system paths where the app keeps media: per-user folders under the app's
 * external files directory for pictures, live screenshots, preset-point pictures and videos, plus
 * one public DCIM picture folder. Every per-user getter builds on getAppMediaDir, which reads the
 * cached login info, so a login must be cached before any of them is called. File names come from
 * the current time to the millisecond, from a device id, or from a caller-given number. The
 * methods only build strings and create no directories.
 */
package com.bravavio.ac18pro.util.dcim;

import android.os.Environment;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DCIM_Util {

    private static final String PIC_DIR = "weitdy_pic";

    private static final String PRE_POINT_PIC_DIR = "weitdy_pre_point";

    private static final String VIDEO_DIR = "weitdy_video";

    private static final String SCREENSHOT_PIC_DIR = "weitdy_screenshot";

    private static final String COMPANY_NAME = "weitdy";

    /** Pictures folder in the public DCIM, ending with a separator so a file name can follow. */
    public static final String DCIM_PATH_PIC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + File.separator + COMPANY_NAME + File.separator + PIC_DIR + File.separator;

    /** The present time as a file name stem, e.g. 2024_05_01_13_20_05_123. */
    public static String getNowStyleTime() {
        return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
    }

    public static final String getAppMediaDir() {
        // Depends on a UserLoginInfo being cached under this key; its user name becomes the folder
        // that keeps each user's media apart.
        String userName = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class).getUserName();
        // getExternalFilesDir(null) is the app-specific external directory, so a user "u1" gets
        // <files dir>/u1.
        return AppUtils.getApp().getExternalFilesDir(null).getAbsolutePath() + File.separator + userName;
    }

    public static final String getPicPathDir() {
        return getAppMediaDir() + File.separator + PIC_DIR;
    }

    public static final String getNowPicFilePath() {
        // Two calls within the same millisecond produce the same path, because the millisecond is
        // the finest part of the name.
        String formatTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
        return getPicPathDir() + File.separator + formatTime + ".jpg";
    }
    
    public static final String getLiveScreenShotPathDir() {
        return getAppMediaDir() + File.separator + SCREENSHOT_PIC_DIR;
    }
    
    public static String getNowLiveScreenShotPicFilePath(CommonDevice device) {
        String deviceIotId = device.getIotId();
        // A recorder of this platform type serves several channels, so the channel is appended: id
        // "abc" on channel 2 gives abc_2.jpg. Other devices use the bare id, so a later screenshot
        // of the same device reuses the same path.
        if (device.isNVR() && device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            deviceIotId = deviceIotId + "_" + device.getChannelNumber();
        }
        return getLiveScreenShotPathDir() + File.separator + deviceIotId + ".jpg";
    }

    public static final String getPrePointPicPathDir(String deviceId) {
        return getAppMediaDir() + File.separator + PRE_POINT_PIC_DIR + File.separator + deviceId;
    }

    /**
     * The number becomes the file name, e.g. time 5 gives .../<deviceId>/5.jpg.
     */
    public static final String getNowPrePointPicFilePath(String deviceId, int time) {
        return getPrePointPicPathDir(deviceId) + File.separator + time + ".jpg";
    }

    public static final String getVideoPathDir() {
        return getAppMediaDir() + File.separator + VIDEO_DIR;
    }

    public static final String getNowVideoFilePath() {
        String formatTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
        return getVideoPathDir() + File.separator + formatTime + ".mp4";
    }

    public static final String getNowVideoFilePath(String prefix) {
        String formatTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
        // The prefix follows the timestamp, e.g. prefix "front" gives ..._123_front.mp4.
        return getVideoPathDir() + File.separator + formatTime + "_" + prefix + ".mp4";
    }
}
