/*
 * Tests AdCoreFacade's two start-up paths after resetting its static fields by reflection.
 * Application.onCreate initialises the SDK in the main process with the app's params. A process
 * name taken from IProcess.IGNORED_PROCESSES stores params without initialising. initSdk starts
 * the core and registers one ActivityLifecycleTracker, after which initWithParams finishes
 * initialising without registering a second; trackersOn counts trackers from Application's private
 * callback list.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.obraren.step_obraren.application.AppInitDelegate;
import com.xm.ark.adcore.global.IProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AdCoreFacadeInitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** AdCoreFacade's state is static and outlives the Application of an earlier test. */
    private static void freshSdk() throws Exception {
        for (String name : new String[]{"sdkInitialized", "coreStarted", "sceneAdParams", "application", "currentProcessName"}) {
            Field f = AdCoreFacade.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? false : null);
        }
    }

    private int trackersOn(Application application) throws Exception {
        // Reads Android's private mActivityLifecycleCallbacks list and counts only
        // ActivityLifecycleTracker entries, ignoring callbacks others registered.
        Field f = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        f.setAccessible(true);
        int n = 0;
        for (Object cb : (List<?>) f.get(application)) {
            if (cb instanceof ActivityLifecycleTracker) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void applicationInitialisesSdkInMainProcess() throws Exception {
        freshSdk();
        app.onCreate();

        assertTrue(AdCoreFacade.isInitialized());
        // Initialised and core-started are separate flags; after onCreate only the first is true.
        assertFalse(AdCoreFacade.isCoreStarted());
        assertTrue(AdCoreFacade.isMainProcess(app));
        SceneAdParams params = AdCoreFacade.getSceneAdParams();
        assertEquals(AppConfig.getProductId(), params.getPrdid());
        assertSame(app, AdCoreFacade.getApplication());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker records the activity that was just set up as the current one.
        assertSame(activity, AdCoreFacade.getCurrentActivity());

        // a second call returns at once: the first params stay
        AdCoreFacade.initWithParams(app, SceneAdParams.builder().build());
        assertSame(params, AdCoreFacade.getSceneAdParams());
    }

    @Test
    public void ignoredProcessKeepsParamsOnly() throws Exception {
        freshSdk();
        Field name = AdCoreFacade.class.getDeclaredField("currentProcessName");
        name.setAccessible(true);
        // Forces the name to one of the ignored processes. The closing freshSdk clears it so later
        // tests do not run as that process.
        name.set(null, IProcess.IGNORED_PROCESSES.iterator().next());
        SceneAdParams params = new AppInitDelegate().buildSceneAdParams(app);

        AdCoreFacade.initWithParams(app, params);

        assertSame(params, AdCoreFacade.getSceneAdParams());
        assertFalse(AdCoreFacade.isInitialized());
        assertFalse(AdCoreFacade.isCoreStarted());
        freshSdk();
    }

    @Test
    public void initSdkStartsCoreThenInitWithParamsFinishesWithoutRestart() throws Exception {
        freshSdk();
        // Counting existing trackers first means the test checks a delta of exactly one, whatever
        // start-up already registered.
        int before = trackersOn(app);
        SceneAdParams params = new AppInitDelegate().buildSceneAdParams(app);

        AdCoreFacade.initSdk(app, params);
        assertTrue(AdCoreFacade.isCoreStarted());
        assertFalse(AdCoreFacade.isInitialized());
        assertEquals(before + 1, trackersOn(app));

        AdCoreFacade.initWithParams(app, params);
        assertTrue(AdCoreFacade.isInitialized());
        // After initWithParams the core-started flag reads false again and the count stays at
        // before + 1, so no second tracker is added.
        assertFalse(AdCoreFacade.isCoreStarted());
        assertEquals(before + 1, trackersOn(app));
    }
}
