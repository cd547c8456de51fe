package com.bravavio.ac18pro.constant;

import android.os.Environment;

import java.io.File;

/**
 * Password rules shared by the register, reset-password and bind-account screens, and the folder
 * of the alarm voices.
 */
public class AppConstant {

    /** Folder of the alarm voices recorded or synthesised on the phone before upload. */
    public static final String AUDIO_FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "AlarmAudio";

    /**
     * Checks a new password: 0 valid, 1 empty, 2 length outside 8 to 16, 3 contains a blank.
     */
    public static int isValidPassword(String pwd) {
        if (pwd == null || pwd.isEmpty()) {
            return 1;
        }
        if (pwd.length() < 8 || pwd.length() > 16) {
            return 2;
        }
        for (int i = 0; i < pwd.length(); i++) {
            if (Character.isWhitespace(pwd.charAt(i))) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * True when the password mixes at least two of: letters, digits, other characters.
     */
    public static boolean hasAtLeastTwoTypes(String pwd) {
        if (pwd == null) {
            return false;
        }
        boolean letter = false, digit = false, other = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if (Character.isLetter(c)) {
                letter = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else if (!Character.isWhitespace(c)) {
                other = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0) >= 2;
    }
}
