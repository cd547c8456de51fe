package com.bravavio.ac18pro.util.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主线程仅负责接收回调，所有设备协议请求由本类在线程池中执行。
 * <p>
 * <b>线程池策略：</b>
 * <ul>
 *   <li>SynchronousQueue：不缓冲任务，若有空闲线程立即执行，否则新建线程</li>
 *   <li>核心 0 / 最大 10：无请求时线程全部回收，最多 10 线程</li>
 *   <li>存活 60s：空闲线程 60s 后自动销毁</li>
 *   <li>拒绝：若超过 10 线程则拒绝新任务</li>
 * </ul>
 * <b>超时策略：</b><br>
 * 请求超时管理使用独立的守护线程单线程调度器（{@link #WATCHDOG}），不占用任务线程池槽位。
 */
public final class DeviceRequestHelper {

    private DeviceRequestHelper() {}

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger(1);

    /** 设备协议请求专用线程池。 */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
            0,                                         // 核心线程数：无请求时全部回收
            10,                                        // 最大线程数：超限拒绝
            60L, TimeUnit.SECONDS,                     // 空闲线程存活时间
            new SynchronousQueue<>(),                  // 不缓冲任务，立即处理
            runnable -> {
                Thread thread = new Thread(runnable, "device-req-" + THREAD_COUNT.getAndIncrement());
                thread.setDaemon(true);     // 守护线程：不阻断 JVM 退出
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
    );

    /**
     * 超时调度器（单线程守护线程）。<br>
     * 超时回调仅设置超时标记并 interrupt 任务线程。<br>
     * 独立于 {@link #EXECUTOR}，不占用任务线程池槽位。
     */
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device-req-watchdog");
        t.setDaemon(true);
        return t;
    });

    /**
     * 取消未执行或执行中的设备请求。
     */
    public static void cancel(@Nullable Future<?> future) {
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
    }

    /**
     * 带超时的异步设备请求：在线程池执行 task，成功、异常或超时回调都在主线程。
     * 回调保证仅触发一次（onSuccess / onError / onTimeout 三选一）。
     * <p>
     * 超时机制：watchdog 到期后标记超时并 interrupt 线程池线程；被阻塞的线程
     * 收到 interrupt 抛出异常后，回调 onTimeout。
     * 线程池已满时在主线程回调 onError。
     *
     * @param task    请求任务（会在线程池中执行）
     * @param timeout 超时时间
     * @param unit    超时时间单位
     * @param callback 成功/失败/超时回调（在主线程执行）
     */
    @NonNull
    public static <T> Future<?> request(@NonNull Callable<T> task,
                                        long timeout,
                                        @NonNull TimeUnit unit,
                                        @NonNull DeviceCallback<T> callback) {
        RequestRunnable<T> requestRunnable = new RequestRunnable<>(task, timeout, unit, callback);
        try {
            // With a SynchronousQueue and at most 10 threads, an 11th request that overlaps 10
            // running ones is rejected.
            return EXECUTOR.submit(requestRunnable);
        } catch (RejectedExecutionException e) {
            // If request is called on the main thread, onError runs synchronously before request
            // returns.
            runOnMain(() -> callback.onError(new RejectedExecutionException("线程池已满，请求被拒绝")));
            // The returned future is already done, so cancel has nothing to do on it.
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * 在主线程执行 action：当前已在主线程则直接执行，否则投递到主线程。
     */
    private static void runOnMain(@NonNull Runnable action) {
        // Runs inline on the main thread, so the callback happens before runOnMain returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    /**
     * 设备请求执行体（实现 {@link Runnable} 以提交到 {@link #EXECUTOR}）。<br>
     * 内部使用 {@link Callable} 作为实际工作单元（可抛受检异常，也可返回值），
     * 在 {@link #run()} 里统一捕获，最终通过 {@link DeviceCallback} 回调主线程。
     *
     * <p><b>超时机制：</b><br>
     * watchdog {@link #WATCHDOG} 在固定延迟后触发，触发后做两件事：
     * <ol>
     *   <li>{@link AtomicBoolean#set(boolean) set(true)} 标记超时（用于判断异常的来源）；</li>
     *   <li>{@link Thread#interrupt()} 打断执行 task 的线程。</li>
     * </ol>
     *
     * <p><b>回调唯一性：</b><br>
     * 三条路径（成功 / 异常 / 超时）只允许其中一条激活回调，后续尝试被 CAS 门拦截，
     * 避免重复调用 {@code callback}。
     */
    public static final class RequestRunnable<T> implements Runnable {
        /** 请求任务 */
        private final Callable<T> task;

        /** 最大允许超时毫秒 */
        private final long timeoutMillis;

        private final DeviceCallback<T> callback;

        /** 标记是否超时 */
        private final AtomicBoolean isTimeout = new AtomicBoolean(false);

        /** 回调唯一性门：仅首次调用 CAS(false → true) 成功时激活 */
        private final AtomicBoolean isDone = new AtomicBoolean(false);

        public RequestRunnable(Callable<T> task, long timeout, TimeUnit unit, DeviceCallback<T> callback) {
            this.task = task;
            // Sub-millisecond timeouts truncate to zero (for example 500 microseconds becomes 0
            // ms), and a zero or negative delay lets the watchdog fire at once.
            this.timeoutMillis = unit.toMillis(timeout);
            this.callback = callback;
        }

        // ══════════════════════════════════════════════════════════════════
        //  辅助：保证回调只触发一次（CAS(false→true) 仅允许首次放行）
        // ══════════════════════════════════════════════════════════════════

        /**
         * 只允许第一次调用激活回调 r；后续调用（回调已激活）被 CAS 拦截。
         */
        private void fireOnce(@NonNull Runnable r) {
            if (isDone.compareAndSet(false, true)) {
                r.run();
            }
        }

        // ══════════════════════════════════════════════════════════════════
        //  核心：Runnable.run
        // ══════════════════════════════════════════════════════════════════

        @Override
        public void run() {
            // Captured before scheduling because the watchdog lambda runs on its own thread and
            // must interrupt this one.
            final Thread taskThread = Thread.currentThread();

            // ── 1. 启动超时 watchdog ────────────────────────────────────────
            Future<?> watchdog = WATCHDOG.schedule(() -> {
                isTimeout.set(true);
                // interrupt 打断 task 线程：若阻塞在 IO / sleep 里立即抛 InterruptedException。
                // 纯计算密集型循环不会被打断。
                // fireOnce 用 CAS 保证只通知一次，不管哪条路径先触发都不会重复调用 callback。
                taskThread.interrupt();
            }, timeoutMillis, TimeUnit.MILLISECONDS);

            // ── 2. 在当前线程执行实际工作 ───────────────────────
            try {
                // The success path never checks isTimeout, so a result that returns without
                // throwing is delivered as success even after the deadline.
                T result = task.call();
                // 成功：取消超时，经 CAS 回调到主线程
                watchdog.cancel(false);
                // The CAS gate is taken on the pool thread; the callback itself runs later on the
                // main thread.
                fireOnce(() -> runOnMain(() -> callback.onSuccess(result)));
            } catch (InterruptedException e) {
                // 被 watchdog 的 interrupt 打断，或显式外部 cancel
                watchdog.cancel(false);
                // Restores the interrupt status that was consumed when InterruptedException was
                // thrown, so code after run still sees it.
                Thread.currentThread().interrupt();   // 恢复中断标记
                // When the interrupt comes from cancel(true) rather than the watchdog, isTimeout
                // stays false and no callback fires at all.
                if (isTimeout.get()) {
                    // 本次确实是超时导致的中断：走超时回调
                    fireOnce(() -> runOnMain(callback::onTimeout));
                }
                // 显式 cancel 的场景：不回调
            } catch (Throwable e) {
                watchdog.cancel(false);
                // 已超时则走 onTimeout，其它异常照常 onError。
                if (isTimeout.get()) {
                    fireOnce(() -> runOnMain(callback::onTimeout));
                } else {
                    fireOnce(() -> runOnMain(() -> callback.onError(e)));
                }
            }
        }
    }

    /**
     * 设备请求结果回调（均在主线程调用）。
     */
    public interface DeviceCallback<T> {

        void onSuccess(T result);

        void onError(@NonNull Throwable t);

        void onTimeout();

    }
}
