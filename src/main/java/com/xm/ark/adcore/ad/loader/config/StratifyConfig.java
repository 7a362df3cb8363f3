/*
 * An eager singleton with two volatile fields: initialize turns enabled on, and refresh records
 * the current wall-clock time.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 分层加载配置：initialize 之后生效（isEnabled），refresh 记录最近一次刷新时间
 */
public class StratifyConfig {

    private static final StratifyConfig INSTANCE = new StratifyConfig();

    private volatile boolean enabled;
    private volatile long refreshTime;

    public static StratifyConfig getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        enabled = true;
    }

    public void refresh() {
        refreshTime = System.currentTimeMillis();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
