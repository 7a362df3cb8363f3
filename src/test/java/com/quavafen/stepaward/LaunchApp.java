/*
 * Boots the app under Robolectric with its server URLs pointed at a local StandInServer, opens
 * MainActivity and pumps the main looper until a notification is active or about three seconds
 * pass. It then prints the Application class, the screen's title and every text on it, and each
 * active notification's id and layout name. Nothing is asserted: the printed output is what is
 * read.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Not a test: runs the app (the Application from the manifest, then the
 * launcher) and prints what the screen shows and which notifications were posted.
 * mvn -o -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Both the app and the SDK system properties get the same URL, so every request from either
     * side reaches this one server.
     */
    @BeforeClass
    public static void serverStandIn() throws Exception {
        String url = StandInServer.start().url();
        System.setProperty("app.server.url", url);
        System.setProperty("sdk.server.url", url);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // At most 30 rounds of idling the looper and sleeping 100 ms, about 3 seconds in all. The
        // loop stops at the first active notification; with none, printing goes on over an empty
        // list.
        for (int i = 0; i < 30 && nm.getActiveNotifications().length == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Screen " + main.getClass().getSimpleName() + ", title: " + main.getTitle());
        printTexts(main.getWindow().getDecorView());
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            Notification n = sbn.getNotification();
            // A notification without a custom RemoteViews has a null contentView and prints
            // "none". Otherwise the layout id is turned back into its resource entry name.
            System.out.println("Notification id " + sbn.getId() + ", layout " + (n.contentView == null ? "none"
                    : app.getResources().getResourceEntryName(n.contentView.getLayoutId())));
        }
    }

    /**
     * Depth-first: a view's own text is printed before its children's. The ViewGroup check sits in
     * the loop condition, so leaf views skip the loop.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) System.out.println("  text: " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
