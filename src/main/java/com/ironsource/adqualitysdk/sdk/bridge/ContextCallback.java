package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class ContextCallback extends BaseRunnable {

    private ContextFactory factory;
    private Context context;
    private Intent intent;

    ContextCallback(ContextFactory contextFactory, Context context, Intent intent) {
        this.factory = contextFactory;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        ContextFactory contextFactory = this.factory;
        ContextFactory.access$13600(contextFactory, contextFactory.listener, contextFactory.context, contextFactory.scope, contextFactory.args, this.context, this.intent);
    }
}
