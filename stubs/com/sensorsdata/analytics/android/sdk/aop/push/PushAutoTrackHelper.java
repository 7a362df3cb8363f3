// Stand-in for the Sensors Analytics SDK (not served here): see the class comment.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Sensors Analytics SDK's push click tracking (the SDK and its server are not
 * served here). Instead of reporting, it keeps what it is handed in the public lists below, where a
 * run can read them.
 */
public final class PushAutoTrackHelper {

    /** onNewIntent calls, each {activity, intent}. */
    public static final List<Object[]> NEW_INTENTS = new CopyOnWriteArrayList<>();
    /** Intents hooked before PendingIntent.getActivity. */
    public static final List<Intent> HOOKED_INTENTS = new CopyOnWriteArrayList<>();
    /** Pending intents hooked after PendingIntent.getActivity. */
    public static final List<PendingIntent> HOOKED_PENDING_INTENTS = new CopyOnWriteArrayList<>();

    private PushAutoTrackHelper() {
    }

    public static void onNewIntent(Object activity, Intent intent) {
        NEW_INTENTS.add(new Object[]{activity, intent});
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        HOOKED_INTENTS.add(intent);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
                                                    Intent intent, int flags) {
        HOOKED_PENDING_INTENTS.add(pendingIntent);
    }
}
