/*
 * Checks that registerAdapters stores a TapjoyAdapter under "Tapjoy" and that it reports Tapjoy's
 * version. It also calls the adapter's static command methods by reflection on real Tapjoy
 * placement, placement data and web view objects. Each command must give the right value whatever
 * order the commands run in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

// The command keys and class names of the adapter are hidden strings, so its handler map cannot be built;
// the commands behind those keys are reached here directly, with the adapter's own guard counters running.
@RunWith(RobolectricTestRunner.class)
public class TapjoyAdapterTest {

    /**
     * Invokes the first declared method with the given name and argument count, with a null
     * receiver, so only static methods can be reached this way. Overloads with the same argument
     * count are not told apart, and a NoSuchMethodException is thrown when no method matches.
     */
    static Object command(Class<?> owner, String name, Object... args) throws Exception {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                // The commands may be private, so access checks are switched off before invoking.
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void probeRegistersTheAdapterWhichReportsVersionAndLeavesUnknownNamesUnresolved() {
        ScriptRegistry registry = new ScriptRegistry();
        BaseSdkProvider.registerAdapters(registry);
        AdapterBase adapter = registry.getAdapters().get("Tapjoy");
        assertTrue(adapter instanceof TapjoyAdapter);
        assertEquals(Tapjoy.getVersion(), adapter.getSdkVersion());
        // The version is read twice, so a second read must agree with the first.
        assertEquals(Tapjoy.getVersion(), adapter.getSdkVersion());
        // A class name the adapter does not know gives null rather than an exception.
        assertNull(adapter.resolveClass("com.example.NotAnAdClass"));
    }

    @Test
    public void commandsReadPlacementDataPlacementAndWebViewInAnyOrder() throws Exception {
        TJPlacementData data = new TJPlacementData("main_menu", "https://ads.test/p", "{\"ok\":1}");
        // The proxy answers null to every listener call; only its identity matters, and assertSame
        // checks it.
        TJPlacementListener appListener = (TJPlacementListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{TJPlacementListener.class}, (p, m, a) -> null);
        TJPlacement placement = new TJPlacement("level_end", appListener);
        TJSplitWebView webView = new TJSplitWebView(RuntimeEnvironment.getApplication());
        // Loading a URL gives getLastUrl a value to report.
        webView.loadUrl("https://ads.test/landing");
        Class<?> c = TapjoyAdapter.class;
        // Two rounds, so every command also runs after each of the others has moved the counters.
        for (int round = 0; round < 2; round++) {
            assertEquals("https://ads.test/landing", command(c, "getLastUrl", webView));
            assertSame(appListener, command(c, "getPlacementListener", placement));
            assertEquals("level_end", command(c, "getName", placement));
            assertEquals("{\"ok\":1}", command(c, "getHttpResponse", data));
            assertEquals("https://ads.test/p", command(c, "getUrl", data));
            assertEquals("main_menu", command(c, "getPlacementName", data));
        }
    }
}
