/*
 * Every method writes straight to android.util.Log at a fixed level: reportError and logError at
 * error, reportMessage and reportInfo at info, reportDebug and log at debug, reportWarning and
 * report at warning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import org.json.JSONObject;

// Hands the SDK's errors and messages, with their tags, to the platform log.
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError(String tag, String message, Throwable throwable, boolean report) {
        // Passing the throwable makes Log append its stack trace to the message.
        Log.e(tag, message, throwable);
    }

    public static void reportError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void reportMessage(String tag, String message, boolean report) {
        Log.i(tag, message);
    }

    public static void reportInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void reportDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void reportWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void report(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message, JSONObject data) {
        // A null data logs the message alone; otherwise the JSON text follows after a space, e.g.
        // "sent {"a":1}".
        Log.d(tag, data == null ? message : message + " " + data);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
