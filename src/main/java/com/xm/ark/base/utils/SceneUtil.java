/*
 * Utility for generating session ids.
 */
package com.xm.ark.base.utils;

import java.util.UUID;

/**
 * 场景相关工具
 */
public final class SceneUtil {

    private SceneUtil() {
    }

    /**
     * 生成新的会话 id（32 位十六进制）
     */
    public static String newSessionId() {
        // A random UUID's text form has 36 characters, including four hyphens; removing them
        // leaves 32 characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
