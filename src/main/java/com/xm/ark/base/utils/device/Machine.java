/*
 * Device identity helpers. initUserAgent caches the WebView user agent in a static volatile field
 * and falls back to the JVM http.agent property. getAndroidId reads the secure settings value on
 * every call.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;

/**
 * 设备信息：WebView 的 User-Agent 与 Android ID
 */
public final class Machine {

    private static volatile String userAgent;

    private Machine() {
    }

    public static void initUserAgent(Context context) {
        try {
            // WebSettings.getDefaultUserAgent can throw, for example when no WebView is available;
            // the catch then uses the system property, which may itself be null.
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            // A null context returns null rather than failing in getContentResolver.
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
