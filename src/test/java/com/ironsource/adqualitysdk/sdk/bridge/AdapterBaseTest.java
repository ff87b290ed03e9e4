/*
 * Checks AdapterBase from three sides under Robolectric. Each policy subclass is handed to a
 * TaskManager, which must report itself enabled, take its key from a policy's name and its secret
 * from the string the policy was built with. A handler map turns a command name into a Handler
 * call, and dispatch forwards an event to a CallContext with the source object placed before the
 * other arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.text.AndroidCharacter;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

// Every real adapter's command names are hidden strings, so the commands here are the tests' own.
@RunWith(RobolectricTestRunner.class)
public class AdapterBaseTest {

    // Two natives that Robolectric leaves answering 0 answer here as on a device: a char with no
    // mirror, such as AdapterOne's '0', is its own, and AdapterFour's empty group name has no id.
    @Implements(AndroidCharacter.class)
    public static class MirrorShadow {
        @Implementation
        protected static char getMirror(char ch) {
            return ch;
        }
    }

    /**
     * Extending ShadowProcess keeps Robolectric's other Process shadows in place; only
     * getGidForName is replaced.
     */
    @Implements(Process.class)
    public static class GroupShadow extends ShadowProcess {
        @Implementation
        protected static int getGidForName(String name) {
            return -1;
        }
    }

    @Test
    @Config(shadows = {MirrorShadow.class, GroupShadow.class})
    public void policyAdaptersAnswerTheTaskManager() {
        // Secrets follow the index, so policy i is built with "s" + i, which the secret check
        // below rebuilds.
        AdapterBase[] policies = {new AdapterOne("s0"), new AdapterTwo("s1"), new AdapterThree("s2"), new AdapterFour("s3")};
        boolean[] reportable = {true, true, false, false};
        for (int i = 0; i < policies.length; i++) {
            TaskManager manager = new TaskManager(RuntimeEnvironment.getApplication(), null, null, null, policies[i]);
            assertTrue(manager.isEnabled());
            // The key is compared with the first policy's name on every pass, so all four policies
            // must give the manager the same key.
            assertEquals(policies[0].getName(), manager.getKey());
            assertEquals("s" + i, manager.getSecret());
            assertEquals(reportable[i], policies[i].isReportable());
        }
    }

    @Test
    public void scriptCallRunsTheNamedCommand() {
        // Only getHandlers is overridden, so invoke finds its commands in this one-entry map.
        AdapterBase adapter = new AdapterBase("dtb") {
            @Override
            Map<String, Handler> getHandlers() {
                return Collections.<String, Handler>singletonMap("bidId", new Handler() {
                    @Override
                    public Object invoke(List<Object> args, CallContext context) {
                        return ((DTBAdResponse) args.get(0)).getBidId();
                    }
                });
            }
        };
        DTBAdResponse response = new DTBAdResponse();
        response.setBidId("bid-7");

        assertEquals("bid-7", adapter.invoke("bidId", Arrays.<Object>asList(response), null));
        // A name with no handler gives null instead of throwing, even with arguments the other
        // command accepts.
        assertNull(adapter.invoke("pricePoints", Arrays.<Object>asList(response), null));
    }

    @Test
    public void dispatchTellsTheScriptOfTheEventWithItsSourceFirst() {
        final List<Object> heard = new ArrayList<>();
        CallContext script = new CallContext() {
            @Override
            public void dispatch(String event, List<Object> args) {
                heard.add(event);
                heard.add(args);
            }
        };
        Object hook = new Object();
        // The call reaches the script as dispatch("put", [hook, "slot-1", 2]): the event name
        // alone, then the source followed by the remaining arguments.
        new AdapterOne("policy").dispatch(hook, script, "put", "slot-1", 2);
        assertEquals(Arrays.<Object>asList("put", Arrays.<Object>asList(hook, "slot-1", 2)), heard);
    }
}
