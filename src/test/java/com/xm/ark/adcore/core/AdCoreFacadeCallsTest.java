/*
 * Exercises AdCoreFacade's static calls. Before each test its static state is reset and the
 * Application's onCreate run again, with SDK requests sent to a local server whose request log is
 * searched as text. The tests cover sign-in callbacks, the empty billing service, dialogs shown
 * over the top activity, what is kept or dropped before initialisation, device ids filling the
 * MdidInfo, request headers, content signing, EventBus delivery, tracking and pages opened from
 * launch JSON. The test registers itself on EventBus so onData records payloads into got, the same
 * list the callbacks write to.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.standard.ImeiRequester;
import com.xm.ark.standin.DeviceOaidSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.AppConfig;
import unnamed.DataEvent;

@RunWith(RobolectricTestRunner.class)
public class AdCoreFacadeCallsTest {

    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    /**
     * Only sdk.server.url is set, so the SDK's requests come here while the app's own property
     * stays as it was.
     */
    @BeforeClass
    public static void serverStandIn() throws Exception {
        server = StandInServer.start();
        System.setProperty("sdk.server.url", server.url());
    }

    /**
     * Called only while the test is registered in eventsReachTheirReceivers; records each payload
     * as "key=data".
     */
    @Subscribe
    public void onData(DataEvent event) {
        got.add(event.getPayload().getKey() + "=" + event.getPayload().getData());
    }

    /** AdCoreFacade's state is static: reset it. */
    private void freshSdk() throws Exception {
        for (String name : new String[]{"sdkInitialized", "coreStarted", "sceneAdParams", "application"}) {
            Field f = AdCoreFacade.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? false : null);
        }
        AdCoreFacade.setOaid(null).setDeviceid(null);
    }

    @Before
    public void startApp() throws Exception {
        freshSdk();
        // Running onCreate again initialises the reset facade. Clearing the server afterwards
        // drops start-up requests, and ANDROID_ID "aid1" is the value the device-id checks expect.
        app.onCreate();
        server.clear();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
    }

    /**
     * Polls the request log up to 50 times at 100 ms, about 5 seconds, then checks once more so a
     * match arriving on the last sleep still counts.
     */
    private boolean serverGot(String text) throws InterruptedException {
        for (int i = 0; i < 50 && !server.requests().toString().contains(text); i++) Thread.sleep(100);
        return server.requests().toString().contains(text);
    }

    @Test
    public void signInAnswersNotSignedInAndNoBillingModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both sign-in calls have answered through the callback by the time the size is checked,
        // each with null.
        AdCoreFacade.loginWithWeChat(app, got::add);
        AdCoreFacade.loginWithAli(activity, got::add);
        assertEquals(2, got.size());
        assertNull(got.get(0));
        assertNull(got.get(1));
        assertEquals(0, AdCoreFacade.getMustangUserNum());
        assertTrue(AdCoreFacade.getInnerBuyService() instanceof IInnerBuyService.EmptyService);
    }

    @Test
    public void winningDialogsShowOverTheTopActivity() {
        Robolectric.buildActivity(Activity.class).setup();
        // The dialog is posted to the main looper, so it exists only after idle; its message must
        // contain the amount "8.8".
        AdCoreFacade.showWinningDialog("8.8", new SceneAdPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("8.8"));

        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setTitle("T");
        bean.setContent("C");
        AdCoreFacade.showGeneralDialog(bean, new SceneAdPath());
        shadowOf(Looper.getMainLooper()).idle();
        // The general dialog shows the bean's content "C" as its whole message.
        assertEquals("C", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void beforeInitChannelIsKeptTrackingIgnoredIdentityRefused() throws Exception {
        // freshSdk without onCreate leaves the facade uninitialised. The channel set now is kept
        // and read back after start-up, the early event never reaches the server, and
        // changeUserIdentify throws.
        freshSdk();
        AdCoreFacade.setActivityChannel("77");
        AdCoreFacade.trackEvent("early_evt", new JSONObject());
        try {
            AdCoreFacade.changeUserIdentify("u");
            fail();
        } catch (RuntimeException expected) {
        }
        app.onCreate();
        assertEquals("77", AdCoreFacade.getActivityChannel());
        AdCoreFacade.trackEvent("late_evt", new JSONObject());
        // The late event is awaited first; by then the early one, had it been sent, would already
        // be in the log.
        assertTrue(serverGot("late_evt"));
        assertFalse(server.requests().toString().contains("early_evt"));
    }

    @Test
    public void deviceIdsFillMdidInfo() {
        // With no id set, getDeviceId answers with ANDROID_ID "aid1". After setDeviceId("d1"),
        // that value is returned instead.
        assertEquals("aid1", AdCoreFacade.getDeviceId(app));
        assertEquals("o1", AdCoreFacade.setOaid("o1").getOaid());
        assertEquals("d1", AdCoreFacade.setDeviceId("d1").getDeviceid());
        assertEquals("d1", AdCoreFacade.getDeviceId(app));

        // the app's params ask for no IMEI: the call refuses; the requester itself reads it
        assertThrows(IllegalStateException.class, AdCoreFacade::initImei);
        // Without the phone-state permission the requester leaves the device id at "d1"; with it,
        // the IMEI replaces it.
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setImei("860000000000001");
        shadowOf(tm).setReadPhoneStatePermission(false);
        ImeiRequester.getInstance().request(app);
        assertEquals("d1", AdCoreFacade.getMdidInfo().getDeviceid());
        shadowOf(tm).setReadPhoneStatePermission(true);
        ImeiRequester.getInstance().request(app);
        assertEquals("860000000000001", AdCoreFacade.getDeviceId(app));

        DeviceOaidSource.setOaid("device-oaid");
        // init copies the OAID from DeviceOaidSource into the MdidInfo and runs the callback once,
        // which adds "done".
        OaidHelper.getInstance(app).init(app, () -> got.add("done"));
        assertEquals("device-oaid", AdCoreFacade.getMdidInfo().getOaid());
        assertEquals(1, got.size());
    }

    @Test
    public void headersCarryDeviceFieldsAndContentSignature() throws Exception {
        AdCoreFacade.setDeviceId("d1");
        // buildAdHead returns JSON text, and it carries the device id set just above.
        JSONObject head = new JSONObject(AdCoreFacade.buildAdHead(app));
        assertEquals("d1", head.getString("deviceid"));
        assertTrue(head.getString("").matches("[0-9a-f]{32}"));

        JSONObject a = new JSONObject("{\"x\":1,\"y\":2}");
        // sign gives the same value for the same keys and values in either order, and a different
        // value once a value changes.
        assertEquals(EncodeUtils.sign(a), EncodeUtils.sign(new JSONObject("{\"y\":2,\"x\":1}")));
        assertNotEquals(EncodeUtils.sign(a), EncodeUtils.sign(new JSONObject("{\"x\":1,\"y\":3}")));
        // Form encoding: the space becomes "+" and "&" becomes "%26".
        assertEquals("a+b%26c", AdCoreFacade.encodeValue("a b&c"));

        assertEquals(EncodeUtils.encode("aid1"), AdCoreFacade.getRequestHeader().getString(""));

        // before the SDK's params are set the header is built without them
        freshSdk();
        // setupApplication restores only the application after the reset, with no params; the
        // header still carries the encoded ANDROID_ID.
        AdCoreFacade.setupApplication(app, false, false);
        assertEquals(EncodeUtils.encode("aid1"), AdCoreFacade.getRequestHeader().getString(""));
    }

    @Test
    public void eventsReachTheirReceivers() throws Exception {
        // Registration wraps just the post; delivery to the default EventBus subscriber happens on
        // the posting thread, so got holds "k=v" before unregister.
        EventBus.getDefault().register(this);
        AdCoreFacade.postEvent("k", "v");
        EventBus.getDefault().unregister(this);
        assertEquals("k=v", got.get(0));

        AdCoreFacade.trackEvent("evt_x", new JSONObject().put("a", 1));
        assertTrue(serverGot("evt_x"));
    }

    @Test
    public void pagesOpenWhatTheyName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "launch" key names the activity class and each "param" entry becomes a string extra,
        // so "k" arrives as "v".
        AdCoreFacade.openLaunchPage(activity,
                "{\"launch\":\"com.xm.ark.adcore.logout.LogoutHintActivity\",\"param\":{\"k\":\"v\"}}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("LogoutHintActivity"));
        assertEquals("v", started.getStringExtra("k"));
        // its launch JSON's keys are hidden strings, collapsed into one: no page is named
        AdCoreFacade.openAgreementPage(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The debug page shows a dialog whose message includes the product id; the facade's logout
        // style is InfoClear.
        AdCoreFacade.openDebugPage(activity);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(AppConfig.getProductId()));
        assertEquals(LogoutUiStyle.InfoClear, AdCoreFacade.getLogoutUiStyle());
    }
}
