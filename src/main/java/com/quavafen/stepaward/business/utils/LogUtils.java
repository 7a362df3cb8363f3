/*
 * d passes its tag and message unchanged to Android's Log.d.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
