/*
 * Hands text, a speaker name and an output path to a native transform call from a library loaded
 * when the class initialises. Callers get the shared instance from getInstance() and must call
 * initEngine() on it before SynthesizerToFile(). That method prepares an empty output file, then
 * runs transform on a new thread and reports the outcome through the caller's SynthesizerProgress
 * listener. The engine name, speaker list and enable check return fixed values.
 */
package com.quarotec.txt2voicesynthesizer;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class OnlineText2Voice {
    static {
        // If the library cannot be found, initialising the class throws UnsatisfiedLinkError, so
        // no method here becomes usable.
        System.loadLibrary("xfwebttsjni");
    }

    private static final String TAG = "OnlineText2Voice";

    public interface SynthesizerProgress {
        void onSynthesizerProgress(int bufId);
        void onSynthesizerComplete(boolean result, String File);
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static OnlineText2Voice getInstance() {
        if (ins == null)
            ins = new OnlineText2Voice();
        return ins;
    }

    public OnlineText2Voice() {

    }

    /**
     * Only sets the flag, and the context is not used.
     */
    public boolean initEngine(Context context) {
        mEngineInit = true;
        return mEngineInit;
    }

    public boolean isEnable() {
        return true;
    }

    public String getEngineName() {
        return "";
    }

    public HashMap<String, String> getSpeekerList() {
        return new HashMap<>();
    }

    /**
     * Returns false only when initEngine() has not run on this instance. Otherwise it returns true
     * at once, before synthesis finishes, and the outcome arrives later through the listener.
     */
    public boolean SynthesizerToFile(final String text, final String speeker, final String pcmPath, final SynthesizerProgress listener) {
        if (!mEngineInit)
            return false;
        // Starts from an empty file, so no earlier output is left at pcmPath before the native
        // call writes there.
        createOrReplaceEmptyFile(pcmPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A result of 0 is success. The listener is called on this background
                // thread and must be non-null.
                long result = transform(XF_APPID, XF_APISecret, XF_APIKey, text, pcmPath, speeker, 1, 1, 50, 50);
                if (result == 0) {
                    listener.onSynthesizerComplete(false, pcmPath);
                } else {
                    listener.onSynthesizerComplete(true, pcmPath);
                }
            }
        }).start();
        return true;
    }

    /**
     * Returns true only when a regular file exists at path afterwards. A null or empty path, a
     * parent directory that cannot be made, an old file that cannot be deleted, or an I/O or
     * permission error all give false.
     */
    public boolean createOrReplaceEmptyFile(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            File directory = file.getParentFile();
            if (directory != null && !directory.exists()) {
                if (!directory.mkdirs()) {
                    return false;
                }
            }

            if (file.exists() && !file.delete()) {
                return false;
            }

            try {
                // createNewFile returns false if the file already exists, for example when it
                // appeared after the delete, so that case still counts as success when it is a
                // regular file.
                if (file.createNewFile()) {
                    return true;
                } else if (file.exists() && file.isFile()) {
                    return true;
                }
            } catch (IOException e) {
                // creation failed; reported as false below
            } catch (SecurityException e2) {
                // no permission; reported as false below
            }

            return false;
        }
        return false;
    }

    /**
     * Implemented in the loaded native library. SynthesizerToFile always passes 1, 1, 50 and 50 as
     * the last four arguments.
     */
    public static native long transform(String appid, String appsecert, String apikey, String text, String pcmPath, String spk,
                                        int volare, int spear, int volume, int speed);

    private static OnlineText2Voice ins = null;
    private static final String XF_APPID = "YOUR_XF_APPID";
    private static final String XF_APISecret = "YOUR_XF_API_SECRET";
    private static final String XF_APIKey = "YOUR_XF_API_KEY";
    private static final int TTS_SAMPLERATE_8000 = 0;
    private static final int TTS_SAMPLERATE_16000 = 1;

    private static final int TTS_RAW = 0;
    private static final int TTS_LAME = 1;

    /**
     * Set only by initEngine(), and checked by SynthesizerToFile() on the same instance.
     */
    private boolean mEngineInit = false;
}
