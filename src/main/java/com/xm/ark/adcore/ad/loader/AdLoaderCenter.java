/*
 * A process-wide eager singleton holding one volatile started flag. start sets it and nothing here
 * clears it, so isStarted stays true from then on.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 广告加载中心：调试检查时启动
 */
public final class AdLoaderCenter {

    private static final AdLoaderCenter INSTANCE = new AdLoaderCenter();

    private volatile boolean started;

    private AdLoaderCenter() {
    }

    public static AdLoaderCenter getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
