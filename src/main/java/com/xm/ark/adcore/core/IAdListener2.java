/*
 * Callback for a failed ad show, which receives the error code and message as one ErrorInfo.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调（带错误信息的展示失败回调）
 */
public interface IAdListener2 {
    void onAdShowFailed(ErrorInfo errorInfo);
}
