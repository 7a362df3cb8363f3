package com.xm.ark.base.beans.wx;

/**
 * 微信登录回调，未登录时 result 为 null
 */
public interface IWxCallback {

    /**
     * Implementations must check result for null before using it.
     */
    void loginCallback(WxUserLoginResult result);
}
