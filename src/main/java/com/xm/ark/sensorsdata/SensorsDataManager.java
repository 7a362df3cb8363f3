/*
 * Singleton holding a volatile privacy-mode flag that starts true and is replaced by each
 * onPrivacyModeChanged call.
 */
package com.xm.ark.sensorsdata;

/**
 * 神策数据管理：记录隐私模式
 */
public class SensorsDataManager {

    private static final SensorsDataManager INSTANCE = new SensorsDataManager();

    private volatile boolean privacyMode = true;

    private SensorsDataManager() {
    }

    public static SensorsDataManager getInstance() {
        return INSTANCE;
    }

    public void onPrivacyModeChanged(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }
}
