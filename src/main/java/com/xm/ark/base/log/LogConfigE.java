/*
 * Immutable pair of a log tag and its on or off switch; both fields are public and final.
 */
package com.xm.ark.base.log;

/**
 * 一项日志配置：某个日志标签是否输出
 */
public class LogConfigE {

    public final String tag;
    public final boolean enabled;

    public LogConfigE(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }
}
