/*
 * Static logging front end: the logging entry points forward to ErrorReporter and/or to a Settings
 * listener held through a weak reference, and swallow every Throwable so logging cannot throw into
 * callers. dispatchLog is the central route: it reports the text as an error, or as a message plus
 * a separate error for the throwable, then calls writeLog with a derived source. writeLog can
 * report again with the source folded into the text, then hands the entry and its stack trace
 * string to the listener. sendEvent follows a similar report-then-listener path for named events,
 * and every constant text comes from decode under BlockCipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class ErrorLogger {
    /**
     * Weak, so the logger does not keep the listener alive; once it is collected, get returns null
     * and the listener step is skipped. Until setListener runs this field is null, and the
     * listener step then fails inside the surrounding catch, after any ErrorReporter calls have
     * already run.
     */
    private static WeakReference<Settings> listenerRef;
    /**
     * Cloned on every decode call, so mixKeys works on a copy and this array keeps its value
     * between calls.
     */
    private static int[] decodeKey = {};

    /**
     * Replaces any earlier listener; passing null makes get return null, so later entries reach
     * ErrorReporter only.
     */
    public static void setListener(Settings listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Goes through logMessage with listenerOption false; asMessage then decides in dispatchLog
     * between error reporting and message reporting.
     */
    public static void logError(String tag, String message, Throwable throwable, boolean asMessage) {
        try {
            logMessage(tag, message, throwable, asMessage, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fixes reporterOption to false before handing off to dispatchLog.
     */
    public static void logMessage(String tag, String message, Throwable throwable, boolean asMessage, boolean listenerOption) {
        try {
            dispatchLog(tag, message, throwable, asMessage, listenerOption, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The only caller that gives writeLog a JSONObject and alsoReport true, so the error is
     * reported with source and tag folded into its text before data reaches the listener.
     */
    public static void logJson(String tag, String message, String source, Throwable throwable, JSONObject data, boolean reporterOption) {
        try {
            writeLog(tag, message, source, throwable, data, true, false, reporterOption);
        } catch (Throwable ignored) {
        }
    }

    /**
     * No ErrorReporter call happens on this path: alsoReport is false, so only the listener
     * receives the entry.
     */
    public static void logThrowable(String tag, String message, String source, Throwable throwable) {
        try {
            logInternal(tag, message, source, throwable, false);
        } catch (Throwable ignored) {
        }
    }

    public static void logEvent(String tag, String message, String eventName, String details) {
        try {
            sendEvent(tag, message, eventName, details);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns at once for a null or empty event name. Otherwise it builds fullName from the event
     * name, a decoded string and the tag, reports that and then the message with optional details
     * as two separate messages, and passes fullName, not the raw event name, to the listener.
     */
    private static void sendEvent(String tag, String message, String eventName, String details) {
        try {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            String fullName = eventName + decode(new int[]{}, KeyEvent.normalizeMetaState(0) + 1).intern() + tag;
            ErrorReporter.reportMessage(tag, decode(new int[]{}, 11 - TextUtils.indexOf("", "")).intern() + fullName + decode(new int[]{}, 13 - TextUtils.getOffsetAfter("", 0)).intern(), false);
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            // The decoded prefix and details are appended only when details is non-null; a null
            // message is still appended by StringBuilder as the text null.
            sb.append(details != null ? decode(new int[]{}, -TextUtils.indexOf("", '0', 0)).intern() + details : "");
            ErrorReporter.reportMessage(tag, sb.toString(), false);
            Settings listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.sendLogEvent(tag, message, fullName, details);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends the entry to writeLog with no data and every option false, so only the listener sees
     * it.
     */
    private static void logInternal(String tag, String message, String source, Throwable throwable, boolean flag) {
        try {
            writeLog(tag, message, source, throwable, null, false, false, false);
        } catch (Throwable ignored) {
        }
    }

    public static void dispatchLog(String tag, String message, Throwable throwable, boolean asMessage, boolean listenerOption, boolean reporterOption) {
        try {
            // With asMessage false the throwable travels with the error report; with asMessage
            // true the text goes out as a message and any throwable is reported as its own error,
            // so its trace is still recorded.
            if (!asMessage) {
                ErrorReporter.reportError(tag, message, throwable, reporterOption);
            } else {
                ErrorReporter.reportMessage(tag, message, reporterOption);
                if (throwable != null) {
                    ErrorReporter.reportError(tag, decode(new int[]{}, View.resolveSize(0, 0) + 8).intern(), throwable, reporterOption);
                }
            }
            // alsoReport is false here, so ErrorReporter is not called a second time; the listener
            // gets a source made of a decoded prefix followed by the tag.
            writeLog(tag, message, decode(new int[]{}, 10 - Drawable.resolveOpacity(0, 0)).intern() + tag, throwable, null, false, listenerOption, reporterOption);
        } catch (Throwable ignored) {
        }
    }

    private static void writeLog(String tag, String message, String source, Throwable throwable, JSONObject data, boolean alsoReport, boolean listenerOption, boolean reporterOption) {
        try {
            if (alsoReport) {
                // source is extended before use, so the listener entry below carries the same
                // extended value as the report.
                source = source + decode(new int[]{}, 1 - (ViewConfiguration.getTouchSlop() >> 8)).intern() + tag;
                ErrorReporter.reportError(tag, message + decode(new int[]{}, 6 - TextUtils.lastIndexOf("", '0', 0)).intern() + source + decode(new int[]{}, -android.os.Process.getGidForName("")).intern(), throwable, reporterOption);
            }
            Settings listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            // Log.getStackTraceString returns an empty string for a null throwable, so entries
            // without one still pass a non-null trace.
            listener.writeLogEntry(tag, message, source, Log.getStackTraceString(throwable), data, listenerOption);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Follows getCause until it returns null and returns that innermost throwable; for a
     * RuntimeException wrapping an IOException with no cause, the IOException is returned. A null
     * argument throws NullPointerException.
     */
    public static Throwable rootCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    // Decodes an obfuscated string constant, one 64-bit block at a time.
    private static String decode(int[] input, int length) {
        // The lock is needed because position, left and right are static fields of
        // BlockCipherState that each call resets and changes while it runs.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[input.length << 1];
            int[] keys = decodeKey.clone();
            BlockCipherState.position = 0;
            while (true) {
                int index = BlockCipherState.position;
                // Each loop pass consumes two ints, and output holds two chars per input int; only
                // the first length chars become the returned string.
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                int first = input[index];
                char c0 = block[0] = (char) (first >> 16);
                char c1 = block[1] = (char) first;
                char c2 = block[2] = (char) (input[index + 1] >> 16);
                char c3 = block[3] = (char) input[index + 1];
                // Each pair of ints is split into four 16-bit chars, which are rejoined into the
                // 32-bit left and right halves.
                BlockCipherState.left = (c0 << 16) + c1;
                BlockCipherState.right = (c2 << 16) + c3;
                // mixKeys is applied to the copied keys both before and after every block.
                BlockCipherState.mixKeys(keys);
                // Sixteen rounds, each XORing left with that round's key, passing it through
                // roundFunction, XORing the result into right, then swapping the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the final round's swap, then XORs right with keys[16] and left with
                // keys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int left = BlockCipherState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipherState.mixKeys(keys);
                int position = BlockCipherState.position;
                // A block is written at twice the position, and position advances by two per
                // block; at position 2, chars 4 to 7 are filled.
                output[position << 1] = block[0];
                output[(position << 1) + 1] = block[1];
                output[(position << 1) + 2] = block[2];
                output[(position << 1) + 3] = block[3];
                BlockCipherState.position = position + 2;
            }
        }
    }

    // Logs an error of a script node (MapLiteral) under its script's tag.
    public static void log(String tag, String message, Throwable throwable) {
        // asMessage false sends the text through ErrorReporter.reportError together with the
        // throwable.
        logError(tag, message, throwable, false);
    }

    // The three-argument form that ViewEventBridge and AttachStateListener call.
    public static void logError(String tag, String message, Throwable throwable) {
        logError(tag, message, throwable, false);
    }
}
