package com.quavafen.stepaward.business.utils;

import android.content.Context;

import unnamed.ActivityStackManager;

/**
 * app 退出前的回调 (handed to the ad SDK as beforeExitCallback).
 */
public final class AppExitHelper {

    private AppExitHelper() {
    }

    /**
     * from is only logged. Every activity in the stack is finished whatever context is given.
     */
    public static void onExit(String from, Context context) {
        LogUtils.d("AppExitHelper", "exit from " + from);
        ActivityStackManager.getInstance().finishAll();
    }
}
