/*
 * Keeps the SceneAdParams passed to init in a static volatile field. Each call replaces the
 * earlier value.
 */
package com.xm.ark.adcore.core;

/**
 * 记录初始化完成时生效的参数
 */
public final class ParamsInitializer {

    private static volatile SceneAdParams initializedParams;

    private ParamsInitializer() {
    }

    public static void init(SceneAdParams params) {
        initializedParams = params;
    }
}
