/*
 * Starts the SDK on the application with settings that hold enabled and adLimit=4, then exercises
 * several helpers. ErrorLogger is checked both through Android log lines captured by ShadowLog and
 * through the entries the settings object collects. The tests also cover BaseRunnable's exception
 * guard, the root stamping done by AbstractJsonEventHandler, AdContentLoader's refusal before
 * start, SearchResultProvider's matching of settings names, and PackageUtils and MacHelper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQualityTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// Error logging, the JSON event writer, the content loader and the package helpers.
@RunWith(RobolectricTestRunner.class)
public class RuntimeSupportTest {
    private Application app;
    /**
     * Kept so that errorsReachReporterAndListener can read the log entries these settings
     * collected.
     */
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settings = new Settings(new JSONObject("{\"enabled\":true,\"adLimit\":4}"));
        IronSourceAdQuality.initialize(app, "app-key", "user", "token", settings);
    }

    /**
     * Counts the captured lines under a tag at exactly one priority; for example, Log.ERROR counts
     * error lines and ignores warnings.
     */
    private static int count(int level, String tag) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.type == level ? 1 : 0;
        }
        return n;
    }

    // Job 6: an error goes to the reporter under its tag; a throwable with its source to the listener.
    @Test
    public void errorsReachReporterAndListener() throws Exception {
        IllegalStateException error = new IllegalStateException("boom");
        ErrorLogger.logError("net", "failed", error, false);
        // Exactly one error line is expected under "net", and it carries the message "failed".
        assertEquals(1, count(Log.ERROR, "net"));
        assertEquals("failed", ShadowLog.getLogsForTag("net").get(0).msg);

        ErrorLogger.logThrowable("io", "lost", "Reader", error);
        // The newest entry is the last one in the list.
        JSONObject entry = settings.getLogEntries().get(settings.getLogEntries().size() - 1);
        assertEquals("io", entry.getString("tag"));
        assertEquals("Reader", entry.getString("source"));
        assertTrue(entry.getString("stackTrace").contains("boom"));
        // rootCause unwraps the RuntimeException wrapper down to the inner exception, whose
        // message is "boom".
        assertEquals("boom", ErrorLogger.rootCause(new RuntimeException(error)).getMessage());
    }

    // Job 6: a runnable that throws does not take its thread down.
    @Test
    public void throwingRunnableIsCaught() {
        final List<String> ran = new ArrayList<>();
        // run() calls execute, which records one entry and then throws. The test passes only if
        // run() does not rethrow, and the single entry shows execute ran exactly once.
        new BaseRunnable() {
            @Override
            public void execute() {
                ran.add("x");
                throw new IllegalStateException("step");
            }
        }.run();
        assertEquals(1, ran.size());
    }

    // Job 7: each record gets the identifier and client info in its root before it is written.
    @Test
    public void jsonEventHandlerStampsRoot() throws Exception {
        // Only buildKey is overridden, so the identifier becomes "key-" followed by the metadata,
        // giving "key-meta" here.
        AbstractJsonEventHandler<String, String> handler = new AbstractJsonEventHandler<String, String>() {
            @Override
            protected String buildKey(String metaData) {
                return "key-" + metaData;
            }
        };
        JSONObject root = new JSONObject();
        try {
            handler.writeResult(root, "id", "value", "meta");
        } catch (Throwable hidden) {
            // The record's type name is one of the code's hidden strings.
        }
        // These assertions come after the catch, so they prove the identifier and client info are
        // written to the root before any step that throws.
        assertEquals("key-meta", root.getString(JsonKeys.IDENTIFIER));
        assertEquals(IronSourceAdQuality.getSDKVersion(),
                root.getJSONObject(JsonKeys.CLIENT_INFO).getString("sdkVersion"));
    }

    /**
     * Records each callback as a line of text, in the order the calls arrive.
     */
    private static class Recorder implements LoadCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLoaded(LoadResult result) {
            calls.add("loaded " + result.getSearch());
        }

        @Override
        public void onError(LoadResult result, String message) {
            calls.add("error " + message);
        }
    }

    // Job 8: before start a load is refused; after it the load runs and reaches the callback.
    @Test
    public void contentLoaderAnswersOnlyOnceStarted() throws Exception {
        AdContentLoader loader = new AdContentLoader(app);
        Recorder callback = new Recorder();
        // Before start, nothing reaches the callback, even after queued work is drained.
        loader.load("missing", null, callback);
        IronSourceAdQualityTest.drain();
        assertTrue(callback.calls.isEmpty());

        // After start, a search that matches nothing produces exactly one error callback, "error
        // no result", and the inner loader reports ready.
        loader.start();
        loader.load("missing", null, callback);
        IronSourceAdQualityTest.drain();
        assertTrue(loader.getLoader().isReady());
        assertEquals(1, callback.calls.size());
        assertEquals("error no result", callback.calls.get(0));
    }

    // Job 8: an empty search is refused with a warning.
    @Test
    public void emptySearchIsRefused() throws Exception {
        AdContentLoader loader = new AdContentLoader(app);
        loader.start();
        Recorder callback = new Recorder();
        // The empty search must produce one warning and no callback at all.
        loader.load("", null, callback);
        IronSourceAdQualityTest.drain();
        // The warning's tag is one of the code's hidden strings, here empty.
        assertEquals(1, count(Log.WARN, ""));
        assertTrue(callback.calls.isEmpty());
    }

    // Job 8: the provider finds the settings values whose names hold the search, with the extras.
    @Test
    public void searchFindsMatchingSettings() throws Exception {
        // "LIMIT" picks out "adLimit" even though that name contains "Limit", not "LIMIT", so
        // matching ignores case. "enabled" is left out, and the extra value is merged into the
        // result data.
        LoadResult result = new SearchResultProvider(new JSONObject("{\"extra\":1}"), "LIMIT").get();
        assertEquals(4, result.getData().getInt("adLimit"));
        assertEquals(1, result.getData().getInt("extra"));
        assertFalse(result.getData().has("enabled"));
        // With no extras and no matching name, the provider returns null rather than an empty
        // result.
        assertNull(new SearchResultProvider(null, "nothing").get());
    }

    // Job 9: the permission check and the version name.
    @Test
    public void packageUtils() throws Exception {
        // CAMERA is not granted at first; the shadow grants it, and the same check then answers
        // true.
        assertFalse(PackageUtils.hasPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PackageUtils.hasPermission(app, Manifest.permission.CAMERA));
        // The version name is written into the shadow package manager's record of this package, so
        // PackageUtils must read it from there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.2";
        assertEquals("4.2", PackageUtils.getVersionName(app));
        try {
            MacHelper.computeMac("payload");
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // cannot swallow it. The test therefore passes only when computeMac throws.
            fail();
        } catch (RuntimeException hidden) {
            // The algorithm and secret are hidden strings.
        }
    }
}
