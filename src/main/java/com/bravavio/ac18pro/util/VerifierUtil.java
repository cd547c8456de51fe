package com.bravavio.ac18pro.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks of what the user types: account names (mobile number or e-mail) and IPv4 addresses.
 */
public class VerifierUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String input) {
        return !TextUtils.isEmpty(input) && MOBILE.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        return !TextUtils.isEmpty(input) && EMAIL.matcher(input).matches();
    }

    public static boolean isIPAddr(String input) {
        return !TextUtils.isEmpty(input) && IP.matcher(input).matches();
    }
}
