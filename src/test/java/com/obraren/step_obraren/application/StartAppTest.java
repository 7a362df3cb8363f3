/*
 * Robolectric tests of the app's startup wiring. Login events posted on the default EventBus set
 * or clear the ad SDK's user identify and emit UserIdentifyEvent. Activity stop and restart toggle
 * the background flag and the return-to-app state, except for the launch screen. The test
 * registers itself as a subscriber so it can count identity events.
 */
package com.obraren.step_obraren.application;

import static org.junit.Assert.*;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.AppEnterState;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreFacade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import unnamed.ActivityStackManager;
import unnamed.UserIdentifyEvent;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private int identityEvents;

    @Subscribe
    public void onIdentity(UserIdentifyEvent event) {
        identityEvents++;
    }

    @BeforeClass
    public static void sdkNotYetStarted() throws Exception {
        // Other suites in this JVM leave the SDK started with their own params.
        Field started = AdCoreFacade.class.getDeclaredField("sdkInitialized");
        started.setAccessible(true);
        // Clearing this static flag lets the SDK start anew with this app's parameters.
        started.set(null, false);
    }

    @Test
    public void loginEventsSetAndClearTheUserIdentity() {
        EventBus.getDefault().register(this);
        LoginResultBean bean = new LoginResultBean();
        bean.setToken("token-1");
        EventBus.getDefault().post(new LoginEvent(3, bean));
        assertEquals("token-1", AdCoreFacade.getUserIdentify());
        assertEquals(1, identityEvents);

        // Type 7, and type 3 with a payload that is not a LoginResultBean, leave the identify
        // unchanged and post no identity event.
        EventBus.getDefault().post(new LoginEvent(7, null));
        EventBus.getDefault().post(new LoginEvent(3, "not a login result"));
        assertEquals("token-1", AdCoreFacade.getUserIdentify());

        // Type 4 clears the identify to an empty string and emits the second identity event.
        EventBus.getDefault().post(new LoginEvent(4, null));
        assertEquals("", AdCoreFacade.getUserIdentify());
        assertEquals(2, identityEvents);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void leavingAndComingBackIsTrackedExceptForFilteredActivities() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping the only visible activity marks the app as in the background; hasReturned stays
        // false until the app comes back.
        main.pause().stop();
        assertTrue(ActivityStackManager.isInBackground);
        assertFalse(AppEnterState.hasReturned);

        // restart brings MainActivity back, which clears the background flag and records a return
        // entered from the main screen.
        main.restart();
        assertFalse(ActivityStackManager.isInBackground);
        assertTrue(AppEnterState.hasReturned && AppEnterState.enteredFromMain);
        main.pause().stop();

        // LaunchActivity is filtered: the app going away and back through it changes nothing.
        ActivityStackManager.isInBackground = true;
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).create().start();
        assertTrue(ActivityStackManager.isInBackground);
        assertFalse(AppEnterState.hasReturned);
        launch.stop();
        assertTrue(ActivityStackManager.isInBackground);
    }
}
