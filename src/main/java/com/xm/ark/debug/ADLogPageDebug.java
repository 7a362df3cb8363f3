/*
 * Supplies an empty log configuration array, so no log tag is enabled by default.
 */
package com.xm.ark.debug;

import com.xm.ark.base.log.LogConfigE;

/**
 * 日志调试页：参数未给日志配置时使用的默认配置（不开启任何标签）
 */
public final class ADLogPageDebug {

    private ADLogPageDebug() {
    }

    public static LogConfigE[] getDefaultLogConfig() {
        return new LogConfigE[0];
    }
}
