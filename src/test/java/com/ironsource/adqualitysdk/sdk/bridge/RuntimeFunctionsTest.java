/*
 * Calls SdkFunctions, AndroidFunctions and ReflectionFunctions with argument lists, the way a
 * script would. Before each test, setUp clears the activity tracker and the touch monitor, builds
 * a resumed activity holding one button, starts the SDK with a listener campaign, and wraps a
 * second campaign, "own", in a ScriptContext. The drain helper runs work the SDK has queued, and
 * logs(name) returns the lines a campaign's statements produced. Because messages, callbacks and
 * touches are handled asynchronously, every test drains before it asserts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static com.ironsource.adqualitysdk.sdk.IronSourceAdQualityTest.drain;
import static com.ironsource.adqualitysdk.sdk.IronSourceAdQualityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The script function libraries, called as a script calls them, on a started SDK.
@RunWith(RobolectricTestRunner.class)
public class RuntimeFunctionsTest {
    /**
     * One source position is shared by every expression the tests build; its value plays no part
     * in any assertion.
     */
    private static final SourcePosition AT = new SourcePosition(1, 1);
    private Application app;
    private TaskManager manager;
    private ScriptContext session;
    private Button button;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The "note" handler evaluates its args, and scriptMessagesAndCallbacks expects them to
        // show up under this campaign's name as "note -> [...]".
        Campaign listener = new Campaign("listener", null, "9", false, null, null)
                .on("note", new ExpressionStatement(new VariableName("args", AT)));
        // key, secret and level come back unchanged from getKey ("k1"), getSecret ("s1"),
        // getAdConfig and getSettings (3).
        Settings settings = new Settings(new JSONObject(
                "{\"key\":\"k1\",\"secret\":\"s1\",\"reportable\":true,\"level\":3}"), listener);
        // The SDK starts from the app's first activity, with monitors as new as a process has.
        Field tracker = ActivityTracker.class.getDeclaredField("instance");
        // The static field is private, so it is opened by reflection and set to null before the
        // activity below is built.
        tracker.setAccessible(true);
        tracker.set(null, null);
        ViewTouchMonitor.getInstance().detach();
        // setup() takes the activity through create, start and resume before the SDK is given it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        button = new Button(activity);
        root.addView(button);
        activity.setContentView(root);
        // The TaskManager returned here is what getSession must hand back for this session.
        manager = IronSourceAdQuality.initialize(activity, "app-key", "user", "token", settings);
        // getCampaignValue must return this campaign's "2.5", and getJsonParams its {"p":1}.
        Campaign own = new Campaign("own", null, "2.5", false, new JSONObject("{\"p\":1}"), null);
        // The request chain is headed by "own", so callbacks added through this session log under
        // "own".
        session = new ScriptContext(manager, SdkCore.getInstance().getStore(), null, new RequestChain(own, null), null);
        // Work queued during initialization finishes here, so no test sees it still running.
        drain();
    }

    // Job 3: a script hands JSON to every running script, and its callbacks run later in its scope.
    @Test
    public void scriptMessagesAndCallbacks() throws Exception {
        JSONObject data = new JSONObject("{\"n\":1}");
        // The message goes to every running script, so the listener campaign's "note" handler
        // receives the data as its args.
        SdkFunctions.invokeWithJson(session, Arrays.<Object>asList("note", data));
        // The scope binds "cb", which the FunctionCall below names, to a statement that evaluates
        // args. The call cb(8) should therefore log "callback -> [8]".
        ScriptScope scope = new ScriptScope();
        scope.put("cb", new ExpressionStatement(new VariableName("args", AT)));
        new SdkFunctions().addCallback(session, Collections.<Object>singletonList(
                new FunctionCall("cb", Collections.<Object>singletonList(8))), scope);
        // Neither the message nor the callback has run yet; both run here.
        drain();

        assertEquals(Arrays.asList("note -> [" + data + "]"), logs("listener"));
        assertEquals(Arrays.asList("callback -> [8]"), logs("own"));
        assertSame(manager, SdkFunctions.getSession(session));
        assertEquals(1, SdkFunctions.getJsonParams(session).getInt("p"));
    }

    // Job 3: events go to the registered sender with their parameters; log lines to the log.
    @Test
    public void sendEventAndLogMessage() {
        final List<Object> sent = new ArrayList<>();
        // The capturing sender replaces the locator's sender, and the finally block clears it so
        // later tests do not send through this list.
        ServiceLocator.getInstance().setEventSender(new EventSender() {
            @Override
            public void send(String eventName, List<Object> params) {
                sent.add(eventName);
                sent.add(params);
            }
        });
        try {
            // The first argument becomes the event name and the rest become its parameters:
            // ("shown", 1, "b") is sent as "shown" with [1, "b"].
            new SdkFunctions().sendEvent(Arrays.<Object>asList("shown", 1, "b"));
        } finally {
            ServiceLocator.getInstance().setEventSender(null);
        }
        assertEquals(Arrays.<Object>asList("shown", Arrays.<Object>asList(1, "b")), sent);

        SdkFunctions.logMessage(Collections.<Object>singletonList("hello"));
        boolean logged = false;
        // The tag the message is logged under is not asserted, so every log entry is searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= "hello".equals(item.msg);
        }
        assertTrue(logged);
    }

    // Job 3: the identity, settings, store and device getters.
    @Test
    public void gettersReadTheRunningSdk() throws Exception {
        assertEquals("app-key", SdkFunctions.getAppKey(session));
        assertEquals("token", SdkFunctions.getToken(session));
        assertEquals("s1", SdkFunctions.getSecret(session));
        assertEquals("k1", SdkFunctions.getKey(session));
        assertEquals("2.5", SdkFunctions.getCampaignValue(session));
        // Ad type 1 maps to "rewarded_video", and an unmapped 42 falls back to "unknown".
        assertEquals("rewarded_video", SdkFunctions.getAdTypeName(Collections.<Object>singletonList(1)));
        assertEquals("unknown", SdkFunctions.getAdTypeName(Collections.<Object>singletonList(42)));
        assertTrue(SdkFunctions.isReady());
        assertTrue(SdkFunctions.isEnabled());
        assertEquals(3, SdkFunctions.getAdConfig().getInt("level"));
        assertEquals(3, SdkFunctions.getSettings().getInt("level"));
        // The reportable policy counted the session in the store.
        assertEquals(1, SdkFunctions.getSettingValue(Collections.<Object>singletonList("sessionCount")));
        assertEquals(1, SdkFunctions.getStoreJson().getInt("sessionCount"));
        assertEquals(1, new JSONObject(SdkFunctions.getSettingsString()).getInt("sessionCount"));
        assertEquals(IronSourceAdQuality.getSDKVersion(), SdkFunctions.getSdkVersion());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Half the maximum uses integer division, so an odd maximum such as 15 gives 7. That is
        // 7/15, about 0.47, within the 0.1 tolerance of 0.5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        assertEquals(0.5, SdkFunctions.getVolume(), 0.1);
        // Time passes between the two clock reads, so they are compared within one second rather
        // than exactly.
        assertTrue(Math.abs(SdkFunctions.getElapsedTime() - SystemClock.elapsedRealtime()) < 1000);
        // The context returned is the application, not the activity that initialize received.
        assertSame(app, SdkFunctions.getContext(session));
    }

    // Job 3: a tap on a view of the activity that started the SDK reaches the touch getters.
    @Test
    public void touchOnTheStartingActivityReachesTheTouchGetters() throws Exception {
        // Main-thread work posted during setUp runs before the touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        // The down time is set 7 ms in the past and the event time 5 ms after it. The session id
        // must equal the down time, and eventTime must equal down + 5.
        long down = SystemClock.uptimeMillis() - 7;
        // The touch coordinates 31 and 47 must come back unchanged as x and y from getDeviceInfo.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 5, MotionEvent.ACTION_DOWN, 31f, 47f, 0));
        drain();

        assertEquals(down, SdkFunctions.getSessionId());
        JSONObject touch = SdkFunctions.getDeviceInfo();
        assertEquals(31, touch.getInt("x"));
        assertEquals(47, touch.getInt("y"));
        assertEquals(down + 5, touch.getLong("eventTime"));
    }

    // Job 4: the Android helpers a script calls.
    @Test
    public void androidFunctions() {
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        assertSame(app, AndroidFunctions.getAppContext(Collections.<Object>singletonList(app)));
        // The receiver is registered, one broadcast is delivered, then it is unregistered and a
        // second broadcast is sent. Only one "ping" may arrive, which proves the unregistration
        // took effect.
        AndroidFunctions.registerReceiver(Arrays.<Object>asList(app, receiver, new IntentFilter("ping")));
        app.sendBroadcast(new Intent("ping").setPackage(app.getPackageName()));
        // The receiver runs on the main looper, so idling it is what delivers each broadcast
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        AndroidFunctions.unregisterReceiver(Arrays.<Object>asList(app, receiver));
        app.sendBroadcast(new Intent("ping").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ping"), received);

        Pair<String, Integer> pair = Pair.create("a", 2);
        assertEquals("a", AndroidFunctions.getPairFirst(Collections.<Object>singletonList(pair)));
        assertEquals(2, AndroidFunctions.getPairSecond(Collections.<Object>singletonList(pair)));
        assertTrue(Math.abs(AndroidFunctions.getUptime() - SystemClock.uptimeMillis()) < 1000);
    }

    /**
     * Sample declares an int and a String. SubSample adds one long, so it has one declared field
     * and three including inherited ones.
     */
    static class Sample {
        int count;
        String label;
    }

    static class SubSample extends Sample {
        long stamp;
    }

    // Job 4: the reflection helpers find fields by key, type and name.
    @Test
    public void reflectionFunctions() throws Exception {
        // This key matches by the name "label" and leaves its second part null.
        FieldKey byName = new FieldKey("label", null);
        // label is declared in Sample, yet it is found from SubSample, so the search reaches
        // superclasses.
        assertEquals("label", ReflectionFunctions.findField(Arrays.<Object>asList(SubSample.class, byName)).getName());
        assertEquals(1, ReflectionFunctions.findFields(Arrays.<Object>asList(SubSample.class, byName)).size());
        // A class with no key yields no fields. An instance yields one, which matches SubSample's
        // single declared field. With true it yields three, which matches that field plus Sample's
        // two.
        assertTrue(ReflectionFunctions.findFields(Collections.<Object>singletonList(SubSample.class)).isEmpty());
        assertEquals(1, ReflectionFunctions.findFields(Collections.<Object>singletonList(new SubSample())).size());
        assertEquals(3, ReflectionFunctions.findFields(Arrays.<Object>asList(new SubSample(), true)).size());
        // Lookup by type finds int in the superclass (count) and long in the subclass itself
        // (stamp).
        assertEquals("count", ReflectionFunctions.resolveField(Arrays.<Object>asList(SubSample.class, int.class)).getName());
        assertEquals("stamp", ReflectionFunctions.resolveField(Arrays.<Object>asList(new SubSample(), long.class)).getName());
        assertEquals("label", ReflectionFunctions.resolveField(Arrays.<Object>asList(Sample.class, byName)).getName());
        Field label = ReflectionFunctions.findFieldByName(Arrays.<Object>asList(SubSample.class, "label"));
        SubSample sample = new SubSample();
        sample.label = "x";
        assertEquals("x", label.get(sample));
        // stamp exists only in the subclass, so searching from Sample returns null: the search
        // goes up the hierarchy, never down.
        assertNull(ReflectionFunctions.findFieldByName(Arrays.<Object>asList(Sample.class, "stamp")));
        assertTrue(ReflectionFunctions.getFieldFilter().accept(label));
    }
}
