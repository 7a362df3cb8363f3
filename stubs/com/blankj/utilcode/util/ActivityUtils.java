// Stand-in for blankj utilcode's ActivityUtils: finishes the activities Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishAllActivities() {
        for (Activity activity : Utils.ACTIVITIES) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
