/*
 * Dispatches work either to a shared cached thread pool or to the Android main thread, and each
 * main-thread call builds a fresh Handler on the main Looper.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局工作线程与主线程调度
 */
public final class ThreadUtils {

    /**
     * The cached pool creates threads on demand and reuses idle ones, and every thread is named
     * "global-work". Daemon status means these threads do not keep the process from exiting.
     */
    private static final ExecutorService GLOBAL_WORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "global-work");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        GLOBAL_WORK.execute(runnable);
    }

    /**
     * @param alwaysPost false 时若已在主线程则立即执行，true 时总是投递到主线程队列
     */
    public static void runInUIThread(Runnable runnable, boolean alwaysPost) {
        // When alwaysPost is false and the caller is already on the main Looper, the runnable runs
        // synchronously before this method returns. Otherwise it runs later, after the messages
        // already queued.
        if (!alwaysPost && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
