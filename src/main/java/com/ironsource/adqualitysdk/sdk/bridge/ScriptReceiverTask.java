/*
 * The deferred half of ScriptReceiver.onReceive: holds one broadcast's Context and Intent and,
 * when BackgroundExecutor runs it, calls ScriptReceiver.runListener with the receiver's listener,
 * scope, context and args as they are at that moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class ScriptReceiverTask extends BaseRunnable {

    private ScriptReceiver receiver;
    private Context context;
    private Intent intent;

    ScriptReceiverTask(ScriptReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        ScriptReceiver.runListener(receiver, receiver.listener, receiver.context, receiver.scope, receiver.args, this.context, this.intent);
    }
}
