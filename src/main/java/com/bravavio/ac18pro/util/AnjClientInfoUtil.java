/*
 * Maps the phone manufacturer to one of a fixed set of lowercase vendor names and adds it to a
 * request header map under deviceVendor when one matches.
 */
package com.bravavio.ac18pro.util;

import android.text.TextUtils;

import com.bravavio.ac18pro.global_data.GlobalVariable;

import java.util.Locale;
import java.util.Map;

public final class AnjClientInfoUtil {

    public static final String HEADER_KEY = "AnjClientInfo";
    public static final String FIELD_DEVICE_VENDOR = "deviceVendor";

    private static final String[] SUPPORTED_VENDORS = {
            "honor",
            "huawei",
            "xiaomi",
            "oppo",
            "vivo",
            "oneplus",
            "meizu"
    };

    private AnjClientInfoUtil() {
    }

    public static String getDeviceVendor() {
        String manufacturer = GlobalVariable.getPhoneManufacturer();
        if (TextUtils.isEmpty(manufacturer)) {
            return "";
        }

        String lowerCaseManufacturer = manufacturer.toLowerCase(Locale.ROOT);
        // Matches by substring in array order, so the first listed vendor found wins. For example,
        // a manufacturer of "HUAWEI" becomes "huawei", and an unlisted one gives an empty string.
        for (String vendor : SUPPORTED_VENDORS) {
            if (lowerCaseManufacturer.contains(vendor)) {
                return vendor;
            }
        }
        return "";
    }

    public static void putDeviceVendor(Map<String, String> headerMap) {
        if (headerMap == null) {
            return;
        }

        String deviceVendor = getDeviceVendor();
        // An empty vendor leaves the map unchanged rather than adding an empty value.
        if (!TextUtils.isEmpty(deviceVendor)) {
            headerMap.put(FIELD_DEVICE_VENDOR, deviceVendor);
        }
    }
}
