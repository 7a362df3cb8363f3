/*
 * Robolectric tests for the privacy-agreement, device-activation and blacklisted-package flows,
 * run against StandInServer: each test sets the server's JSON answer with put, and sent filters
 * the requests the server kept. Before each test the server is cleared, the PrivacyManager
 * singleton is dropped, AdCoreFacade is set up again and BlackPkgChecker's private state is reset,
 * because these statics would otherwise carry state from one test into the next. Dialog statuses
 * and agreements land in the shared events list through cb. await pumps the main looper until a
 * condition holds, and click presses a button of the latest AlertDialog and pumps again.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import unnamed.BlackPkgCache;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowsTest {
    /**
     * Started once for the class and stopped after it; cleared and set up again before every test.
     */
    private static StandInServer server;
    private Application app;
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Records each status as "s" plus its number and each agreement as "agreed", so a test can
     * compare the whole callback sequence in order.
     */
    private final PrivacyAgreementCallback cb = new PrivacyAgreementCallback() {
        public void onDialogStatus(int status) { events.add("s" + status); }
        public void onAgreed() { events.add("agreed"); }
    };

    @BeforeClass public static void startServer() throws Exception { server = StandInServer.start(); }
    @AfterClass public static void stopServer() { server.stop(); }

    @Before public void setUp() throws Exception {
        server.clear();
        server.setDown(false);
        // Publishes the local server's address as the sdk.server.url system property before the
        // facade is set up.
        System.setProperty("sdk.server.url", server.url());
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Clearing the private static instance field means the next getInstance cannot hand back
        // the previous test's manager; tests repeat this to stand for a later start.
        field(PrivacyManager.class, "instance").set(null, null);
        AdCoreFacade.setupApplication(app, false, false);
        // Guarded by a null check, then clears any activity channel an earlier test left in the
        // scene parameters.
        if (AdCoreFacade.getSceneAdParams() != null) AdCoreFacade.getSceneAdParams().setActivityChannel(null);
        resetChecker();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * The singleton's checking and resultReady flags and its kept pkgName would otherwise let a
     * later fetch be answered at once from a previous test, so all three are reset through
     * reflection.
     */
    private void resetChecker() throws Exception {
        BlackPkgChecker c = BlackPkgChecker.getInstance();
        ((AtomicBoolean) field(BlackPkgChecker.class, "checking").get(c)).set(false);
        ((AtomicBoolean) field(BlackPkgChecker.class, "resultReady").get(c)).set(false);
        field(BlackPkgChecker.class, "pkgName").set(c, null);
    }

    /**
     * Up to 500 rounds of pumping the main looper and sleeping 10 ms, about five seconds in all,
     * giving work on other threads time to finish; the final assert fails if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Matches the part anywhere in the kept "METHOD uri body" text, so both a path and a package
     * name inside a JSON body can be searched for.
     */
    private static List<String> sent(String part) {
        List<String> out = new ArrayList<>();
        for (String r : server.requests()) if (r.contains(part)) out.add(r);
        return out;
    }

    /**
     * Idling after the click lets the dialog's callbacks run before the test asserts.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A natural install shows the dialog. Declining gives statuses 0 then 2; the next request
     * shows the dialog again, and agreeing gives 0, 1 and agreed.
     */
    @Test public void naturalInstallShowsDialogAndKeepsAgreement() throws Exception {
        server.put("nature", true);
        AdCoreFacade.requestPrivacyAgreement(activity, cb);
        await(() -> events.size() == 1);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("s0", "s2"), events);
        AdCoreFacade.requestPrivacyAgreement(activity, cb); // judgement kept: no second request
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("s0", "s2", "s0", "s1", "agreed"), events);
        field(PrivacyManager.class, "instance").set(null, null); // a later start
        AdCoreFacade.requestPrivacyAgreement(activity, cb);
        assertEquals("agreed", events.get(5));
        // Exactly one nature request overall: neither the repeated request nor the later start,
        // which answered agreed straight away, asked the server again.
        assertEquals(1, sent("/device/nature").size());
    }

    @Test public void nonNaturalInstallAgreedWithoutDialog() throws Exception {
        server.put("nature", false);
        AdCoreFacade.requestPrivacyAgreement(activity, cb);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("agreed"), events);
        // No dialog was ever created, and the agreement is recorded as given.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(PrivacyManager.getInstance().isPrivacyAgreed());
    }

    /**
     * With operation mode on, the dialog appears without asking the server. After agreeing, a
     * second request answers agreed at once, yet PrivacyManager does not record the agreement.
     */
    @Test public void operationModeTakesTheAgreement() {
        OperationManager.getInstance().setOperationEnabled(true);
        AdCoreFacade.requestPrivacyAgreement(activity, cb);
        click(DialogInterface.BUTTON_POSITIVE);
        AdCoreFacade.requestPrivacyAgreement(activity, cb);
        assertEquals(Arrays.asList("s0", "s1", "agreed", "agreed"), events);
        assertFalse(PrivacyManager.getInstance().isPrivacyAgreed());
        assertTrue(sent("/device/nature").isEmpty());
    }

    @Test public void exitButtonCallsListenerAndLogsOut() throws Exception {
        SceneAdParams params = AdCoreFacade.getSceneAdParams();
        Field listener = field(SceneAdParams.class, "privacyPolicyListener");
        Object old = listener.get(params);
        // The private privacy-policy listener is swapped through reflection and restored in
        // finally, so later tests see the original one.
        listener.set(params, (SceneAdParams.PrivacyPolicyListener) () -> events.add("exit"));
        try {
            AdCoreFacade.startActivateFlow(activity);
            click(DialogInterface.BUTTON_POSITIVE); // System.exit is 100 ms later: never reached here
        } finally {
            listener.set(params, old);
        }
        // The positive button of the activate flow's dialog ran the exit listener, started
        // LogoutHintActivity and finished the calling activity.
        assertEquals(Collections.singletonList("exit"), events);
        assertEquals(LogoutHintActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The server answers operation mode on, a non-natural install and channel ch9. The activation
     * callback is expected to get true/true, and the EVENT_ACTIVATE callback a bean carrying those
     * values.
     */
    @Test public void activationAnswerReachesCallbacksAndIsKeptForTheNextStart() throws Exception {
        server.put("operationMode", true).put("nature", false).put("activityChannel", "ch9");
        List<DeviceActivateBean> answers = new ArrayList<>();
        AdCoreFacade.registerCallback(DeviceActivateManager.EVENT_ACTIVATE, answers::add);
        AdCoreFacade.activateDevice(activity, (activated, operation) -> events.add(activated + "/" + operation));
        await(() -> answers.size() == 1 && events.size() == 1);
        assertEquals("true/true", events.get(0));
        assertFalse(answers.get(0).nature);
        assertEquals("ch9", answers.get(0).activityChannel);

        // Dropping the in-memory answer and the initialized flag, clearing the server and calling
        // app.onCreate stands for a new start, so any answer found afterwards must come from what
        // was kept.
        field(DeviceActivateManager.class, "lastAnswer").set(DeviceActivateManager.getInstance(), null);
        field(AdCoreFacade.class, "sdkInitialized").set(null, false);
        server.clear();
        app.onCreate(); // a later start reads the kept answer
        List<PrejudgeNatureBean> kept = new ArrayList<>();
        AdCoreFacade.addActivateListener(kept::add);
        assertEquals(1, kept.size());
        assertEquals("ch9", kept.get(0).getActivityChannel());
        // The listener was called at once with the kept channel, and no activation request reached
        // the cleared server.
        assertTrue(sent("/device/activate").isEmpty());

        // With the server answering HTTP 500, activation reports false/false and the event
        // callback still receives a bean, marked not activated.
        server.setDown(true);
        AdCoreFacade.activateDevice(activity, (activated, operation) -> events.add(activated + "/" + operation));
        await(() -> answers.size() == 2 && events.size() == 2);
        assertEquals("false/false", events.get(1));
        assertFalse(answers.get(1).activated);
    }

    /**
     * Registers the package with Robolectric's package manager so that it counts as installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Both installed packages are listed by the server, one under pkgNames and one under
     * pkgNamesTest, yet only the pkgNames match is handed to every callback.
     */
    @Test public void blacklistedInstalledPackageIsReportedAndAnswered() throws Exception {
        install("com.black.one");
        install("com.test.one");
        server.put("pkgNames", Arrays.asList("com.none", "com.black.one"));
        server.put("pkgNamesTest", Collections.singletonList("com.test.one"));
        List<String> got = new ArrayList<>();
        BlackPkgChecker.getInstance().fetchPkgName(app, got::add);
        BlackPkgChecker.getInstance().fetchPkgName(app, got::add); // came while checking
        await(() -> got.size() == 2);
        BlackPkgChecker.getInstance().fetchPkgName(app, got::add); // answered at once
        assertEquals(Arrays.asList("com.black.one", "com.black.one", "com.black.one"), got);
        // The test-list package must appear in exactly one request, which is awaited rather than
        // checked at once; the first black-pkg report carries com.black.one in its JSON body.
        await(() -> sent("com.test.one").size() == 1);
        assertTrue(sent("/device/black-pkg/report").get(0).contains("\"pkgName\":\"com.black.one\""));
    }

    /**
     * com.none is not installed, so the first check answers null. After the checker and its cache
     * are reset, a failing server also leads to a null answer.
     */
    @Test public void noInstalledPackageOrFailingServerAnswersNull() throws Exception {
        server.put("pkgNames", Collections.singletonList("com.none"));
        List<String> got = new ArrayList<>();
        BlackPkgChecker.getInstance().fetchPkgName(app, got::add);
        await(() -> got.size() == 1);
        resetChecker();
        BlackPkgCache.saveCache(null);
        server.setDown(true);
        BlackPkgChecker.getInstance().fetchPkgName(app, got::add);
        await(() -> got.size() == 2);
        assertEquals(Arrays.asList(null, null), got);
    }
}
