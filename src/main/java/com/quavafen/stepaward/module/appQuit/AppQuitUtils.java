package com.quavafen.stepaward.module.appQuit;

import android.app.Activity;
import android.os.SystemClock;

import com.quavafen.stepaward.business.utils.LogUtils;

/**
 * 记录离开应用的时间, and how long the user stayed away when the app comes back.
 */
public final class AppQuitUtils {

    private static long leaveTime;

    private AppQuitUtils() {
    }

    public static void onAppLeave(Activity activity) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        leaveTime = SystemClock.elapsedRealtime();
    }

    public static void onAppBack(Activity activity) {
        // 0 means no leave is recorded, so a return without a leave logs nothing. Resetting to 0
        // logs each leave once.
        if (leaveTime > 0) {
            LogUtils.d("AppQuitUtils", "back after " + (SystemClock.elapsedRealtime() - leaveTime) + " ms");
            leaveTime = 0;
        }
    }
}
