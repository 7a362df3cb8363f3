/*
 * Sets one layout as its whole content when created. It reports intents delivered to the already
 * running instance to the Sensors Data push tracking helper, and stores nothing between lifecycle
 * calls.
 */
package com.braranor.brisk.junk.anonymouscontrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braranor.brisk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AngerCExtractionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hellorelease_com_braranor_brisk_junk_anonymouscontrive_activity_angercextraction);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
