/*
 * Runs as an ErrorReportingRunnable, so an exception thrown by onError is reported instead of
 * escaping; the same result object goes back with the fixed message "no result".
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Tells the load's callback that the search found nothing.
final class ErrorDispatchTask extends ErrorReportingRunnable {
    private final LoadResult result;
    private final LoadCallback callback;

    ErrorDispatchTask(LoadResult result, LoadCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        callback.onError(result, "no result");
    }
}
