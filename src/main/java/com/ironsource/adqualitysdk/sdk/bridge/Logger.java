/*
 * Static wrappers over android.util.Log: info lines go to Log.i, and errors go to Log.e, with the
 * throwable's stack trace attached in logException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

// Writes the SDK's own log lines, with their tags, to the platform log.
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.i(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
