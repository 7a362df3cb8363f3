/*
 * Reads the close marker from the launching Intent, cancels the notification through
 * NotificationHelper when the marker matches, and then finishes.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * 通知栏关闭按钮的中转页：带关闭标记时取消通知，然后结束。
 */
public class NotifyTransplantActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = getIntent().getStringExtra(NotificationHelper.extraKey);
        if (NotificationHelper.closeExtraValue.equals(value)) {
            NotificationHelper.INSTANCE.cancelNotification(this);
        }
        // This runs whether or not the cancel happened, so the screen never stays open.
        finish();
    }
}
