/*
 * Process-wide singleton that holds the log switch and the flag bits. Both fields are volatile, so
 * a value set on one thread is seen by readers on other threads.
 */
package com.xm.ark.adcore.core;

/**
 * SDK 开关：日志开关（AdCoreFacade.setLogEnabled）与初始化参数带来的标志位
 */
public class FlagManager {

    private static final FlagManager INSTANCE = new FlagManager();

    private volatile boolean enabled;
    private volatile int flags;

    public static FlagManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
