package com.bravavio.ac18pro.util.log;

import com.framework.common_lib.util.AppUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Simple asynchronous, bounded file logger dedicated to ALi Device Info workflow.
 * <p>
 * Output file: {@code <app_external>/crash/<FILE_NAME>} with automatic rolling when size exceeds {@link #MAX_FILE_SIZE_BYTES}.
 */
public final class AliDeviceInfoLogger {
    private AliDeviceInfoLogger() {}

    // ---- Configuration ----
    /**
     * Current log file name.
     */
    public static final String FILE_NAME = "aliDeviceInfo.log";
    /**
     * Rolled (old) file name when size threshold is exceeded.
     */
    public static final String ROLLED_FILE_NAME = "aliDeviceInfo.old.log"; // rolled file name
    private static final String TAG = "AliDeviceInfoLogger";
    /**
     * Maximum single file size (10 MB). When exceeded, current file is rolled to old file.
     */
    public static final long MAX_FILE_SIZE_BYTES = 10L * 1024 * 1024; // 10MB

    // ---- Executor (single thread + bounded queue, discard oldest on overflow) ----
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(512),
            r -> {
                Thread thread = new Thread(r, "AliDeviceInfoLogger");
                thread.setDaemon(true);
                return thread;
            },
            new ThreadPoolExecutor.DiscardOldestPolicy()
    );
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    // ---- Public logging APIs ----
    /**
     * Log a DEBUG level message.
     */
    public static void dTag(String tag, String msg) { d(tag, msg); }
    /**
     * Log an DEBUG level message.
     */
    public static void d(String tag, String msg)    { write("D", tag, msg); }
    /**
     * Log an WARN level message.
     */
    public static void w(String tag, String msg)    { write("W", tag, msg); }
    /**
     * Log an ERROR level message.
     */
    public static void e(String tag, String msg)    { write("E", tag, msg); }

    /**
     * Queue one formatted line for asynchronous writing.
     */
    private static void write(String level, String tag, String msg) {
        try {
            String line;
            synchronized (SDF) {
                line = SDF.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n";
            }
            EXECUTOR.execute(() -> appendToFile(line));
        } catch (Throwable ignored) {}
    }

    /**
     * Append a line to the log file performing size check and rolling if needed.
     */
    private static void appendToFile(String line) {
        try {
            File f = ensureLogFile();
            if (f == null) return;
            if (f.length() > MAX_FILE_SIZE_BYTES) {
                roll(f);
                f = ensureLogFile();
                if (f == null) return;
            }
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(f, true))) {
                bw.write(line);
            }
        } catch (Throwable t) {
            t.toString();
        }
    }

    /**
     * Create (if necessary) and return the target log file inside app external files dir under a crash folder.
     */
    private static File ensureLogFile() {
        try {
            android.content.Context ctx = AppUtils.getApp();
            File base = ctx.getExternalFilesDir(null);
            if (base == null) return null;
            File dir = new File(base, "crash");
            if (!dir.exists() && !dir.mkdirs()) return null;
            File out = new File(dir, FILE_NAME);
            if (!out.exists() && !out.createNewFile()) return null;
            return out;
        } catch (Throwable t) {
            t.toString();
            return null;
        }
    }

    /**
     * Roll the current log file to the rolled file by rename strategy.
     * Truncates the current file if rename fails.
     */
    private static void roll(File current) {
        try {
            File parent = current.getParentFile();
            File rolled = new File(parent, ROLLED_FILE_NAME);
            if (rolled.exists()) {
                if (!rolled.delete()) {
                    truncate(current);
                    return;
                }
            }
            if (!current.renameTo(rolled)) {
                truncate(current);
            }
        } catch (Throwable t) {
            t.toString();
            truncate(current);
        }
    }

    /**
     * Truncate the supplied file (used when rolling cannot proceed normally).
     */
    private static void truncate(File f) {
        try {
            new FileWriter(f, false).close();
        } catch (Exception ignore) {}
    }
}
