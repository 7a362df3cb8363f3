/*
 * Keeps the application context of whatever context is passed. That way an Activity given to
 * initImageLoaderConfig is not held in the static field.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;

/**
 * 图片加载配置：记录配置所用的 Context
 */
public final class ImageOptionUtils {

    private static volatile Context configContext;

    private ImageOptionUtils() {
    }

    public static void initImageLoaderConfig(Context context) {
        configContext = context.getApplicationContext();
    }
}
