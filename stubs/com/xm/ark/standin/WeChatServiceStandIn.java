/*
 * Stand-in for the ad SDK's WeChat module (WeChat sign-in through the WeChat app and the SDK's
 * sign-in server), which cannot be had here: every sign-in answers as one that did not happen,
 * the callback receiving no user.
 */
package com.xm.ark.standin;

import android.content.Context;

import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.services.IWeChatService;

public class WeChatServiceStandIn implements IWeChatService {

    @Override
    public void callWxLoginAuthorize(Context context, int type, IWxCallback callback) {
        if (callback != null) {
            callback.loginCallback(null);
        }
    }
}
