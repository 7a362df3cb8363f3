package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.beans.wx.IWxCallback;

/**
 * 微信模块服务
 */
public interface IWeChatService {

    /**
     * 拉起微信授权登录，结果通过 callback 返回
     */
    void callWxLoginAuthorize(Context context, int type, IWxCallback callback);
}
