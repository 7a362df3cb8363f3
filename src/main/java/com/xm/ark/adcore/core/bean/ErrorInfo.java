/*
 * Immutable code and message pair handed to IAdListener2.onAdShowFailed. Both final fields are set
 * once, in the constructor.
 */
package com.xm.ark.adcore.core.bean;

/**
 * 广告错误信息：错误码与说明
 */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
