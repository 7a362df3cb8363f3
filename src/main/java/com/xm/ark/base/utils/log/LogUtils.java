/*
 * Holds the SDK debug-log switch in a static volatile field; setDebug overwrites it.
 */
package com.xm.ark.base.utils.log;

/**
 * SDK 日志开关
 */
public final class LogUtils {

    private static volatile boolean debug;

    private LogUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
