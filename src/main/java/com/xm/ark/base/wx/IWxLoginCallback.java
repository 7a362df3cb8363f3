package com.xm.ark.base.wx;

/**
 * 微信登录页回调
 */
public interface IWxLoginCallback {
}
