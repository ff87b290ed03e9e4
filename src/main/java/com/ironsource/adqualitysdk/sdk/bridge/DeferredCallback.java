package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredCallback extends BaseRunnable {

    private ScriptRunnable runnable;
    private List args;

    DeferredCallback(ScriptRunnable runnable, List list) {
        this.runnable = runnable;
        this.args = list;
    }

    @Override
    public final void execute() {
        runnable.listener.invoke(runnable.scope, runnable.context, this.args);
    }
}
