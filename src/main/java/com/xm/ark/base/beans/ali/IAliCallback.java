package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录回调，未登录时 authCode 为 null
 */
public interface IAliCallback {

    /**
     * Implementations must check authCode for null before using it.
     */
    void loginCallback(String authCode);
}
