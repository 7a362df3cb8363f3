/*
 * Keeps one process-wide instance, created lazily with double-checked locking on a volatile field,
 * and writes the activity channel string into a private preferences file.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 活动渠道：保存在本地
 */
public final class ChannelController {

    private static final String PREFS = "sdk_channel";
    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";

    private static volatile ChannelController instance;

    private final SharedPreferences preferences;

    private ChannelController(Context context) {
        // Using the application context means the singleton does not keep alive the Activity or
        // other Context that first asked for it. The context passed on later getInstance calls is
        // ignored.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ChannelController getInstance(Context context) {
        if (instance == null) {
            synchronized (ChannelController.class) {
                // The second null check inside the lock stops two racing threads from both
                // creating an instance.
                if (instance == null) {
                    instance = new ChannelController(context);
                }
            }
        }
        return instance;
    }

    public void setActivityChannel(String activityChannel) {
        preferences.edit().putString(KEY_ACTIVITY_CHANNEL, activityChannel).apply();
    }
}
