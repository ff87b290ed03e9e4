/*
 * Runs one campaign's script and its event handlers on the task runner. The constructor copies the
 * registry's adapters into properties, seeds the root scope, and posts the campaign's start
 * script. dispatch later posts the handler found along the RequestChain in a child scope of that
 * root, so handlers share the script's variables. Every step goes through post, which runs it
 * inside ScopeManager.runIn so that native calls reach this context's Functions, and which skips
 * steps once close has set closed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// The running script of one campaign. The interpreter's members come first; the runtime's
// constructor and members follow below them.
// It is the CallContext that script objects and adapter handlers receive.
public class ScriptContext implements BridgeContext, CallContext {

    // The native functions that this script calls by name.
    final Functions functions = new Functions();
    // The values that a script reads as fields of its context (context.name).
    final Map<String, Object> properties = new HashMap<>();
    // The tag that this script's log lines and error reports carry.
    String tag;

    public final Functions getFunctions() {
        return this.functions;
    }

    public final Object getProperty(String name) {
        return this.properties.get(name);
    }

    public final String getLogContext() {
        return this.tag;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    // ---- runtime members ----

    private TaskManager taskManager;
    private Store store;
    private AdapterBase policy;
    /**
     * Null leaves the context idle: there is no tag, no start script, and dispatch does nothing.
     */
    private RequestChain chain;
    private ScriptRegistry registry;
    // The script's own variables; event handlers and callbacks run in child scopes of it.
    private final ScriptScope scope = new ScriptScope();
    /**
     * Volatile because close may run on any thread, while post reads the flag both on the caller's
     * thread and on the runner's thread.
     */
    private volatile boolean closed;

    // Starts the campaign's script on the task runner. The script sees itself as the variable
    // "context" and each campaign parameter as a variable; the registry's adapters are its context
    // fields by their names.
    public ScriptContext(TaskManager taskManager, Store store, AdapterBase policy, RequestChain chain, ScriptRegistry registry) {
        this.taskManager = taskManager;
        this.store = store;
        this.policy = policy;
        this.chain = chain;
        this.registry = registry;
        if (registry != null) {
            // A snapshot: adapters registered after construction are not seen by this script.
            this.properties.putAll(registry.getAdapters());
        }
        // Set before the parameters, so a campaign parameter named context replaces it: put finds
        // the name in this scope and overwrites it.
        this.scope.put("context", this);
        if (chain != null) {
            this.tag = chain.getKey();
            JSONObject params = chain.getCampaign().getParams();
            for (Iterator<String> names = params.keys(); names.hasNext(); ) {
                String name = names.next();
                this.scope.put(name, params.opt(name));
            }
            // Posted rather than run here, so the start script runs on the task runner after the
            // constructor returns.
            run("start", chain.getCampaign().getScript(), this.scope);
        }
    }

    public final RequestChain getChain() {
        return this.chain;
    }

    public final TaskManager getTaskManager() {
        return this.taskManager;
    }

    // The campaign that this script runs.
    public final Campaign getData() {
        // Null when the context has no chain.
        return this.chain != null ? this.chain.getCampaign() : null;
    }

    // The campaign's parameters.
    public final JSONObject getJson() {
        // Without a chain this is a new empty object on each call, so values put into it are lost.
        return this.chain != null ? this.chain.getCampaign().getParams() : new JSONObject();
    }

    public final Context getContext() {
        return this.taskManager != null ? this.taskManager.getContext() : null;
    }

    // Runs the handler that the campaign, or the nearest campaign it extends, has for the event, with
    // "event" and "args" set in its scope.
    @Override
    public final void dispatch(String event, List<Object> args) {
        if (this.chain == null) {
            return;
        }
        Map<String, Object> variables = new HashMap<>();
        variables.put("event", event);
        variables.put("args", args);
        // findHandler may give null, and run then posts nothing. A fresh child scope per dispatch
        // keeps event and args from leaking between events, while assignments to the script's own
        // variables still land in the root scope.
        run(event, this.chain.findHandler(event), new ScriptScope(variables, this.scope));
    }

    // Hands a JSON message to every running script as the named event.
    public final void dispatchJson(String name, JSONObject data) {
        // Needs a task manager; the data goes as the single argument of the event.
        this.taskManager.dispatchEvent(name, Collections.<Object>singletonList(data));
    }

    // Runs a step of this script later on the task runner, unless the script is closed by then.
    public final void post(final Runnable task) {
        // Checked here and again when the step runs, so a step posted just before close is dropped
        // too.
        if (this.closed) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                try {
                    // Makes this context current on the runner thread, so
                    // ScopeManager.executeWithScope routes native calls here.
                    ScopeManager.runIn(ScriptContext.this, task);
                } catch (Throwable throwable) {
                    // Catching Throwable keeps one failing step from reaching the task runner; the
                    // error is logged under the script's tag.
                    ErrorLogger.logError(tag, "script step failed", throwable, false);
                }
            }
        });
    }

    // Takes the value a script callback gave and logs it under the script's tag.
    public final void unpack(Object result) {
        Object value = result instanceof HandlerResult ? ((HandlerResult) result).getValue() : result;
        ErrorReporter.reportDebug(this.tag, "callback -> " + value);
    }

    // Stops the script: it runs no more events or callbacks and leaves the registry.
    public final void close() {
        this.closed = true;
        if (this.registry != null && this.chain != null) {
            // The two-argument remove drops the entry only while it still maps to this context, so
            // a newer context under the same key stays registered.
            this.registry.getEntries().remove(this.chain.getKey(), this);
        }
    }

    private void run(final String name, final Statement statement, final ScriptScope runScope) {
        // A campaign with no handler or no script posts nothing.
        if (statement == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                HandlerResult result = statement.execute(runScope, ScriptContext.this);
                // Logs name -> value, for example start -> null when the script gives no result.
                ErrorReporter.reportDebug(tag, name + " -> " + (result != null ? result.getValue() : null));
            }
        });
    }
}
