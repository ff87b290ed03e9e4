/*
 * Turns a script function into a Runnable. Each run first builds the argument list, then either
 * invokes the listener on the calling thread or posts a ScriptRunnableTask carrying that list to
 * BackgroundExecutor. It may run any number of times, and each run is a new call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A Runnable that a script hands to whatever runs it later (a Handler, a view's post): when it
// runs, the script's function gets [this, args...], in place or on the background executor as
// the script asked when it created it.
final class ScriptRunnable implements Runnable {

    private final ViewEventBridge bridge;
    private final List<Object> args;
    private final boolean inline;
    /**
     * Package-visible, like scope and context, so ScriptRunnableTask can invoke the listener.
     */
    final BridgeListener listener;
    final ScriptScope scope;
    final BridgeContext context;

    ScriptRunnable(ViewEventBridge bridge, List<Object> args, boolean inline, BridgeListener listener, ScriptScope scope, BridgeContext context) {
        this.bridge = bridge;
        this.args = args;
        this.inline = inline;
        this.listener = listener;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Built before the thread is chosen, so both paths pass the same list.
            List callArgs = ViewEventBridge.callArgs(this.args, new Object[]{this});
            if (!this.inline) {
                BackgroundExecutor.post(new ScriptRunnableTask(this, callArgs));
                return;
            }
            this.listener.invoke(this.scope, this.context, callArgs);
        } catch (Throwable e) {
            // Errors from the inline call or from posting are logged and not rethrown to whatever
            // ran this.
            ErrorLogger.logError(this.context.getTag(), String.valueOf(this.listener), e);
        }
    }
}
