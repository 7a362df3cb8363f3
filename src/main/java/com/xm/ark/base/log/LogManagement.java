/*
 * Singleton holding the active log configuration array. initEnableLog turns null into an empty
 * array, so configs is never null.
 */
package com.xm.ark.base.log;

/**
 * 保存生效的日志配置
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private volatile LogConfigE[] configs = new LogConfigE[0];

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public void initEnableLog(LogConfigE[] logConfigs) {
        configs = logConfigs == null ? new LogConfigE[0] : logConfigs;
    }
}
