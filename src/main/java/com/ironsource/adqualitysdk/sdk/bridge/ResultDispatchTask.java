/*
 * Delivers a successful LoadResult to the callback's onLoaded when run; any throwable from
 * onLoaded is caught and reported by ErrorReportingRunnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResultDispatchTask extends ErrorReportingRunnable {
    private LoadCallback callback;
    private LoadResult result;

    ResultDispatchTask(LoadCallback callback, LoadResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void execute() {
        this.callback.onLoaded(this.result);
    }
}
