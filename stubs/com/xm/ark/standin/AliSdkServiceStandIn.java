/*
 * Stand-in for the ad SDK's Alipay module (Alipay sign-in through the Alipay SDK), which cannot
 * be had here: every sign-in answers as one that did not happen, the callback receiving no code.
 */
package com.xm.ark.standin;

import android.app.Activity;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliSdkService;

public class AliSdkServiceStandIn implements IAliSdkService {

    @Override
    public void callAliLoginAuthorize(Activity activity, boolean login, IAliCallback callback) {
        if (callback != null) {
            callback.loginCallback(null);
        }
    }
}
