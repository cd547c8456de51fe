/*
 * Writes timestamped lines to one log file in a "crash" folder under the app's external files
 * directory, either appending a line or replacing the whole file with one entry. The async methods
 * record the time on the calling thread and queue the write on a single background thread, so
 * queued writes run one at a time in submission order. The sync methods write on the calling
 * thread and are not ordered against queued writes. Every write resolves the file through
 * getLogPath, which creates the folder and caches the path the first time it succeeds.
 */
package com.bravavio.ac18pro.util.log;

import com.framework.common_lib.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 警报日志写入工具类。
 * 使用单线程后台执行器，通过文件通道写入日志文件。
 */
public class AlarmLogger {

    private static final String TAG = "AlarmLogger";
    private static final String CHARSET = "UTF-8";
    private static final String LOG_FILE_NAME = "ararm.log";

    /** 后台写入线程池：单线程、守护线程、最低优先级 */
    private static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "alarm-logger-thread");
        // A daemon thread does not keep the JVM alive, so queued writes may not all finish before
        // the process exits.
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    });

    /** 复用 SimpleDateFormat（非线程安全，使用时需同步） */
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** 日志文件路径缓存，避免重复创建目录 */
    private static volatile String cachedLogPath = null;
    /**
     * Marks that the folder check has run; it is only read and set while holding the class lock in
     * getLogPath.
     */
    private static final AtomicBoolean dirChecked = new AtomicBoolean(false);

    /**
     * 异步追加一行日志到文件末尾（不覆盖已有内容）。
     * 通过后台线程执行，不阻塞调用方。
     *
     * @param message 日志内容
     */
    public static void appendLog(final String message) {
        // A null message is dropped silently, while an empty string is still written as the time
        // followed by a space.
        if (message == null) {
            return;
        }
        // 捕获当前时间戳，确保日志时间与调用时刻一致
        final long timestamp = System.currentTimeMillis();
        // After shutdown() the executor rejects new tasks, so this call then throws
        // RejectedExecutionException to the caller.
        WRITE_EXECUTOR.execute(() -> doAppend(timestamp, message));
    }

    /**
     * 同步追加一行日志到文件末尾。
     * 在调用线程中直接执行。
     *
     * @param message 日志内容
     */
    public static void appendLogSync(final String message) {
        if (message == null) {
            return;
        }
        // Runs on the calling thread, so it can land before async writes that were queued earlier.
        doAppend(System.currentTimeMillis(), message);
    }

    /**
     * 实际执行追加写入操作（使用 FileChannel 追加模式）。
     *
     * @param timestamp 日志时间戳（毫秒）
     * @param message   日志内容
     */
    private static void doAppend(long timestamp, String message) {
        FileChannel channel = null;
        try {
            String logPath = getLogPath();
            // With no external storage directory, the message is dropped.
            if (logPath == null) {
                return;
            }
            String dateStr;
            // SimpleDateFormat is not thread-safe, and this instance is shared by the background
            // thread and any sync callers.
            synchronized (DATE_FORMAT) {
                dateStr = DATE_FORMAT.format(new Date(timestamp));
            }
            // Each entry becomes "<yyyy-MM-dd HH:mm:ss> <message>" plus a newline, encoded as
            // UTF-8.
            byte[] data = (dateStr + " " + message + "\n").getBytes(CHARSET);
            // 追加模式写入，不覆盖已有内容
            channel = new FileOutputStream(logPath, true).getChannel();
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // A single channel write may not take every byte, so it repeats until the buffer is
            // drained.
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
            // Pushes the file content to storage before closing, without also forcing metadata
            // updates.
            channel.force(false);
        } catch (IOException e) {
            // I/O failures are swallowed and the entry is lost.
            e.getMessage();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    // 关闭异常可忽略
                }
            }
        }
    }

    /**
     * 实际执行覆盖写入操作（使用 FileChannel 覆盖模式）。
     *
     * @param timestamp 日志时间戳
     * @param message   日志内容
     */
    private static void doWrite(long timestamp, String message) {
        FileChannel channel = null;
        try {
            String logPath = getLogPath();
            if (logPath == null) {
                return;
            }
            String dateStr;
            synchronized (DATE_FORMAT) {
                dateStr = DATE_FORMAT.format(new Date(timestamp));
            }
            // Unlike the append path, no newline is added, so the file holds just this one entry.
            String content = dateStr + " " + message;
            byte[] data = content.getBytes(CHARSET);
            // 覆盖模式写入，替换已有内容
            channel = new FileOutputStream(logPath, false).getChannel();
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // 写入文件
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
            channel.force(false);
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    // 关闭异常可忽略
                }
            }
        }
    }

    /**
     * 获取日志文件路径（带缓存）。
     * 首次调用时检测目录并缓存路径，后续直接返回。
     *
     * @return 日志文件完整路径，若无外部存储目录则返回 null
     */
    private static String getLogPath() {
        // Fast path without locking, and because the field is volatile other threads see the path
        // once it is set.
        if (cachedLogPath != null) {
            return cachedLogPath;
        }
        synchronized (AlarmLogger.class) {
            // Checked again under the lock so that two threads racing past the first check resolve
            // the path only once.
            if (cachedLogPath != null) {
                return cachedLogPath;
            }
            try {
                File externalDir = AppUtils.getApp().getExternalFilesDir(null);
                if (externalDir == null) {
                    // Nothing is cached here, so a later call tries again.
                    return null;
                }
                String dirPath = externalDir.getAbsolutePath() + File.separator + "crash";
                if (!dirChecked.get()) {
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        // The result of mkdirs is not checked, so a failure only shows up when the
                        // file open later throws.
                        dir.mkdirs();
                    }
                    dirChecked.set(true);
                }
                cachedLogPath = dirPath + File.separator + LOG_FILE_NAME;
            } catch (Exception e) {
                // On any exception the cached path stays null and the next call retries.
                e.getMessage();
            }
            return cachedLogPath;
        }
    }

    /**
     * 关闭后台线程池。
     * 已提交的任务仍会执行，之后不再接受新任务。
     */
    public static void shutdown() {
        // Only async calls are affected, while appendLogSync and writeLogSync keep working
        // afterwards.
        WRITE_EXECUTOR.shutdown();
    }

    /**
     * 异步覆盖写入日志到文件。
     * 通过后台线程执行实际写入，不阻塞调用方。
     * 内部捕获当前时间戳并传递给写入线程，保证时间精确。
     *
     * @param message 日志内容
     */
    public static void writeLog(final String message) {
        if (message == null) {
            return;
        }
        // 捕获当前时间戳，确保日志时间与调用时刻一致
        final long timestamp = System.currentTimeMillis();
        // Queued in the same order as appendLog tasks, so this overwrite erases every line
        // appended before it.
        WRITE_EXECUTOR.execute(() -> doWrite(timestamp, message));
    }

    /**
     * 同步覆盖写入日志到文件。
     * 在调用线程中直接执行。
     *
     * @param message 日志内容
     */
    public static void writeLogSync(final String message) {
        if (message == null) {
            return;
        }
        doWrite(System.currentTimeMillis(), message);
    }
}
