package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredCallback extends BaseRunnable {

    private DeferredFactory deferredFactory;
    private List args;

    DeferredCallback(DeferredFactory deferredFactory, List list) {
        this.deferredFactory = deferredFactory;
        this.args = list;
    }

    @Override
    public final void execute() {
        DeferredFactory deferredFactory = this.deferredFactory;
        deferredFactory.listener.invoke(deferredFactory.scope, deferredFactory.context, this.args);
    }
}
