/*
 * Bridges Android broadcasts to a script function. onReceive either calls runListener at once, or
 * posts a ScriptReceiverTask that calls it later on BackgroundExecutor with the same receiver,
 * Context and Intent. Errors raised while calling or posting are logged under the script's tag and
 * do not reach the broadcast dispatcher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

// A BroadcastReceiver that a script registers: each broadcast runs the script's function with
// [this, context, intent, args...], in place or on the background executor as the script asked.
final class ScriptReceiver extends BroadcastReceiver {

    private final ViewEventBridge bridge;
    private final boolean inline;
    /**
     * Package-visible, like the next three fields, so ScriptReceiverTask can read them when it
     * runs.
     */
    final BridgeListener listener;
    final ScriptScope scope;
    final BridgeContext context;
    final List<Object> args;

    ScriptReceiver(ViewEventBridge bridge, boolean inline, BridgeListener listener, ScriptScope scope, BridgeContext context, List<Object> args) {
        this.bridge = bridge;
        this.inline = inline;
        this.listener = listener;
        this.scope = scope;
        this.context = context;
        this.args = args;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!this.inline) {
                BackgroundExecutor.post(new ScriptReceiverTask(this, context, intent));
                return;
            }
            // Inline: the script runs on the thread that delivers the broadcast, before onReceive
            // returns.
            runListener(this, this.listener, this.context, this.scope, this.args, context, intent);
        } catch (Throwable e) {
            ErrorLogger.logError(this.context.getTag(), String.valueOf(this.listener), e);
        }
    }

    static void runListener(ScriptReceiver receiver, BridgeListener listener, BridgeContext bridgeContext, ScriptScope scope, List args, Context context, Intent intent) {
        // Static, so the inline path and ScriptReceiverTask build the arguments the same way.
        listener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{receiver, context, intent}));
    }
}
