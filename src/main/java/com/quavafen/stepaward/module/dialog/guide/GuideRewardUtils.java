package com.quavafen.stepaward.module.dialog.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.LogUtils;

/**
 * 新手引导奖励: whether the guide is finished is kept in SharedPreferences, so it lasts; leaving the
 * app before the guide is finished is remembered until the user comes back.
 */
public final class GuideRewardUtils {

    private static final String PREFS = "guide_reward";
    private static final String KEY_FINISH_GUIDE = "is_finish_guide";

    private static boolean leftDuringGuide;

    private GuideRewardUtils() {
    }

    public static void setIsFinishGuide(boolean finished) {
        Context app = Utils.getApp();
        // Without an app context the flag is not saved.
        if (app != null) {
            // apply writes to disk later, but reads right after already see the new value.
            prefs(app).edit().putBoolean(KEY_FINISH_GUIDE, finished).apply();
        }
    }

    public static void leaveApp(Activity activity) {
        // An unset flag counts as not finished, so leaving before any setIsFinishGuide call marks
        // the guide as left.
        leftDuringGuide = !prefs(activity).getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void backToApp() {
        // Held only in a static field, so it is lost if the process dies while the user is away.
        if (leftDuringGuide) {
            LogUtils.d("GuideRewardUtils", "back to app before the guide is finished");
            leftDuringGuide = false;
        }
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means an Activity and the app read the same preferences
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
