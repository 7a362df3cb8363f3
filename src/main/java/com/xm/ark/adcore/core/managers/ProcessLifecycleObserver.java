/*
 * startObserving sets a static volatile flag; calling it again has no further effect.
 */
package com.xm.ark.adcore.core.managers;

/**
 * 主进程生命周期观察；记录已开始观察
 */
public final class ProcessLifecycleObserver {

    private static volatile boolean observing;

    private ProcessLifecycleObserver() {
    }

    public static void startObserving() {
        observing = true;
    }
}
