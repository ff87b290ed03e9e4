/*
 * Creates ExampleActivity under Robolectric, which runs initialize, then posts a marker task to
 * TaskRunner and waits for it to run. It prints every log line tagged with the campaign name, then
 * drives the activity through start and resume and reports whether that went through.
 */
package com.ironsource.adqualitysdk.example;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.bridge.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Runs the example app in its host, Robolectric, and prints what the campaign's script did.
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() throws Exception {
        ActivityController<ExampleActivity> app = Robolectric.buildActivity(ExampleActivity.class).create();
        CountDownLatch done = new CountDownLatch(1);
        // The latch is released only when TaskRunner runs this task.
        TaskRunner.execute(done::countDown);
        // The boolean result of await is ignored, so after 10 seconds the run goes on even if the
        // task never ran.
        done.await(10, TimeUnit.SECONDS);
        // ShadowLog keeps the android.util.Log calls made during the run, so the script's output
        // can be read back here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.CAMPAIGN)) {
            System.out.println("script " + item.tag + ": " + item.msg);
        }
        try {
            // Throwable is caught so the run prints where the app stopped instead of failing.
            app.start().resume();
            System.out.println("app started and resumed");
        } catch (Throwable stopped) {
            // ActivityTracker's start callback needs one of the code's hidden strings.
            System.out.println("the app stopped at onStart: " + stopped);
        }
    }
}
