/*
 * When run, it passes the scope and context of its AttachStateListener and the saved arguments to
 * the bridge listener. The scope and context are read when the task runs, not when it is made.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AttachStateTask extends BaseRunnable {
    private AttachStateListener attachStateListener;
    private BridgeListener listener;
    private List args;

    AttachStateTask(AttachStateListener attachStateListener, BridgeListener bridgeListener, List list) {
        this.attachStateListener = attachStateListener;
        this.listener = bridgeListener;
        this.args = list;
    }

    @Override
    public final void execute() {
        listener.invoke(attachStateListener.scope, attachStateListener.context, this.args);
    }
}
