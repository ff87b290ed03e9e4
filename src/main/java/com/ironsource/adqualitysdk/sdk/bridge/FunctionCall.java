/*
 * Carries a function name and fixed arguments. Functions.call reads both to find and run a native
 * function. As a BridgeListener, invoke runs the call in the given script context through
 * ScopeManager and wraps what comes back in a HandlerResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A call of a script function by name, with its arguments. As a BridgeListener it is the script's
// function that a listener, callback or receiver runs when its event comes.
public class FunctionCall implements BridgeListener {

    private final String name;
    private final List<Object> args;

    public FunctionCall(String name, List<Object> args) {
        this.name = name;
        this.args = args;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Object> getArgs() {
        return this.args;
    }

    // Runs the named function in the script the listener was made in, with the event's arguments after
    // the call's own.
    @Override
    public final HandlerResult invoke(final ScriptScope scope, BridgeContext context, final List args) {
        // A one-slot array lets the anonymous Runnable hand its result out. result[0] is read as
        // soon as runIn returns, so it holds a value only if runIn has run the Runnable by then.
        final Object[] result = new Object[1];
        ScopeManager.runIn((ScriptContext) context, new Runnable() {
            @Override
            public void run() {
                result[0] = ScopeManager.executeWithScope(FunctionCall.this, scope, args.toArray());
            }
        });
        return new HandlerResult(result[0]);
    }
}
