/*
 * Every public form goes through log, which reads the single LogConfig and joins the contents into
 * one message. It prints that message to logcat when logSwitch is on and appends it to a file when
 * log2FileSwitch is on. LogConfig holds the switches, the file prefix and the days to keep. apply
 * prunes old files from the log folder under the app's files dir, and write is the only writer of
 * those files.
 */
package com.framework.common_lib.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logcat logging that LogConfig can switch off or copy into daily files.
 * The d/e/i/w forms log under the default tag; the *Tag forms take the tag first.
 * Contents are joined with ", "; a Throwable is written with its stack trace.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";

    public static void d(Object... contents) {
        log(Log.DEBUG, DEFAULT_TAG, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, DEFAULT_TAG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static void log(int priority, String tag, Object[] contents) {
        LogConfig config = LogConfig.getInstance();
        // With both outputs off, log returns before formatting, so disabled logging skips building
        // strings and stack traces.
        if (!config.logSwitch && !config.log2FileSwitch) {
            return;
        }
        String msg = format(contents);
        if (config.logSwitch) {
            Log.println(priority, tag, msg);
        }
        if (config.log2FileSwitch) {
            config.write(priority, tag, msg);
        }
    }

    private static String format(Object[] contents) {
        // A null varargs array, as from d((Object[]) null), logs the word null; a null element is
        // appended as "null" too.
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // E.g. d("id", 5) logs "id, 5".
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object o = contents[i];
            if (o instanceof Throwable) {
                StringWriter sw = new StringWriter();
                ((Throwable) o).printStackTrace(new PrintWriter(sw));
                sb.append(sw);
            } else {
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /**
     * The logging settings. Setters take effect at once; apply() also removes log files older
     * than the days to keep.
     */
    public static class LogConfig {
        private static final LogConfig INSTANCE = new LogConfig();
        private static final long DAY_MS = 24L * 60 * 60 * 1000;

        private volatile boolean logSwitch = true;
        private volatile boolean log2FileSwitch = false;
        private String filePrefix = "util";
        private int saveDays = -1;

        public static LogConfig getInstance() {
            return INSTANCE;
        }

        public LogConfig setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public LogConfig setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public LogConfig setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        /**
         * Days a log file is kept; below 1 keeps them all.
         */
        public LogConfig setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        public void apply() {
            File[] files = dir().listFiles();
            // listFiles gives null when the folder does not exist yet, that is, when nothing has
            // been written.
            if (saveDays < 1 || files == null) {
                return;
            }
            // DAY_MS is a long, so saveDays is widened and the product does not overflow int; with
            // saveDays 7, each file named with the current prefix plus "_" and last modified more
            // than seven days ago is deleted.
            long oldest = System.currentTimeMillis() - saveDays * DAY_MS;
            for (File f : files) {
                if (f.getName().startsWith(filePrefix + "_") && f.lastModified() < oldest) {
                    f.delete();
                }
            }
        }

        private File dir() {
            return new File(AppUtils.getApp().getFilesDir(), "log");
        }

        /**
         * Appends a line to today's file, <filesDir>/log/<prefix>_yyyy-MM-dd.txt.
         */
        private synchronized void write(int priority, String tag, String msg) {
            // write is synchronized on the single config, so lines from different threads are
            // appended one at a time.
            Date now = new Date();
            File dir = dir();
            dir.mkdirs();
            // Formatters are created per call, not shared; the day string picks the file, so a new
            // day starts a new file.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
            try (FileWriter w = new FileWriter(new File(dir, filePrefix + "_" + day + ".txt"), true)) {
                // The priority letter is indexed from VERBOSE, e.g. DEBUG (3) minus VERBOSE (2)
                // gives 1, which is 'D'; a line reads like "08:15:02.123 D/tag: msg".
                w.write(time + " " + "VDIWE".charAt(Math.max(0, priority - Log.VERBOSE)) + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                // A write failure goes to logcat only, so a log call never throws because of the
                // file.
                Log.e(DEFAULT_TAG, "log file", e);
            }
        }
    }
}
