/*
 * Tracks, per thread, which ScriptContext is running, and resolves function calls made from
 * scripts. runIn installs a context for the length of one task and restores the previous one
 * afterwards, so nested runs unwind correctly. executeWithScope reads that thread-local, either to
 * pass the running script to a script function or to route the call to that script's native
 * Functions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Knows which script runs on the current thread, and runs a script's function in a given scope.
public final class ScopeManager {
    /**
     * Null on threads that are not inside runIn.
     */
    private static final ThreadLocal<ScriptContext> current = new ThreadLocal<>();

    private ScopeManager() {
    }

    // Runs task as a step of context's script.
    static void runIn(ScriptContext context, Runnable task) {
        ScriptContext previous = current.get();
        current.set(context);
        try {
            task.run();
        } finally {
            current.set(previous);
        }
    }

    // Calls the function the call names: a script function held in the scope runs in a child scope
    // with its arguments as "args"; any other name goes to the running script's native functions.
    // A script function that gives no result gives undef.class.
    public static Object executeWithScope(FunctionCall call, ScriptScope scope, Object[] args) {
        // Arguments written in the call come first, then the extra args: a call f(1) with args [2]
        // gives [1, 2].
        List<Object> callArgs = new ArrayList<>();
        if (call.getArgs() != null) {
            callArgs.addAll(call.getArgs());
        }
        callArgs.addAll(Arrays.asList(args));
        // The name is looked up through the scope and its parents; a variable holding a Statement
        // wins over a native function of the same name.
        Object function = scope.get(call.getName());
        if (function instanceof Statement) {
            Map<String, Object> variables = new HashMap<>();
            variables.put("args", callArgs);
            HandlerResult result = ((Statement) function).execute(new ScriptScope(variables, scope), current.get());
            return result != null ? result.getValue() : undef.class;
        }
        // Native calls need runIn on this thread; from any other thread this throws.
        ScriptContext context = current.get();
        if (context == null) {
            throw new IllegalStateException("No script runs for " + call.getName());
        }
        return context.getFunctions().call(new FunctionCall(call.getName(), callArgs));
    }
}
