/*
 * Starts the SDK with three campaigns and checks what their scripts write to the log, which
 * Robolectric's ShadowLog keeps under each campaign's name as a tag. One campaign inherits from
 * another and overrides a value, and one is built with its flag set and never runs. After
 * initialize, and after every dispatched event, drain() waits on both executors so that the log
 * reads see finished work. Each log line has the form "event -> value", so the tests can tell
 * start-up output from event output and count how many lines each script has written.
 */
package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.BackgroundExecutor;
import com.ironsource.adqualitysdk.sdk.bridge.Campaign;
import com.ironsource.adqualitysdk.sdk.bridge.DivideExpression;
import com.ironsource.adqualitysdk.sdk.bridge.SourcePosition;
import com.ironsource.adqualitysdk.sdk.bridge.ExpressionStatement;
import com.ironsource.adqualitysdk.sdk.bridge.SdkFunctions;
import com.ironsource.adqualitysdk.sdk.bridge.Settings;
import com.ironsource.adqualitysdk.sdk.bridge.TaskManager;
import com.ironsource.adqualitysdk.sdk.bridge.TaskRunner;
import com.ironsource.adqualitysdk.sdk.bridge.VariableName;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The start-up call and the TaskManager it sets going, through the real runtime.
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdQualityTest {
    /**
     * One fixed position is shared by every node, since none of these tests looks at positions.
     */
    private static final SourcePosition AT = new SourcePosition(1, 1);

    /**
     * Each round queues a countdown on TaskRunner and one on BackgroundExecutor and waits for
     * both, failing the test after five seconds. The second round gives work that one executor
     * hands to the other during the first round a fresh marker to finish behind.
     */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch latch = new CountDownLatch(2);
            TaskRunner.execute(latch::countDown);
            BackgroundExecutor.execute(latch::countDown);
            assertTrue(latch.await(5, TimeUnit.SECONDS));
        }
    }

    /**
     * Keeps only the message text and drops level and throwable, so assertions can compare plain
     * strings.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * A script made of one bare variable read, whose value becomes the logged result.
     */
    private static ExpressionStatement var(String name) {
        return new ExpressionStatement(new VariableName(name, AT));
    }

    private TaskManager start(JSONObject values) throws Exception {
        // Only base handles "tick", by reading args; its start-up script reads b, which is 4 in
        // its own values.
        Campaign base = new Campaign("base", null, "1", false, new JSONObject("{\"b\":4}"), var("b"))
                .on("tick", var("args"));
        // child names base as its parent and overrides b with 2, so a / b is 7 / 2, which the log
        // shows as 3.
        Campaign child = new Campaign("child", "base", "2", false, new JSONObject("{\"a\":7,\"b\":2}"),
                new ExpressionStatement(new DivideExpression(new VariableName("a", AT), new VariableName("b", AT), AT)));
        // off is the only campaign built with true in this slot, and its tag never gets a log
        // line.
        Campaign off = new Campaign("off", null, "3", true, new JSONObject(), var("context"));
        Context context = RuntimeEnvironment.getApplication();
        TaskManager manager = IronSourceAdQuality.initialize(context, "app-key", "user", "token",
                new Settings(values, base, child, off));
        // Without draining, the first log assertions could run before the scripts have logged
        // anything.
        drain();
        return manager;
    }

    // Job 1: every campaign that is not excluded gets a running script, built on its parents' chain.
    @Test
    public void startRunsOneScriptPerCampaign() throws Exception {
        TaskManager manager = start(new JSONObject());

        assertTrue(SdkFunctions.isReady());
        assertTrue(SdkFunctions.isEnabled());
        assertEquals("app-key", manager.getAppKey());
        assertEquals(Arrays.asList("start -> 4"), logs("base"));
        assertEquals(Arrays.asList("start -> 3"), logs("child"));
        assertTrue(logs("off").isEmpty());
    }

    // A policy that is not active still runs the scripts, but the SDK reports itself inactive.
    @Test
    public void inactivePolicyLeavesSdkDisabled() throws Exception {
        start(new JSONObject("{\"enabled\":false}"));

        assertTrue(SdkFunctions.isReady());
        assertFalse(SdkFunctions.isEnabled());
        assertEquals(Arrays.asList("start -> 3"), logs("child"));
    }

    // Job 2: an event reaches every running script; a campaign without a handler uses its parent's.
    @Test
    public void dispatchReachesEveryScriptUntilDestroyed() throws Exception {
        TaskManager manager = start(new JSONObject());

        // child has no tick handler, so the "[5]" it logs comes from base's handler run in its own
        // script.
        manager.dispatchEvent("tick", Arrays.<Object>asList(5));
        drain();
        assertEquals(Arrays.asList("start -> 4", "tick -> [5]"), logs("base"));
        assertEquals(Arrays.asList("start -> 3", "tick -> [5]"), logs("child"));

        manager.destroy();
        // After destroy an event reaches no script, so each tag keeps its two earlier lines.
        manager.dispatchEvent("tick", Arrays.<Object>asList(6));
        drain();
        assertEquals(2, logs("base").size());
        assertEquals(2, logs("child").size());
    }
}
