// Stand-in for blankj utilcode's AppUtils: the app's label from the package manager.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName() {
        Application app = Utils.getApp();
        ApplicationInfo info = app.getApplicationInfo();
        return String.valueOf(app.getPackageManager().getApplicationLabel(info));
    }
}
