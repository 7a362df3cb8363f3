package com.obraren.tool.utils;

/**
 * Build environment, read from the settings "app.debug" and "app.test" (both off in a release).
 */
public final class AppEnvUtils {

    private AppEnvUtils() {
    }

    public static boolean isDebug() {
        // Boolean.getBoolean reads a system property. It is true only for "true" ignoring case,
        // and an unset property means false.
        return Boolean.getBoolean("app.debug");
    }

    public static boolean isTestMode() {
        return Boolean.getBoolean("app.test");
    }
}
