/*
 * Tests the bridge's Android-facing pieces under Robolectric. ActivityTracker follows lifecycle
 * callbacks, ViewFinder walks view trees, ViewTouchMonitor records touches that SdkFunctions
 * reads, and ViewAttachObserver reports window roots as ActivityHelper hands activities over.
 * ViewEventBridge wraps script functions as click, attach, delayed, tag, media, touch and
 * broadcast listeners, each passing the listener, the event's own values and the script's extra
 * arguments. Singletons are reset through reflection and restored or detached in finally blocks,
 * and drainBackground is awaited before asserting on work done off the test thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    /**
     * Its tag, "script", is also the log tag under which a failing deferred callback is looked up.
     */
    private static final BridgeContext SCRIPT = new BridgeContext() {
        @Override
        public String getTag() {
            return "script";
        }
    };
    /**
     * A child of an empty root scope; JUnit builds a new test instance, and so a new scope, for
     * each test.
     */
    private final ScriptScope scope = new ScriptScope(new ScriptScope());

    // A script function as the interpreter hands it in: it records each call's arguments.
    private static class Fn implements BridgeListener {
        /**
         * Copy-on-write, since the bridge may call invoke on a background thread while the test
         * reads the list.
         */
        final List<List> calls = new CopyOnWriteArrayList<>();
        /**
         * Opens on the first call, so a test can wait for a callback that runs in the background.
         */
        final CountDownLatch called = new CountDownLatch(1);
        /**
         * Returned to the bridge in each HandlerResult; null until a test sets it.
         */
        Object result;

        @Override
        public HandlerResult invoke(ScriptScope scope, BridgeContext context, List args) {
            calls.add(new ArrayList(args));
            called.countDown();
            return new HandlerResult(result);
        }

        @Override
        public String getName() {
            return "fn";
        }
    }

    private static final class Recorder implements ActivityListener {
        /**
         * Each callback appends one word, so a test can compare the exact order in which callbacks
         * arrived.
         */
        final List<String> events = new ArrayList<>();

        public void onActivityCreated(Activity a, Bundle b) { events.add("created"); }
        public void onActivityStarted(Activity a) { events.add("started"); }
        public void onActivityResumed(Activity a) { events.add("resumed"); }
        public void onActivityPaused(Activity a) { events.add("paused"); }
        public void onActivityStopped(Activity a) { events.add("stopped"); }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { events.add("saved"); }
        public void onActivityDestroyed(Activity a) { events.add("destroyed"); }
        public void onForeground(Activity a) { events.add("foreground"); }
        public void onBackground(Activity a) { events.add("background"); }
    }

    private static Activity activity(View content) {
        // setup drives the activity through create, start and resume before the content view is
        // set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content);
        return activity;
    }

    private static void drainBackground() throws InterruptedException {
        // One count comes from a TaskRunner task and one from a BackgroundExecutor task; after
        // both have run, the main looper is idled so anything posted to it also runs before the
        // caller asserts.
        final CountDownLatch done = new CountDownLatch(2);
        Runnable count = new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        };
        TaskRunner.execute(count);
        BackgroundExecutor.post(count);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds fields declared on the type itself, private ones included, but
        // not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    // Job 1: the current activity, the foreground state and the listeners follow the lifecycle.
    @Test
    public void activityTrackerFollowsTheLifecycle() throws Exception {
        // Clearing the singleton makes getInstance below build a tracker that only this test has
        // seen.
        setStatic(ActivityTracker.class, "instance", null);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // The tracker is itself the lifecycle callback object, so the test calls it directly
        // instead of moving activities through their states.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) tracker;
        Recorder recorder = new Recorder();
        tracker.addListener(recorder);
        try {
            // init makes the given activity current and the app foreground without any callback.
            tracker.init(RuntimeEnvironment.getApplication(), first);
            assertSame(first, tracker.getCurrentActivity());
            assertTrue(tracker.isForeground());

            // A created activity does not become current; the resume below is what switches it.
            callbacks.onActivityCreated(second, null);
            assertSame(first, tracker.getCurrentActivity());
            callbacks.onActivityResumed(second);
            assertSame(second, tracker.getCurrentActivity());
            callbacks.onActivityPaused(second);
            callbacks.onActivitySaveInstanceState(second, new Bundle());
            callbacks.onActivityDestroyed(second);
            // No foreground or background entry appears, so these calls alone report no such
            // change.
            assertEquals(Arrays.asList("created", "resumed", "paused", "saved", "destroyed"), recorder.events);

            tracker.removeListener(recorder);
            // A removed listener hears nothing more: the count stays at five.
            callbacks.onActivityPaused(second);
            assertEquals(5, recorder.events.size());
        } finally {
            // Removing again in finally keeps the recorder off the shared tracker even when an
            // assertion failed first.
            tracker.removeListener(recorder);
        }
    }

    // Job 2: an activity's content view and the views under it, with the filters the finder offers.
    @Test
    public void viewFinderFindsContentAndViews() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        Button top = new Button(context);
        // Ids 11 and 12 let the id filter below pick the nested button alone.
        top.setId(11);
        FrameLayout frame = new FrameLayout(context);
        Button inner = new Button(context);
        inner.setId(12);
        frame.addView(inner);
        root.addView(new TextView(context));
        root.addView(top);
        root.addView(frame);
        Activity activity = activity(root);

        View content = ViewFinder.getContentView(activity);
        // The content view is the window's content FrameLayout, whose first child is the view
        // given to setContentView.
        assertSame(root, ((FrameLayout) content).getChildAt(0));
        assertSame(activity, ViewFinder.getActivity(inner));

        List<Button> buttons = new ArrayList<>();
        // Search runs in tree order, so top comes before the nested inner; the TextView is skipped
        // by type.
        ViewFinder.findViews(activity, Button.class, false, null, null, buttons);
        assertEquals(Arrays.asList(top, inner), buttons);

        buttons.clear();
        // A list of ids narrows the matches to views carrying one of those ids.
        ViewFinder.findViews(activity, Button.class, false, Collections.singletonList(12), null, buttons);
        assertEquals(Collections.singletonList(inner), buttons);

        assertSame(inner, ViewFinder.findFirstView(activity, Button.class, 12, null, null));
        // Id -1 combined with Button's class name in the list argument leaves no match.
        assertNull(ViewFinder.findFirstView(activity, Button.class, -1,
                Collections.singletonList(Button.class.getName()), null));
        // Searches only under the given view, here the frame holding inner.
        assertSame(inner, ViewFinder.findFirstInView(frame, Button.class, false));
    }

    // A match that holds further matches is searched only when asked to descend into matches.
    @Test
    public void viewFinderDescendsIntoMatchesOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        FrameLayout outer = new FrameLayout(context);
        FrameLayout nested = new FrameLayout(context);
        outer.addView(nested);
        root.addView(outer);
        Activity activity = activity(root);

        List<FrameLayout> found = new ArrayList<>();
        // Without descending, outer matches and its subtree is not searched, so nested is missed.
        ViewFinder.collectInView(root, FrameLayout.class, false, false, null, null, found);
        assertEquals(Collections.singletonList(outer), found);
        found.clear();
        // With descending, a match's children are searched too, giving outer then nested.
        ViewFinder.collectInView(root, FrameLayout.class, false, true, null, null, found);
        assertEquals(Arrays.asList(outer, nested), found);
        // The root is the window's decor view, reached from a view two levels down.
        assertSame(activity.getWindow().getDecorView(), ViewFinder.getRootView(nested));
        assertSame(activity, ViewFinder.getActivity(nested));
    }

    // Job 3: the monitor attaches to the activity that the tracker makes current, records a touch,
    // and SdkFunctions reads it.
    @Test
    public void touchMonitorRecordsTouchesOfTheCurrentActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The current core is kept and put back in finally, since starting a new one changes the
        // shared instance.
        SdkCore previous = SdkCore.getInstance();
        // A policy whose isEnabled is true, handed to the TaskManager that the core starts with.
        SdkCore.start(app, null, null, new TaskManager(app, null, null, null, new AdapterBase("policy") {
            @Override
            public boolean isEnabled() {
                return true;
            }
        }));
        LinearLayout root = new LinearLayout(app);
        Button button = new Button(app);
        root.addView(button);
        Activity activity = activity(root);

        ViewTouchMonitor monitor = ViewTouchMonitor.getInstance();
        // Attaching before the resume lets the monitor see the activity that the tracker makes
        // current.
        monitor.attach();
        try {
            ((Application.ActivityLifecycleCallbacks) ActivityTracker.getInstance()).onActivityResumed(activity);
            // Background work set off by the resume is drained before the touch is sent.
            drainBackground();

            long down = SystemClock.uptimeMillis();
            // A down event at (10, 20), with down time down and event time down + 5.
            MotionEvent event = MotionEvent.obtain(down, down + 5, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
            button.dispatchTouchEvent(event);
            drainBackground();

            TouchState state = monitor.getTouchState();
            // The float coordinates 10f and 20f come back as ints 10 and 20.
            assertEquals(10, state.getX());
            assertEquals(20, state.getY());
            assertEquals(down, state.getDownTime());
            assertEquals(down + 5, state.getEventTime());
            JSONObject info = SdkFunctions.getDeviceInfo();
            assertEquals(10, info.getInt("x"));
            // The session id equals the recorded down time.
            assertEquals(down, SdkFunctions.getSessionId());
        } finally {
            // Detaching and restoring the core keep this test's state out of later tests.
            monitor.detach();
            setStatic(SdkCore.class, "instance", previous);
        }
    }

    // A root that left its window is reported as detached the next time an activity is handed over.
    @Test
    public void attachObserverReportsRootsOnceAndTheirDetach() {
        Activity activity = activity(new LinearLayout(RuntimeEnvironment.getApplication()));
        final List<String> events = new ArrayList<>();
        ViewAttachListener listener = new ViewAttachListener() {
            @Override
            public void onAttached(View view) {
                events.add("attached");
            }

            @Override
            public void onDetached(View view) {
                events.add("detached");
            }
        };
        ViewAttachObserver observer = ViewAttachObserver.getInstance();
        observer.addListener(listener);
        try {
            ActivityHelper.handleActivity(activity);
            // A second hand-over of the same activity reports nothing new.
            ActivityHelper.handleActivity(activity);
            assertEquals(Collections.singletonList("attached"), events);
            // Taking the decor view out of the window manager detaches the root, which the next
            // hand-over reports before attaching the new activity's root.
            activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            ActivityHelper.handleActivity(Robolectric.buildActivity(Activity.class).setup().get());
            assertEquals(Arrays.asList("attached", "detached", "attached"), events);
        } finally {
            observer.removeListener(listener);
        }
    }

    // Job 4: a script's click listener on a view; attach-state, deferred callbacks and tags.
    @Test
    public void bridgeHooksScriptFunctionsOntoViews() {
        ViewEventBridge bridge = new ViewEventBridge();
        Context context = RuntimeEnvironment.getApplication();
        Button button = new Button(context);

        // The script's function onClick(args) { clicked = args }, named by a call.
        SourcePosition at = new SourcePosition(1, 1);
        scope.put("clicked", null);
        // The function body assigns the call's arguments to clicked, so the test can read them
        // from the scope.
        scope.put("onClick", new ExpressionStatement(new AssignExpression(new VariableName("clicked", at), new VariableName("args", at), at)));
        // The first list names the function through a FunctionCall and the second holds extra
        // arguments; the context is null here.
        Object click = bridge.createClickListener(null, list(new FunctionCall("onClick", list()), list("extra")), scope);
        // true runs the function on the clicking thread, so clicked is set as soon as performClick
        // returns.
        bridge.setOnClickListener(list(button, click, true));
        button.performClick();
        List args = (List) scope.get("clicked");
        assertSame(click, args.get(0));
        assertTrue(args.get(1) instanceof ClickListenerWrapper);
        // The arguments are the listener made above, the wrapper installed on the button, the
        // button, then the extras.
        assertEquals(Arrays.asList(button, "extra"), args.subList(2, 4));

        Fn attached = new Fn();
        Fn detached = new Fn();
        // Attach function, detach function, extras, and the run-in-place flag.
        View.OnAttachStateChangeListener attach = (View.OnAttachStateChangeListener)
                bridge.createAttachStateListener(SCRIPT, list(attached, detached, list("a"), true), scope);
        View view = new View(context);
        view.addOnAttachStateChangeListener(attach);
        LinearLayout root = new LinearLayout(context);
        // Giving root a window means the view added next fires its attach callback.
        activity(root);
        root.addView(view);
        // Both callbacks get the listener, the view, then the extras.
        assertEquals(Collections.singletonList(list(attach, view, "a")), attached.calls);
        root.removeView(view);
        assertEquals(Collections.singletonList(list(attach, view, "a")), detached.calls);

        Fn later = new Fn();
        Runnable deferred = (Runnable) bridge.createRunnable(SCRIPT, list(later, list("d"), true), scope);
        // A 1000 ms delay, so nothing runs until the looper clock is advanced by a second.
        new Handler(Looper.getMainLooper()).postDelayed(deferred, 1000);
        assertTrue(later.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // A runnable passes itself and then the extras.
        assertEquals(Collections.singletonList(list(deferred, "d")), later.calls);

        ScriptTag tag = bridge.createScriptTag(SCRIPT, list(new Fn(), list()), scope);
        // addTag and removeTag take an argument list, as script calls do, and update
        // BindingRegistry's tag set.
        ViewEventBridge.addTag(list(tag));
        assertTrue(BindingRegistry.getInstance().getTags().contains(tag));
        ViewEventBridge.removeTag(list(tag));
        assertTrue(!BindingRegistry.getInstance().getTags().contains(tag));
        // A first argument that is not a function gives no tag.
        assertNull(bridge.createScriptTag(SCRIPT, list("not a function"), scope));
    }

    // A deferred callback made without a function logs its error when it runs, and the app goes on.
    @Test
    public void deferredCallbackWithoutAFunctionLogsItsError() {
        Runnable deferred = (Runnable) new ViewEventBridge()
                .createRunnable(SCRIPT, list("not a function", list(), true), scope);
        // The missing function surfaces as a NullPointerException that is logged under the
        // context's tag rather than thrown out of run.
        deferred.run();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("script")) {
            logged |= item.throwable instanceof NullPointerException;
        }
        assertTrue(logged);
    }

    // Without the flag the script's function runs on the background executor, not on the UI thread.
    @Test
    public void bridgeRunsCallbacksInTheBackgroundUnlessAskedToRunInPlace() throws Exception {
        ViewEventBridge bridge = new ViewEventBridge();
        Button button = new Button(RuntimeEnvironment.getApplication());
        Fn onClick = new Fn();
        // false sends the function to the background executor, so the test waits on the latch.
        bridge.setOnClickListener(list(button, bridge.createClickListener(SCRIPT, list(onClick), scope), false));
        button.performClick();
        assertTrue(onClick.called.await(5, TimeUnit.SECONDS));
        // The button is the third argument, after the listener and its wrapper.
        assertEquals(button, onClick.calls.get(0).get(2));

        Fn onAttach = new Fn();
        View.OnAttachStateChangeListener attach = (View.OnAttachStateChangeListener)
                bridge.createAttachStateListener(SCRIPT, list(onAttach, new Fn(), list(), false), scope);
        View view = new View(RuntimeEnvironment.getApplication());
        // Calling the callback directly needs no window; the detach function is never reached.
        attach.onViewAttachedToWindow(view);
        assertTrue(onAttach.called.await(5, TimeUnit.SECONDS));
        // With no extras, the arguments end after the listener and the view.
        assertEquals(Arrays.asList(attach, view), onAttach.calls.get(0));
    }

    // Job 4, media: each wrapper tells the script first, then calls the listener that was there before.
    @Test
    public void mediaWrappersTellTheScriptThenTheOriginalListener() {
        ViewEventBridge bridge = new ViewEventBridge();
        MediaPlayer player = new MediaPlayer();
        final List<String> order = new ArrayList<>();
        final Fn fn = new Fn() {
            @Override
            public HandlerResult invoke(ScriptScope scope, BridgeContext context, List args) {
                order.add("script");
                return super.invoke(scope, context, args);
            }
        };
        // One function and the extra "m" serve all four media callbacks, so fn.calls holds them in
        // call order.
        List<Object> args = list(fn, list("m"));

        new PreparedListenerWrapper(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) { order.add("prepared"); }
        }, (PreparedListenerWrapper.PreparedCallback) bridge.createPreparedListener(SCRIPT, args, scope)).onPrepared(player);
        new CompletionListenerWrapper(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) { order.add("completion"); }
        }, (CompletionListenerWrapper.CompletionCallback) bridge.createCompletionListener(SCRIPT, args, scope)).onCompletion(player);
        new SeekCompleteListenerWrapper(new MediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(MediaPlayer mp) { order.add("seek"); }
        }, (SeekCompleteListenerWrapper.SeekCompleteCallback) bridge.createSeekCompleteListener(SCRIPT, args, scope)).onSeekComplete(player);
        // The script now answers true, yet the wrapper's answer must come from the original
        // listener.
        fn.result = true;
        boolean handled = new InfoListenerWrapper(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) { order.add("info"); return false; }
        }, (InfoListenerWrapper.InfoCallback) bridge.createInfoListener(SCRIPT, args, scope)).onInfo(player, 3, 4);

        // Each wrapper calls the script before the original listener.
        assertEquals(Arrays.asList("script", "prepared", "script", "completion", "script", "seek", "script", "info"), order);
        assertTrue(!handled);
        List info = fn.calls.get(3);
        // The info call's arguments after its first two: the player, what 3, extra 4, then the
        // extra "m".
        assertEquals(Arrays.asList(player, 3, 4, "m"), info.subList(2, 6));
    }

    // The touch wrapper returns the original listener's answer, also when the script's callback fails.
    @Test
    public void touchWrapperKeepsTheOriginalsAnswerWhenTheCallbackFails() {
        ViewEventBridge bridge = new ViewEventBridge();
        View view = new View(RuntimeEnvironment.getApplication());
        Fn fn = new Fn() {
            @Override
            public HandlerResult invoke(ScriptScope scope, BridgeContext context, List args) {
                super.invoke(scope, context, args);
                // Records its arguments first, then fails.
                throw new IllegalStateException("script failed");
            }
        };
        TouchListenerWrapper.TouchListener touch =
                (TouchListenerWrapper.TouchListener) bridge.createTouchListener(SCRIPT, list(fn), scope);
        TouchListenerWrapper wrapper = new TouchListenerWrapper(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        }, touch);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        // The original listener's true comes back although the script threw.
        assertTrue(wrapper.onTouch(view, event));
        // Arguments: callback, wrapper, view, event.
        assertEquals(Arrays.asList(touch, wrapper, view, event), fn.calls.get(0));
        // With no original listener the wrapper answers false.
        assertTrue(!new TouchListenerWrapper(null, touch).onTouch(view, event));
    }

    // Job 6 (with a script's receiver from job 4): the broadcast carries the JSON to the app's receivers.
    @Test
    public void localBroadcastReachesAScriptsReceiver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Fn fn = new Fn();
        BroadcastReceiver receiver = (BroadcastReceiver) new ViewEventBridge()
                .createReceiver(SCRIPT, list(fn, list("r"), true), scope);
        // Registered as not exported; the broadcast below still reaches it because it is addressed
        // to this package.
        context.registerReceiver(receiver, new IntentFilter("sdk.event"), Context.RECEIVER_NOT_EXPORTED);

        // The JSON travels as a string extra under JsonKeys.EXTRA_JSON, and the intent is
        // addressed to the app's own package.
        LocalBroadcaster.sendBroadcast(context, "sdk.event", new JSONObject().put("k", 1));
        // Delivery is posted to the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fn.calls.size());
        List args = fn.calls.get(0);
        assertSame(receiver, args.get(0));
        Intent intent = (Intent) args.get(2);
        assertEquals(1, new JSONObject(intent.getStringExtra(JsonKeys.EXTRA_JSON)).getInt("k"));
        assertEquals(context.getPackageName(), intent.getPackage());
        assertEquals("r", args.get(3));
        // The second argument is only checked to be present.
        assertNotNull(args.get(1));
    }
}
