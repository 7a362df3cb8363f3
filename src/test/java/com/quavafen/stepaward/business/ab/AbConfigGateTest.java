/*
 * Tests AbConfigGate.loadWithFallback against a local server. Each callback appends a label to the
 * calls list through add, and the tests compare that list with the server's request log. With
 * stored flag "b" and the server down, the expected order is one primary call, failures 1 to 5,
 * then the fallback. With the server answering, the tests expect only the primary call, one
 * request and a replaced flag; with an empty flag, no calls and no requests. The last test pins
 * UrlUtils.appendQueryParam and WebCallbackHolder as they behave now.
 */
package com.quavafen.stepaward.business.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.stepaward.base.utils.ktx.UrlUtils;
import com.quavafen.stepaward.business.web.WebCallbackHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import standin.StandInServer;
import unnamed.FlagSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbConfigGateTest {

    private StandInServer server;
    private final List<String> calls = new ArrayList<>();
    /**
     * The unconfined dispatcher runs coroutine code on the calling thread until its first
     * suspension, so load begins its work inside the call.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        System.setProperty("app.server.url", server.url());
        FlagSource.saveFlag(""); // the ad SDK's application (prefs) outlives a Robolectric test
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The three lambdas record, in arrival order, the primary callback, each failure with its
     * attempt number, and the fallback.
     */
    private void load() {
        AbConfigGate.loadWithFallback(() -> add("primary"), attempt -> add("failure " + attempt),
                () -> add("fallback"), scope);
    }

    /**
     * Returns Unit.INSTANCE because the lambdas stand in for Kotlin function types that return
     * Unit.
     */
    private Unit add(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks so posted work runs. On
     * timeout it returns quietly and leaves the failure to the assertion that follows.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void storedFlagRetriesFiveTimesThenFallsBack() throws Exception {
        FlagSource.saveFlag("b");
        server.setDown(true);
        load();
        idleUntil(() -> calls.contains("fallback"));
        assertEquals(Arrays.asList("primary", "failure 1", "failure 2", "failure 3", "failure 4", "failure 5",
                "fallback"), calls);
    }

    @Test
    public void storedFlagStopsAfterFirstAnswerAndKeepsIt() throws Exception {
        FlagSource.saveFlag("b");
        server.put("ab", "on");
        load();
        // Waits until the stored flag changes. The later 200 ms sleep and extra idle give any late
        // retry time to show up as another call or request before the counts are checked.
        idleUntil(() -> !"b".equals(FlagSource.readFlag()));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("primary"), calls);
        assertEquals(1, server.requests().size());
        assertNotEquals("b", FlagSource.readFlag());
    }

    @Test
    public void emptyFlagDoesNothing() {
        load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls.size());
        assertEquals(0, server.requests().size());
    }

    @Test
    public void urlUtilsAndWebCallbackHolderAsWritten() {
        assertEquals("", UrlUtils.appendQueryParam(null, "a=1"));
        assertEquals("http://h/p?a=1", UrlUtils.appendQueryParam("http://h/p", "a=1"));
        // the separator between queries is a hidden string ("")
        assertEquals("http://h/p?x=2a=1", UrlUtils.appendQueryParam("http://h/p?x=2", "a=1"));

        // The callback runs once on the first invoke. After clearCallback the second invoke does
        // nothing, so calls holds only "web".
        WebCallbackHolder.INSTANCE.setCallback(() -> add("web"));
        WebCallbackHolder.INSTANCE.invokePendingCallback();
        WebCallbackHolder.INSTANCE.clearCallback();
        WebCallbackHolder.INSTANCE.invokePendingCallback();
        assertEquals(Arrays.asList("web"), calls);
    }
}
