/*
 * Tests NotificationHelper's notification with id 30 against a local server whose answers carry
 * guideDone, withdrawSum and money. Each test sets those fields through account and calls
 * startNotification, resetNotification or cancelNotification. It then idles the looper and checks
 * the posted layout, the amount shown in tv_withdraw_count and the server's request count. The
 * "notify_gate" preferences and NotifyGate.isEnabled decide whether another start or reset fetches
 * again, and the close button goes through NotifyTransplantActivity.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    /**
     * One server serves every test. setUp clears its answers and request log and brings it back
     * up, so no test sees another's state.
     */
    private static StandInServer server;
    private Application app;
    private NotificationManager nm;

    @BeforeClass public static void up() throws Exception { server = StandInServer.start(); }
    @AfterClass public static void down() { server.stop(); }

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        server.clear();
        server.setDown(false);
        System.setProperty("app.server.url", server.url());
    }

    @After public void tearDown() { System.clearProperty("app.server.url"); }

    /**
     * Fails with "timed out" after 5 seconds. The sleep sits in the update clause, so the
     * condition is checked before the first sleep.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Looks up id 30 in the shadow manager; null when nothing with that id is active.
     */
    private Notification posted() { return shadowOf(nm).getNotification(30); }

    /**
     * apply inflates the RemoteViews into real views under a throwaway FrameLayout, so texts can
     * be read and clicks performed.
     */
    private View shown() { return posted().contentView.apply(app, new FrameLayout(app)); }

    private void account(boolean guideDone, int withdrawSum, String money) {
        server.put("guideDone", guideDone).put("withdrawSum", withdrawSum).put("money", money);
    }

    @Test public void startPostsLayoutByAccountStateWithCash() throws Exception {
        // Each row is guideDone, withdrawSum, money and the expected layout. The row with
        // guideDone false gives the new-people layout; true with withdrawSum 0 gives the cash
        // layout; true with withdrawSum 20 gives the plain one. Every row expects its money string
        // in tv_withdraw_count.
        Object[][] cases = {{false, 0, "0.30", R.layout.layout_step_notification_new_people},
                {true, 0, "1.50", R.layout.layout_step_notification_cash},
                {true, 20, "8.00", R.layout.layout_step_notification}};
        for (Object[] c : cases) {
            // Clearing the gate's preferences and cancelling before each case makes
            // startNotification fetch and post again. Without this, the same-day rule checked at
            // the end would skip the request.
            app.getSharedPreferences("notify_gate", Context.MODE_PRIVATE).edit().clear().commit();
            NotificationHelper.INSTANCE.cancelNotification(app);
            account((Boolean) c[0], (Integer) c[1], (String) c[2]);
            NotificationHelper.INSTANCE.startNotification(app);
            waitFor(() -> posted() != null);
            assertEquals(c[3], posted().contentView.getLayoutId());
            assertEquals(c[2], ((TextView) shown().findViewById(R.id.tv_withdraw_count)).getText().toString());
        }
        // 同一天再次启动：通知已在且今天已发过，不再请求
        int asked = server.requests().size();
        NotificationHelper.INSTANCE.startNotification(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.requests().size());
    }

    @Test public void closeButtonOpensTransplantWhichCancels() throws Exception {
        account(false, 0, "0.30");
        NotificationHelper.INSTANCE.startNotification(app);
        waitFor(() -> posted() != null);
        shown().findViewById(R.id.iv_close).performClick();
        // The click fires the close PendingIntent, which starts NotifyTransplantActivity; that
        // recorded intent is replayed below.
        Intent close = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyTransplantActivity.class.getName(), close.getComponent().getClassName());
        // 不带关闭标记：不取消
        assertTrue(Robolectric.buildActivity(NotifyTransplantActivity.class).create().get().isFinishing());
        assertNotNull(posted());
        // Launched with the recorded close intent, the activity finishes at once as before, and
        // this time the notification is gone.
        assertTrue(Robolectric.buildActivity(NotifyTransplantActivity.class, close).create().get().isFinishing());
        assertNull(posted());
    }

    @Test public void cancelNotificationRemovesIt() throws Exception {
        account(true, 0, "1.00");
        NotificationHelper.INSTANCE.startNotification(app);
        waitFor(() -> posted() != null);
        NotificationHelper.INSTANCE.cancelNotification(app);
        assertNull(posted());
    }

    @Test public void serverDownPostsNothing() throws Exception {
        server.setDown(true);
        NotificationHelper.INSTANCE.startNotification(app);
        // After the request arrives, the 300 ms sleep and idle let the failed answer be handled
        // before the test checks that nothing was posted.
        waitFor(() -> !server.requests().isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posted());
    }

    @Test public void resetFollowsIsEnabled() throws Exception {
        account(true, 20, "2.00");
        // Before any start the gate is off, so reset makes no request and posts nothing.
        assertFalse(NotifyGate.isEnabled(app));
        NotificationHelper.INSTANCE.resetNotification(app);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests().isEmpty());
        assertNull(posted());

        NotificationHelper.INSTANCE.startNotification(app);
        waitFor(() -> posted() != null);
        // Once startNotification has posted, the gate is on. The following reset fetches again and
        // reposts with the new amount "3.00".
        assertTrue(NotifyGate.isEnabled(app));
        server.put("money", "3.00");
        NotificationHelper.INSTANCE.resetNotification(app);
        waitFor(() -> posted() != null && "3.00".equals(((TextView) shown().findViewById(R.id.tv_withdraw_count)).getText().toString()));

        // 系统设置关闭通知：取消，不再拉取、重发
        shadowOf(nm).setNotificationsEnabled(false);
        // Records the count so the final check proves the reset made no new request once the
        // system setting is off.
        int asked = server.requests().size();
        NotificationHelper.INSTANCE.resetNotification(app);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.requests().size());
        assertNull(posted());
    }
}
