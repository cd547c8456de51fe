/*
 * Maps a device record configuration to one of the mode constants, and maps day codes to localized
 * weekday names. Both methods catch any exception, such as a null field or an empty time list, and
 * fall back to no recording or Sunday.
 */
package com.bravavio.ac18pro.util.device;

import android.content.Context;

import com.bravavio.ac18pro.R;

import ipc.android.sdk.com.NetSDK_RecordConfig;

public class RecordMode {
    public static final int RECORD_MODE_NO_RECORD = 0;
    public static final int RECORD_MODE_SCHEDULE_RECORD = 1;
    public static final int RECORD_MODE_MOTION_RECORD = 2;
    public static final int RECORD_MODE_USER_DEFINE = 4;

    public RecordMode() {
    }

    /**
     * Checks run in order. If local recording is off, the result is NO_RECORD. If the schedule
     * stores neither locally nor remotely, the result is MOTION_RECORD when motion detection
     * stores anywhere, else NO_RECORD. Otherwise a first schedule entry with Day "7" gives
     * SCHEDULE_RECORD and any other day gives USER_DEFINE; for example, LocalEnable "1", schedule
     * LocalStore "1" and first Day "3" return 4.
     */
    public static int getRecordMode(NetSDK_RecordConfig config) {
        try {
            if (config.common.LocalEnable.equals("0")) {
                return RECORD_MODE_NO_RECORD;
            } else if (config.scheduleRecord.LocalStore.equals("0") && config.scheduleRecord.RemoteStore.equals("0")) {
                return !config.motionDetectRecord.LocalStore.equals("0") || !config.motionDetectRecord.RemoteStore.equals("0") ? RECORD_MODE_MOTION_RECORD : RECORD_MODE_NO_RECORD;
            } else if (config.scheduleRecord.EnableTimeList.get(0).Day.equals("7")) {
                return RECORD_MODE_SCHEDULE_RECORD;
            } else {
                return RECORD_MODE_USER_DEFINE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return RECORD_MODE_NO_RECORD;
        }
    }

    /**
     * Codes "0" to "6" map to Sunday through Saturday. Any other string yields Sunday, and so does
     * a null day through the caught exception.
     */
    public static String getDayString(Context context, String day) {
        try {
            if (day.equals("0")) {
                return context.getString(R.string.sunday);
            } else if (day.equals("1")) {
                return context.getString(R.string.monday);
            } else if (day.equals("2")) {
                return context.getString(R.string.tuesday);
            } else if (day.equals("3")) {
                return context.getString(R.string.wednesday);
            } else if (day.equals("4")) {
                return context.getString(R.string.thursday);
            } else if (day.equals("5")) {
                return context.getString(R.string.friday);
            } else {
                return day.equals("6") ? context.getString(R.string.saturday) : context.getString(R.string.sunday);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback calls context again, so an exception caused by a null context is not
            // absorbed here.
            return context.getString(R.string.sunday);
        }
    }
}
