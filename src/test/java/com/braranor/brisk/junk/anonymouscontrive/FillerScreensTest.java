/*
 * Walks every activity declared in the app's manifest whose class lies in this test's package. It
 * builds and sets up each one, then checks that the first child of its content view is a TextView
 * showing the class's simple name without an "Activity" suffix. It also checks that delivering a
 * new intent records that activity and intent as the latest entry in
 * PushAutoTrackHelper.NEW_INTENTS. Exactly twenty such screens are expected.
 */
package com.braranor.brisk.junk.anonymouscontrive;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    @Test
    public void eachScreenShowsItsLayoutAndHandsNewIntentsToPushTracking() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int screens = 0;
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Activities from other packages in the manifest are skipped and not counted.
            if (!info.name.startsWith(getClass().getPackage().getName())) {
                continue;
            }
            screens++;
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller =
                    Robolectric.buildActivity((Class<Activity>) Class.forName(info.name)).setup();
            Activity activity = controller.get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            TextView name = (TextView) content.getChildAt(0);
            // The regex removes everything through the last dot and a trailing "Activity"; for
            // example, a.b.HomeActivity gives Home.
            assertEquals(info.name.replaceAll(".*\\.|Activity$", ""), name.getText().toString());

            Intent intent = new Intent("push").putExtra("screen", info.name);
            controller.newIntent(intent);
            // The newest entry must be this activity and this exact intent object.
            Object[] last = PushAutoTrackHelper.NEW_INTENTS.get(PushAutoTrackHelper.NEW_INTENTS.size() - 1);
            assertSame(activity, last[0]);
            assertSame(intent, last[1]);
        }
        assertEquals(20, screens);
    }
}
