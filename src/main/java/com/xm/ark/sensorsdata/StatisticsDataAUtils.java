/*
 * Two volatile static flags that init() and start() set to true, and nothing here resets them.
 */
package com.xm.ark.sensorsdata;

/**
 * SDK 内部埋点：记录已初始化、已开始
 */
public final class StatisticsDataAUtils {

    private static volatile boolean initialized;
    private static volatile boolean started;

    private StatisticsDataAUtils() {
    }

    public static void init() {
        initialized = true;
    }

    public static void start() {
        started = true;
    }
}
