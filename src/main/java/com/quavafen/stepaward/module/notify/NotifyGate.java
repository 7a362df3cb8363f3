/*
 * Stores, in a private preferences file, the local day on which the launch notification was last
 * posted and whether that first notification is still pending, and combines these with live checks
 * of the system notification state. Methods without a Context parameter get the application
 * through Utils.getApp(). The two write methods use apply(), so the file is written
 * asynchronously, while later reads in the same process already see the new values.
 */
package com.quavafen.stepaward.module.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

import java.util.TimeZone;

/**
 * 步数通知栏的闸门，状态存在 SharedPreferences 中（重启后仍在）。
 * <p>
 * startNotification 在以下任一情况下不再拉取、不再发通知：
 * isNewUser（今天已由启动发过一次）、isGuideDone（通知 30 已在通知栏）、
 * isNotifyAllowed 为假（系统设置里关闭了本应用的通知，发了也看不到）。
 * 启动发出通知后 markShown 记下日期、clearPending 表示启动的首次通知已发出。
 * resetNotification 在 isEnabled 为真（通知允许且启动已发过通知）时重新拉取、重发；
 * 否则取消通知。
 */
public final class NotifyGate {

    private static final String PREF_NAME = "notify_gate";
    /** 启动最近一次发通知的日期（epoch 天） */
    private static final String KEY_SHOWN_DAY = "shown_day";
    /** 启动的首次通知尚未发出 */
    private static final String KEY_PENDING = "pending";

    static final int NOTIFICATION_ID = 30;

    private NotifyGate() {
    }

    /** 今天已由 startNotification 发过通知 */
    public static boolean isNewUser() {
        // The -1 default cannot equal today's value on a clock set after 1970, so on a fresh
        // install this is false until markShown runs.
        return prefs(app()).getLong(KEY_SHOWN_DAY, -1L) == today();
    }

    /** 通知 30 已在通知栏中 */
    public static boolean isGuideDone() {
        Context context = app();
        // getActiveNotifications exists only from API 23 (M), so older devices always get false
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the id is compared; the notification tag is ignored.
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            if (sbn.getId() == NOTIFICATION_ID) {
                return true;
            }
        }
        return false;
    }

    /** 系统设置中本应用的通知已允许 */
    public static boolean isNotifyAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 通知已允许且启动的首次通知已发出：resetNotification 可刷新通知栏 */
    public static boolean isEnabled(Context context) {
        // The pending flag defaults to true, so until clearPending has been called this is false
        // even when notifications are allowed.
        return isNotifyAllowed(context) && !prefs(context).getBoolean(KEY_PENDING, true);
    }

    public static void markShown() {
        prefs(app()).edit().putLong(KEY_SHOWN_DAY, today()).apply();
    }

    public static void clearPending() {
        prefs(app()).edit().putBoolean(KEY_PENDING, false).apply();
    }

    private static long today() {
        long now = System.currentTimeMillis();
        // The zone offset, including daylight time, is added before dividing by 86,400,000 ms, so
        // the day changes at local midnight. For example, at UTC+8, 16:00 UTC already counts as
        // the next local day.
        return (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 当前进程的 Application（无 Context 参数的成员使用） */
    private static Context app() {
        return Utils.getApp();
    }
}
