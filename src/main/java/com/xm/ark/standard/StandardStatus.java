package com.xm.ark.standard;

/**
 * 设备激活状态：0 激活中，1 已激活，2 激活失败
 */
public final class StandardStatus {

    /**
     * -1 means no update has happened yet, before any of the documented 0, 1 or 2 values is set.
     */
    private static volatile int status = -1;

    private StandardStatus() {
    }

    public static void update(int newStatus) {
        status = newStatus;
    }
}
