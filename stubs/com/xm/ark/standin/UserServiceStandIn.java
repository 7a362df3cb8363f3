/*
 * Stand-in for the ad SDK's user module (sign-in by the device head against the SDK's account
 * server), which cannot be had here: the sign-in does not happen, so the error listener is
 * called and there is no signed-in user.
 */
package com.xm.ark.standin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;

public class UserServiceStandIn implements IUserService {

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError("sign-in is not available"));
        }
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return null;
    }
}
