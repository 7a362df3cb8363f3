package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 用户模块服务
 */
public interface IUserService {

    /**
     * 用设备头登录
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * 已登录的微信用户，未登录时为 null
     */
    WxUserLoginResult getWxUserInfo();
}
