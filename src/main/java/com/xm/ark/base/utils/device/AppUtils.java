/*
 * Queries about processes and installed apps. getCurProcessName tries the API 28 call first, then
 * falls back to scanning running processes for this pid, and returns null when both fail.
 * isAppInstall returns false on bad input or when the package is not found.
 */
package com.xm.ark.base.utils.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * 进程名与应用安装查询
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getCurProcessName(Context context) {
        // Application.getProcessName exists only from Android P (API 28); older devices skip
        // straight to the ActivityManager scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            // A null or empty name from the API also falls through to the scan.
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            // Compares each running process's pid with this process's pid; the first match gives
            // the name.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when the service is unavailable or no entry matches this pid.
        return null;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        // Null context, null package name and empty package name all return false without
        // querying.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 is enough: only whether the lookup throws matters. On Android 11 and later,
            // packages hidden by package visibility rules also cause NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
