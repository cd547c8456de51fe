// Stand-in for the Aliyun device-center permission check: whether fine location is granted.
package com.aliyun.alink.business.devicecenter.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionCheckerUtils {
    public static boolean hasLocationAccess(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
