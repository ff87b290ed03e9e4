/*
 * A subclass supplies its version, class lookup and command handlers by overriding the defaults,
 * which all return null, false or an empty map. Scripts reach the handlers through invoke, which
 * looks commands up by name. dispatch reports an SDK event back to the script that made the call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An ad SDK's adapter as a script sees it: the SDK's version, its classes by name and named commands
// on its objects; TaskManager also holds one as the policy.
public abstract class AdapterBase implements CommandHandler {

    // A named command run on the script's arguments.
    public interface Handler {
        Object invoke(List<Object> args, CallContext context);
    }

    private final String name;
    /**
     * Filled from getHandlers on the first invoke and kept after that.
     */
    private Map<String, ? extends Handler> commands;

    public AdapterBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * By default the secret is the same string as the name.
     */
    public String getSecret() {
        return name;
    }

    /**
     * Off by default; only a subclass that overrides this turns it on.
     */
    public boolean isEnabled() {
        return false;
    }

    public boolean isReportable() {
        return false;
    }

    public String getSdkVersion() {
        return null;
    }

    String getVersionPrefix() {
        return null;
    }

    Class resolveClass(String className) {
        return null;
    }

    Map<String, ? extends Handler> getHandlers() {
        return new HashMap<>();
    }

    // Runs the script's call of a named command; an unknown name gives null.
    @Override
    public Object invoke(String command, List<Object> args, CallContext context) {
        if (commands == null) {
            // getHandlers is called only while commands is null, so the map built by the first
            // call is reused.
            commands = getHandlers();
        }
        Handler handler = commands.get(command);
        // An unknown command gives null rather than an error.
        return handler != null ? handler.invoke(args, context) : null;
    }

    // Tells the calling script of an SDK event on source before the SDK goes on with it.
    final void dispatch(Object source, CallContext context, String event, Object... args) {
        List<Object> eventArgs = new ArrayList<>();
        // The source always comes first, so dispatch(ad, ctx, "click", 3) delivers [ad, 3].
        eventArgs.add(source);
        eventArgs.addAll(Arrays.asList(args));
        context.dispatch(event, eventArgs);
    }
}
