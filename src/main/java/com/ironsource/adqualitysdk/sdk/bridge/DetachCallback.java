package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DetachCallback extends BaseRunnable {
    private AttachStateListener attachStateListener;
    private BridgeListener listener;
    private List args;

    DetachCallback(AttachStateListener attachStateListener, BridgeListener bridgeListener, List list) {
        this.attachStateListener = attachStateListener;
        this.listener = bridgeListener;
        this.args = list;
    }

    @Override
    public final void execute() {
        BridgeListener bridgeListener = this.listener;
        AttachStateListener stateListener = this.attachStateListener;
        bridgeListener.invoke(stateListener.scope, stateListener.context, this.args);
    }
}
