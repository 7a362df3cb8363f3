/*
 * Singleton with three volatile flags, set by init, start and setPrivacyMode.
 */
package com.xm.ark.statistics;

import android.content.Context;

/**
 * SDK 统计管理：记录初始化、开始与隐私模式
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private volatile boolean initialized;
    private volatile boolean started;
    private volatile boolean privacyMode;

    /**
     * The context is ignored and the same eagerly created instance is returned, so any context,
     * even null, is accepted.
     */
    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void start() {
        started = true;
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }
}
