/*
 * Runs panel device tasks on a cached thread pool, with a semaphore letting at most three run at
 * once, and tears down all cached panel devices on logout. Each submitted task receives a Runnable
 * it must call when done; that call frees its slot, and only the first call counts.
 * releaseOnLogout makes the queue inactive and uninitialises every initialised device in
 * GlobalVariable.sPanelDeviceMap on a single background thread. It then clears the map on the main
 * thread, reactivates the queue and runs the caller's callback.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.function.Consumer;

/**
 * 单例类，用信号量限制面板设备任务最多 3 个同时执行；反初始化在单独的串行线程中执行。
 */
public class PanelTaskQueue {
    private static final PanelTaskQueue INSTANCE = new PanelTaskQueue();

    // 限流：最多 3 个同时执行
    private final Semaphore semaphore = new Semaphore(3);
    // 主执行线程池
    private final ExecutorService executor = Executors.newCachedThreadPool();
    // 专门只用于 uninit 的串行队列
    private final ExecutorService uninitExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean isActive = true;

    public static PanelTaskQueue getInstance() {
        return INSTANCE;
    }

    /**
     * 提交一个任务到队列中
     */
    public void submit(Consumer<Runnable> taskWithCallback) {
        // Waiting for a slot happens on a pool thread, so submit never blocks the caller.
        executor.execute(() -> acquireAndSubmit(taskWithCallback));
    }

    public void batchUnitAll(Runnable callback) {
        uninitExecutor.execute(() -> PanelTaskQueue.uninitAllAndPost(callback));
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * 停止接收新任务，反初始化全部面板设备后清空缓存并回调
     */
    public void releaseOnLogout(Runnable callback) {
        // 立即停止允许新任务进入
        isActive = false;
        batchUnitAll(() -> clearPanelMapAndRun(callback));
    }

    private void acquireAndSubmit(Consumer<Runnable> taskWithCallback) {
        if (!isActive) { // 批量反初始化进行中，禁止接收新任务
            return;
        }
        try {
            semaphore.acquire(); // 最多同时 3 个任务进入
        } catch (InterruptedException e) {
            return;
        }

        // Checked again after waiting, since a logout may have started while this task was
        // blocked; the slot is returned before the task is dropped.
        if (!isActive) {
            semaphore.release();
            return;
        }

        // The one-element array lets the lambda record that the slot was released, so calling the
        // callback twice releases only one permit.
        boolean[] released = {false};
        Runnable callback = () -> releaseSlotOnce(released);
        tryExecuteTask(taskWithCallback, callback);
    }

    private void tryExecuteTask(Consumer<Runnable> taskWithCallback, Runnable callback) {
        taskWithCallback.accept(callback);
    }

    private void releaseSlotOnce(boolean[] released) {
        if (!released[0]) {
            released[0] = true;
            semaphore.release();
        }
    }

    private static void uninitAllAndPost(Runnable callback) {
        for (Map.Entry<String, PanelDevice> entry : GlobalVariable.sPanelDeviceMap.entrySet()) {
            PanelDevice panel = entry.getValue();
            if (panel == null) continue;
            // Each device is uninitialised in its own try block, so one that throws does not stop
            // the rest.
            try {
                if (panel.isInit()) {
                    long t1 = SystemClock.elapsedRealtime();
                    panel.uninit();
                    String key = entry.getKey();
                    long cost = SystemClock.elapsedRealtime() - t1;
                }
            } catch (Exception e) {
                String key = entry.getKey();
                String errMsg = e.getMessage();
            }
        }
        if (callback != null) {
            // The callback is posted to the main looper, so clearPanelMapAndRun and the logout
            // callback run on the main thread.
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    private void clearPanelMapAndRun(Runnable callback) {
        GlobalVariable.sPanelDeviceMap.clear();
        // 清理完成后：允许再次接收任务
        isActive = true;
        if (callback != null) {
            // 这里直接在当前线程回调
            callback.run();
        }
    }
}
