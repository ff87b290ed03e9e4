/*
 * Runs a ScriptRunnable's listener on BackgroundExecutor with the argument list built when the
 * runnable ran.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ScriptRunnableTask extends BaseRunnable {

    private ScriptRunnable runnable;
    private List args;

    ScriptRunnableTask(ScriptRunnable runnable, List list) {
        this.runnable = runnable;
        this.args = list;
    }

    @Override
    public final void execute() {
        runnable.listener.invoke(runnable.scope, runnable.context, this.args);
    }
}
