package com.bravavio.ac18pro.util.thread;

/**
 * Background tasks on the CPU and IO pools with their result on the main thread, and posting to
 * the main thread; runs on the utilcode thread pools.
 */
public class ThreadUtils {

    public abstract static class Task<T> extends com.blankj.utilcode.util.ThreadUtils.Task<T> {
    }

    public abstract static class SimpleTask<T> extends com.blankj.utilcode.util.ThreadUtils.SimpleTask<T> {
    }

    public static <T> void executeByCpu(com.blankj.utilcode.util.ThreadUtils.Task<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByCpu(task);
    }

    public static <T> void executeByIo(com.blankj.utilcode.util.ThreadUtils.Task<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByIo(task);
    }

    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }
}
