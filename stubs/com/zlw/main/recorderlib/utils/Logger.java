// Stand-in for ZlwAudioRecorder's Logger (com.zlw.main.recorderlib; no registry serves it).
package com.zlw.main.recorderlib.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
