/*
 * Singleton that reads debug settings from the private SharedPreferences file
 * "ark_debug_preferences". The file is looked up again on every call through the Application from
 * AdCoreFacade, so that application must already be available.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreFacade;

/**
 * 调试页保存的设置（SharedPreferences）
 */
public class DebugPreferences {

    private static final DebugPreferences INSTANCE = new DebugPreferences();

    public static DebugPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdCoreFacade.getApplication().getSharedPreferences("ark_debug_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
