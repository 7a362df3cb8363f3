/*
 * Two logout page styles; no data is attached to either constant.
 */
package com.xm.ark.base.logout;

/**
 * 注销页样式
 */
public enum LogoutUiStyle {
    InfoClear,
    Default
}
