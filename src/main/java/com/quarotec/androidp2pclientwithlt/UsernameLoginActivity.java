package com.quarotec.androidp2pclientwithlt;

/**
 * Holds the flag that the floating window sets when the user opens the app from a notification.
 */
public class UsernameLoginActivity {
    public static boolean isNotifyClick = false;
}
