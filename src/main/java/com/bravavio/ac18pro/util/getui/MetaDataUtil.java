/*
 * Reads one application meta-data entry from the manifest as a string. On Android 13 and later it
 * uses the getApplicationInfo overload that takes a flags object, and on older versions the one
 * that takes an int flag.
 */
package com.bravavio.ac18pro.util.getui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class MetaDataUtil {
    /**
     * Returns null when the package lookup fails, the app has no meta-data bundle, or the key is
     * missing. Other values are converted with toString, so an int 5 comes back as "5".
     */
    public static String getMetaDataValueCompat(@NonNull Context context, @NonNull String key) {
        String val = null;
        try {
            ApplicationInfo appInfo =
                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                            // android 13 compatible
                            context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                    PackageManager.ApplicationInfoFlags.of(
                                            PackageManager.GET_META_DATA)) :
                            context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (null != metaData) {
                Object obj = metaData.get(key);
                if (obj != null) {
                    val = obj.toString();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return val;
    }
}
