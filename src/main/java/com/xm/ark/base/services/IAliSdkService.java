package com.xm.ark.base.services;

import android.app.Activity;

import com.xm.ark.base.beans.ali.IAliCallback;

/**
 * 支付宝模块服务
 */
public interface IAliSdkService {

    /**
     * 拉起支付宝授权登录，结果通过 callback 返回
     */
    void callAliLoginAuthorize(Activity activity, boolean login, IAliCallback callback);
}
